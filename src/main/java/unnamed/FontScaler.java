/*
 * Holds one process-wide font scale policy in a lazily created singleton. On first use it reads
 * the system font scale and picks a target of 1.0 or 1.3, then writes that scale into a Resources
 * configuration. applyTargetScale enforces the target, resetFontScale forces 1.0, and getScale
 * returns the target rounded to two places. The scale fields are computed once and shared by every
 * caller.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.webkit.WebView;

import java.math.BigDecimal;

public class FontScaler {

    /**
     * Rounded target, null until loadScale first runs; getScale loads first so it never unboxes
     * null.
     */
    private Double scale;

    /**
     * -1 means no target chosen yet; loadScale fills it in from the system scale.
     */
    private float targetScale = -1;

    private float systemScale = -1;

    private FontScaler(){
    }

    public static FontScaler getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * Does its work only once: after the first call systemScale is set, so later calls return
     * early.
     */
    private void loadScale(Resources resources){
        if(scale != null){
            return;
        }
        if(systemScale != -1){
            return;
        }
        systemScale = resources.getConfiguration().fontScale;
        if(targetScale == -1){
            // Example: a system scale of 1.15 gives a target of 1.0, and any scale above 1.29,
            // such as 1.3, gives 1.3.
            if(systemScale <= 1.29){
                targetScale = 1f;
            }else {
                targetScale = 1.3f;
            }
            // 1.3f is not exactly 1.3 as a decimal, so rounding half-up to two places yields the
            // double 1.3.
            scale = new BigDecimal(targetScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

    }

    /**
     * Changes the font scale in place on the given Resources and returns that same object; if the
     * scale already matches, nothing is touched.
     */
    public Resources applyFontScale(Resources old, float scale) {
        // 获取当前的字体缩放比例
        float currentFontScale = old.getConfiguration().fontScale;

        // 如果当前字体缩放比例与目标比例不同，则更新配置
        if (currentFontScale != scale) {
            Configuration configuration = old.getConfiguration();
            configuration.fontScale = scale;
            old.updateConfiguration(configuration, old.getDisplayMetrics());
        }

        return old;
    }

    public Resources applyTargetScale(Resources resources){
        loadScale(resources);
        return applyFontScale(resources, targetScale);
    }

    public Resources resetFontScale(Resources resources){
        return applyFontScale(resources, 1f);
    }

    public double getScale(Resources resources){
        loadScale(resources);
        return scale;
    }

    public void applyWebViewZoom(WebView webView, String url) {
        webView.getSettings().setTextZoom(100);
    }

    private static class InstanceHolder{
        private static final FontScaler INSTANCE = new FontScaler();
    }
}
