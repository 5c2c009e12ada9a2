/*
 * clone returns a new default-constructed instance, because the class has no fields to copy.
 */
package app.geo;

public final class Duplicator implements Cloneable{

    @Override
    public final Duplicator clone() {
        Duplicator clone = new Duplicator();
        try {
            super.clone();
        } catch (Throwable e) {
        }
        return clone;
    }
}
