/*
 * Hosts one child fragment, obtained through ARouter, inside R.id.container. The route is built
 * from decoded strings plus DramaRouter.aboutPath and a true flag. onViewCreated fetches the child
 * and hands it to addFragment. addFragment registers a start listener on the child fragment
 * manager before committing the replace, so the listener is already in place when the child
 * starts. When that exact instance starts and is a CommonWebViewFragment, its web view gets a
 * LoginStatusCallback, and back presses are forwarded to the child.
 */
package com.syvetor.drama.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment

class DramaMineFragment : LayoutBaseFragment() {

    override fun layoutResID(): Int {
        return R.layout.gz_drama_mine_fragment
    }

    /**
     * Stays null until onViewCreated runs; while null, onBackPressed reports the back press as not
     * handled.
     */
    private var mineFragment: LayoutBaseFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 使用 ARouter 构建路由，获取 Fragment
        mineFragment = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouter.aboutPath)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            .navigation() as LayoutBaseFragment

        // 将 Fragment 添加到视图中
        mineFragment?.let { addFragment(it) }
    }

    // 替换当前容器中的 Fragment
    private fun addFragment(fragment: Fragment) {
        // 注册 Fragment 生命周期回调，用于监听 Fragment 启动事件
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                // 当子 Fragment 启动时触发
                override fun onFragmentStarted(
                    fm: FragmentManager, f: Fragment
                ) {
                    // The listener is never unregistered, so it fires on every start of any direct
                    // child, such as after returning from the background, and each start of this
                    // child installs a fresh LoginStatusCallback.
                    super.onFragmentStarted(fm, f)
                    // 确保是我们处理的 Fragment
                    if (fragment != f) return
                    // 检查是否是期望的 Fragment 类型（CommonWebViewFragment）
                    if (f is CommonWebViewFragment) {
                        // 如果是，调用 WebView 的方法，设置结果回调
                        f.mQuanWebView.setResultCallback(LoginStatusCallback())
                        return
                    }

                }
            }, false /* 第2个参数 false 表示不递归监听其子 Fragment */
        )

        // 使用 ChildFragmentManager 开启一个事务来替换容器中的 Fragment
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            // 设置该 Fragment 的最大生命周期状态为 RESUMED
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            // 允许事务在 Activity 状态保存后提交
            .commitAllowingStateLoss()
    }

    // 处理返回键的逻辑
    override fun onBackPressed(): Boolean {
        return mineFragment?.onBackPressed() ?: false
    }
}
