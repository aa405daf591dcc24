/*
 * Caches the title view of a note row so NoteListAdapter can set the note's name on each bind
 * without looking the view up again.
 */
package com.syvetor.drama.review.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;

public class NoteViewHolder extends RecyclerView.ViewHolder {

    public TextView noteNameTv;


    public NoteViewHolder(View itemView) {
        super(itemView);
        noteNameTv = itemView.findViewById(R.id.note_name_tv);
    }
}
