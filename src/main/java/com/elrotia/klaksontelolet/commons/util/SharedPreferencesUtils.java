/*
 * Holds one SharedPreferences file, opened in private mode and built once by createInstance over
 * the application context; later calls keep the first holder.
 */
package com.elrotia.klaksontelolet.commons.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences holder, created once when the app starts.
 */
public class SharedPreferencesUtils {
    private static final String PREFERENCES_NAME = "sound_app_config";
    private static SharedPreferencesUtils instance;
    private final SharedPreferences preferences;

    private SharedPreferencesUtils(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Creates the holder over the application context.
     *
     * @param context any context of the app
     */
    public static void createInstance(Context context) {
        if (instance == null) {
            // The holder keeps only the preferences taken from the application context, so an
            // activity passed in is not held after it ends.
            instance = new SharedPreferencesUtils(context.getApplicationContext());
        }
    }
}
