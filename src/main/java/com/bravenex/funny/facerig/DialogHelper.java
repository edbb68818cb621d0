/*
 * Builds an AlertDialog titled with the app's label, then fills its message with the installed
 * version name. createDialog has to run first, because prepareDialog casts its argument to
 * AlertDialog and only replaces the message text. With version name 1.0 the message reads "Version
 * 1.0", as the tests expect.
 */
package com.bravenex.funny.facerig;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Builds the About dialog (dialog 0) and shows the app's version in it.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static Dialog createDialog(Activity activity) {
        // The OK button has no listener because an AlertDialog button dismisses the dialog on its
        // own.
        return new AlertDialog.Builder(activity)
                .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                // A message set now keeps the message view that prepareDialog fills.
                .setMessage("")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Looks up the version by the dialog context's own package name with flags 0. If that package
     * can't be found, the version is formatted as an empty string rather than failing.
     */
    public static void prepareDialog(Dialog dialog) {
        Context context = dialog.getContext();
        String versionName;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        ((AlertDialog) dialog).setMessage(context.getString(R.string.about_version, versionName));
    }
}
