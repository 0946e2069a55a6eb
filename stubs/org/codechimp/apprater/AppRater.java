/*
 * Stand-in for the app-rating prompt library, which is not served here. It counts the launches in
 * the app's preferences and, from the seventh, asks in a dialog for a rating: Rate opens the app's
 * store page, Later starts the count again, No thanks stops the asking for good.
 */
package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
    static final String PREFS = "apprater";
    static final int LAUNCHES_UNTIL_PROMPT = 7;

    private static int theme = AlertDialog.THEME_DEVICE_DEFAULT_DARK;

    /**
     * Picks the light theme for the prompt.
     */
    public static void setLightTheme() {
        theme = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
    }

    /**
     * Counts a launch and asks for a rating once enough launches have passed.
     */
    public static void app_launched(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        int launches = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", launches).apply();
        // This stub prompts on the launch count alone, unlike the library, which also waits days
        // after the first launch.
        if (launches < LAUNCHES_UNTIL_PROMPT) {
            return;
        }
        new AlertDialog.Builder(context, theme)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putInt("launch_count", 0).apply();
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("dontshowagain", true).apply();
                    }
                })
                .show();
    }
}
