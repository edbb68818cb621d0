/*
 * Routes each link a page follows. Links with an http, https or file scheme load in the same
 * WebView, and any other scheme (mailto, tel and so on) becomes an ACTION_VIEW intent. The method
 * always returns true, so the WebView never loads a URL by itself, and this method does the
 * loading for the schemes it keeps.
 */
package com.bravenex.funny.facerig;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web and file links of Website354802 in its WebView and hands other schemes to the system.
 */
public class Website354802ViewClient extends WebViewClient {

    private final Website354802 activity;

    public Website354802ViewClient(Website354802 activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The scheme is compared exactly as written. A URL with no scheme gives null, which
        // matches none of the three, so it goes to the system.
        String scheme = Uri.parse(url).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            view.loadUrl(url);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        return true;
    }
}
