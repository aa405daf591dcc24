/*
 * Reports the outcome of a ResultAction through separate success and failure callbacks.
 */
package unnamed;

public interface ResultListener {
	public void onSuccess(final ResultAction action);
	
	public void onFailure(final ResultAction action);
}
