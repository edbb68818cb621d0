/*
 * Runs one screen from the command line and prints what it shows. The screen property picks the
 * class (default Website354802), and a non-empty page property becomes the NAVIGATION_PAGE extra.
 * After launch it prints the bar title, the WebView's last loaded URL and the title of every
 * options menu item.
 */
package com.bravenex.funny.facerig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: starts a screen as its launcher entry does and prints
 * what it shows. mvn -q test -Dtest=StartScreen [-Dscreen=Website354803] [-Dpage=/page2.html]
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // The property is appended to the package name, so it must be a simple class name such as
        // Website354803. Any other value makes Screens.launch throw ClassNotFoundException.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.bravenex.funny.facerig", "com.bravenex.funny.facerig."
                        + System.getProperty("screen", "Website354802"));
        // An empty page, the default, adds no extra at all, so the screen decides its own start
        // page.
        String page = System.getProperty("page", "");
        if (!page.isEmpty()) {
            intent.putExtra("com.bravenex.funny.facerig.NAVIGATION_PAGE", page);
        }
        Activity activity = Screens.launch(intent);
        Menu menu = Screens.optionsMenu(activity);
        System.out.println("title: " + activity.getActionBar().getTitle());
        System.out.println("url: " + shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu item: " + menu.getItem(i).getTitle());
        }
    }
}
