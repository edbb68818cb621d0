// Stand-in for the analytics service. It is not rebuilt here: each call writes one log line naming
// the screen.
package com.bravenex.funny.facerig;

import android.app.Activity;
import android.util.Log;

/**
 * The screens report their creation, start and stop here.
 */
public final class AnalyticsTracker {

    static final String TAG = "AnalyticsTracker";

    private AnalyticsTracker() {
    }

    public static void init(Activity activity) {
        Log.i(TAG, "init " + activity.getClass().getSimpleName());
    }

    public static void startTracking(Activity activity, String screen) {
        Log.i(TAG, "start " + screen + " " + activity.getClass().getSimpleName());
    }

    public static void stopTracking(Activity activity) {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }
}
