// Stand-in for the ad service's activity hooks. It is not rebuilt here: each hook does nothing and
// attachBanner attaches no banner.
package com.bravenex.funny.facerig;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * The screens report each lifecycle step here, and ask for a banner in their content layout.
 */
public final class ActivityHooks {

    private ActivityHooks() {
    }

    public static void attachBanner(Activity activity, LinearLayout layout, BannerPosition position) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onBackPressed(Activity activity) {
    }
}
