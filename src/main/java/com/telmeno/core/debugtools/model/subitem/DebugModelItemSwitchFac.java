/*
 * A toggle row: a title that takes the spare width and a Switch preset from the setting. Each
 * change of state calls onChangeValue with the new value, and canClick false disables the switch.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * 开关项
 */
public class DebugModelItemSwitchFac {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = newRow(context, LinearLayout.HORIZONTAL);
            TextView title = newText(context, setting.showTitle(), 15);
            row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Switch switchView = new Switch(context);
            // The checked state is set before the listener is attached, so presetting does not
            // call onChangeValue.
            switchView.setChecked(setting.defaultValue());
            switchView.setEnabled(setting.canClick());
            // Nothing is returned from the callback, so the switch keeps its new position whether
            // or not the setting applies it.
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> setting.onChangeValue(context, isChecked));
            row.addView(switchView);
            return row;
        }

        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean isOn);

            // 为 false 时开关只显示状态，不能拨动
            boolean canClick();
        }
    }
}
