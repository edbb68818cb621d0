/*
 * Shows one WebView screen under an ActionBarSherlock activity. It loads a page from the app's
 * assets named by an intent extra, or else a history restored from saved state, or else a default
 * URL from string resources. onCreate attaches the chrome, view and download clients and sets up
 * the view. The lifecycle callbacks then pause and resume the WebView and cookie syncing, and pass
 * each stage to ActivityHooks and AnalyticsTracker. The refresh menu item and the progress helpers
 * share refreshItem, which stays null until the options menu has been built.
 */
package com.bravenex.funny.facerig;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;

public class Website354804 extends SherlockActivity {
    
    private static ThemeHelper themeHelper = new ThemeHelper();

    /**
     * -1 is the unresolved marker; onCreate resolves it once and onStart reapplies the resolved
     * style on each start.
     */
    int actionBarStyle = -1;

    WebView webView;
    /**
     * Null until onCreateOptionsMenu assigns it; before that, showing or hiding progress has no
     * effect.
     */
    private MenuItem refreshItem;
    
    private int pendingId = -1;
    boolean pendingFlag = false;
    
    /**
     * When true, the progress view replaces the refresh item as soon as the menu is created.
     */
    boolean progressOnMenu = false;
    
    boolean geolocationEnabled = false;

    /**
     * Sets built-in zoom, zoom support, overview mode and wide viewport all at once in onCreate.
     */
    private boolean zoomEnabled = true;

    // Tells whether a file URL points to a location inside the app's assets.
    private static boolean isAssetUrl(String url) {
        try {
            URI uri = new URI(url).normalize();
            String path = uri.getPath();
            // The ".." tests catch segments normalization leaves behind, such as ones at the start
            // of the path.
            return "file".equals(uri.getScheme()) && path != null
                    && path.startsWith("/android_asset/")
                    && !path.contains("/../") && !path.endsWith("/..");
        } catch (URISyntaxException e) {
            // Invalid URI syntax is treated as outside the assets, so the caller falls back to the
            // default page.
            return false;
        }
    }

    // Calls a no-argument WebView method by name, ignoring any failure.
    private void callWebViewMethod(String name) {
        if (webView == null) {
            return;
        }
        try {
            // Reflection failures and exceptions from the called method are swallowed, so the
            // lifecycle callback never fails here.
            WebView.class.getMethod(name).invoke(webView);
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        }
    }
    
    protected final void showRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }
    
    protected final void hideRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        ActivityHooks.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.website354804 );

        AnalyticsTracker.init(this);
        
        if ( actionBarStyle == -1 ) {
            actionBarStyle = ActionBarHelper.getActionBarStyle(this);
        }
        final ActionBar actionBar = getSupportActionBar();
        if ( actionBar != null) {
            ActionBarHelper.configureActionBar( actionBar, false, themeHelper.forTheme(this, "classic"));
            ActionBarHelper.applyActivityStyle( this, actionBar, actionBarStyle );
        }


        // Creates the instance that onPause and onResume later fetch with getInstance(), which
        // fails without it.
        CookieSyncManager.createInstance(this);
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Website354804ChromeClient(this));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        webView.setWebViewClient(new Website354804ViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // Plugin state is set only on API levels greater than ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new Website354804DownloadListener(this));
        
        String navigationPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navigationPage = intent.getStringExtra("com.bravenex.funny.facerig.NAVIGATION_PAGE");
        }
        // A non-empty extra is checked before saved state, so it overrides any restored history.
        if (navigationPage != null && !navigationPage.equals("")) {
            String url = "file:///android_asset/Website354804" + navigationPage;
            if (isAssetUrl(url)) {
                webView.loadUrl(url);
            } else {
                // Pages that fail isAssetUrl are replaced by the default content URL.
                webView.loadUrl(getString(R.string.Website354804_webview_content));
            }
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website354804_webview_content));
        }
        
        LinearLayout layout = (LinearLayout) findViewById(R.id.contentLayout);
        ActivityHooks.attachBanner(this, layout, BannerPosition.NONE);
        
        StartupHelper.onActivityCreated(this);
    }

    @Override
    protected Dialog onCreateDialog( int id ) {
        final Dialog dialog;
        switch ( id )
        {
        // Dialog id 0 comes from DialogHelper; all other ids are left to the superclass.
        case 0:
            dialog = DialogHelper.createDialog(this);
            break;
        default:
            dialog = super.onCreateDialog( id );
            break;
        }
        return dialog;
    }

    @Override 
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        ActionBarHelper.inflateExtraItems(inflater, menu);

        refreshItem = menu.findItem(R.id.refresh);
        if (progressOnMenu) {
            showRefreshProgress();
        }
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityHooks.onDestroy(this);
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while WebView history exists; only then does the key fall
        // through to default handling.
        if ( (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() ) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                webView.reload();
            }
            break;
        default:
            // The superclass's result is returned only for items ActionBarHelper leaves unhandled;
            // all other paths return true.
            if (!ActionBarHelper.handleMenuItem(this, item)) {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Hooks first, then super, then the WebView pause; onResume runs these steps in reverse.
        ActivityHooks.onPause(this);
        super.onPause();
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog( int id, Dialog dialog )
    {
        super.onPrepareDialog( id, dialog );
        switch ( id )
        {
        case 0:
            DialogHelper.prepareDialog(dialog);
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        ActivityHooks.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the WebView history into the bundle, where onCreate restores it when no navigation
        // page is given.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityHooks.onStart(this);
        ActionBarHelper.updateStyle( getSupportActionBar(), actionBarStyle);
        // Tracking under the "Website" label starts on each start and is stopped in onStop.
        AnalyticsTracker.startTracking(this, "Website");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityHooks.onStop(this);
        AnalyticsTracker.stopTracking(this);
    }
}
