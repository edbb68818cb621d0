/*
 * Shows dialog id 0 the first time any activity calls onActivityCreated. A flag in the private
 * "startup" preferences records this, and every screen shares those preferences, so only the first
 * screen ever started shows the dialog.
 */
package com.bravenex.funny.facerig;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shows the About dialog on the app's first start only.
 */
public final class StartupHelper {

    private static final String PREFERENCES = "startup";
    private static final String FIRST_START_DONE = "firstStartDone";

    private StartupHelper() {
    }

    public static void onActivityCreated(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (!preferences.getBoolean(FIRST_START_DONE, false)) {
            // The flag is committed synchronously before the dialog is shown. The next start skips
            // the dialog even if this activity ends before it is dismissed.
            preferences.edit().putBoolean(FIRST_START_DONE, true).commit();
            activity.showDialog(0);
        }
    }
}
