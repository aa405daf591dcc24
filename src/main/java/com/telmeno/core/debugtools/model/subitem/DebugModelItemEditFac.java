/*
 * A text-entry row with a title, a single-line field preset from the setting and a button that
 * hands the field's text to onChangeValue. JumpTestISettingEdit supplies fixed texts, so callers
 * implement only the callback. createJumpTest is a static shortcut that builds the same row class.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入项：输入框加一个确认按钮
 */
public class DebugModelItemEditFac {

    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        // Instance method; createJumpTest is the static form and returns the same row class.
        return new DebugModelItemEdit(setting);
    }

    public static DebugModelItem createJumpTest(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        private final ISettingEdit setting;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            LinearLayout row = newRow(context, LinearLayout.VERTICAL);
            row.addView(newText(context, setting.showTitle(), 15));
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            EditText edit = new EditText(context);
            edit.setSingleLine(true);
            // The text the setting names as its dialog title is used as the field's hint.
            edit.setHint(setting.editDialogTitleShow());
            // Read once when the view is built. Later changes to the underlying value show only
            // when the page is built again.
            edit.setText(setting.defaultValue());
            // Width 0 with weight 1 lets the field take all the space left beside the button.
            line.addView(edit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            Button button = new Button(context);
            button.setAllCaps(false);
            button.setText(setting.rightButtonShow());
            button.setOnClickListener(v -> {
                // 返回 true 表示已生效，收起键盘
                if (setting.onChangeValue(context, edit.getText().toString())) {
                    // When onChangeValue returns false, the field keeps focus and the keyboard
                    // stays up, so the text can be corrected.
                    edit.clearFocus();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                    }
                }
            });
            line.addView(button);
            row.addView(line);
            return row;
        }

        public interface ISettingEdit {
            String showTitle();

            // 输入框初始内容
            String defaultValue();

            // 点击按钮时回调，返回是否已生效
            boolean onChangeValue(Context context, String content);

            // 按钮文字
            String rightButtonShow();

            // 输入框提示文字
            String editDialogTitleShow();
        }

        /**
         * 文字都由构造参数给出的输入项，只需实现 onChangeValue
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String editTitle;
            private final String buttonText;

            /**
             * Argument order is default value, title, hint, button text; swapping them swaps what
             * the row shows.
             */
            public JumpTestISettingEdit(String defaultValue, String title, String editTitle, String buttonText) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.editTitle = editTitle;
                this.buttonText = buttonText;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String editDialogTitleShow() {
                return editTitle;
            }
        }
    }
}
