/*
 * Logs one AppsFlyer event per call, named by the activity's simple class name, with no event
 * values.
 */
package io.talvazo.tracking

import android.app.Activity
import com.appsflyer.AppsFlyerLib

object ActivityTracker {

    /** An AppsFlyer event named after the screen's class. */
    fun track(activity: Activity) {
        AppsFlyerLib.getInstance().trackEvent(activity, activity.javaClass.simpleName, emptyMap())
    }
}
