/*
 * Walks the app's screens under Robolectric: the launcher entry, the start screen's buttons, the
 * options form, the loading screen's failure path, the result screen's score storage and the
 * scores table. Screens are driven by clicking views. Outcomes are read from the next started
 * activity, from the views' text and from the default shared preferences, which hold the flags and
 * scores.
 */
package au.com.elnenix.winx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;


import au.com.elnenix.winx.app.model.Result;
import au.com.elnenix.winx.app.model.Score;
import au.com.elnenix.winx.app.service.SessionService;
import au.com.elnenix.winx.app.service.SettingsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the class of the next started activity, or null when none was started. A further
     * call gives the one after it, which startButtonsOpenOptionsAndScores relies on.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void launcherOpensTheStartScreen() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so this builds whatever activity is declared
        // as the launcher instead of assuming one.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity start = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertTrue(start instanceof StartActivity);
        assertEquals("Word Game", start.getActionBar().getTitle().toString());
        // After the start screen is set up, all three game flags read true; false is the fallback,
        // so a missing key fails.
        for (String key : new String[] {"pref_last_game_sound", "pref_last_game_vib", "pref_last_game_focus"}) {
            assertTrue(key, prefs().getBoolean(key, false));
        }
    }

    @Test
    public void startButtonsOpenOptionsAndScores() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        click(start, R.id.startPlayBtn);
        assertEquals(OptionsActivity.class.getName(), next(start));
        click(start, R.id.startScoresBtn);
        assertEquals(ScoresActivity.class.getName(), next(start));
    }

    @Test
    public void optionsShowAndStoreTheFlagsThenLeave() {
        // Vibration is stored as off first, so the form shows that it reads each flag on its own:
        // sound checked, vibration not.
        SettingsService.writeFlag("pref_last_game_vib", false);
        OptionsActivity options = Robolectric.setupActivity(OptionsActivity.class);
        CheckBox sound = options.findViewById(R.id.optionsSound);
        assertTrue(sound.isChecked());
        assertFalse(((CheckBox) options.findViewById(R.id.optionsVibrate)).isChecked());

        sound.setChecked(false);
        ((CheckBox) options.findViewById(R.id.optionsFocus)).setChecked(false);
        // OK stores the three boxes, opens LoadActivity and finishes the options screen.
        click(options, R.id.optionsOkBtn);
        assertEquals(LoadActivity.class.getName(), next(options));
        assertTrue(options.isFinishing());
        assertFalse(SettingsService.readFlag("pref_last_game_sound"));
        assertFalse(SettingsService.readFlag("pref_last_game_vib"));
        assertFalse(SettingsService.readFlag("pref_last_game_focus"));

        OptionsActivity back = Robolectric.setupActivity(OptionsActivity.class);
        click(back, R.id.optionsBackBtn);
        assertEquals(StartActivity.class.getName(), next(back));

        OptionsActivity up = Robolectric.setupActivity(OptionsActivity.class);
        // The home menu item leads back to the start screen, just as the back button does.
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertEquals(StartActivity.class.getName(), next(up));
    }

    @Test
    public void loadEndsOnTheErrorScreenOnce() throws Exception {
        ActivityController<LoadActivity> controller = Robolectric.buildActivity(LoadActivity.class).setup();
        LoadActivity load = controller.get();
        String started = null;
        // Polls up to 50 times at 100 ms, idling the main looper each time, until some screen has
        // been started.
        for (int i = 0; i < 50 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = next(load);
        }
        assertEquals(ErrorActivity.class.getName(), started);
        assertTrue(load.loadFailed);

        // A pause and resume followed by 1.7 seconds of waiting must not start the error screen a
        // second time.
        controller.pause().resume();
        Thread.sleep(1700);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next(load));
    }

    @Test
    public void resultShowsAndStoresTheScore() {
        prefs().edit().putString("pref_score_data", "1@500@2").commit();
        Result result = new Result();
        result.correctCount = 7;
        result.wrongCount = 3;
        result.bonusCount = 4;
        result.elapsedMillis = 65000;
        result.score = new Score();
        result.score.points = 190;
        result.score.bonus = 120;
        result.score.timeMillis = 900;
        SessionService.currentResult = result;

        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class).setup();
        ResultActivity screen = controller.get();
        // The hint label shows points plus bonus, 190 + 120 = 310, and 65000 ms shows as 01:05.
        assertEquals("310", ((TextView) screen.findViewById(R.id.resultsHintLbl)).getText().toString());
        assertEquals("3", ((TextView) screen.findViewById(R.id.resultsWrongsValLbl)).getText().toString());
        assertEquals("01:05", ((TextView) screen.findViewById(R.id.resultsTimeValLbl)).getText().toString());
        // The new score is added after the stored one as points@timeMillis@bonus, here
        // 190@900@120.
        assertEquals("1@500@2%190@900@120%", prefs().getString("pref_score_data", null));

        // Back from the background, then rotated: the score is stored once.
        controller.pause().resume();
        screen = controller.recreate().get();
        assertEquals("1@500@2%190@900@120%", prefs().getString("pref_score_data", null));

        click(screen, R.id.resultsOkBtn);
        assertEquals(StartActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());

        SessionService.currentResult = null;
        // Without a current result, the screen goes straight to ErrorActivity.
        assertEquals(ErrorActivity.class.getName(), next(Robolectric.setupActivity(ResultActivity.class)));
    }

    @Test
    public void scoresListBestFirst() {
        prefs().edit().putString("pref_score_data", "10@1000@5%40@2000@20%").commit();
        ScoresActivity scores = Robolectric.setupActivity(ScoresActivity.class);
        TableLayout table = scores.findViewById(R.id.scoresTbLayout);
        // There are four rows for two scores, and the score rows sit at indices 2 and 3.
        assertEquals(4, table.getChildCount());
        TableRow best = (TableRow) table.getChildAt(2);
        assertEquals("#1", ((TextView) best.getChildAt(0)).getText().toString());
        // The second stored score ranks first, and its column 3 reads 60, which is 40 + 20.
        assertEquals("60", ((TextView) best.getChildAt(3)).getText().toString());
        assertEquals("#2", ((TextView) ((TableRow) table.getChildAt(3)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, scores.findViewById(R.id.scoresMsgLbl).getVisibility());

        prefs().edit().remove("pref_score_data").commit();
        ScoresActivity none = Robolectric.setupActivity(ScoresActivity.class);
        // With no stored scores, the message shows in place of the title and the table stays
        // empty.
        assertEquals(View.VISIBLE, none.findViewById(R.id.scoresMsgLbl).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.scoresTitleLbl).getVisibility());
        assertEquals(0, ((TableLayout) none.findViewById(R.id.scoresTbLayout)).getChildCount());
    }

    @Test
    public void errorBackClosesTheTask() {
        ErrorActivity error = Robolectric.setupActivity(ErrorActivity.class);
        // Pressing back on the error screen finishes it.
        error.onBackPressed();
        assertTrue(error.isFinishing());
    }
}
