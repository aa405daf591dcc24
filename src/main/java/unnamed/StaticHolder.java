/*
 * Final class with a private constructor and no members, so it cannot be instantiated or extended.
 */
package unnamed;

public final class StaticHolder {
    private StaticHolder() {
    }
}
