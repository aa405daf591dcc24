/*
 * Shows search tags as styled, clickable text chips inside a flow layout, keeping the tag strings
 * and the chip views in two parallel lists. setTags replaces everything, while addTag puts one new
 * tag at the front, refuses blanks and duplicates, and caps the list at ten. The string list
 * changes at once on the calling thread, but every view change is posted to the view's message
 * queue, so chips catch up in the order the calls were made. Each chip uses the listener that was
 * set when it was built.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.syvetor.drama.util.DimenUtil;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchFlowLayout extends FlowLayout {

    //数据部分
    private List<String> tags = new CopyOnWriteArrayList<>();
    /**
     * Chip views, index-aligned with tags once the posted updates have run; only changed inside
     * posted runnables.
     */
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();

    public static interface OnTagClickListener {
        public void onTagClick(String tag);
    }

    /**
     * Read when a chip is created and captured by it, so a new listener affects only chips built
     * afterwards.
     */
    private SearchFlowLayout.OnTagClickListener onTagClickListener;


    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        if (tags == null) {
            return;
        }
        this.tags.clear();
        this.tags.addAll(tags);
        // The snapshot is taken before posting, so a later addTag, which changes tags at once,
        // does not leak into this rebuild; that tag gets its own posted insert.
        List<String> shown = new ArrayList<>(this.tags);
        post(() -> rebuildTagViews(shown));
    }

    private void rebuildTagViews(List<String> tags) {
        // Clears both the view list and the child views, so the rebuild starts empty and the two
        // stay aligned.
        tagViews.clear();
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TagTextView tagTextView = new TagTextView(getContext(), tags.get(i), getOnTagClickListener());
            tagViews.add(tagTextView);
            addView(tagTextView);
        }
    }

    public boolean addTag(String tag) {
        boolean needInsert = true;
        // Null, empty and whitespace-only tags are refused with false.
        if (TextUtils.isEmpty(tag) || tag.trim().length() == 0) {
            return false;
        }
        // The duplicate check is exact and case-sensitive, so "Ab" and "ab" are both kept.
        for (String exist : tags) {
            if (tag.equals(exist)) {
                needInsert = false;
                break;
            }
        }
        if (!needInsert) {
            return false;
        }
        int index = 0;
        int total = tags.size();
        //最多保留10个标签,超出时移除最后一个
        if(total >= 10 ) {
            tags.remove(total-1);
            post(() -> {
                TagTextView tagTextView = tagViews.remove(total -1);
                if(tagTextView != null ) {
                    removeTagView(tagTextView);
                }
            });
        }
        // index is always 0, so the newest tag leads.
        tags.add(index, tag);
        post(() -> insertTagView(tag));
        return true;
    }

    private void removeTagView(TagTextView last) {
        removeView(last);
    }

    private void insertTagView(String tag) {
        TagTextView tagTextView = new TagTextView(getContext(), tag, getOnTagClickListener());
        // Inserting at 0 in both lists keeps chip order matching tag order.
        tagViews.add(0, tagTextView);
        addView(tagTextView, 0);
    }

    public List<String> getTags() {
        return this.tags;
    }

    public SearchFlowLayout.OnTagClickListener getOnTagClickListener() {
        return onTagClickListener;
    }

    public void setOnTagClickListener(SearchFlowLayout.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    static class TagTextView extends AppCompatTextView {

        public TagTextView(Context context, String text, SearchFlowLayout.OnTagClickListener onTagClickListener) {
            super(context);
            bind(text, onTagClickListener);
        }

        public TagTextView(@NonNull Context context) {
            super(context);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            bind(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bind(null, null);
        }

        private void bind(final String tag, final SearchFlowLayout.OnTagClickListener onTagClickListener) {
            applyStyle();
            // Without a listener no click handler is set, so the chip sends neither the callback
            // nor tracking.
            if (onTagClickListener != null) {
                setOnClickListener(v -> dispatchClick(onTagClickListener, tag, v));
            }
            if (tag != null) {
                setText(tag);
            }
        }

        /**
         * The app listener runs first, then the click is reported to Sensors Analytics
         * auto-tracking.
         */
        private static void dispatchClick(SearchFlowLayout.OnTagClickListener onTagClickListener, String tag, View v) {
            onTagClickListener.onTagClick(tag);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        private void applyStyle() {
            // The text colour comes from a decoded string parsed by Color.parseColor. Size is 14sp
            // and text is centred. Left and right padding share one dimension resource, top and
            // bottom another.
            setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setGravity(Gravity.CENTER);
            setPadding(DimenUtil.getDimenPixelSize(R.dimen.gz_dp_8)
                    , DimenUtil.getDimenPixelSize(R.dimen.gz_dp_4), DimenUtil.getDimenPixelSize(R.dimen.gz_dp_8)
                    , DimenUtil.getDimenPixelSize(R.dimen.gz_dp_4));
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }
    }

}
