/*
 * A dialog that asks for a note name and hands the trimmed, non-empty name to an OnCreateCallBack.
 * The create button checks the EditText. If the field or its text is missing, it logs an error; if
 * the trimmed text is empty, it shows a toast. Otherwise it passes the name to onNameEntered and
 * closes. Each click path on both buttons reports the click through SensorsDataAutoTrackHelper.
 * The overridden dismiss clears the field, so the next showing starts blank.
 */
package com.syvetor.drama.review.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.syvetor.basis.base.dialog.AnimationDialog;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtil;
import com.syvetor.drama.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class CreateNoteDialog extends AnimationDialog {
    private EditText noteNameEt;

    private OnCreateCallBack mOnCreateCallBack;

    public CreateNoteDialog(Context context, OnCreateCallBack onCreateCallBack) {
        super(context);
        setCancelable(true);
        // The back key can close the dialog, but a touch outside it cannot.
        setCanceledOnTouchOutside(false);
        mOnCreateCallBack = onCreateCallBack;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_create_note;
    }

    @Override
    protected void init() {
        noteNameEt = findViewById(R.id.note_name_et);
        findViewById(R.id.create_tv).setOnClickListener(v -> {
            // The text is trimmed before the empty check, so a name of only spaces counts as empty
            // and the dialog stays open.
            if (null == noteNameEt || null == noteNameEt.getText()) {
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (TextUtils.isEmpty(noteNameEt.getText().toString().trim())) {
                ToastUtil.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Without a callback the dialog stays open after a valid name, because dismiss only
            // runs here.
            if (null != mOnCreateCallBack) {
                mOnCreateCallBack.onNameEntered(noteNameEt.getText().toString().trim());
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.cancel_tv).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing after the superclass dismiss means the cancel button, the back key and a
        // successful create all reset the input.
        noteNameEt.setText("");
    }

    public interface OnCreateCallBack {
        void onNameEntered(String name);
    }
}
