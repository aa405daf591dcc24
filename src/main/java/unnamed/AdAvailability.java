/*
 * Contract for reporting whether an ad can currently be used.
 */
package unnamed;

public interface AdAvailability {

    public boolean isAvailable();
}
