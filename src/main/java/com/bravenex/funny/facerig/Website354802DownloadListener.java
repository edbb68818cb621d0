/*
 * Passes every download that a page starts to the system as an ACTION_VIEW intent for its URL,
 * started from the activity. The user agent, disposition, MIME type and length are ignored, so the
 * receiving app sees only the URL.
 */
package com.bravenex.funny.facerig;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download that a page of Website354802 starts to the system.
 */
public class Website354802DownloadListener implements DownloadListener {

    private final Website354802 activity;

    public Website354802DownloadListener(Website354802 activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // If no app handles the URL, startActivity throws ActivityNotFoundException out of this
        // callback.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
