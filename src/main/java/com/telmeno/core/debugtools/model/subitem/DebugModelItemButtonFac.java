/*
 * Wraps a MISettingButton in a row that holds one button. The button shows the setting's title and
 * calls its onClick with the page's context, so subclasses supply only the action.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 按钮项：点击执行一个动作
 */
public class DebugModelItemButtonFac {

    public DebugModelItem create(MISettingButton setting) {
        return new DebugModelItem() {
            @Override
            public View createView(Context context) {
                LinearLayout row = newRow(context, LinearLayout.VERTICAL);
                Button button = new Button(context);
                // Keeps the title's case as written instead of upper-casing the button text.
                button.setAllCaps(false);
                button.setText(setting.showTitle());
                // context is the page activity passed to createView, which lets actions show
                // toasts or finish the page.
                button.setOnClickListener(v -> setting.onClick(context));
                row.addView(button);
                return row;
            }
        };
    }

    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String showTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }
}
