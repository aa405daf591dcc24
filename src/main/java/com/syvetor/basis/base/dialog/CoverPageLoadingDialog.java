/*
 * Loading dialog that takes its hint and cancel settings in the constructor; the hint reaches the
 * view once the dialog is created.
 */
package com.syvetor.basis.base.dialog;

import android.content.Context;

/**
 * 盖住整页的加载中弹窗：带提示文字，可设能否取消。
 */
public class CoverPageLoadingDialog extends LoadingV2Dialog {

    public CoverPageLoadingDialog(Context context, CharSequence hint, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        setHint(hint);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
