/*
 * Immutable pair of two nullable strings. Two pairs are equal when both fields are equal, with
 * null equal only to null, so the class can serve as a map key or set element.
 */
package unnamed;

public class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringPair)) {
            return false;
        }

        StringPair other = (StringPair) obj;
        return ((this.first != null ? this.first.equals(other.first) : other.first == null)
                && (this.second != null ? this.second.equals(other.second) : other.second == null));
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Uses the same 31-based mix as the standard collections; a null field counts as 0, which
        // keeps the hash consistent with equals.
        result = 31 * result + (this.first != null ? this.first.hashCode() : 0);
        result = 31 * result + (this.second != null ? this.second.hashCode() : 0);
        return result;
    }
}
