/*
 * Test helpers used in two steps. launch resolves the intent's component class by name and drives
 * it through Robolectric's full setup to a resumed, visible activity. optionsMenu then reaches
 * into the window's options panel by reflection to read the menu Android built. optionsMenu
 * returns null when no panel exists yet.
 */
package com.bravenex.funny.facerig;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/**
 * Starts screens as the launcher does, and reaches the options menu that Android builds for them.
 */
final class Screens {

    private Screens() {
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. An unknown class name throws
        // ClassNotFoundException, and a class that is not an Activity makes asSubclass throw
        // ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets Android build the options menu (it does so on a later frame) and returns it. */
    static Menu optionsMenu(Activity activity) {
        // Advances the main looper by one second of fake time so that the posted menu creation has
        // run before the panel is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Passing false asks the window only for an existing panel. The panel's private menu field
        // is then read directly.
        Object panel = ReflectionHelpers.callInstanceMethod(activity.getWindow(), "getPanelState",
                ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL),
                ClassParameter.from(boolean.class, false));
        return panel == null ? null : ReflectionHelpers.getField(panel, "menu");
    }
}
