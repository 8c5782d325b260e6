package au.com.elnenix.winx.app.service;

import au.com.elnenix.winx.app.R;
import au.com.elnenix.winx.app.util.AudioUtil;
import au.com.elnenix.winx.app.util.ReportHelper;

/**
 * Central service for playing a sound.
 */
public class AudioService {

    public static boolean soundEnabled;
    public static boolean vibrationEnabled;

    /**
     * Initializes the audio player and loads the sound settings.
     */
    public static synchronized void loadSettings() {
        // If loadPlayers throws, neither flag is read and both keep their previous values (false
        // at first).
        try {
            AudioUtil.loadPlayers();

            // Load sound settings
            soundEnabled = SettingsService.readFlag("pref_last_game_sound");
            vibrationEnabled = SettingsService.readFlag("pref_last_game_vib");

        } catch (Exception e) {
            ReportHelper.logError(e, "AudioService_init");
        }
    }

    /**
     * Plays a short feedback by vibration and/or sound, as enabled in the settings.
     */
    public static void playFeedback() {
        if (vibrationEnabled) {
            AudioUtil.vibrate();
        }
        if (soundEnabled) {
            AudioUtil.playSound(R.raw.click);
        }
    }

}
