/*
 * Checks every launcher entry of the app from start to finish. It queries the package manager for
 * MAIN/LAUNCHER activities in this package and expects exactly four. It launches each one through
 * Screens.launch, then compares its bar title, display options and background colour, and its
 * first loaded URL, with what the class name and resources predict.
 */
package com.bravenex.funny.facerig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.List;

/**
 * Starts each of the four screens from its launcher entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void eachLauncherEntryStartsItsScreenOnItsStartPage() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Adding or removing a launcher entry fails here, before any screen is started.
        assertEquals(4, entries.size());
        for (ResolveInfo entry : entries) {
            String name = entry.activityInfo.name;
            // The simple class name; for example, com.bravenex.funny.facerig.Website354802 gives
            // Website354802. The substring(7) below drops the leading "Website", so the expected
            // title is "Website 354802".
            String screen = name.substring(name.lastIndexOf('.') + 1);
            Activity activity = Screens.launch(new Intent(main).setClassName(entry.activityInfo.packageName, name));

            assertEquals(name, activity.getClass().getName());
            assertEquals("Website " + screen.substring(7), activity.getActionBar().getTitle());
            assertEquals(activity.getResources().getInteger(R.integer.action_bar_display_options),
                    activity.getActionBar().getDisplayOptions());
            // The bar's container is found by its framework id name in the android package. Its
            // private mBackground field must hold a ColorDrawable, or the assignment throws
            // ClassCastException.
            View bar = activity.findViewById(activity.getResources()
                    .getIdentifier("action_bar_container", "id", "android"));
            ColorDrawable background = ReflectionHelpers.getField(bar, "mBackground");
            assertEquals(activity.getColor(R.color.classic), background.getColor());

            WebView webView = activity.findViewById(R.id.webView1);
            // Each screen starts on index.html in an asset folder named after its class. The
            // shadow only records the URL, so the file is also opened to prove it exists.
            String start = "file:///android_asset/" + screen + "/index.html";
            assertEquals(start, shadowOf(webView).getLastLoadedUrl());
            try (InputStream page = activity.getAssets().open(screen + "/index.html")) {
                assertNotNull(page);
            }
        }
    }
}
