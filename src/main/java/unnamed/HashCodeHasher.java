/*
 * Converts a string to the decimal text of its Java hashCode, which may be negative; null input
 * throws.
 */
package unnamed;

/**
 * 哈希算法实现
 */
public class HashCodeHasher implements StringConverter {

    @Override
    public String convert(String input) {
        return String.valueOf(input.hashCode());
    }
}
