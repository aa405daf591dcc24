/*
 * Tests an UpdateInfo; subclasses supply the condition and may throw any Exception.
 */
package unnamed;

public abstract class Predicate {
  public abstract boolean test(UpdateInfo updateInfo) throws Exception;
}
