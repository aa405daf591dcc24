/*
 * Holds the three text views and the root layout of a note content row, and can flash the row's
 * background once.
 */
package com.syvetor.drama.review.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;

public class NoteContentViewHolder extends RecyclerView.ViewHolder {

    public TextView noteContentTv;

    public TextView newIconTv;

    public TextView timeTv;

    public ConstraintLayout rootViewCl;

    public NoteContentViewHolder(View itemView) {
        super(itemView);
        noteContentTv = itemView.findViewById(R.id.note_content_tv);
        newIconTv = itemView.findViewById(R.id.new_icon_tv);
        timeTv = itemView.findViewById(R.id.time_tv);
        rootViewCl = itemView.findViewById(R.id.root_view_cl);
    }

    public void startFlickerAnimate() {

        // ofArgb animates the named property of rootViewCl from opaque white to a fully
        // transparent orange. One REVERSE repeat plays it back, so the flash takes about 1000 ms
        // and ends on white.
        ObjectAnimator colorAnim = ObjectAnimator.ofArgb(rootViewCl, StringDecoder.decode(new byte[]{}, new byte[]{}), new int[]{0xffffffff, 0x00FF8533});
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.setRepeatCount(1);
        colorAnim.setDuration(500);
        colorAnim.start();

    }
}
