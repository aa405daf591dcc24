/*
 * Pairs a text with a Boolean flag whose null means unset; getFlag reads unset as false, while
 * hasFlag tells unset apart from an explicit false.
 */
package unnamed;

import android.text.TextUtils;

class FlagText {
    String text;
    Boolean flag;

    void setText(String text) {
        this.text = text;
    }

    boolean getFlag() {
        return flag != null ? flag : false;
    }

    void setFlag(boolean flag) {
        this.flag = flag;
    }

    boolean hasFlag() {
        return flag != null;
    }

    /**
     * Null or empty input never matches, even when the stored text is also null or empty.
     */
    boolean matchesText(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return TextUtils.equals(this.text, text);
    }
}
