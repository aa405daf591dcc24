/*
 * Declares no members; implementing types only carry this type.
 */
package unnamed;

public interface UpdateMarker {

}
