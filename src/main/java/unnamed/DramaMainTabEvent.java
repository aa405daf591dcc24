/*
 * Carries a View reference and an int radius in public mutable fields, both set by the
 * constructor.
 */
package unnamed;

import android.view.View;

/**
 * 首页第一部剧的条目已画好：新手引导蒙版照着它挖出高亮区域（view 与圆角 radius）。
 */
public class DramaMainTabEvent {
    public View view;
    public int radius;

    public DramaMainTabEvent(View view, int radius) {
        this.view = view;
        this.radius = radius;
    }
}
