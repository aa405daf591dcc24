/*
 * Mutable pair of an int index and a value of any type. The empty constructor leaves index 0 and
 * value null, and the one-argument constructor sets a null value. The fields are protected, so
 * subclasses can read and write both directly.
 */
package unnamed;

/**
 * 数组index和值
 *
 */
public class IndexedValue<T> {
    protected int index;
    protected T value;

    public IndexedValue() {
    }

    public IndexedValue(int index) {
        this(index, null);
    }

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
