/*
 * A feed ad layout whose text, icon, button, close and main-area views are looked up by id in the
 * inflated layout. Besides those, it fills an app-info row: version and developer are formatted
 * into resource strings, and the privacy and permissions entries open their URL in a viewer. Any
 * entry with an empty value is hidden. The main area is handled by an AdvancedBannerRender on the
 * container view rather than by a single image view.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;

import unnamed.ViewUtils;

/**
 * 下载类信息流（样式 57）：大图样式下加一行应用信息——版本、开发者、隐私协议和权限说明的链接
 */
public class NativeAdStyle29 extends BaseFeedRender {

    /**
     * mAdContainer, used by every lookup below, comes from the base class.
     */
    public NativeAdStyle29(Context context, ViewGroup adContainer) {
        super(context, adContainer);
    }

    public void setAdAppVersionName(String versionName) {
        // The value is inserted into the format string; an empty value hides the row.
        setInfo(R.id.tv_app_version, R.string.ssdk_ad_app_version, versionName);
    }

    public void setAdAppAuthorName(String authorName) {
        setInfo(R.id.tv_app_author, R.string.ssdk_ad_app_author, authorName);
    }

    public void setAdAppPrivacyAgreement(String url) {
        setLink(R.id.tv_app_privacy, url);
    }

    public void setAdAppPermissions(String url) {
        setLink(R.id.tv_app_permissions, url);
    }

    private void setInfo(int viewId, int formatId, String value) {
        // The view is looked up on every call, so a layout without this id would fail at setText
        // or hide.
        TextView view = mAdContainer.findViewById(viewId);
        if (TextUtils.isEmpty(value)) {
            ViewUtils.hide(view);
            return;
        }
        view.setText(view.getResources().getString(formatId, value));
        ViewUtils.show(view);
    }

    /** 有地址才显示，点开在浏览器里看 */
    private void setLink(int viewId, final String url) {
        View view = mAdContainer.findViewById(viewId);
        if (TextUtils.isEmpty(url)) {
            ViewUtils.hide(view);
            // The old listener is cleared so a hidden link cannot open an earlier ad's URL.
            view.setOnClickListener(null);
            return;
        }
        ViewUtils.show(view);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the view start an activity even when its context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        });
    }

    @Override
    protected void initBannerRender() {
        // The main visual goes into advanced_view_container as an ad view or as a loaded image.
        setBannerRender(new AdvancedBannerRender(getBannerContainer()));
    }

    @Override
    public int getAdContainerLayout() {
        return R.layout.ssdk_native_ad_style_29;
    }

    @Override
    public TextView getAdTitleTV() {
        return mAdContainer.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Override
    public ImageView getAdTagIV() {
        return mAdContainer.findViewById(R.id.ad_tag);
    }

    @Override
    public TextView getBtnTV() {
        return mAdContainer.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getDesTV() {
        return mAdContainer.findViewById(R.id.ad_subtitle);
    }

    @Override
    public ImageView getIconIV() {
        return mAdContainer.findViewById(R.id.ad_icon);
    }

    @Override
    public View getClickView() {
        // Only the button serves as the click view.
        return getBtnTV();
    }

    @Override
    public ImageView getBannerIV() {
        // No single banner ImageView is used; the main visual goes through the container instead.
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return mAdContainer.findViewById(R.id.advanced_view_container);
    }

    @Override
    public View getCloseBtn() {
        return mAdContainer.findViewById(R.id.close_btn);
    }
}
