/*
 * Wraps the input method system service to check, hide or show the soft keyboard for a view.
 * hideKeyboardIfActive checks that the service is active first and only then hides the keyboard.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 {
    public static boolean isKeyboardActive(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        // A missing service counts as inactive instead of throwing.
        return inputMethodManager != null && inputMethodManager.isActive();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        // The view's window token tells the service which window's keyboard to hide; the flags
        // value is 0.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        // The view passed in is the one the keyboard is shown for; the flags value is 0.
        inputMethodManager.showSoftInput(view, 0);
    }

    public static void hideKeyboardIfActive(Context context, View view) {
        if (isKeyboardActive(context)) {
            hideKeyboard(context, view);
        }
    }
}
