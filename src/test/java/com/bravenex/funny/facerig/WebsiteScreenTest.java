/*
 * Exercises one screen, Website354802, under Robolectric. It covers page choice from the
 * NAVIGATION_PAGE extra, history across recreate, saved view state on all four screens, the
 * Refresh spinner, the back key, downloads, link routing, the About dialog, and lifecycle calls
 * into the WebView and the analytics log. Screens are launched with the same launcher intent as
 * ScreensTest. The WebView is read through its ShadowWebView, which records loads, reloads, goBack
 * calls and the attached clients instead of rendering anything.
 */
package com.bravenex.funny.facerig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/**
 * What a screen does, shown on Website354802; the other three screens are copies of its code.
 */
@RunWith(RobolectricTestRunner.class)
public class WebsiteScreenTest {

    /**
     * START is the page expected whenever no usable page is requested. PAGE2 is a second file in
     * the same asset folder.
     */
    private static final String START = "file:///android_asset/Website354802/index.html";
    private static final String PAGE2 = "file:///android_asset/Website354802/page2.html";

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.bravenex.funny.facerig", Website354802.class.getName());
    }

    private static Website354802 launch(String page) throws Exception {
        return (Website354802) Screens.launch(launcherIntent()
                .putExtra("com.bravenex.funny.facerig.NAVIGATION_PAGE", page));
    }

    private static ShadowWebView webView(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView1));
    }

    /** The history that a real WebView keeps after the start page and a link to page 2. */
    private static void visit(ShadowWebView view) {
        // Afterwards the shadow's current entry is PAGE2 with START behind it, so canGoBack is
        // true and one goBack returns to START.
        view.pushEntryToHistory(START);
        view.pushEntryToHistory(PAGE2);
    }

    @Test
    public void requestedPageLoadsFromTheScreensAssets() throws Exception {
        assertEquals(PAGE2, webView(launch("/page2.html")).getLastLoadedUrl());
    }

    /**
     * Three rejected requests: one that climbs out of the asset folder through "..", one
     * containing a space that does not parse, and an empty one. Each must fall back to START
     * instead of failing.
     */
    @Test
    public void pageOutsideTheAssetsUnparsableOrEmptyLoadsTheStartPage() throws Exception {
        assertEquals(START, webView(launch("/../../x.html")).getLastLoadedUrl());
        assertEquals(START, webView(launch("/a b.html")).getLastLoadedUrl());
        assertEquals(START, webView(launch("")).getLastLoadedUrl());
    }

    @Test
    public void recreateRestoresTheWebViewHistory() {
        ActivityController<Website354802> controller =
                Robolectric.buildActivity(Website354802.class, launcherIntent()).setup();
        visit(webView(controller.get()));

        // recreate saves the instance state, destroys the activity and builds a new one from that
        // state. Passing therefore shows that the WebView history survives, rather than the start
        // page being loaded afresh.
        controller.recreate();

        ShadowWebView restored = webView(controller.get());
        assertEquals(PAGE2, restored.getLastLoadedUrl());
        assertTrue(controller.get().webView.canGoBack());
    }

    @Test
    public void savedStateKeepsTheViewHierarchyOnEveryScreen() {
        // Checks all four screens, not just Website354802. A missing "android:viewHierarchyState"
        // bundle means the screen's state saving never reached Activity's own.
        for (Class<? extends Activity> screen : Arrays.asList(Website354802.class,
                Website354803.class, Website354804.class, Website354805.class)) {
            Bundle saved = new Bundle();
            Robolectric.buildActivity(screen).setup().saveInstanceState(saved);

            assertNotNull(screen.getName(), saved.getBundle("android:viewHierarchyState"));
        }
    }

    @Test
    public void refreshReloadsThePageAndShowsTheSpinnerWhileItLoads() throws Exception {
        Website354802 activity = launch(null);
        Menu menu = Screens.optionsMenu(activity);
        ShadowWebView view = webView(activity);

        // Refresh must be claimed and must call reload exactly once. Progress 40, which is below
        // 100, must then put a ProgressBar on the item, and 100 must clear the action view to
        // null.
        assertTrue(menu.performIdentifierAction(R.id.refresh, 0));
        assertEquals(1, view.getReloadInvocations());

        view.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
        view.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertNull(menu.findItem(R.id.refresh).getActionView());
    }

    @Test
    public void spinnerAskedForBeforeTheMenuExistsShowsOnceItDoes() {
        ActivityController<Website354802> controller =
                Robolectric.buildActivity(Website354802.class, launcherIntent()).create();
        Website354802 activity = controller.get();
        // Progress 10 arrives after create but before any menu exists, so only progressOnMenu
        // records it. The menu built after resume must read that flag and show the spinner.
        webView(activity).getWebChromeClient().onProgressChanged(activity.webView, 10);
        controller.start().postCreate(null).resume().visible();

        Menu menu = Screens.optionsMenu(activity);

        assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
    }

    private static void pressBack(Activity activity) {
        // Both down and up are sent because Activity acts on the back key when it is released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backWalksTheHistoryThenLeavesTheScreen() throws Exception {
        Website354802 activity = launch(null);
        ShadowWebView view = webView(activity);
        // With history START then PAGE2, the first back press calls goBack once and the activity
        // stays open. The second press, at START with nothing behind it, leaves the goBack count
        // at 1 and finishes the activity.
        visit(view);

        pressBack(activity);
        assertEquals(1, view.getGoBackInvocations());
        assertEquals(START, activity.webView.getUrl());
        assertFalse(activity.isFinishing());

        pressBack(activity);
        assertEquals(1, view.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadIsHandedToTheSystem() throws Exception {
        Website354802 activity = launch(null);
        // The listener is taken from the shadow, so this proves the screen attached one. The
        // intent must carry ACTION_VIEW and the exact URL, and the other arguments play no part.
        webView(activity).getDownloadListener().onDownloadStart("http://localhost/file.zip",
                "agent", "attachment", "application/zip", 10);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://localhost/file.zip", started.getDataString());
    }

    @Test
    public void fileLinksStayInTheWebViewOtherSchemesGoToTheSystem() throws Exception {
        Website354802 activity = launch(null);
        ShadowWebView view = webView(activity);

        // PAGE2 is a file URL, so it loads in place and starts nothing. The mailto link instead
        // goes out as ACTION_VIEW and leaves the last loaded URL at PAGE2. Both calls return true.
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(activity.webView, PAGE2));
        assertEquals(PAGE2, view.getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "mailto:a@localhost"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("mailto:a@localhost", started.getDataString());
        assertEquals(PAGE2, view.getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheVersionDialogWhichTheFirstStartShowsOnce() throws Exception {
        // This relies on each test starting with fresh preferences. The first launch shows the
        // dialog because the first-start flag is unset, and its text is checked after dismissing
        // it: "Version 1.0" and the app label "Web Pages".
        Website354802 first = launch(null);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.dismiss();
        assertEquals("Version 1.0", shadowOf((AlertDialog) shown).getMessage().toString());
        assertEquals("Web Pages", shadowOf((AlertDialog) shown).getTitle().toString());

        // Clearing the latest dialog makes the null check below see only the second launch, which
        // must show nothing because the flag is now set.
        ShadowDialog.reset();
        launch(null);
        assertNull(ShadowDialog.getLatestDialog());

        assertTrue(Screens.optionsMenu(first).performIdentifierAction(R.id.about, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lifecycleReachesTheWebViewAnalyticsAndNoBanner() {
        // The log is cleared first so that only this screen's lines are searched. The expected
        // text follows the tracker's format: "start", the screen name passed in, then the class's
        // simple name, for example "start Website Website354802".
        ShadowLog.clear();
        ActivityController<Website354802> controller =
                Robolectric.buildActivity(Website354802.class, launcherIntent()).setup();
        ShadowWebView view = webView(controller.get());
        assertTrue(view.wasOnResumeCalled());
        LinearLayout layout = (LinearLayout) controller.get().findViewById(R.id.contentLayout);
        // Exactly one child in the content layout means that the banner request added no view.
        assertEquals(1, layout.getChildCount());

        // Pausing and then stopping must reach WebView.onPause and log the stop line after the
        // start line written during setup.
        controller.pause().stop();

        assertTrue(view.wasOnPauseCalled());
        String log = ShadowLog.getLogsForTag(AnalyticsTracker.TAG).toString();
        assertTrue(log, log.contains("start Website Website354802"));
        assertTrue(log, log.contains("stop Website354802"));
    }
}
