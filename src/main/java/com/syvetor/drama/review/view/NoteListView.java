/*
 * A FrameLayout that inflates a title and two RecyclerViews, one listing notes and one listing a
 * single note's entries, and shows one of them at a time. setListInfo stores the entry from the
 * NoteListInfo and picks the starting mode. Tapping a note fills the entry list, builds
 * currentNote as a copy of that note with the stored entry appended, and slides the list out while
 * the entries slide in. When the animation ends, the view switches to content mode. switchMode
 * toggles which list is visible and tells the OnModeChangeListener.
 */
package com.syvetor.drama.review.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.review.adapter.RecycleViewDivider;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.adapter.NoteContentListAdapter;
import com.syvetor.drama.review.adapter.NoteContentViewHolder;
import com.syvetor.drama.review.adapter.NoteListAdapter;
import com.syvetor.drama.review.bean.NoteBean;
import com.syvetor.drama.review.bean.NoteContentBean;
import com.syvetor.drama.review.bean.NoteListInfo;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NoteListView extends FrameLayout {
    private TextView titleTv;
    private RecyclerView noteListRv;
    private RecyclerView contentRv;
    private NoteListAdapter noteAdapter;
    private NoteContentListAdapter contentAdapter;

    /**
     * These are built on the first slide and reused, so their distances keep the note list's width
     * from that moment.
     */
    private ObjectAnimator listAnimator;
    private ObjectAnimator contentAnimator;
    private AnimatorSet animatorSet;

    /**
     * Comes from the last setListInfo call and is appended to whichever note is picked; before any
     * call it is null.
     */
    private NoteContentBean selectedContent;
    /**
     * Rebuilt on each showNoteContent, so the picked note's own contents list is never changed by
     * the append.
     */
    private NoteBean currentNote;

    private OnModeChangeListener listener;

    public NoteListView(Context context) {
        this(context, null);
    }

    public NoteListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NoteListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        View inflate = View.inflate(getContext(), R.layout.layout_note_list, this);
        titleTv = inflate.findViewById(R.id.title_tv);
        noteListRv = inflate.findViewById(R.id.note_list_rv);
        contentRv = inflate.findViewById(R.id.note_content_list_rv);

        setupRecyclerViews();
    }

    private void setupRecyclerViews() {
        // 笔记
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), RecyclerView.VERTICAL, DensityUtils.dpToPx(1.0F), DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F), getContext().getColor(R.color.color_F7F7F7));
        noteAdapter = new NoteListAdapter();
        noteListRv.setAdapter(noteAdapter);
        noteListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same divider instance decorates both lists.
        noteListRv.addItemDecoration(divider);
        noteListRv.setHasFixedSize(true);
        // Note taps go to onNoteSelected, which drives the slide into content mode.
        noteAdapter.setOnItemClickListener(this::onNoteSelected);

        // 内容
        contentAdapter = new NoteContentListAdapter();
        contentRv.setAdapter(contentAdapter);
        contentRv.addItemDecoration(divider);
        // The layout manager is subclassed to hook scroll-state changes. When a scroll stops at
        // the bottom, the last entry's holder plays its flicker animation.
        contentRv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public void onScrollStateChanged(int state) {
                super.onScrollStateChanged(state);
                if (state == RecyclerView.SCROLL_STATE_IDLE && isAtBottom(contentRv)) {
                    NoteContentViewHolder vh = (NoteContentViewHolder) contentRv.findViewHolderForAdapterPosition(contentAdapter.getItemCount() - 1);
                    // The holder is null when the last row is not currently laid out, so the
                    // flicker is skipped.
                    if (null != vh) {
                        vh.startFlickerAnimate();
                    }
                }
            }
        });
    }

    private boolean isAtBottom(RecyclerView recyclerView) {
        // Bottom means extent plus offset reaches the range. For example, 800 + 1200 >= 2000 is
        // true. A list shorter than the view (offset 0, extent equal to range) also counts as
        // bottom.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    private void onNoteSelected(NoteBean selected) {
        // 点击某个笔记后，将选中的内容加入到末尾
        showNoteContent(selected, selectedContent);
        // The entries are filled before the slide starts, so the content list already has data as
        // it moves in.
        slideToContent();
    }

    private void slideToContent() {
        // Made visible first so both lists are on screen while they move; switchMode hides the
        // note list afterwards.
        contentRv.setVisibility(VISIBLE);
        if (null == animatorSet) {
            // Both lists move together over 500 ms. With a width of 1080, the note list goes from
            // 0 to -1080 while the content list goes from 1080 to 0.
            listAnimator = ObjectAnimator.ofFloat(noteListRv, StringDecoder.decode(new byte[]{}, new byte[]{}), 0f, -noteListRv.getWidth());
            contentAnimator = ObjectAnimator.ofFloat(contentRv, StringDecoder.decode(new byte[]{}, new byte[]{}), noteListRv.getWidth(), 0f);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(listAnimator, contentAnimator);
            animatorSet.setDuration(500);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation, boolean isReverse) {
                    // The offset is reset so the note list sits in place the next time list mode
                    // shows it.
                    noteListRv.setTranslationX(0);
                    switchMode(NoteListInfo.MODE_CONTENT);
                }
            });
        }
        animatorSet.start();
    }

    public void setListInfo(NoteListInfo info) {
        // Stored before showNoteContent runs, because buildCurrentNote reads this field rather
        // than its content argument.
        selectedContent = info.getContent();
        if (NoteListInfo.MODE_LIST == info.getMode()) {
            showNoteList(info.getNotes());
            switchMode(NoteListInfo.MODE_LIST);
        } else if (NoteListInfo.MODE_CONTENT == info.getMode()) {
            showNoteContent(info.getNote(), info.getContent());
            switchMode(NoteListInfo.MODE_CONTENT);
        }
    }

    private void showNoteList(List<NoteBean> notes) {
        // The title is set even when the list is empty; a null or empty list leaves the adapter's
        // previous notes in place.
        titleTv.setText(AppHelper.getApplication().getString(R.string.select_note));
        if (null == notes || notes.isEmpty()) {
            return;
        }

        noteAdapter.setDataAndNotify(notes);
    }

    private void showNoteContent(NoteBean note, NoteContentBean content) {
        String title = note.getTitle();
        // An empty note title keeps whatever title was shown before.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        buildCurrentNote(note, selectedContent);

        // The adapter receives the note's original entries and the new entry separately, not
        // currentNote's merged list.
        contentAdapter.setDataAndNotify(note.getContents(), content);
    }

    /**
     * 复制所选笔记，并在内容末尾追加新内容
     */
    private void buildCurrentNote(NoteBean noteSelected, NoteContentBean newContent) {
        currentNote = new NoteBean();
        currentNote.setId(noteSelected.getId());
        currentNote.setTitle(noteSelected.getTitle());
        currentNote.setCreateTime(noteSelected.getCreateTime());
        currentNote.setUpdateTime(noteSelected.getUpdateTime());

        List<NoteContentBean> contents = new ArrayList<>();
        List<NoteContentBean> oldContents = noteSelected.getContents();
        // A note with null or no entries gives a list holding only the new entry; one with three
        // entries gives four, with the new one last.
        if (null != oldContents && !oldContents.isEmpty()) {
            contents.addAll(oldContents);
        }
        // The entry is added without a null check.
        contents.add(newContent);

        currentNote.setContents(contents);
    }

    public void slideIn() {
        animate().setDuration(500).translationY(0);
    }

    public void slideOut() {
        // Moves the whole view 360 dp down over 500 ms; slideIn returns it to 0.
        animate().setDuration(500).translationY(DensityUtils.dpToPx(360.0F));
    }

    public NoteBean getCurrentNote() {
        return currentNote;
    }

    public void switchMode(int mode) {
        switch (mode) {
            case NoteListInfo.MODE_LIST:
                noteListRv.setVisibility(VISIBLE);
                contentRv.setVisibility(GONE);

                if (null != listener) {
                    listener.onModeChanged(mode);
                }
                break;
            case NoteListInfo.MODE_CONTENT:
                noteListRv.setVisibility(GONE);
                contentRv.setVisibility(VISIBLE);
                // Scrolls toward the end of the entries, where the appended one sits.
                contentRv.smoothScrollToPosition(contentAdapter.getItemCount());

                if (null != listener) {
                    listener.onModeChanged(mode);
                }
                break;
            // Unknown modes change no visibility and send no callback.
            default:
                break;
        }
    }

    public OnModeChangeListener getListener() {
        return listener;
    }

    public void setListener(OnModeChangeListener listener) {
        this.listener = listener;
    }

    public interface OnModeChangeListener {
        void onModeChanged(int newMode);
    }
}
