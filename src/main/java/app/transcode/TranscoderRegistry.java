/*
 * Keeps registered transcoders as source class, result class and transcoder entries, and answers
 * lookups against them under the instance lock. getTranscoder returns the identity transcoder when
 * no conversion is needed. Otherwise it returns the first entry, in list order, that accepts the
 * source and produces a compatible result. getTranscodeClasses reports which result classes such
 * conversions could yield.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
    public final ArrayList transcoders = new ArrayList();

    public final synchronized <Z, R> Transcoder<Z, R> getTranscoder(Class<Z> sourceClass, Class<R> resultClass) {
        // Example: asking for Bitmap to Object returns IDENTITY, because Object is assignable from
        // Bitmap.
        if (resultClass.isAssignableFrom(sourceClass)) {
            return (Transcoder<Z, R>) IdentityTranscoder.IDENTITY;
        }
        Iterator transcoderIterator = transcoders.iterator();
        while (transcoderIterator.hasNext()) {
            Entry entry = (Entry) transcoderIterator.next();
            // The source check accepts subclasses of the entry's source, and the result check
            // accepts entries producing a subtype of the requested result; earlier entries win.
            if (entry.sourceClass.isAssignableFrom(sourceClass) && resultClass.isAssignableFrom(entry.resultClass)) {
                return entry.transcoder;
            }
        }
        // Unlike getTranscodeClasses, finding no match is an error here.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + sourceClass + " to " + resultClass);
    }

    public final synchronized ArrayList getTranscodeClasses(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            Iterator it = this.transcoders.iterator();
            while (it.hasNext()) {
                Entry entry = (Entry) it.next();
                // Each result class is added once; with no match the list comes back empty.
                if (entry.sourceClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.resultClass) && !arrayList.contains(entry.resultClass)) {
                    arrayList.add(entry.resultClass);
                }
            }
        }
        return arrayList;
    }

    public static final class Entry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> resultClass;
        public final Transcoder<Z, R> transcoder;

        public Entry(Class<Z> sourceClass, Class<R> resultClass, Transcoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resultClass = resultClass;
            this.transcoder = transcoder;
        }
    }
}
