package unnamed;

import android.app.Fragment;

public interface FragmentHost {
    /**
     * 显示
     */
    void show();

    /** 关闭 */
    void dismiss();

    /** 更新 */
    void refresh();

    /** 获取 androidx Fragment */
    androidx.fragment.app.Fragment getSupportFragment();

    /** 获取app fragment */
    Fragment getFragment();

    /** 设置回调 */
    void setCallback(Callback4 callback4);
}
