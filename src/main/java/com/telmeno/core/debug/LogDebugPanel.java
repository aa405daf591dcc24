/*
 * Reads the two DebugLogFile files through FileStore and adds each non-empty line as a copy row
 * labelled with its file name. It then appends a button that blanks both files and opens the page.
 * The default file's lines come first.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.utils.FileStore;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

/**
 * 日志面板：显示 DebugLogFile 写下的调试日志，可清空
 */
public class LogDebugPanel {
    private final Activity activity;

    public LogDebugPanel(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        DebugModel model = DebugModel.newDebugModel(activity, "调试日志");
        for (String name : new String[]{DebugLogFile.defaultFileName, DebugLogFile.fileName}) {
            String content = FileStore.read(activity, name);
            // A file that reads as null or empty adds no rows, so an empty log page holds only the
            // clear button.
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            // Splits on "\n" and skips blank pieces, so content "a\n\nb\n" yields two rows, "a"
            // and "b".
            for (String line : content.split("\n")) {
                if (!TextUtils.isEmpty(line)) {
                    model.appendItem(DebugInfoItems.copyRow(name, line));
                }
            }
        }
        model.appendItem(new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton("清空日志") {
            @Override
            public void onClick(Context context) {
                // Both files are blanked by writing an empty string, in the same order they were
                // read.
                FileStore.write(activity, DebugLogFile.defaultFileName, "");
                FileStore.write(activity, DebugLogFile.fileName, "");
                // 关闭当前日志页
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        }));
        DebugInfoItems.open(activity, model);
    }
}
