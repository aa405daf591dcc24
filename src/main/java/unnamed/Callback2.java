/*
 * Receiver for a result delivered either as a PageConfig or as a String.
 */
package unnamed;

public interface Callback2 {
    void onResult(PageConfig config);
    void onResult(String result);
}
