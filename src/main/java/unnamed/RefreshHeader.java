/*
 * Adds no members to RefreshHeaderComponent.
 */
package unnamed;

public interface RefreshHeader extends RefreshHeaderComponent {
}
