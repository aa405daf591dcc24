/*
 * Defines a content detail page that supplies a Fragment, receives visibility changes and a result
 * listener, and inherits getType and release from ContentItem. EmptyContentPage is a placeholder
 * implementation for use where no real page exists: it returns a blank Fragment, reports
 * ContentType.UNKNOWN, and does nothing for visibility, listener or release calls.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.ContentItem;
import com.syvetor.vipgift.StringDecoder;

/**
 * 所有详情实现基础接口
 */
public interface ContentPage extends ContentItem {
    /**
     * 构建详情Fragment
     *
     * @return 内容详情Fragment
     */
    Fragment createFragment();

    /**
     * 触发内容详情可见态设置
     */
    void setVisible(boolean visible);

    /**
     * Registers the callback that receives results from the page; the empty implementation keeps
     * no reference to it.
     */
    void setListener(JsonResultCallback2 listener);

    /**
     * Placeholder page with no state, so its methods can be called in any order and any number of
     * times with the same effect.
     */
    final class EmptyContentPage implements ContentPage {
        @Override
        public Fragment createFragment() {
            long elapsed = System.currentTimeMillis();
            // A new empty Fragment is built on each call, so two calls yield two distinct
            // fragments.
            Fragment fragment = new Fragment();
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1698116276733L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{}
                        , new byte[]{}));
            }
            return fragment;
        }

        @Override
        public void setVisible(boolean visible) {
            long elapsed = System.currentTimeMillis();
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1698116276733L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{}
                        , new byte[]{}));
            }
        }

        @Override
        public void setListener(JsonResultCallback2 listener) {
            long elapsed = System.currentTimeMillis();
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1698116276733L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{}
                        , new byte[]{}));
            }
        }

        @Override
        public ContentType getType() {
            long elapsed = System.currentTimeMillis();
            // UNKNOWN lets callers that check the type tell this placeholder apart from real
            // content.
            ContentType type = ContentType.UNKNOWN;
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1698116276733L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{}
                        , new byte[]{}));
            }
            return type;
        }

        @Override
        public void release() {
            long elapsed = System.currentTimeMillis();
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1698116276733L) {
                System.out.println(elapsed + StringDecoder.decode(
                        new byte[]{}
                        , new byte[]{}));
            }
        }
    }
}
