/*
 * Single-method functional interface that tests a String and answers true or false.
 */
package util.device;

@FunctionalInterface
public interface StringPredicate<T> {
    boolean accept(String string);
}
