/*
 * Contract for an entrance: load its material into a listener, create its fragment and open its
 * screen. Default answers each call without real content: loadEntrance reports success at once
 * with a new FunctionXiaomanEntrance when a listener is given, createFragment returns a new
 * SimpleXiaomanFragment, and startActivity does nothing.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntrance;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanEntranceListener;
import com.telmeno.core.contentsdk.base.scene.xiaoman.XiaomanFragment;

/**
 * 一个场景入口（小满）：加载入口素材、建场景页、打开场景页。
 */
public interface ContentInfoResult {

    void loadEntrance(Context context, XiaomanEntranceListener listener);

    XiaomanFragment createFragment();

    void startActivity(Context context);

    /** 内容 SDK 未初始化时的入口：没有素材、空页面、不打开 */
    class Default implements ContentInfoResult {

        @Override
        public void loadEntrance(Context context, XiaomanEntranceListener listener) {
            if (listener != null) {
                listener.onSuccess(new XiaomanEntrance.FunctionXiaomanEntrance());
            }
        }

        @Override
        public XiaomanFragment createFragment() {
            return new XiaomanFragment.SimpleXiaomanFragment();
        }

        @Override
        public void startActivity(Context context) {
        }
    }
}
