/*
 * Keeps one preloaded MediaPlayer per sound in a static map keyed by raw resource id, plays sounds
 * from it, vibrates the device, and releases the players. playSound finds a player only after
 * loadPlayers has filled the map, and after releaseAll the map must be loaded again. If the map is
 * null, the lookup's exception is caught and logged instead of thrown.
 */
package au.com.elnenix.winx.app.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import au.com.elnenix.winx.app.R;
import au.com.elnenix.winx.app.module.WinxApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * MediaPlayer player Helper.
 */

public class AudioUtil {

    public static HashMap<Integer, MediaPlayer> players;
    public static List<Integer> queue;

    public static synchronized void releaseAll() {
        if (players != null) {
            for (MediaPlayer p : players.values()) {
                p.release();
            }
            players.clear();
            // Set to null so that a later loadPlayers rebuilds the players instead of keeping
            // released ones.
            players = null;
        }
    }

    public static synchronized void loadPlayers() {
        // Repeated calls keep the existing players instead of creating new ones.
        if (players == null) {
            players = new HashMap<>();
            players.put(R.raw.click,
                    MediaPlayer.create(WinxApplication.instance, R.raw.click));
            players.put(R.raw.button6, MediaPlayer.create(WinxApplication.instance, R.raw.button6));
            players.put(R.raw.clap, MediaPlayer.create(WinxApplication.instance, R.raw.clap));
            players.put(R.raw.no, MediaPlayer.create(WinxApplication.instance, R.raw.no));
        }
        if (queue == null) {
            queue = Arrays.asList();
        }
    }

    public static void playSound(int soundId) {
        try {
            MediaPlayer player = players.get(soundId);
            if (player != null) {
                // A sound that is already playing is rewound, so a quick repeat restarts it rather
                // than being ignored.
                if (player.isPlaying()) {
                    player.pause();
                    player.seekTo(0);
                }
                player.start();
            }
        } catch (Exception ex) {
            ReportHelper.logError(ex, "AudioUtil_playSound" + soundId);
        }
    }

    public static synchronized void vibrate() {
        final Vibrator vibrate = (Vibrator) WinxApplication.instance
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 125 milliseconds.
        vibrate.vibrate(125);
    }
}
