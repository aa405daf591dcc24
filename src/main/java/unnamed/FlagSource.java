/*
 * Interface for one boolean flag that can be set and read.
 */
package unnamed;

public interface FlagSource {
    boolean setEnabled(boolean enabled);

    boolean isEnabled();
}
