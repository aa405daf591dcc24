/*
 * Non-instantiable holder class with no members yet.
 */
package unnamed;

public final class Constants {
    private Constants() {
    }

}
