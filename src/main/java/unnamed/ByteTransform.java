/*
 * Contract that maps an input byte array and an int offset to a byte array.
 */
package unnamed;

public interface ByteTransform {
    byte[] transform(byte[] input, int offset);
}
