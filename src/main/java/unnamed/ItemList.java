/*
 * Holds a typed TextPair, with DEFAULT_TYPE 0; each constructor passes straight to TypedData.
 */
package unnamed;

public class ItemList extends com.telmeno.core.base.common.TypedData<TextPair> {

    public static final int DEFAULT_TYPE = 0;

    public ItemList() {}

    public ItemList(int type) {
        super(type);
    }

    public ItemList(int type, TextPair data) {
        super(type, data);
    }
}
