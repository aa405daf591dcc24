/*
 * 替身（stand-in）：穿山甲内容 SDK 组件给出的页面（Fragment）。页面只是普通视图，由所属的替身组件画出并向回调报告播放等事件。
 */
package com.bytedance.sdk.dp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class DPWidgetFragment extends Fragment {
    StandInFactory.Widget widget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (widget == null) {
            return new FrameLayout(inflater.getContext());
        }
        return widget.createView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (widget != null) {
            widget.onShown();
        }
    }
}
