/*
 * Renders a list of DebugModel groups as one scrolling page. open() stores a copy of the models in
 * a static map under a fresh integer key and passes only that key in the Intent. onCreate looks
 * the list up and builds a header and an item column for each group. onDestroy removes the entry
 * once the page is finishing.
 */
package com.telmeno.core.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示调试面板的页面：每组一个标题行，下面是该组的调试项；点击标题收起/展开，入口型的组点击执行动作
 */
public class DebugPanelActivity extends Activity {
    private static final String extraKey = "panel";
    // 调试项带回调无法序列化，按编号暂存在内存里
    private static final Map<Integer, List<DebugModel>> panels = new HashMap<>();
    /**
     * Pre-incremented from 0, so the first key is 1. The default 0 from a missing extra therefore
     * finds nothing.
     */
    private static int nextKey = 0;

    private int key;

    static void open(Context context, List<DebugModel> models) {
        int panelKey;
        synchronized (panels) {
            panelKey = ++nextKey;
            // The list is copied, so models added to the DebugPanel after show() do not change
            // this page.
            panels.put(panelKey, new ArrayList<>(models));
        }
        Intent intent = new Intent(context, DebugPanelActivity.class);
        intent.putExtra(extraKey, panelKey);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        key = getIntent().getIntExtra(extraKey, 0);
        List<DebugModel> models;
        synchronized (panels) {
            models = panels.get(key);
        }
        if (models == null) {
            // 进程重建后内容已丢失
            finish();
            return;
        }
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : models) {
            addModel(list, model);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    private void addModel(LinearLayout list, DebugModel model) {
        TextView header = new TextView(this);
        header.setText(model.getTitle());
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setBackgroundColor(0xFFE8E8E8);
        // 12dp converted to pixels for the current density, for example 36 pixels at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        header.setPadding(padding, padding, padding, padding);
        list.addView(header);

        LinearLayout items = new LinearLayout(this);
        items.setOrientation(LinearLayout.VERTICAL);
        // Each item builds a fresh view with this activity as its context, which rows use for
        // dialogs, toasts and system services.
        for (DebugModelItem item : model.getItems()) {
            items.addView(item.createView(this));
        }
        list.addView(items);

        // A group with an action runs it and never collapses. Otherwise each tap flips the item
        // column between visible and gone while the header stays.
        header.setOnClickListener(v -> {
            if (model.getOnClick() != null) {
                model.getOnClick().run();
            } else {
                items.setVisibility(items.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing only when finishing keeps the entry across configuration changes, where the
        // activity is recreated with the same key.
        if (isFinishing()) {
            synchronized (panels) {
                panels.remove(key);
            }
        }
    }
}
