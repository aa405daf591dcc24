/*
 * A dialog whose layout holds a NoteListView, looked up in init. It closes on the back key but not
 * on an outside touch. The show and dismiss overrides only pass the call on to the superclass.
 */
package com.syvetor.drama.review.dialog;

import android.content.Context;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.drama.R;
import com.syvetor.drama.review.bean.NoteListInfo;
import com.syvetor.drama.review.view.NoteListView;

public class NoteListDialog extends AnimationDialog {
    private NoteListView noteListView;

    public NoteListDialog(Context context, NoteListInfo info) {
        super(context);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_note_list;
    }

    @Override
    protected void init() {
        noteListView = findViewById(R.id.note_list_view);
    }

    public void setData(NoteListInfo listInfo) {

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
