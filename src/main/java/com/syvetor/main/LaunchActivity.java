/*
 * Trampoline launcher that copies the incoming extras onto a MainActivity intent, starts it and
 * finishes itself.
 */
package com.syvetor.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** 启动入口：开屏在主界面里展示（SplashScreen），这里只带上参数转到 MainActivity。 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        // putExtras(Intent) copies only the extras, not the action or data of the launching
        // intent.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
