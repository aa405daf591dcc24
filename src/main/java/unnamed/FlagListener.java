/*
 * A refresh-header component that can also answer a flag check.
 */
package unnamed;

public interface FlagListener extends RefreshHeaderComponent {
    /**
     * Returns a flag result derived from the given boolean.
     */
    public boolean checkFlag(boolean boo);
}
