/*
 * A choice row showing a title and a description of the current choice. Tapping it lists the
 * options in a dialog. Picking one hands that option to the setting and rereads the description.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 选择项：点击后列出可选项，选中后回调
 */
public class DebugModelItemChangeFac {

    public <T> DebugModelItem create(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    public static class DebugModelItemChange<T> extends DebugModelItem {
        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = newRow(context, LinearLayout.VERTICAL);
            row.addView(newText(context, setting.showTitle(), 15));
            TextView current = newText(context, setting.defaultChange(), 13);
            row.addView(current);
            row.setOnClickListener(v -> {
                // Options are read again on each tap, so the list may change between taps. An
                // empty list shows a dialog with a title and no entries.
                List<ExpandItem<T>> items = setting.defaultValue();
                String[] titles = new String[items.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = items.get(i).showTitle();
                }
                new AlertDialog.Builder(context)
                        .setTitle(setting.changePageTitle())
                        .setItems(titles, (dialog, which) -> {
                            // which indexes titles, and titles was built from this same items
                            // list, so the index picks the matching option.
                            setting.onChangeValue(context, items.get(which));
                            // Rereading after the callback shows the new choice without rebuilding
                            // the page.
                            current.setText(setting.defaultChange());
                        })
                        .show();
            });
            return row;
        }

        public interface ISettingChange<T> {
            String showTitle();

            // 选择列表的标题
            String changePageTitle();

            // 当前选中内容的说明
            String defaultChange();

            // 可选项
            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> item);
        }
    }
}
