/*
 * Shows the floating window when an activity resumes, if the controller allows it or the activity
 * passes a class-name check; every other lifecycle callback is empty.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.syvetor.basis.base.activity.BaseTitleBarActivity
import com.syvetor.vipgift.StringDecoder

class ActivityWatcher(private val controller: WindowController) : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    /**
     * When canShowOn refuses, a BaseTitleBarActivity still gets the window if its class name
     * contains the decoded string, ignoring case; any other activity gets nothing.
     */
    override fun onActivityResumed(activity: Activity) {
        if (controller.canShowOn(activity)) {
            controller.show(activity)
        } else if (activity is BaseTitleBarActivity) {
            if (activity.javaClass.name.contains(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                )
            ) {
                controller.show(activity)
            }
        }
    }
}
