/*
 * Sets up app-wide state when the process starts. It publishes itself as a static context, applies
 * preference defaults, loads the audio players and sound flags, and initialises UI helpers,
 * logging any failure instead of crashing. On terminate it releases the media players.
 */
package au.com.elnenix.winx.app.module;

import android.app.Application;
import android.preference.PreferenceManager;
import android.util.Log;

import au.com.elnenix.winx.app.R;
import au.com.elnenix.winx.app.service.AudioService;
import au.com.elnenix.winx.app.util.AudioUtil;
import au.com.elnenix.winx.app.util.ReportHelper;
import au.com.elnenix.winx.app.util.UiHelper;

/**
 * Application creation logic.
 */
public class WinxApplication extends Application {

    /**
     * Static context read by the settings, audio and signature helpers; it is null until onCreate
     * runs.
     */
    public static WinxApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Assigned before the try block because the preference and audio steps below read this
        // instance.
        instance = this;
        try {
            PreferenceManager.setDefaultValues(this, R.xml.preferences, true);
            AudioService.loadSettings();
            UiHelper.init();
        } catch (Exception e) {
            Log.e(WinxApplication.class.getName(), "onCreate", e);
        }
    }

    @Override
    public final void onTerminate() {
        // Takes the same class lock as the static synchronized AudioService.loadSettings, so a
        // release cannot interleave with a load.
        synchronized (AudioService.class) {
            try {
                AudioUtil.releaseAll();
            } catch (Exception e) {
                ReportHelper.logError(e, "AudioService_destroy");
            }
        }
        super.onTerminate();
    }

}
