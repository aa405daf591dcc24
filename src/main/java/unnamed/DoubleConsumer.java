package unnamed;

/**
 * 接收一个 double 值的回调
 */
public interface DoubleConsumer {

    void accept(double value);
}
