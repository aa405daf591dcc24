/*
 * Describes one displayable entry: an integer type, a title, a description, a timestamp, a
 * ready-built `View` to show, and a way to dismiss it.
 */
package unnamed;

import android.view.View;

public interface DisplayItem {

    int getType();

    String getTitle();

    String getDescription();

    View getView();

    long getTimestamp();

    void dismiss();

}
