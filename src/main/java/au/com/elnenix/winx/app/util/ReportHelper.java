/*
 * Logs a caught exception at error level, with the step text as the message, under one fixed tag.
 */
package au.com.elnenix.winx.app.util;

import android.util.Log;

import au.com.elnenix.winx.app.module.WinxApplication;

public class ReportHelper {

    public static final String TAG = WinxApplication.class.getName();

    public static void logError(Exception ex, String step) {
        Log.e(TAG, step, ex);
    }

}
