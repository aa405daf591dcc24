/*
 * Listener that receives a FragmentHost2 through onResult and inherits LoadErrorListener.
 */
package unnamed;

import com.telmeno.core.contentsdk.base.LoadErrorListener;

public interface ResultListener2 extends LoadErrorListener {
    void onResult(FragmentHost2 mediator);
}
