/*
 * Function shape that combines two int operands into one int result.
 */
package unnamed;

public interface IntBinaryOp {
    int apply(int left, int right);
}
