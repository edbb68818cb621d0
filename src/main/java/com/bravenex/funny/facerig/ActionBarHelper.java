/*
 * Static helpers that set up an ActionBarSherlock bar and the menu items shared by the screens.
 * getActionBarStyle reads the display-option flags, which applyActivityStyle or updateStyle then
 * apply. inflateExtraItems adds the shared items to a menu. handleMenuItem answers the about item
 * by showing dialog id 0, the same id StartupHelper shows on first start.
 */
package com.bravenex.funny.facerig;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Sets up the screens' action bar and the menu items that all screens share.
 */
public final class ActionBarHelper {

    private ActionBarHelper() {
    }

    /**
     * Turns the home-as-up arrow on or off and sets the bar background, for example the
     * ColorDrawable that ThemeHelper.forTheme returns.
     */
    public static void configureActionBar(ActionBar actionBar, boolean homeAsUp, Drawable background) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
        actionBar.setBackgroundDrawable(background);
    }

    /**
     * The action bar's display options, as the app's resources give them.
     */
    public static int getActionBarStyle(Activity activity) {
        return activity.getResources().getInteger(R.integer.action_bar_display_options);
    }

    /**
     * Copies the activity's current title onto the bar, so the activity's title has to be set
     * before this call.
     */
    public static void applyActivityStyle(Activity activity, ActionBar actionBar, int style) {
        actionBar.setDisplayOptions(style);
        actionBar.setTitle(activity.getTitle());
    }

    /**
     * Unlike applyActivityStyle, this accepts a screen with no bar: a null bar is skipped
     * silently.
     */
    public static void updateStyle(ActionBar actionBar, int style) {
        if (actionBar != null) {
            actionBar.setDisplayOptions(style);
        }
    }

    public static void inflateExtraItems(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.extra_items, menu);
    }

    /**
     * Answers true when the item is one of the shared items and was handled.
     */
    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        // Only the about id is claimed. Any other item returns false so that the caller can handle
        // it.
        if (item.getItemId() == R.id.about) {
            activity.showDialog(0);
            return true;
        }
        return false;
    }
}
