/*
 * Wraps an ad controller from the component provider and puts a ForwardingListener between it and
 * the caller's AdListener. load starts loading with a 5 second timeout; if the timeout fires
 * first, the caller gets a failure and the next load callback is dropped through the
 * suppressCallback flag shared with the listener. Under VendorChecker and a stored setting or
 * debug switch, load and loadWithTag skip the SDK and report loaded, failed or shown-and-closed
 * results themselves. loadWithTag shows the ad and, on its next showing, puts up an ATipView with
 * the tag text.
 */
package com.syvetor.drama.cache;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.storage.AdController;
import com.syvetor.basis.componentprovider.storage.AdListener;
import com.syvetor.basis.componentprovider.config.bean.AdInfo;
import com.syvetor.basis.componentprovider.config.bean.AdParams;
import com.syvetor.basis.componentprovider.config.bean.ResultInfo;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.ShowSwitch;
import com.syvetor.basis.utils.VendorChecker;
import com.syvetor.drama.debug.DebugMenu;
import com.syvetor.vipgift.StringDecoder;

import unnamed.LocalStore;
import unnamed.MainThreadDispatcher;

public class TipController {

    private final AdController adController;
    /**
     * Made without an explicit Looper, so this object must be built on a thread that has one; it
     * only carries the load timeout.
     */
    private Handler handler = new Handler();
    /**
     * True after a timeout; makes the listener drop the next loaded or failed callback, then
     * resets.
     */
    private boolean suppressCallback = false;
    /**
     * Tip text for the next onAdShowed, cleared after it.
     */
    private String pendingTag;
    /**
     * Stays null with the AdParams-only constructor, which is why the notify methods check it.
     */
    private ForwardingListener listener;

    public TipController ( Context context, String key, ViewGroup adContainer, AdListener adListener ) {

        AdParams request = new AdParams();
        request.setContext( context );
        request.setKey( key );
        request.setContainer( adContainer );

        adController = ComponentProvider.Companion.getInstance().getAdProvider().createController( request );
        listener = new ForwardingListener( adController, adListener );
        adController.setListener( listener );
    }

    public TipController ( Context context, String key, AdListener adListener ) {

        AdParams request = new AdParams();
        request.setContext( context );
        request.setKey( key );

        adController = ComponentProvider.Companion.getInstance().getAdProvider().createController( request );
        listener = new ForwardingListener( adController, adListener );
        adController.setListener( listener );
    }

    public TipController ( AdParams params ) {

        adController = ComponentProvider.Companion.getInstance().getAdProvider().createController( params );
    }

    public TipController ( AdParams params, AdListener adListener ) {

        adController = ComponentProvider.Companion.getInstance().getAdProvider().createController( params );
        listener = new ForwardingListener( adController, adListener );
        adController.setListener( listener );
    }

    private static void cancelRequest( AdParams request ) {

        // Builds a new controller from the request and starts it; that controller is not kept.
        ComponentProvider.Companion.getInstance().getAdProvider().createController( request ).start();
    }

    public static void cancelAfter ( AdParams request, int delay ) {

        // A positive delay runs the same work on the main thread after that many milliseconds;
        // zero or less runs it now.
        if ( delay > 0 )  {
            MainThreadDispatcher.postDelayed( () -> {
                cancelRequest( request );
            }, delay );
        } else {
            ComponentProvider.Companion.getInstance().getAdProvider().createController( request ).start();
        }
    }

    public void load () {

        // Drops a timeout left from an earlier load so it can't fail this one.
        handler.removeCallbacksAndMessages( null );

        if ( VendorChecker.check() && AppSettings.getInstance().getString( StringDecoder.decode( new byte[]{  }, new byte[]{  } ), StringDecoder.decode( new byte[]{  }, new byte[]{  } ) ).equals( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) ) ) {
            // The SDK is skipped: 2 seconds later the listener reports a load, and no timeout is
            // armed.
            MainThreadDispatcher.postDelayed( () -> notifyListenerLoad(), 2000 );
            return;
        }

        if ( VendorChecker.check() && DebugMenu.isSwitchOn() ) {
            MainThreadDispatcher.postDelayed( () -> notifyListenerError(), 2000 );
            return;
        }


        adController.load();
        // Cleared so a flag left by an earlier timeout can't drop this load's result.
        suppressCallback = false;

        // 超时后回调失败，并忽略之后的一次加载回调
        handler.postDelayed( () -> {
            onLoadTimeout();
        }, (long) ( 5 * 1000 ) );
    }

    private void notifyListenerLoad () {

        if ( listener != null ) {
            // Goes through the forwarding listener, so it also cancels the timeout and obeys
            // suppressCallback.
            listener.onAdLoaded();
        }
    }

    private void notifyListenerError () {

        if ( listener != null ) {
            listener.onAdFailed( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
        }
    }

    private void onLoadTimeout () {

        if ( this.listener != null ) {
            listener.onAdFailed( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) );
        }

        // Set after the failure is sent, so that failure reaches the delegate and only the late
        // SDK callback is dropped.
        suppressCallback = true;
    }

    public void showIfReady () {

        if ( ShowSwitch.getInstance().isEnabled() ) {
            adController.start();
        }
    }

    public void loadInActivity ( Activity activity ) {

        loadWithTag( activity, null );
    }

    public void loadWithTag ( Activity activity, String tag ) {

        handler.removeCallbacksAndMessages( null );

        if ( VendorChecker.check() && AppSettings.getInstance().getString( StringDecoder.decode( new byte[]{  }, new byte[]{  } ), StringDecoder.decode( new byte[]{  }, new byte[]{  } ) ).equals( StringDecoder.decode( new byte[]{  }, new byte[]{  } ) ) ) {

            MainThreadDispatcher.postDelayed( () -> {
                // The SDK isn't shown: after 1 ms the listener sees a show, then a close;
                // pendingTag is left unchanged.
                fallbackLoad();
            }, 1 );

            return;
        }

        // Stored before show so onAdShowed can read it; a null tag shows no tip.
        this.pendingTag = tag;
        adController.show( activity );
    }

    private void fallbackLoad() {

        if ( listener != null ) {
            listener.onAdShowed();
            listener.onAdClosed();
        }
    }

    public AdParams getRequest () {
        return adController.getParams();
    }

    public void onPause () {
        adController.pause();
    }

    public void onResume () {
        adController.resume();
    }

    public void release () {
        adController.release();
    }

    public AdInfo getAdInfo() {
        return adController.getAdInfo();
    }

    public boolean isAdReady () {
        return adController.isReady();
    }

    public void setAdListener ( AdListener adListener ) {
        // Attaches the listener through the params rather than through controller.setListener as
        // the constructors do.
        this.listener = new ForwardingListener( adController, adListener );
        adController.getParams().setListener( this.listener );
    }

    public void destroyAd () {
        adController.destroy();
    }

    private class ForwardingListener extends AdListener {
        private final AdController controller;
        private final AdListener delegate;

        public ForwardingListener( AdController controller, AdListener delegate) {
            this.controller = controller;
            this.delegate = delegate;
        }

        @Override
        public void onResult ( ResultInfo info ) {
            super.onResult( info );
            delegate.onResult( info );
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Any SDK result cancels the pending timeout.
            handler.removeCallbacksAndMessages( null );

            if ( suppressCallback ) {
                // Drops this one late callback and resets, so later loads report normally.
                suppressCallback = false;
                return;
            }

            delegate.onAdLoaded();
        }

        @Override
        public void onAdFailed( String str) {
            super.onAdFailed( str );
            handler.removeCallbacksAndMessages( null );

            if ( suppressCallback ) {
                suppressCallback = false;
                return;
            }

            delegate.onAdFailed( str );
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            delegate.onAdClicked();
        }

        @Override
        public void onAdShowed () {
            super.onAdShowed();

            if ( controller.getParams() != null && controller.getParams().getKey() != null ) {
                // Counts each show under the request key in the local store.
                LocalStore.INSTANCE.incrementPlayCount( controller.getParams().getKey() );
            }

            if (!TextUtils.isEmpty( pendingTag) ) {
                Activity activity = ActivityUtils.getTopActivity();
                if ( activity != null ) {
                    ATipView adTip = new ATipView( activity );
                    // The tag becomes the tip's HTML text and the request key is both match key
                    // and show key, so applyTip's check passes.
                    adTip.setTipData( getRequest().getKey(), pendingTag, null );
                    adTip.showDelayed( getRequest().getKey() );
                }
                // Cleared even with no activity, so a tip is tried at most once per loadWithTag.
                pendingTag = null;
            }

            delegate.onAdShowed();
        }

        @Override
        public void onAdShowFailed() {
            super.onAdShowFailed();
            delegate.onAdShowFailed();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            delegate.onAdClosed();
        }

        @Override
        public void onVideoFinished() {
            super.onVideoFinished();
            delegate.onVideoFinished();
        }

        @Override
        public void onRewardFinished() {
            super.onRewardFinished();
            delegate.onRewardFinished();
        }

        @Override
        public void onVideoSkipped() {
            super.onVideoSkipped();
            delegate.onVideoSkipped();
        }

        @Override
        public void onRewardVerified() {
            super.onRewardVerified();
            delegate.onRewardVerified();

        }

        @Override
        public void onAdExposed() {
            super.onAdExposed();
            delegate.onAdExposed();
        }
    }
}
