/*
 * Passes a value of type T, together with a double, to the receiver.
 */
package unnamed;

public interface ValueCallback<T> {
  void onValue(T frame, double frameInfo);
}
