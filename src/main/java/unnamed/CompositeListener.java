/*
 * Merges `RefreshListener` and `ResultCallback7` into one type, so a single object can be passed
 * wherever either contract is expected.
 */
package unnamed;

public interface CompositeListener extends RefreshListener, ResultCallback7 {
}
