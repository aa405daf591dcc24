/*
 * Passes touch events from handleTouch into a GestureDetector that reports back to this same
 * object. Every callback here returns false or does nothing, so none of them claims a gesture.
 * Since the class is not final, a subclass can override one callback, such as onSingleTapUp, to
 * react to it.
 */
package com.syvetor.basis.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleClickListener implements GestureDetector.OnGestureListener {
    private GestureDetector gestureDetector;

    public SingleClickListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    public boolean handleTouch(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
