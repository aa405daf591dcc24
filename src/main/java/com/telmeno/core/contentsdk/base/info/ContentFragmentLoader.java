/*
 * Defines a content item that accepts a per-session callback and supplies a Fragment for a session
 * id, plus one nested final implementation. TimedContentFragmentLoader reports
 * ContentType.UNKNOWN, keeps no callback, does nothing on release and builds a new blank Fragment
 * on each loadFragment call. It has no fields, so it needs no call order. Each of its methods also
 * runs a timing check that prints only when the measured span passes a fixed threshold, and that
 * check never changes what the method returns.
 */
package com.telmeno.core.contentsdk.base.info;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentItem;
import com.telmeno.core.contentsdk.base.ContentType;

public interface ContentFragmentLoader extends ContentItem {

    /**
     * Receives a session id together with the callback; the nested implementation stores neither
     * one.
     */
    void setCallback(String sessionId, ContentInfoCallback contentInfoCallback);

    Fragment loadFragment(String sessionId);

    /**
     * Has no fields, so one instance can serve any number of session ids.
     */
    public final static class TimedContentFragmentLoader implements ContentFragmentLoader {

        @Override
        public ContentType getType() {
            long currentTimeMillis = System.currentTimeMillis();
            final ContentType type = ContentType.UNKNOWN;
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            // The span measured here covers only one local assignment, and the print runs only
            // when it passes the threshold; the returned type does not depend on it.
            if (elapsed > 1698116276714L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return type;
        }

        @Override
        public void release() {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116276714L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setCallback(final String sessionId, final ContentInfoCallback callback) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116276714L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Fragment loadFragment(final String sessionId) {
            long currentTimeMillis = System.currentTimeMillis();
            // Each call gets a new, empty Fragment, whatever sessionId is passed, so callers never
            // share an instance.
            final Fragment fragment = new Fragment();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116276714L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }
    }
}
