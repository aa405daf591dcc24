/*
 * Holds a shared empty-text value; the field is public and not final, so any caller can reassign
 * it.
 */
package unnamed;

public class TextConstants {

    /**
     * 空文本
     */
    public static String emptyText = "";
}
