/*
 * Alias methods over DebugPanel. appendModel returns the FluentDebugPanel type, so chained calls
 * can end with open().
 */
package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

/**
 * 调试面板（同 DebugPanel：appendModel 即 addModel，open 即 show）
 */
public class FluentDebugPanel extends DebugPanel {

    public FluentDebugPanel(Context context) {
        super(context);
    }

    public FluentDebugPanel appendModel(DebugModel model) {
        addModel(model);
        return this;
    }

    public void open() {
        show();
    }
}
