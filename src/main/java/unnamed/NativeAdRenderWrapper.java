/*
 * Wraps another native ad renderer so that its container view sits inside a NativeAdContainer. The
 * constructor moves the delegate's container into a new NativeAdContainer and puts that wrapper
 * where the original was in the view tree. After that, getAdContainer returns the outer wrapper,
 * while every other getter and setter forwards to the delegate. Each method measures its own
 * wall-clock time around the call and compares it with a fixed threshold before printing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * add a NativeAdContainer as the parent of the render view container
 */
public class NativeAdRenderWrapper implements INativeAdRender {
    /**
     * Supplies every view and setting except the outer container.
     */
    protected final INativeAdRender delegate;
    /**
     * Created in the constructor; it holds the delegate's original container as its child.
     */
    protected final NativeAdContainer adContainer;

    public NativeAdRenderWrapper(INativeAdRender delegate) {
        this.delegate = delegate;
        // The delegate's container must already exist when the wrapper is built, and its context
        // is reused to create the wrapper.
        ViewGroup orgView = delegate.getAdContainer();
        adContainer = new NativeAdContainer(orgView.getContext());

        // If the original container is already attached, the wrapper takes its place in that
        // parent. addView without an index appends the wrapper after the parent's existing
        // children, and since the wrapper has no layout params yet, the parent gives it default
        // ones instead of the original's.
        if (orgView.getParent() != null) {
            ViewGroup parent = (ViewGroup) orgView.getParent();
            parent.removeView(orgView);
            parent.addView(adContainer);
        }
        // This runs only after detaching from the old parent, because Android refuses to add a
        // view that still has a parent.
        adContainer.addView(orgView);
    }

    /**
     * Same timing pattern as the other methods: the wall-clock time around the delegate call is
     * measured and compared with a fixed threshold.
     */
    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView adTitleTV = delegate.getAdTitleTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adTitleTV;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView adTagIV = delegate.getAdTagIV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adTagIV;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView btnTV = delegate.getBtnTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return btnTV;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView desTV = delegate.getDesTV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return desTV;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        View clickView = delegate.getClickView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return clickView;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        ImageView bannerIV = delegate.getBannerIV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return bannerIV;
    }

    /**
     * Returns the delegate's value unchanged, even though getAdContainer hands out the wrapper
     * rather than the delegate's container.
     */
    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        int adContainerLayout = delegate.getAdContainerLayout();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adContainerLayout;
    }

    /**
     * Setters only forward to the delegate; the wrapper keeps no state of its own besides its two
     * final fields.
     */
    @Override
    public void setWrapHeight(boolean wrapHeight) {
        long startTime = System.currentTimeMillis();
        delegate.setWrapHeight(wrapHeight);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The only method that does not forward: it returns the wrapper, so callers that attach the ad
     * container to the screen attach the NativeAdContainer with the delegate's view inside. The
     * unchecked cast fails at the caller if T is a ViewGroup subtype other than NativeAdContainer.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long startTime = System.currentTimeMillis();
        NativeAdContainer container = this.adContainer;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return (T) container;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        ImageView iconIV = delegate.getIconIV();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return iconIV;
    }

    @Override
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        Context context = delegate.getContext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return context;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        ViewGroup bannerContainer = delegate.getBannerContainer();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return bannerContainer;
    }

    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        long startTime = System.currentTimeMillis();
        delegate.setEnableDownloadGuide(enableDownloadGuide);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View closeBtn = delegate.getCloseBtn();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return closeBtn;
    }

    @Override
    public void setDisplayMarquee(boolean marquee) {
        long startTime = System.currentTimeMillis();
        delegate.setDisplayMarquee(marquee);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Passes the ad data straight through; the wrapper keeps no reference to it.
     */
    @Override
    public void setNativeDate(AbstractAdController<?> adData) {
        long startTime = System.currentTimeMillis();
        delegate.setNativeDate(adData);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270777L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
