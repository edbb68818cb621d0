/*
 * Mirrors the WebView's load progress onto the screen's Refresh item through the activity's
 * showRefreshProgress and hideRefreshProgress. It writes the activity's progressOnMenu flag before
 * either call, so the flag always matches the last progress reported.
 */
package com.bravenex.funny.facerig;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the spinner on the Refresh item while a page of Website354805 loads.
 */
public class Website354805ChromeClient extends WebChromeClient {

    private final Website354805 activity;

    public Website354805ChromeClient(Website354805 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // progressOnMenu lets a menu that is created later show the spinner too.
        activity.progressOnMenu = newProgress < 100;
        // Progress runs from 0 to 100. For example, 40 shows the spinner, and only a report of
        // exactly 100 hides it again.
        if (activity.progressOnMenu) {
            activity.showRefreshProgress();
        } else {
            activity.hideRefreshProgress();
        }
    }
}
