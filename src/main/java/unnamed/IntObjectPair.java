/*
 * Immutable pairing of an int with an object of any type, usable as a hash key because equals and
 * hashCode both combine the two parts. A null value is allowed and handled in both.
 */
package unnamed;

public final class IntObjectPair<T> {


    private final int intValue;
    private final T value;
    public IntObjectPair(int intValue, T value) {
        this.intValue = intValue;
        this.value = value;
    }


    public int getIntValue() {
        return intValue;
    }


    public T getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Example: intValue 1 with a null value gives 97*7+1 = 680, then 97*680+0 = 65960.
        int hash = 7;
        hash = 97 * hash + intValue;
        hash = 97 * hash + (value != null ? value.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(obj ==null) {
            return false;
        }
        if(getClass() != obj.getClass()) {
            return false;
        }
        final IntObjectPair<?> other = (IntObjectPair<?>) obj;
        if(this.intValue !=other.intValue) {
            return false;
        }
        // The values match when they are the same reference, which covers both being null, or when
        // equals says they are equal.
        if(this.value != other.value && (this.value == null || !this.value.equals(other.value))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "IntPair[" + intValue + ", " + value + "]";
    }
}
