/*
 * Hosts a third-party channel page inside this fragment and shows the user's balance above it.
 * When the view is created, it shows the loading view. requestData then chains two data-center
 * calls to choose an unlock episode, builds the channel page fragment and swaps it into
 * container_layout. Each resume re-resumes that child page and asks the presenter for the balance,
 * which comes back through balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.home.DramaHomeView
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.vipgift.StringDecoder
import unnamed.AppConfigManager

class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(), DramaKSHomeCallback, DramaHomeView {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * These getters look views up on every access and yield null once the fragment's view is gone,
     * so late callbacks do nothing.
     */
    private val amountTv: TextView? get() = view?.findViewById(R.id.amount_tv)
    private val withdrawTv: TextView? get() = view?.findViewById(R.id.withdraw_tv)
    private val containerLayout: View? get() = view?.findViewById(R.id.container_layout)
    private val pageLoadingView: View? get() = view?.findViewById(R.id.page_loading)

    /**
     * Set only by requestData, so it stays null until both data-center callbacks have run.
     */
    var ksTubePageFragment : Fragment? = null;

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView();
        showLoading();
        requestData()
    }

    /**
     * Wires this fragment as the presenter's callback; the presenter clears it in onDestroy.
     */
    override fun newBasePresenter(): DramaKSHomePresenter {
        presenter = DramaKSHomePresenter()
        presenter.callback = this
        return presenter;
    }

    private fun initView() {
        withdrawTv?.setOnClickListener {
            DramaRouter.checkLoginAndOpen(activity)
        }
    }

    private fun requestData() {
        DramaDataCenter.getInstance().fetchDetailId() { globalUnlockEpisode ->
            DramaDataCenter.getInstance().refreshForced() {
                try {
                    // When refreshForced reports true, no episode limit applies; otherwise the
                    // episode number from fetchDetailId is used.
                    val unlockEpisode = if (it) { Int.MAX_VALUE } else {
                        globalUnlockEpisode
                    };
                    ksTubePageFragment =
                        ComponentProvider.getThirdGGSdkService().getDramaKSService()
                            .createKsChannelPage(
                                context,
                                AppConfigManager.getInstance().getConfig().getKsContentPageId(),
                                unlockEpisode,1
                            ) { drama ->
                                if (drama != null) {
                                    // If the fragment has been detached, context is null and the
                                    // launch is skipped.
                                    context?.let { ctx ->
                                        DramaPlayActivity.launchKsDrama(ctx, drama)
                                    }
                                }
                            }?.getFragment();

                    // A local copy lets the compiler smart-cast the mutable property to non-null.
                    val ksFragment = ksTubePageFragment
                    if (ksFragment != null) {
                        // commitAllowingStateLoss lets the swap proceed even if the callback
                        // arrives after the state has been saved.
                        childFragmentManager.beginTransaction()
                            .replace(R.id.container_layout, ksFragment)
                            .commitAllowingStateLoss();
                    }
                } catch (e: Exception) {
                    // failures are ignored; loading is hidden below either way
                }
                // This runs after the try block, so the loading view is hidden whether page
                // creation succeeded or threw.
                hideLoading();

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The child page gets resume and visibility calls only once it is attached; before
        // requestData finishes, this does nothing.
        if (ksTubePageFragment != null) {
            if (ksTubePageFragment!!.isAdded()) {
                ksTubePageFragment!!.onResume();
                ksTubePageFragment!!.setUserVisibleHint(true);
            }
        }
        presenter.loadBalanceInfo()
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo.BalanceInfo) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Shows the preformatted balance text as-is.
        amountTv?.text = balanceInfo.showBalance;
    }

    override fun getDramaDataTop(): Int {
        // Falls back to 0 when the view is not created.
        return containerLayout?.top ?: 0;
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE;
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE;
    }

}
