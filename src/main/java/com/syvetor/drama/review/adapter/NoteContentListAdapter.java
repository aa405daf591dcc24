/*
 * Shows a note's content entries in a RecyclerView, ordered oldest to newest by creation time,
 * with the last row marked as new. setDataAndNotify replaces the list and can append one extra
 * entry after sorting. That entry therefore always lands last and is displayed with the new icon
 * and the just_now string instead of a formatted time.
 */
package com.syvetor.drama.review.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.TimeUtils;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteContentBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NoteContentListAdapter extends RecyclerView.Adapter<NoteContentViewHolder> {

    private List<NoteContentBean> mNoteContentList;

    public NoteContentListAdapter() {
        mNoteContentList = new ArrayList<>();
    }

    @Override
    public NoteContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteContentViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_content, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(NoteContentViewHolder holder, int position) {
        // The last row is treated as freshly added: its text is prefixed with the space string,
        // and its time shows the just_now string.
        if (isLastItem(position)) {
            holder.newIconTv.setVisibility(View.VISIBLE);
            String content = AppHelper.getApplication().getResources().getString(R.string.space)+ mNoteContentList.get(position).getContent();

            holder.noteContentTv.setText(content);

            holder.timeTv.setText(AppHelper.getApplication().getResources().getString(R.string.just_now));
        } else {
            holder.newIconTv.setVisibility(View.GONE);
            holder.noteContentTv.setText(mNoteContentList.get(position).getContent());
            long updateTime = mNoteContentList.get(position).getUpdateTime();
            // When updateTime is 0 or negative, timeTv is left unchanged here.
            if (updateTime > 0) {
                String timeStr = TimeUtils.formatTime(updateTime);
                holder.timeTv.setText(TextUtils.isEmpty(timeStr) ? "" : timeStr);
            }
        }
    }

    private boolean isLastItem(int position) {
        int itemCount = mNoteContentList.size();
        // For an empty list itemCount - 1 is -1, which no bound position can equal.
        if (position == itemCount - 1) {
            return true;
        }
        return false;
    }

    public List<NoteContentBean> getNoteContentList() {
        return mNoteContentList;
    }

    /**
     * Sorts ascending by createTime; Long.compare avoids the overflow a subtraction could cause,
     * and entries with equal times keep their input order because Collections.sort is stable.
     */
    public void setNoteContentList(List<NoteContentBean> noteContentDtoList) {
        mNoteContentList.clear();
        mNoteContentList.addAll(noteContentDtoList);
        Collections.sort(mNoteContentList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByCreateTime((NoteContentBean) o1, (NoteContentBean) o2);
            }

            public int compareByCreateTime(NoteContentBean content1, NoteContentBean content2) {
                return Long.compare(content1.getCreateTime(), content2.getCreateTime());
            }
        });
    }

    /**
     * Example: with 0 old rows, a list of 3 entries and a saveData, 4 rows are reported inserted
     * at 0; with any old rows, the whole set is reported changed. A null list keeps the current
     * entries and only appends saveData.
     */
    public void setDataAndNotify(List<NoteContentBean> noteContentDtoList, NoteContentBean saveData) {
        int oldDataSize = mNoteContentList.size();
        if (noteContentDtoList != null) {
            setNoteContentList(noteContentDtoList);
        }
        if (saveData != null) {
            // Appended after sorting, so saveData ends up last whatever its createTime.
            mNoteContentList.add(saveData);
        }
        if (oldDataSize == 0) {
            notifyItemRangeInserted(0, mNoteContentList.size());
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mNoteContentList == null ? 0 : mNoteContentList.size();
    }
}
