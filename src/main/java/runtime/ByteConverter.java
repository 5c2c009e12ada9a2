/*
 * Single-method contract for turning a byte array into a String.
 */
package runtime;

public interface ByteConverter {
    String encode(byte[] bytes);
}
