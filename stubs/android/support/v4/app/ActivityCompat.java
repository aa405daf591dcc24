/*
 * 替身（stand-in）：代替 support 库的 android.support.v4.app.ActivityCompat。arouter-api 1.5.2 按 support 库编译，
 * 本构建用 AndroidX 且不做 jetifier 转换；这里只有 ARouter 调用的两个方法，转给 AndroidX 的同名方法。
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
