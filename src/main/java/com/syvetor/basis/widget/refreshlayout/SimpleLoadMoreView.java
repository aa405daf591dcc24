/*
 * A load-more footer for the adapter library. It points the base LoadMoreView at one layout and at
 * that layout's loading, failure and end views. convert applies any custom end or failure text
 * that has been set, then lets the base class choose which state view to show.
 */
package com.syvetor.basis.widget.refreshlayout;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.basis.R;
import com.syvetor.vipgift.StringDecoder;

public class SimpleLoadMoreView extends LoadMoreView {
    private String noMoreDataText, failPrompt;

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // Null or empty text leaves the layout's own string in place.
        if (!TextUtils.isEmpty(noMoreDataText)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText);
        }
        if (!TextUtils.isEmpty(failPrompt)) {
            holder.setText(R.id.tv_fail_prompt, failPrompt + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        // The text is set before the base call, so it is already in place when the base shows the
        // current state's view.
        super.convert(holder);
    }

    public void setNoMoreDataText(String prompt) {
        this.noMoreDataText = prompt;
    }

    public void setFailPrompt(String prompt) {
        this.failPrompt = prompt;
    }
}
