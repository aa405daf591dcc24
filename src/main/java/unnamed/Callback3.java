/*
 * Callback that receives one value of type T through accept.
 */
package unnamed;

public interface Callback3<T> {
    void accept(T data);
}
