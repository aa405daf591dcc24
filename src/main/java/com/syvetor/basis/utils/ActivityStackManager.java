/*
 * Keeps a process-wide record of activities in push order, plus a separately set current activity
 * and one change listener. Callers push activities with addActivity and take them out with
 * removeActivity. Read methods look at the top entry (index size-1) or the entry below it (index
 * size-2) to report a title or an analytics screen URL, and return an empty string when there is
 * none. setCurrentActivity is independent of the stack and notifies the listener. After
 * clearStack, the read methods return empty results or null until the next addActivity starts a
 * fresh stack.
 */
package com.syvetor.basis.utils;

import android.app.Activity;

import com.syvetor.basis.base.activity.BaseActivity;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.Stack;

//Activity 栈
public class ActivityStackManager {

    /**
     * Created eagerly; getInstance only builds a new instance itself if this field is null.
     */
    private static ActivityStackManager INSTANCE = new ActivityStackManager();

    private static final String EMPTY_STRING = "";

    private ActivityStackManager() { }

    public static ActivityStackManager getInstance() {
        if(INSTANCE==null){
            INSTANCE = new ActivityStackManager();
        }
        return INSTANCE;
    }

    /**
     * The newest activity sits at the top (last index); this field is null after clearStack until
     * the next addActivity.
     */
    private Stack<Activity> activityStack = new Stack<>();

    /**
     * Null activities are ignored; duplicates are pushed again.
     */
    public void addActivity(Activity activity) {
        if(activity!=null) {
            // Recreates the stack dropped by clearStack, so adds made after a clear are still
            // recorded.
            if(activityStack==null){
                activityStack = new Stack<>();
            }
            activityStack.push(activity);
        }
    }

    /** 当前活动的activity */
    private Activity currentActivity;

    /**
     * A null activity leaves both the current activity and the listener untouched; setting the
     * same activity again still fires the listener.
     */
    public void setCurrentActivity(Activity activity) {
        if(activity!=null){
            currentActivity = activity;
            if(listener!=null){
                listener.onActivityChanged();
            }
        }
    }

    /**
     * A size of 2 selects the entry one below the top: with three activities it reads index 3-2=1.
     * With fewer than two entries, or when that activity is not a BaseActivity or has no title, it
     * returns the empty string.
     */
    public String getPreviousTitle(){
        String result = EMPTY_STRING;
        int size = 2;                /* 前一个界面 */
        if(activityStack!=null && !activityStack.empty() && activityStack.size()>(size-1)){
            Activity activity = activityStack.get(activityStack.size()-size);
            if(activity instanceof BaseActivity && activity.getTitle()!=null){
                result =   (String)activity.getTitle();
            }
        }
        return result;
    }

    /**
     * Removes the first matching entry wherever it sits, not only the top; an activity that is not
     * in the stack, or a null stack, is a no-op.
     */
    public void removeActivity(Activity activity) {
        if(activity!=null){
            if(activityStack!=null){
                activityStack.remove(activity);
            }
        }
    }

    /**
     * Uses the same index rule as getPreviousTitle, but reads the URL only from activities
     * implementing the analytics screen-tracking interface.
     */
    public String getPreviousScreenUrl(){
        String result = EMPTY_STRING;
        int size = 2;
        if(activityStack!=null && !activityStack.empty() && activityStack.size()>(size-1)){
            Activity activity = activityStack.get(activityStack.size()-size);
            if(activity instanceof ScreenAutoTracker){
                result = ((ScreenAutoTracker)activity).getScreenUrl();
            }
        }
        return result;
    }

    /**
     * With size 1 the check only requires a non-empty stack, and peek reads the top without
     * removing it.
     */
    public String getCurrentScreenUrl(){
        String result = EMPTY_STRING;
        int size = 1; /* 当前界面 */
        if(activityStack!=null && !activityStack.empty() && activityStack.size()>(size-1)){
            Activity activity = activityStack.peek();
            if(activity instanceof ScreenAutoTracker){
                result = ((ScreenAutoTracker)activity).getScreenUrl();
            }
        }
        return result;
    }

    public String getCurrentTitle(){

        String result = EMPTY_STRING;
        int size = 1;
        if(activityStack!=null && !activityStack.empty() && activityStack.size()>(size-1)){
            Activity activity = activityStack.peek();
            if(activity instanceof BaseActivity && activity.getTitle()!=null){
                result =   (String)activity.getTitle() ;
            }
        }
        return result;
    }

    /** 获取栈顶的activity */
    public Activity getTopActivity() {
        Activity activity = null;
        if(activityStack!=null && !activityStack.empty() && activityStack.size()>0){
            activity = activityStack.peek();
        }
        return activity;
    }

    /**
     * Drops the whole stack rather than emptying it, so every earlier activity stops being tracked
     * and getTopActivity returns null until the next add.
     */
    public void clearStack(){
        activityStack = null;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** activity改变的监听 */

    public static interface OnActivityChangedListener  {
        void onActivityChanged();
    }

    private OnActivityChangedListener listener;

    /**
     * Only one listener is held: each call replaces the previous one, and null turns notifications
     * off.
     */
    public void setOnActivityChangedListener(OnActivityChangedListener listener) {
        this.listener = listener;
    }

}
