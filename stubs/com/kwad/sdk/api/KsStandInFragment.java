/*
 * 替身（stand-in）：快手内容 SDK 页面给出的 Fragment。页面只是普通视图，由所属的替身页面画出并向回调报告事件。
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class KsStandInFragment extends Fragment {

    /** 替身内部：画页面、页面出现 */
    interface Page {
        View createView(Context context);

        void onShown();
    }

    Page page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return page == null ? new FrameLayout(inflater.getContext()) : page.createView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (page != null) {
            page.onShown();
        }
    }
}
