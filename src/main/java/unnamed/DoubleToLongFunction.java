package unnamed;

/**
 * 把 double 映射为 long
 */
public interface DoubleToLongFunction {

    long applyAsLong(double value);
}
