/*
 * Groups ConverterEntry lists under string keys and answers which output classes can be reached
 * from a given input class. keys keeps the order in which names were first seen, and listsByKey
 * holds the list for each name. Both methods lock the registry.
 */
package app.generic.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import x7.j_2;

/**
 * x7.j_2 的注册管理器
 */
public final class ListRegistry {

  public final ArrayList keys = new ArrayList();

  public final HashMap listsByKey = new HashMap();
  
  /**
   * Returns the stored list itself, so entries the caller adds to it are seen by later findMatches
   * calls. A repeated key is added to keys only once.
   */
  public final synchronized List<ConverterEntry<?, ?>> getOrCreateList(String key) {
    if (!keys.contains(key)) {
      keys.add(key);
    }
    List converterEntries;
    if ((converterEntries = (List) listsByKey.get(key)) == null) {
      converterEntries = new ArrayList();
      listsByKey.put(key, converterEntries);
    }
    return converterEntries;
  }
  
  public final synchronized ArrayList findMatches(
      Class aClass, Class bClass) {
    List entries;
    ArrayList targetClass = new ArrayList();
    Iterator entryKey = keys.iterator();
    while (entryKey.hasNext()) {
      if ((entries = (List) listsByKey.get((String) entryKey.next())) == null) continue;
      Iterator converterEntries = entries.iterator();
      while (converterEntries.hasNext()) {
        ConverterEntry converterEntry = (ConverterEntry) converterEntries.next();
        // Keeps an entry when its input class accepts aClass and its output class is a subtype of
        // bClass. For example, an Object-to-String entry matches aClass=Integer and
        // bClass=CharSequence. An output class already collected is skipped, so each class appears
        // once, in first-seen order.
        if (!(converterEntry.inputClass.isAssignableFrom(aClass)
            && bClass.isAssignableFrom(converterEntry.outputClass)) ||
            targetClass.contains(converterEntry.outputClass)) continue;
        targetClass.add(converterEntry.outputClass);
      }
    }
    return targetClass;
  }

  /**
   * Holds a {@link j_2} and the classes it converts between.
   */
  public static final class ConverterEntry<T, R> {
    public final j_2<T, R> converter;
    public final Class<T> inputClass;
    public final Class<R> outputClass;

    public ConverterEntry(Class<T> aClass, Class<R> bClass, j_2<T, R> converter) {
      inputClass = aClass;
      outputClass = bClass;
      this.converter = converter;
    }
  }
}
