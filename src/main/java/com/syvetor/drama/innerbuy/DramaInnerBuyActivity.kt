/*
 * Shows one purchase fragment in a single container and closes once that fragment reports a
 * result. onCreate builds one of two fragment variants through ARouter, chosen by whether
 * AppSettings reports any valid id, and passes activityPageEntry along. The fragment's buy-result
 * callback removes the fragment and then goes back. On destroy the activity posts an
 * InnerBuyHolder event.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.AppSettings
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class DramaInnerBuyActivity : BaseLoadingActivity() {
    lateinit var innerBuyFragment : AbDramaInnerBuyFragment<*>
    /**
     * Set by the buy-result callback after it removes the fragment, so that later back presses
     * skip the fragment.
     */
    var isRemovedFragment = false
    //页面入口
    @JvmField
    var activityPageEntry = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_include_fragment_activity)
        // A valid id selects DramaInnerBuyFragmentB, otherwise DramaInnerBuyFragment; after that
        // both are used only through AbDramaInnerBuyFragment.
        if (AppSettings.getInstance().hasAnyValidId()) {
            innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activityPageEntry).navigation() as DramaInnerBuyFragmentB as AbDramaInnerBuyFragment<*>
        } else {
            innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activityPageEntry).navigation() as DramaInnerBuyFragment as AbDramaInnerBuyFragment<*>
        }
        innerBuyFragment.mInnerBuyCallback = object : AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onBuyResult(fragment: Fragment, isSuccess: Boolean) {
                this@DramaInnerBuyActivity.supportFragmentManager.beginTransaction()
                    .remove(innerBuyFragment as Fragment)
                    .commitAllowingStateLoss()
                isRemovedFragment = true
                // isRemovedFragment is already true here, so this call reaches super.onBackPressed
                // and closes the activity.
                onBackPressed()
            }

        }
        // commitAllowingStateLoss avoids an exception if state was already saved; setMaxLifecycle
        // lets the fragment reach RESUMED.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_fl, innerBuyFragment as Fragment)
            .setMaxLifecycle(innerBuyFragment as Fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // Back presses go to the fragment only while it is attached and has not been removed by
        // the callback.
        if (innerBuyFragment.isAdded && !isRemovedFragment) {
            innerBuyFragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Posted on every destroy, whether or not a purchase finished.
        EventBus.getDefault().post(InnerBuyHolder())
        super.onDestroy()
    }
}
