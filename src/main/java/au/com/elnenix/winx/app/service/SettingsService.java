/*
 * Reads and writes boolean settings in the default shared preferences, using
 * WinxApplication.instance as the context. Both calls therefore need the application's onCreate to
 * have run.
 */
package au.com.elnenix.winx.app.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import au.com.elnenix.winx.app.module.WinxApplication;

/**
 * Service class to remember the user's settings using the default preferences API.
 */
public class SettingsService {

    public static Boolean readFlag(String name) {
        final Context context = WinxApplication.instance;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A key that was never written reads as true.
        return prefs.getBoolean(name, true);
    }

    public static void writeFlag(String name, boolean value) {
        final Context context = WinxApplication.instance;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(name, value);
        // commit writes synchronously; its boolean success result is not checked.
        editor.commit();
    }

}
