package unnamed;

import androidx.fragment.app.Fragment;

/**
 * FragmentHost 接口定义了 Fragment 的宿主行为。
 * <p>
 * 实现此接口的类应能够返回一个 Fragment 实例和处理活动的启动。
 * </p>
 */
public interface FragmentHost2 extends com.telmeno.core.contentsdk.base.ContentItem {
    /**
     * 获取与该 FragmentHost 关联的 Fragment 实例。
     *
     * @return 与该 FragmentHost 关联的 Fragment 实例
     */
    Fragment getFragment();

    /**
     * 启动与该 FragmentHost 关联的活动。
     */
    void startActivity();
}
