/*
 * Adds alias names over the inherited conversions: px2dp and toDp both call pxToDp, and dp2px
 * calls dpToPx.
 */
package unnamed;

/**
 * 尺寸换算：即 DensityUtils2（dp 与 px 互换）
 */
public class DensityUtils extends DensityUtils2 {
    public static int px2dp(float px) {
        return pxToDp(px);
    }

    public static int toDp(float px) {
        return pxToDp(px);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }
}
