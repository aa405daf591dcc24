/*
 * Swaps the Handler held inside a Toast's inner object for a ToastHandlerWrapper around it, using
 * reflection. The static block finds both fields once, when the class loads, and makes them
 * accessible. wrapHandler then reads the inner object from a given Toast, reads its Handler, and
 * writes the wrapper back in its place.
 */
package com.syvetor.basis.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/**
 * 通过反射替换Toast内部的Handler
 */
public class Api25Toast extends Toast {
    private static Field toastInnerField;
    private static Field innerHandlerField;

    static {//利用反射获取所需的字段
        try {
            //获取字段域
            toastInnerField = Toast.class.getDeclaredField(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            toastInnerField.setAccessible(true);
            innerHandlerField = toastInnerField.getType().getDeclaredField(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            innerHandlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public Api25Toast(Context context) {
        super(context);
    }

    /**
     * 用包装类替换Toast内部的handler
     */
    public static void wrapHandler(Toast toast) {
        try {
            // If the static block failed, a field is still null here; the exception that follows
            // is caught below, and the toast keeps its original handler.
            Object innerObject = toastInnerField.get(toast);
            Handler handler = (Handler) innerHandlerField.get(innerObject);
            innerHandlerField.set(innerObject, new ToastHandlerWrapper(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
