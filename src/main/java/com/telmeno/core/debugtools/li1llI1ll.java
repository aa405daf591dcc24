package com.telmeno.core.debugtools;

import android.content.Context;

import com.telmeno.core.debugtools.model.DebugModel;

/**
 * 调试面板（同 DebugPanel：li1llI1ll 即 addModel，illIIl 即 show）
 */
public class li1llI1ll extends DebugPanel {

    public li1llI1ll(Context context) {
        super(context);
    }

    public li1llI1ll li1llI1ll(DebugModel model) {
        addModel(model);
        return this;
    }

    public void illIIl() {
        show();
    }
}
