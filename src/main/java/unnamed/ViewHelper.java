/*
 * Picks one background and memory helper by SDK level when the class loads, and its static methods
 * delegate to that choice.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class ViewHelper {
    private static BaseHelper impl;

    static {
        // SDK 16 and up gets the subclass using setBackground and MemoryInfo.totalMem; older
        // levels keep the base behaviour.
        if (Build.VERSION.SDK_INT >= 16) {
            impl = new ApiLevel16Helper();
        } else {
            impl = new BaseHelper();
        }
    }

    public static void setBackground(View view, Drawable background) {
        // 委托给当前系统版本对应的实现
        impl.setBackground(view, background);
    }

    /**
     * On the base helper this yields 0, so 0 here means no figure was available.
     */
    public static long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
        // 委托给当前系统版本对应的实现
        return impl.getTotalMemory(memoryInfo);
    }

    private static class ApiLevel16Helper extends BaseHelper {
        private ApiLevel16Helper() {
        }

        @Override
        public void setBackground(View view, Drawable background) {
            // 使用try-catch来捕获可能发生的异常
            try {
                // If this call throws, the older setBackgroundDrawable call is tried instead.
                view.setBackground(background);
            } catch (Throwable e) {
                view.setBackgroundDrawable(background);
            }
        }

        @Override
        public long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
            // 返回totalMem变量
            return memoryInfo.totalMem;
        }
    }

    private static class BaseHelper {
        public void setBackground(View view, Drawable background) {
            // 调用view的setBackgroundDrawable方法
            view.setBackgroundDrawable(background);
        }

        public long getTotalMemory(ActivityManager.MemoryInfo info) {
            // 该实现不提供总内存,固定返回0
            return 0;
        }
    }


}
