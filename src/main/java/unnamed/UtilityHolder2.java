/*
 * Holds no members, and its private constructor blocks instantiation.
 */
package unnamed;

public final class UtilityHolder2 {

  private UtilityHolder2() {
    // Uninstantiatable
  }

}
