/*
 * Builds a page in onCreate in a fixed order: initBeforeContentView, super.onCreate, the content
 * view, the status bar, then initView. The default titleBarOptions returns a new empty options
 * object, so pages get a title row unless they override it to return null.
 */
package com.syvetor.basis.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;

/**
 * 带标题栏的页面基类：按 layoutResID 建页面（titleBarOptions 不为 null 时上面加一行标题），
 * 设好状态栏后交给 initView。
 */
public abstract class BaseTitleBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any content is set.
        initBeforeContentView();
        super.onCreate(savedInstanceState);
        TitleBarOptions options = titleBarOptions();
        if (options == null) {
            setContentView(layoutResID());
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView titleBar = new TextView(this);
            titleBar.setText(options.title);
            // Tapping the title acts as the back key.
            titleBar.setOnClickListener(v -> onBackPressed());
            root.addView(titleBar);
            View content = getLayoutInflater().inflate(layoutResID(), root, false);
            // Height 0 with weight 1 lets the layout fill all the space below the title.
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
        }
        applyStatusBar();
        initView();
    }

    private void applyStatusBar() {
        // A transparent bar ignores both color hooks.
        if (isNeedTranslateBar()) {
            BarUtils.transparentStatusBar(this);
            return;
        }
        // On M and above statusBarMColor is used, which defaults to statusBarColor; a result of 0
        // leaves the bar as it is.
        int colorRes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? statusBarMColor() : statusBarColor();
        if (colorRes != 0) {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, colorRes));
        }
    }

    /** 页面布局 */
    protected abstract int layoutResID();

    /** 布局建好后初始化页面 */
    protected abstract void initView();

    /** 标题栏设置，null 为不带标题栏 */
    protected TitleBarOptions titleBarOptions() {
        return new TitleBarOptions();
    }

    /** setContentView 之前调用（如全屏、常亮） */
    protected void initBeforeContentView() {
    }

    /** 状态栏颜色（颜色资源，0 为不改） */
    protected int statusBarColor() {
        return 0;
    }

    /** Android M 及以上（可用深色图标）时的状态栏颜色 */
    protected int statusBarMColor() {
        return statusBarColor();
    }

    /** 状态栏是否透明（页面铺到状态栏下） */
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
