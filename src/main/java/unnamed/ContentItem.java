/*
 * Holds an immutable key and value with mutable tags, title and description; of() is shorthand for
 * the constructor.
 */
package unnamed;

import java.util.List;

public class ContentItem {
    public final String key;
    public final String value;
    public List<String> tags;

    public String title;
    public String description;

    public ContentItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static ContentItem of(String key, String value) {
        return new ContentItem(key, value);
    }
}
