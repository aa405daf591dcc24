package unnamed;

/**
 * 接收一个 int 值的回调
 */
public interface IntCallback {

    void accept(int value);
}
