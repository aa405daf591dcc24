/*
 * Receives either a DisplayItem on success or a String message on failure.
 */
package unnamed;

public interface JsonResultCallback2 {

    void onSuccess(DisplayItem item);

    void onFailure(String message);
}
