/*
 * Shared helpers for the debug panels. copyRow turns a label and value into a button row that
 * copies the value when tapped. open wraps one DebugModel in a fresh DebugPanel and starts its
 * page.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

/**
 * 调试面板共用：信息行（点击复制）与打开单独的面板页
 */
public final class DebugInfoItems {

    private DebugInfoItems() {
    }

    /**
     * "名称: 值" 一行，点击把值复制到剪贴板
     */
    public static DebugModelItem copyRow(String label, String value) {
        // A null value is shown and copied as an empty string rather than the text "null".
        final String text = value == null ? "" : value;
        return new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton(label + ": " + text) {
            @Override
            public void onClick(Context context) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    // The label doubles as the clip's description. The toast appears only after
                    // the clip is set, so nothing is shown when the clipboard service is
                    // unavailable.
                    clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
                    Toast.makeText(context, "已复制 " + label, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 在新的面板页里显示一组调试项
     */
    public static void open(Activity activity, DebugModel model) {
        // Each call starts a new page holding only this one model.
        DebugTools.create(activity).addModel(model).show();
    }
}
