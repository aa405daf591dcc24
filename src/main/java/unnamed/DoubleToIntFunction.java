package unnamed;

/**
 * 把 double 映射为 int
 */
public interface DoubleToIntFunction {

    int applyAsInt(double value);
}
