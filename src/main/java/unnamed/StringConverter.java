/*
 * Declares one method that maps a string to another string.
 */
package unnamed;

public interface StringConverter {
    String convert(String convert);
}
