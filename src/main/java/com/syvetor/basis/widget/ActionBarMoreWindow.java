/*
 * A popup menu, 160 dp wide, with refresh, open-in-browser and share items. Each item forwards its
 * click to the one MoreActionListener set through setListener, then reports the click to the
 * Sensors Data auto-track helper. The constructor sizes and configures the window, then inflates
 * the layout and wires up the items. Showing and dismissing are wrapped so that an exception from
 * the platform is printed instead of thrown.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.syvetor.basis.R;
import com.syvetor.basis.utils.DensityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ActionBarMoreWindow extends PopupWindow {
    private MoreActionListener listener;
    private ViewGroup contentView;
    private View shareView;

    public ActionBarMoreWindow(Context context) {
        super(DensityUtils.dp2px(160.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout params are not applied; the width and
        // height passed to the window decide its size.
        contentView = (ViewGroup) inflater.inflate(R.layout.bussiness_pop_setting_layout, null);
        setContentView(contentView);

        View refreshItem = contentView.findViewById(R.id.business_pop_setting_item_refresh);
        refreshItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, in which case nothing is forwarded, but the click is
                // still tracked.
                if(listener != null){
                    listener.onRefresh();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        View openBrowserItem = contentView.findViewById(R.id.business_pop_setting_item_open_browser);
        openBrowserItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onOpenBrowser();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shareView = contentView.findViewById(R.id.business_pop_setting_item_open_share);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onShare();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Both refresh and openInBrowser only pass the share item to ViewUtils.update; the other items
     * are untouched.
     */
    public void refresh(){
        ViewUtils.update(shareView);
    }

    public void openInBrowser(){
        ViewUtils.update(shareView);
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        try {
            super.showAsDropDown(anchor, xOff, yOff);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void dismiss(){
        try {
            super.dismiss();
        }catch (Exception exception){
            exception.printStackTrace();
        }

    }

    /**
     * Each callback fires only from its own item's click, and only when a listener has been set.
     */
    public interface MoreActionListener {
        void onShare();
        void onOpenBrowser();
        void onRefresh();
    }

    public void setListener(MoreActionListener listener) {
        this.listener = listener;
    }
}
