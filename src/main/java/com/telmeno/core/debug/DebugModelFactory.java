/*
 * Builds an editable group for two LogStore keys. Each row uses the key as title and hint, starts
 * with the value LogStore finds for it, and writes the typed text back with append when "保存" is
 * tapped. The starting value is read when the row's view is created, not when the model is built.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 存在外部存储里的调试值（LogStore，卸载重装后仍保留），可查看和修改
 */
public class DebugModelFactory {

    public static DebugModel create(Activity activity) {
        return DebugModel.newDebugModel(activity, "调试存储")
                .appendItem(storeEdit(LogStore.LogKeys.keyName))
                .appendItem(storeEdit(LogStore.LogKeys.keyValue));
    }

    private static DebugModelItem storeEdit(String key) {
        // Each anonymous setting captures key, so both rows share this one implementation.
        return new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                return key;
            }

            @Override
            public String defaultValue() {
                return LogStore.getInstance().find(key, "");
            }

            @Override
            public boolean onChangeValue(Context context, String content) {
                // Returning true makes the edit row drop focus and hide the keyboard. It is
                // returned without checking the store.
                LogStore.getInstance().append(key, content);
                return true;
            }

            @Override
            public String rightButtonShow() {
                return "保存";
            }

            @Override
            public String editDialogTitleShow() {
                return key;
            }
        });
    }
}
