package unnamed;

/**
 * 数值工具。
 */
public class MathUtils {

    public static int max(int a, int b) {
        return Math.max(a, b);
    }
}
