package unnamed;

/**
 * 数值工具。
 */
public class MathUtils {

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    /** 在 a 与 b 之间按进度 t（0~1）线性插值 */
    public static float interpolate(float a, float b, float t) {
        return a + t * (b - a);
    }

    public static int interpolate(int a, int b, float t) {
        return (int) (a + t * (b - a));
    }
}
