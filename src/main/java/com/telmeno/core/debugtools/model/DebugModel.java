/*
 * Holds one group: a title, an optional header action and an ordered item list. The page reads the
 * items when it builds its views, so items appended before that point appear.
 */
package com.telmeno.core.debugtools.model;

import android.content.Context;

import com.telmeno.core.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板中的一组调试项：标题加若干行；也可以只是一个入口，点击标题执行动作
 */
public class DebugModel {
    private final String title;
    private final Runnable onClick;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(String title, Runnable onClick) {
        this.title = title;
        this.onClick = onClick;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(title, null);
    }

    /**
     * 入口型：点击标题时执行 onClick
     */
    public static DebugModel newDebugModel(Context context, String title, Runnable onClick) {
        return new DebugModel(title, onClick);
    }

    /**
     * Null items are dropped, so callers can pass an item that may be null, and the method returns
     * this for chaining.
     */
    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    public Runnable getOnClick() {
        return onClick;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<DebugModelItem> getItems() {
        return items;
    }
}
