/*
 * Runs the drama search screen, which switches between three panels: recommendations with
 * search-history tags, live input tips, and search results. The activity builds a SearchPresenter
 * through newBasePresenter and implements DramaSearchCallback, so user actions call presenter
 * methods and the presenter replies through the list callbacks below. curShowType records which
 * panel is visible, and switchShow is the only place that changes it. The text watcher turns
 * typing into tip requests. Code that sets the input text itself raises isIgnoreInputChange first,
 * so the watcher records the key but does not load tips. Lists inside scroll views cannot scroll
 * on their own, so scroll-stop and resume events are forwarded to their adapters by hand.
 */
package com.syvetor.drama.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.drama.review.adapter.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import com.syvetor.vipgift.StringDecoder

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.MainThreadDispatcher
import unnamed.MathUtils
import unnamed.SensorsEventTracker

/**
 * Implements DramaSearchCallback so the presenter can push search records, recommendation lists,
 * tips and results back into the views.
 */
class DramaSearchActivity : BasePresenterActivity2<SearchPresenter>(), DramaSearchCallback {

    //当前显示类型 1 推荐界面 2 搜索过程时 3 搜索结果界面
    private var curShowType = 0
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Each view is looked up on first access, so none of them may be touched before the activity's
     * layout has been set.
     */
    private val backV: View by lazy { findViewById(R.id.back_v) }
    private val inputEt: EditText by lazy { findViewById(R.id.input_et) }
    private val clearSearchKeyV: View by lazy { findViewById(R.id.clear_search_key_v) }
    private val searchConfirmTv: TextView by lazy { findViewById(R.id.search_confirm_tv) }
    private val recommendScrollView: ScrollStateScrollView by lazy { findViewById(R.id.recommend_scroll_view) }
    private val deleteRecordV: View by lazy { findViewById(R.id.delete_record_v) }
    private val searchRecordEmptyTextTv: TextView by lazy { findViewById(R.id.search_record_empty_text_tv) }
    private val searchRecordCfl: SearchFlowLayout by lazy { findViewById(R.id.search_record_cfl) }
    private val guestYouLikeRecyclerView: RecyclerView by lazy { findViewById(R.id.guest_you_like_recycler_view) }
    private val inputtingRecyclerView: RecyclerView by lazy { findViewById(R.id.inputting_recycler_view) }
    private val searchResultScrollView: ScrollStateScrollView by lazy { findViewById(R.id.search_result_scrollView) }
    private val searchResultNumberTv: TextView by lazy { findViewById(R.id.search_result_number_tv) }
    private val searchResultRecyclerView: RecyclerView by lazy { findViewById(R.id.search_result_recycler_view) }
    private val allSeeRecyclerView: RecyclerView by lazy { findViewById(R.id.all_see_recycler_view) }
    private val noResultTv: TextView by lazy { findViewById(R.id.no_result_tv) }

    /**
     * Holds the last non-blank input text; setSearchKey copies it into the tip and result
     * adapters, and every searchDramas call reads it.
     */
    private var mSearchKey = ""

    //下一次输入框的文字输入是否忽略
    private var isIgnoreInputChange = AtomicBoolean(false)

    companion object {

        const val SHOW_TYPE_RECOMMEND = 1
        const val SHOW_TYPE_INPUTTING = 2
        const val SHOW_TYPE_SEARCH_RESULT = 3

        // A non-Activity context has no task to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun newBasePresenter(): SearchPresenter {
        return SearchPresenter(this)
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_search_activity
    }

    /**
     * Listeners are wired before the first switchShow, and loadSearchRecords and loadDramaLists
     * run last, so their callbacks find adapters already attached.
     */
    override fun initView() {
        BarUtils.setNavBarColor(this,Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl).setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        backV.setOnClickListener {
            finish()
        }
        initInputEditText()
        // Clearing the text also fires the watcher, which switches to recommendations when the
        // text is blank; the explicit switchShow repeats that and returns early.
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
        }
        searchConfirmTv.setOnClickListener {
            // When the box is empty or only whitespace, the hint is searched instead, and only
            // when a hint exists.
            if (inputEt.text.isNullOrEmpty() || inputEt.text.isBlank()) {
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this)
                    isIgnoreInputChange.set(true)
                    // With the flag raised, the watcher sets mSearchKey to the hint before this
                    // call returns, so the next line searches the hint, not the old key.
                    inputEt.setText(inputEt.hint)
                    presenter.searchDramas(mSearchKey,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
            } else {
                KeyboardUtils.hideSoftInput(this)
                showLoading()
                presenter.searchDramas(mSearchKey,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Only a typed query is added to the history; the whole tag list is saved only
                // when addTag returns true.
                MainThreadDispatcher.postNow {
                    if (searchRecordCfl.addTag(mSearchKey)) {
                        presenter.saveSearchRecords(searchRecordCfl.tags)
                    }
                }
            }
        }
        // Clears the stored records and the visible tags together, and shows the empty-history
        // text.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecords()
            searchRecordCfl.tags = emptyList()
        }
        // Uses the same flag sequence as the hint search: setText updates mSearchKey to the tag
        // without requesting tips, then the tag is searched.
        searchRecordCfl.setOnTagClickListener {
            KeyboardUtils.hideSoftInput(this)
            isIgnoreInputChange.set(true)
            inputEt.setText(it)
            presenter.searchDramas(mSearchKey,StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }
        initRecommendRecyclerView()
        initInputTipRecyclerView()
        initSearchResultRecyclerView()
        initScrollView()
        switchShow(SHOW_TYPE_RECOMMEND)
        presenter.loadSearchRecords()
        presenter.loadDramaLists()
    }

    /**
     * The recommendation and result lists cannot scroll vertically, so scrolling happens in their
     * parent scroll views; these listeners forward each scroll stop to the adapters of the lists
     * inside.
     */
    private fun initScrollView() {
        recommendScrollView.setScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }
        })
        searchResultScrollView.setScrollStateListener(object : ScrollStateScrollView.ScrollStateListener {
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }
        })
    }

    private fun initRecommendRecyclerView() {
        // Vertical scrolling is turned off so the list takes its full height inside
        // recommendScrollView instead of scrolling by itself.
        guestYouLikeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                //true允许纵向滑动
                //false禁止纵向滑动
                return false
            }
        }
        val dramaSearchAdapter = DramaSearchAdapter()
        dramaSearchAdapter.recyclerView = guestYouLikeRecyclerView
        dramaSearchAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeRecyclerView.adapter = dramaSearchAdapter
        guestYouLikeRecyclerView.setHasFixedSize(true)
        val dividerHeight = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_0_5)
        guestYouLikeRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, dividerHeight, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))

        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                //true允许纵向滑动
                //false禁止纵向滑动
                return false
            }
        }
        val dramaSearchAdapter1 = DramaSearchAdapter()
        dramaSearchAdapter1.recyclerView = allSeeRecyclerView
        dramaSearchAdapter1.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeRecyclerView.adapter = dramaSearchAdapter1
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, dividerHeight, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
    }

    /**
     * The result list also cannot scroll on its own; searchDramaResultCallback sets its height
     * from the item count instead.
     */
    private fun initSearchResultRecyclerView() {
        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                //true允许纵向滑动
                //false禁止纵向滑动
                return false
            }
        }
        val dramaSearchAdapter = DramaSearchAdapter()
        dramaSearchAdapter.recyclerView = searchResultRecyclerView
        dramaSearchAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaSearchAdapter.needSpannableString = true
        searchResultRecyclerView.adapter = dramaSearchAdapter
        searchResultRecyclerView.setHasFixedSize(true)
        val dividerHeight = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_0_5)
        searchResultRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, dividerHeight, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
    }

    /**
     * Unlike the other lists, the tip list scrolls by itself, so it uses its own scroll listener
     * instead of a parent ScrollStateScrollView.
     */
    private fun initInputTipRecyclerView() {
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        val dramaSearchAdapter = DramaSearchAdapter()
        dramaSearchAdapter.recyclerView = inputtingRecyclerView
        dramaSearchAdapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        dramaSearchAdapter.needSpannableString = true
        inputtingRecyclerView.adapter = dramaSearchAdapter
        inputtingRecyclerView.setHasFixedSize(true)
        val dividerHeight = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_0_5)
        inputtingRecyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, dividerHeight, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.adapter is DramaSearchAdapter) {
                    val recyclerViewOnScrollStateChangedLastState = (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState
                    // Calls onScrollStop only when the state changes from non-idle to idle; for
                    // example, DRAGGING then SETTLING then IDLE gives one call, and repeated IDLE
                    // reports give none.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }
                    (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }

    private fun initInputEditText() {
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The clear button is shown for any non-empty text, including whitespace only.
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }
                // Blank text, such as "  ", returns before setSearchKey, so mSearchKey keeps the
                // last non-blank query.
                if (s.isBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }
                setSearchKey(s.toString())
                // Checked after setSearchKey so that text set by the code still updates the key
                // used by the following searchDramas call.
                if (isIgnoreInputChange.get()) {
                    return
                }
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s)
                if (TextUtils.isEmpty(s)) {
                    (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.clearData()
                    inputEt.post { switchShow(SHOW_TYPE_RECOMMEND) }
                } else {
                    // Each real keystroke asks for tips; searchDramaTipCallback then fills the tip
                    // list and switches to the tip panel.
                    SensorsEventTracker.trackFinish()
                    presenter.loadSearchTips(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Resumes only the adapters of the visible panel; while curShowType is still 0, no branch
     * matches.
     */
    override fun onResume() {
        super.onResume()
        when (curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }

            SHOW_TYPE_INPUTTING -> {
                if (inputtingRecyclerView.adapter is DramaSearchAdapter) {
                    (inputtingRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
        }
    }

    /**
     * Pushes the key into both adapters only when it changes, so repeated identical text does no
     * work.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey != searchKey) {
            mSearchKey = searchKey
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }
    }

    override fun searchRecordListCallback(list: List<String>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list)
        // An empty list only shows the empty-history view and leaves the current tags as they are.
        if (list.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.tags = list
        }
    }

    override fun guestYouLikeDramaListCallback(list: List<DramaInfo>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size)
        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    override fun allSeeDramaListCallback(list: List<DramaInfo>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size)
        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    override fun searchDramaTipCallback(list: List<DramaInfo>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size)
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
        // Posted so the panel switch runs after the current message, once the new data is set.
        inputtingRecyclerView.post { switchShow(SHOW_TYPE_INPUTTING) }
    }

    override fun searchDramaResultCallback(list: List<DramaInfo>) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size)
        // Closes the dialog opened by the search triggers; this is the only place in this class
        // that dismisses it.
        hideLoading()
        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // With no results, the "no result" text replaces the list, and the list keeps its old data
        // and height.
        if (list.isEmpty()) {
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)

            //列表不可滑动，按item数量计算高度
            val layoutParams = searchResultRecyclerView.layoutParams
            val dividerHeight = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_0_5)
            // One divider sits between each pair of rows; for example, 3 results give 3 rows of
            // gz_dp_101 plus 2 dividers of gz_dp_0_5.
            val diviederNum = MathUtils.max(list.size - 1, 0)
            layoutParams.height = list.size * DimenUtil.getDimenPixelSize(R.dimen.gz_dp_101) + dividerHeight * diviederNum
            searchResultRecyclerView.requestLayout()
        }
        // Posted, as with tips, so the switch to the result panel runs after the height change has
        // been requested.
        searchResultRecyclerView.post { switchShow(SHOW_TYPE_SEARCH_RESULT) }
    }

    /**
     * Returns early when the panel is already shown, so repeated calls from the watcher and the
     * callbacks leave state as it is.
     */
    private fun switchShow(showType: Int) {
        if (curShowType == showType) {
            return //无需处理
        }
        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE
                // Refreshes the history area each time recommendations are shown, so tags added
                // while searching become visible.
                if (searchRecordCfl.tags.size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }

            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }

            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
        }
    }

    /**
     * Built on first use. It is not cancelable, so the user cannot dismiss it; only hideLoading
     * closes it.
     */
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        val loadingV2Dialog = LoadingV2Dialog(this, R.color.color_000000)
        loadingV2Dialog.setCancelable(false)
        loadingV2Dialog
    }

    private fun showLoading() {
        // Any exception from showing the dialog is swallowed, so the search continues without a
        // visible dialog.
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {
        }
    }

    private fun hideLoading() {
        // Any exception from dismissing the dialog is also swallowed, so a failed dismiss does not
        // interrupt the result callback.
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }


    /**
     * true hides the tags and the delete button and shows the empty text; false does the reverse.
     */
    private fun showSearchRecordNoDataView(show: Boolean) {
        if (show) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }
}
