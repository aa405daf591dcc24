/*
 * Lists notes by title with the newest created first, and passes a tapped row's NoteBean to an
 * optional OnItemClickListener. setDataAndNotify replaces the contents and sends an insert notice
 * when the list was empty before, or a full refresh otherwise.
 */
package com.syvetor.drama.review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<NoteViewHolder> {

    private List<NoteBean> mNoteBeanList;

    private OnItemClickListener mOnItemClickListener;

    public NoteListAdapter() {
        mNoteBeanList = new ArrayList<>();
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        holder.noteNameTv.setText(mNoteBeanList.get(position).getTitle());
        // A new click listener is set on each bind and captures this bind's position, so a tap
        // reads whatever bean is at that index when it happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a tap is only tracked by the analytics helper.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mNoteBeanList.get(position));
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public List<NoteBean> getNoteBeanList() {
        return mNoteBeanList;
    }

    public void setNoteBeanList(List<NoteBean> noteDtoList) {
        mNoteBeanList.clear();
        mNoteBeanList.addAll(noteDtoList);
        Collections.sort(mNoteBeanList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByCreateTimeDesc((NoteBean) o1, (NoteBean) o2);
            }

            public int compareByCreateTimeDesc(NoteBean content1, NoteBean content2) {
                // The arguments are swapped against ascending order, so a larger createTime comes
                // first: times 5, 9, 7 sort to 9, 7, 5.
                return Long.compare(content2.getCreateTime(), content1.getCreateTime());
            }
        });
    }

    public void setDataAndNotify(List<NoteBean> noteDtoList) {
        int oldDataSize = mNoteBeanList.size();
        // noteDtoList must not be null here, because addAll and size() both dereference it.
        setNoteBeanList(noteDtoList);
        if (oldDataSize == 0) {
            // The inserted count is the input size, which equals the new list size since nothing
            // else is added.
            notifyItemRangeInserted(0, noteDtoList.size());
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mNoteBeanList == null ? 0 : mNoteBeanList.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(NoteBean noteBean);
    }
}
