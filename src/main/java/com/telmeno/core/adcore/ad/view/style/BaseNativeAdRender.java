/*
 * Base renderer that fills an inflated native-ad layout from an AbstractAdController and hands the
 * filled views back to that controller for binding. Concrete renderers supply the layout id and
 * the individual views; the views this base returns null for are simply skipped. Setters store
 * flags (shake, style, wrap height, marquee, download guide) and extra-info strings, and all of
 * them must be called before setNativeDate, because it reads them. setNativeDate writes text and
 * images into the views, may add a shake overlay, tags the banner container with this renderer and
 * then calls the controller's bind methods.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.BannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BannerImageRender;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AbstractAdController;
import unnamed.ImageLoaderHelper;
import unnamed.ViewUtils;
import unnamed.LogUtil;

/**
 * Abstract, so each concrete renderer decides which views exist; any view getter that returns null
 * here is skipped by setNativeDate and getClickViews.
 */
public abstract class BaseNativeAdRender implements INativeAdRender {

    protected static final boolean SHOW_BUTTON = true;
    protected static final boolean SHOW_AD_MARQUEE_VIEW = false;
    /**
     * Package-visible and written only by setEnableDownloadGuide; this class never reads it.
     */
    boolean mEnableDownloadGuide;

    /**
     * Holds the application context, not the one passed to the constructor, so getContext()
     * returns an application-scoped context.
     */
    private Context mContext;
    /**
     * Root view inflated once in the constructor; it is not attached to the parent, and
     * getAdContainer returns it.
     */
    protected ViewGroup mAdContainer;
    /**
     * 让广告可以自己决定高度
     */
    protected boolean wrapHeight;


    /**
     * Null when the concrete renderer has no banner ImageView; setNativeDate then skips banner
     * rendering.
     */
    protected BannerRender mBannerRender;
    /**
     * Written only by setDisplayMarquee.
     */
    boolean needDisplayMarquee;
    /**
     * Compared against 51 in setNativeDate to choose the custom-render shake path when no shake
     * container is supplied.
     */
    private int adStyle;
    /**
     * With developerName, filled from setExtraInfos and used by getExtraInfoText as a fallback for
     * the title and description.
     */
    private String appName;
    private String developerName;

    /**
     * Read once per setNativeDate call; when false, no shake layer is inflated.
     */
    private boolean enableShakeView;

    /**
     * getAdContainerLayout() and getBannerIV() are called from this constructor, before any
     * subclass field initializers run, so overrides must not depend on subclass fields.
     */
    public BaseNativeAdRender(Context context, ViewGroup parent) {
        this.mContext = context.getApplicationContext();

        // Inflates with the caller's context so its theme applies, and passes the parent only for
        // layout params (attachToRoot false).
        mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);
        // Runs after mAdContainer is set, so getBannerIV can look views up inside it.
        initBannerRender();

    }


    protected void initBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = getBannerIV();
        // Only creates an image-based banner render when the concrete layout exposes a banner
        // ImageView; subclasses can override this to install another BannerRender.
        if (imageView != null) {
            setBannerRender(new BannerImageRender(imageView));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Takes effect on the next setNativeDate call; it does not add or remove an overlay that is
     * already shown.
     */
    public void setShakeEnable(boolean enable) {
        long currentTimeMillis = System.currentTimeMillis();
        this.enableShakeView = enable;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Only the value 51 changes behaviour in this class (see the shake branch of setNativeDate).
     */
    public void setAdStyle(int adStyle) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adStyle = adStyle;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 让广告可以自己决定高度
     */
    @Override
    public void setWrapHeight(boolean wrapHeight) {
        long currentTimeMillis = System.currentTimeMillis();
        this.wrapHeight = wrapHeight;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The cast to T is unchecked; asking for a ViewGroup subtype that the inflated root is not
     * fails at the caller with ClassCastException.
     */
    @Override
    public <T extends ViewGroup> T getAdContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup container = this.mAdContainer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (T) container;
    }

    /**
     * Returns the application context saved in the constructor.
     */
    @Override
    public Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = this.mContext;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Base has no icon view; returning null makes setNativeDate skip the icon and getClickViews
     * leave it out.
     */
    @Override
    public ImageView getIconIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 放置震动view的container， 对应的view是  R.layout.ssdk_layout_shake_layer
     */
    public ViewGroup getShakeContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // With this base null, shake loading falls through to the adStyle check in setNativeDate.
        return null;
    }


    /**
     * Replaces any render installed by initBannerRender; passing null disables banner rendering.
     */
    protected void setBannerRender(BannerRender bannerRender) {
        long currentTimeMillis = System.currentTimeMillis();
        this.mBannerRender = bannerRender;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A null or empty map leaves appName and developerName unchanged; a non-empty map overwrites
     * both, setting to null any key it lacks.
     */
    public void setExtraInfos(Map<String, String> extrasInfos) {
        long currentTimeMillis = System.currentTimeMillis();
        if (extrasInfos != null && extrasInfos.size() > 0) {
            appName = extrasInfos.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            developerName = extrasInfos.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.developerName);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * May be null when no banner ImageView was found.
     */
    public BannerRender getBannerRender() {
        long currentTimeMillis = System.currentTimeMillis();
        BannerRender bannerRender = this.mBannerRender;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerRender;
    }

    /**
     * Only stores the flag.
     */
    @Override
    public void setEnableDownloadGuide(boolean enableDownloadGuide) {
        long currentTimeMillis = System.currentTimeMillis();
        this.mEnableDownloadGuide = enableDownloadGuide;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Base returns null, so the permissions-url text is shown only by subclasses that override
     * this.
     */
    protected TextView getAdDiscountTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Order matters: texts and images are filled first, then the optional shake layer, then tags,
     * and only at the end is the controller given this renderer and the views to bind.
     */
    @Override
    public void setNativeDate(AbstractAdController<?> i) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null controller returns before any view is touched, leaving the layout as it was.
        if (i == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270444L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Title text comes from getTitle, which falls back to the extra-info names when the
        // controller's title is empty.
        TextView adTitleTV = getAdTitleTV();
        if (adTitleTV != null) {
            adTitleTV.setText(getTitle(i));
        }

        TextView adDiscountTV = getAdDiscountTV();
        if (adDiscountTV != null) {
            String permision_url = i.getPermissionsUrl();
            // Empty or null hides the view with GONE so it takes no space; otherwise the raw
            // string is shown as text.
            if (TextUtils.isEmpty(permision_url)) {
                adDiscountTV.setVisibility(View.GONE);
            } else {
                adDiscountTV.setVisibility(View.VISIBLE);
                adDiscountTV.setText(permision_url);
            }
        }

        // A non-zero getAdType() is used directly as a drawable resource id; only when it is 0 is
        // getAppName2() tried as an image URL, and if that is empty too the tag view is hidden.
        if (i.getAdType() != 0) {
            ImageView adTagIV = getAdTagIV();
            if (adTagIV != null) {
                adTagIV.setImageResource(i.getAdType());
            }
            ViewUtils.show(adTagIV);

        } else if (!TextUtils.isEmpty(i.getAppName2())) {
            // Loaded asynchronously through Universal Image Loader with the shared display
            // options.
            ImageView adTagIV = getAdTagIV();
            if (adTagIV != null) {
                ImageLoader.getInstance().displayImage(i.getAppName2(), adTagIV, ImageLoaderHelper.getDisplayOptions());
            }
            ViewUtils.show(adTagIV);

        } else {
            ImageView adTagIV = getAdTagIV();
            ViewUtils.hide(adTagIV);
        }

        // The button text is the controller's getDescription() value.
        TextView btnTV = getBtnTV();
        if (btnTV != null) {
            btnTV.setText(i.getDescription());
        }
        // Description text comes from getDesc, which reads the controller's getIconUrl() value
        // first.
        TextView desTV = getDesTV();
        if (desTV != null) {
            desTV.setText(getDesc(i));
        }
        // Delegates banner image drawing to the installed BannerRender, if any.
        if (mBannerRender != null) {
            mBannerRender.render(i);
        }
        // 加载震动布局
        if (enableShakeView) {
            // A container supplied by the subclass is preferred; the shake layer is inflated
            // straight into it with attachToRoot true.
            ViewGroup shakeViewContainer = getShakeContainer();
            if (shakeViewContainer != null) {
                // 选用返回的容器，会用这个
                LayoutInflater.from(shakeViewContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, shakeViewContainer, true);
            } else if (adStyle == 51) {
                // 对自定义渲染需要特殊处理
                addShakeViewWhenCustomRender();
            }
        }

        // Base returns null, so this block runs only for subclasses that expose an icon view.
        ImageView iconIV = getIconIV();

        if (iconIV != null) {
            // getCallToAction() is tried first; if it is empty, the first entry of getImageUrls()
            // is used, e.g. a null value and a list ["a","b"] yields "a".
            String imageUrl = i.getCallToAction();
            if (TextUtils.isEmpty(imageUrl)) {
                List<String> mImgUrlList = i.getImageUrls();
                if (mImgUrlList != null && mImgUrlList.size() > 0) {
                    imageUrl = mImgUrlList.get(0);
                }
            }

            // Only null goes to the INVISIBLE branch: an empty but non-null value with no image
            // list stays empty and still takes the visible path.
            if (imageUrl != null) {
                iconIV.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imageUrl, iconIV, ImageLoaderHelper.getDisplayOptions());
            } else {
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                iconIV.setVisibility(View.INVISIBLE);
            }

        }

        // getBannerContainer must not return null here, since it is dereferenced with no check.
        ViewGroup bannerViewContainer = getBannerContainer();

        // Tags the banner container with the layout id and with this renderer, so code holding
        // only the view can find both.
        bannerViewContainer.setTag(R.id.tag_layout_id, getAdContainerLayout());
        //用于标识广告渲染view
        bannerViewContainer.setTag(R.id.tag_native_render, this);
        // Built before binding; see getClickViews for the order and the null skipping.
        List<View> clickViewList = getClickViews();
        ViewGroup adContainerView = getAdContainer();

        // The controller receives this renderer before either bind call.
        i.setNativeAdRender(this);

        // Both bind calls get the same banner container; the first pairs it with the root
        // container, the second with the click view list.
        i.bindView(bannerViewContainer, adContainerView);
        i.bindViews(bannerViewContainer, clickViewList);

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Falls back to the extra-info text when the controller's title is null or empty, and may
     * still return null if both extra-info names are unset.
     */
    private String getTitle(AbstractAdController<?> i) {
        long currentTimeMillis = System.currentTimeMillis();
        String title = i.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = getExtraInfoText();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Uses the controller's getIconUrl() value as the description, falling back to the extra-info
     * text the same way getTitle does.
     */
    private String getDesc(AbstractAdController<?> i) {
        long currentTimeMillis = System.currentTimeMillis();
        String desc = i.getIconUrl();
        if (TextUtils.isEmpty(desc)) {
            desc = getExtraInfoText();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    /**
     * Prefers appName; when it is null or empty, developerName is returned as is, which may itself
     * be null or empty.
     */
    private String getExtraInfoText() {
        long currentTimeMillis = System.currentTimeMillis();
        String text = !TextUtils.isEmpty(this.appName) ? this.appName : this.developerName;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * Collects candidate click views in a fixed order: button, banner container, icon, title,
     * description, then getClickView(); null entries are dropped and duplicates are kept.
     */
    protected List<View> getClickViews() {
        long currentTimeMillis = System.currentTimeMillis();
        List<View> list = new ArrayList();
        checkAndSetView(list, this.getBtnTV());
        checkAndSetView(list, this.getBannerContainer());
        checkAndSetView(list, this.getIconIV());
        checkAndSetView(list, this.getAdTitleTV());
        checkAndSetView(list, this.getDesTV());
        checkAndSetView(list, this.getClickView());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Adds only non-null views, so the list never holds null entries.
     */
    protected void checkAndSetView(List<View> list, View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (view != null) {
            list.add(view);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only stores the flag.
     */
    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        long currentTimeMillis = System.currentTimeMillis();
        needDisplayMarquee = displayMarquee;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 仅自定义布局情况下，增加震动
     */
    private void addShakeViewWhenCustomRender() {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Like setNativeDate, this needs a non-null banner container.
        ViewGroup bannerContainer = getBannerContainer();
        // Waits for a global layout pass so the container's measured size and position are known
        // before the overlay is sized.
        bannerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long layoutStartMillis = System.currentTimeMillis();
                // Removes itself first, so the overlay is added once, not on every later layout
                // pass.
                bannerContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 向上查找viewGroup对应的位置

                ViewGroup parent = (ViewGroup) bannerContainer.getParent();
                // The container must already have a ViewGroup parent when layout happens; the
                // overlay is inflated against that parent but attached by the next call.
                View view = LayoutInflater.from(bannerContainer.getContext()).inflate(R.layout.ssdk_layout_shake_layer, parent, false);
                // Sized to the container's measured width and height so the overlay covers the
                // same area.
                parent.addView(view, new ViewGroup.LayoutParams(bannerContainer.getMeasuredWidth(), bannerContainer.getMeasuredHeight()));
                // Copies the container's X and Y so the overlay sits on top of it within the same
                // parent.
                view.setX(bannerContainer.getX());
                view.setY(bannerContainer.getY());
                long layoutElapsed = System.currentTimeMillis() - layoutStartMillis;
                if (layoutElapsed > 1698116270443L) {
                    System.out.println(layoutElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270444L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
