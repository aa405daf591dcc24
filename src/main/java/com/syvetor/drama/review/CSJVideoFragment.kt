/*
 * Hosts a video fragment from the draw service inside this fragment's container. The FeedAdView
 * passed in has empty callbacks except createView, which returns a bare FrameLayout. The fragment
 * given to the completion lambda is kept and added as a child. onVideoPause and onVideoResume
 * forward visibility to it and do nothing until it arrives.
 */
package com.syvetor.drama.review

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.drama.R
import unnamed.FeedAdView

class CSJVideoFragment : LayoutBaseFragment() {
    /**
     * Set only in the loadDrawWidget completion lambda; null before it runs.
     */
    private var csjFragment: Fragment? = null

    override fun layoutResID(): Int {
        return R.layout.gz_csj_video_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the layout and its container already exist when the
        // child is added.
        buildDrawWidget()
    }

    private fun buildDrawWidget() {
        ComponentProvider.instance.drawService.loadDrawWidget(context,
            true,
            2,
            object : FeedAdView {
                override fun createView(
                    parent: ViewGroup
                ): View {
                    return FrameLayout(parent.context)
                }

                override fun bindView(
                    container: View,
                    feeds: List<String>,
                    type: Int,
                    interactionType: Int,
                    viewBinder: FeedAdView.ResultReporter,
                    options: Map<String, Any>
                ) {

                }

                override fun onEvent(
                    type: Int,
                    options: Map<String, Any>?
                ) {

                }

                override fun onShow(
                    options: Map<String, Any>
                ) {

                }

                override fun onLoad(
                    options: Map<String, Any>
                ) {

                }

                override fun onClose(
                    options: Map<String, Any>?
                ) {

                }

                override fun onDestroy() {

                }

            }
        ) { fragment, _ ->
            csjFragment = fragment
            addFragment(fragment)
        }
    }

    fun onVideoPause() {
        // Notifies the child directly; no transaction runs, so its lifecycle state is unchanged.
        csjFragment?.onHiddenChanged(true)
    }

    fun onVideoResume() {
        csjFragment?.onHiddenChanged(false)
    }

    private fun addFragment(fragment: Fragment) {
        // replace swaps out any fragment already in the container, and setMaxLifecycle caps the
        // child at RESUMED. commitAllowingStateLoss still commits after state was saved, though
        // that change can be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }
}
