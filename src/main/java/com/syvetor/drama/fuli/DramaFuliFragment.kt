/*
 * Hosts a fuli page inside this fragment's container. Once DramaRouter supplies a login path,
 * ARouter builds the page with it, and the page is swapped into the container. If that page is a
 * CommonWebViewFragment, a false result from its web view posts a VersionInfo event on EventBus.
 * Back presses go to the hosted page.
 */
package com.syvetor.drama.fuli

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.util.FragmentUtils
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.CommonWebViewFragment
import org.greenrobot.eventbus.EventBus
import unnamed.ResultCallback
import unnamed.VersionInfo

/**
 * 剧场福利
 */
class DramaFuliFragment : LayoutBaseFragment() {

    /**
     * Stays null until navigation returns a page, so onBackPressed reports false until then.
     */
    private var fuliFragment: LayoutBaseFragment? = null

    override fun layoutResID(): Int = com.syvetor.drama.R.layout.gz_drama_fuli_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DramaRouter.resolveLoginPath { loginPath: String ->
            fuliFragment =             ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loginPath)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation() as LayoutBaseFragment?
            fuliFragment?.let {
                addFragment(it)
            }
        }
    }
    private fun addFragment(fragment: LayoutBaseFragment) {
        // Skips the callback and the transaction when FragmentUtils reports this fragment or its
        // parent as gone.
        if (!FragmentUtils.isFragmentGone(this, parentFragment)) {
            // The false argument limits the callback to direct children of childFragmentManager.
            childFragmentManager.registerFragmentLifecycleCallbacks(object :
                FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    super.onFragmentStarted(fm, f)
                    // Only the page routed here gets the result listener, and only when it is a
                    // web view page.
                    if (fragment == f && f is CommonWebViewFragment) {
                        f.mQuanWebView.addResultCallback(object :
                            ResultCallback<Boolean?>() {
                            override fun onResult(result: Boolean?) {
                                // Null and true results are ignored; only an explicit false sends
                                // the event.
                                if (result != null && !result) {
                                    EventBus.getDefault().post(VersionInfo(false, "", 0, ""))
                                }
                            }
                        })
                    }

                }
            }, false)
            // Replace drops whatever the container held. commitAllowingStateLoss lets the commit
            // go through after state is saved, and the change may then be lost on restore.
            childFragmentManager
                .beginTransaction()
                .replace(com.syvetor.drama.R.id.container, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Returns false when no page is hosted, so the caller handles the back press.
     */
    override fun onBackPressed(): Boolean {
        return fuliFragment?.onBackPressed() ?: false
    }
}
