/*
 * Declares one method that starts content from an Activity using Settings2 and a ContentConfig.
 */
package unnamed;

import android.app.Activity;

import com.telmeno.core.contentsdk.base.model.ContentConfig;

public interface ContentLauncher {

    void launch(Activity activity, Settings2 settings, ContentConfig config);
}
