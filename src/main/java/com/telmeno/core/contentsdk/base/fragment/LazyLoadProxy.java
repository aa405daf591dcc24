/*
 * Turns fragment lifecycle and visibility signals into visible, invisible and one-time fetch
 * notifications for a subclass. prepare marks the view as ready, dispatchVisibleHint reads the
 * fragment's current hint, and tryLoadData fires notifyLazyFetch only when prepared, visible and
 * still first-load.
 */
package com.telmeno.core.contentsdk.base.fragment;

import androidx.fragment.app.Fragment;

import com.syvetor.vipgift.StringDecoder;

public abstract class LazyLoadProxy {

    private Fragment fragment;

    protected Boolean prepared = false;// flag of opening fragment view

    private Boolean visible = false;  // indicate the status of visibility for user

    /**
     * Cleared after the first fetch and not set back to true in this class, so notifyLazyFetch
     * fires once per proxy.
     */
    protected Boolean firstLoad = true;// mark the first loading data

    public LazyLoadProxy(Fragment fragment) {
        this.fragment = fragment;
    }

    public void prepare() {
        long startTime = System.currentTimeMillis();
        prepared = true;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void dispatchVisibleHint() {
        long startTime = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            visible = true;
            // Before prepare, becoming visible only sets the flag; the fetch waits until a later
            // dispatch finds prepared true.
            if (prepared) notifyVisible();

            tryLoadData();
        } else {
            visible  = false;
            notifyInvisible();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void dispatchResume() {
        long startTime = System.currentTimeMillis();
        if (fragment.getUserVisibleHint()) {
            // Re-sets an already true hint so a fragment whose override calls dispatchVisibleHint,
            // as LazyLoadFragment does, re-runs the visible path on each resume.
            fragment.setUserVisibleHint(true);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    private void tryLoadData() {
        long startTime = System.currentTimeMillis();
        if (prepared && visible && firstLoad) {
            notifyLazyFetch();
            firstLoad = false;
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1698116276713L) System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract void notifyVisible();
    public abstract void notifyInvisible();
    public abstract void notifyLazyFetch();

}
