/*
 * Runs one play-through of a word game: each round shows a question word, a row of letter tiles
 * for the hidden answer, a 61-second countdown and an on-screen keyboard whose keys feed
 * GameSession. onCreate wires the buttons and grid and sizes the tiles, but the session is only
 * built in onPostResume once SessionService.currentData is present, which then calls
 * advanceOrFinish to load the first pair. Typing, reveals and submitAnswer all update the shared
 * session and redraw through updateWordDisplay. submitAnswer scores the word and switches to the
 * result view, and the next button calls advanceOrFinish again. After the last pair the result is
 * handed to ResultActivity through SessionService, while quitting clears SessionService and
 * returns to StartActivity.
 */
package au.com.elnenix.winx.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import au.com.elnenix.winx.app.model.GameData;
import au.com.elnenix.winx.app.model.GameState;
import au.com.elnenix.winx.app.model.HintResult;
import au.com.elnenix.winx.app.model.Result;
import au.com.elnenix.winx.app.model.Score;
import au.com.elnenix.winx.app.module.WinxApplication;
import au.com.elnenix.winx.app.service.AudioService;
import au.com.elnenix.winx.app.service.GameSession;
import au.com.elnenix.winx.app.service.SessionService;
import au.com.elnenix.winx.app.service.SettingsService;
import au.com.elnenix.winx.app.util.AudioUtil;
import au.com.elnenix.winx.app.util.UiHelper;
import au.com.elnenix.winx.app.view.WnxControlBox;
import au.com.elnenix.winx.app.view.WnxDiag;
import au.com.elnenix.winx.app.view.WnxDiagCallback;
import au.com.elnenix.winx.app.view.WnxGridAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressLint("SetTextI18n")
public class WinxActivity extends BaseActivity {
    /**
     * Created in onPostResume when state is STARTED and set to null again by quitGame; the click
     * handlers all dereference it.
     */
    public GameSession session;
    /**
     * Set to STARTED in onCreate; onPostResume moves STARTED to IN_PROGRESS, onPause moves
     * IN_PROGRESS to PAUSED and onPostResume moves it back, and leaving the game sets FINISHED.
     */
    public GameState state;
    /**
     * Replaced with a fresh 61-second countdown by each call to advanceOrFinish; submitAnswer,
     * reveals and quitGame cancel it.
     */
    public CountDownTimer timer;

    /**
     * Holds the answer tiles and their edge size; advanceOrFinish rebuilds its items and
     * updateWordDisplay writes into them by index.
     */
    public WnxControlBox controlBox;
    /**
     * Backs the keyboard grid; the grid click handler reads its items by position.
     */
    public WnxGridAdapter gridAdapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks a fresh activity so that the next onPostResume builds a new session instead of
        // treating the resume as a return from pause.
        state = GameState.STARTED;
        setContentView(R.layout.activity_winx);

        // exit button
        findViewById(R.id.exitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                confirmExit();
            }
        });

        //submit
        findViewById(R.id.localSubmitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                submitAnswer();
            }
        });

        // next
        findViewById(R.id.nextButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                advanceOrFinish();
            }
        });

        // clear
        findViewById(R.id.localClearButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AudioService.playFeedback();
                // Empties the typed letters; the masked input is redrawn in light blue, the colour
                // used for empty input elsewhere.
                session.input = "";
                updateWordDisplay(session.getMaskedInput(), R.color.blue_light);
            }
        });

        // hint
        findViewById(R.id.localHintButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Reveals only work while a word is being answered and a reveal is left; each word
                // starts with 2.
                if (state == GameState.IN_PROGRESS && session.revealsLeft > 0) {
                    // position of the letter to reveal, or -1 if nothing can be revealed
                    int i;
                    // Picks which answer letter to reveal, and empty input reveals the first
                    // letter. For example, with answer CAT and the still incomplete input CA,
                    // typedLength() of 2 reveals T.
                    if (session.isInputEmpty()) {
                        i = 0;
                    } else if (session.data.insertAnywhere) {
                        // With insertAnywhere a wrong entry also allows a reveal: a valid prefix
                        // reveals the next position, while an invalid input reveals the letter at
                        // typedLength() - 1. A complete, valid input leaves nothing to reveal.
                        if (session.isIncomplete() || !session.isValidPrefix(session.input)) {
                            if (session.isValidPrefix(session.input)) {
                                i = session.typedLength();
                            } else {
                                i = session.typedLength() - 1;
                            }
                        } else {
                            i = -1;
                        }
                    } else if (session.isIncomplete()) {
                        i = session.typedLength();
                    } else {
                        i = -1;
                    }
                    // Only its valid flag is used here, to tell whether a letter was revealed.
                    HintResult h = new HintResult();

                    if (i >= 0) {
                        // The reveal is spent before the letter is typed, so the label and the
                        // later bonus check both see the new count.
                        session.revealsLeft--;
                        h.valid = true;
                        // The revealed letter goes through pressKey in upper case, like keyboard
                        // input, so it reaches session.input the same way a tap would.
                        session.pressKey(("" + session.getAnswer().charAt(i)).toUpperCase());
                    } else {
                        h.valid = false;
                    }

                    // A reveal that completes a valid answer submits it at once. This check also
                    // runs when nothing was revealed, so pressing reveal on a complete valid input
                    // submits it too.
                    if (!session.isIncomplete() && session.isValidPrefix(session.input)) {
                        submitAnswer();
                    } else if (h.valid) {
                        AudioService.playFeedback();

                        // Any reveal stops the countdown. cancel() alone does not run onFinish(),
                        // so it is called by hand to zero the timer text and bar. A word that used
                        // a reveal has fewer than 2 reveals left and so earns no time bonus anyway.
                        timer.cancel();
                        timer.onFinish();

                        // Colour -1 lets updateWordDisplay choose blue or red from whether the
                        // input is a valid prefix.
                        updateWordDisplay(session.getMaskedInput(), -1);

                        ((TextView) findViewById(R.id.localHint))
                                .setText(Html.fromHtml("Reveal (" + session.revealsLeft + ")"));
                    }
                }
            }
        });

        // toggle sound
        findViewById(R.id.localToggleSoundButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Cycles the two stored flags through four states: both on, then sound only, then
                // vibration only, then both off, then both on again. For example, sound on with
                // vibration off becomes sound off with vibration on.
                boolean prevSoundEnabled = SettingsService.readFlag("pref_last_game_sound");
                boolean prevVibrationEnabled = SettingsService.readFlag("pref_last_game_vib");

                boolean soundEnabled;
                boolean vibrationEnabled;

                if (prevSoundEnabled && prevVibrationEnabled) {
                    soundEnabled = true;
                    vibrationEnabled = false;
                } else if (!prevSoundEnabled && prevVibrationEnabled) {
                    soundEnabled = false;
                    vibrationEnabled = false;
                } else if (prevSoundEnabled) {
                    soundEnabled = false;
                    vibrationEnabled = true;
                } else {
                    soundEnabled = true;
                    vibrationEnabled = true;
                }

                SettingsService.writeFlag("pref_last_game_sound", soundEnabled);
                SettingsService.writeFlag("pref_last_game_vib", vibrationEnabled);

                // The icon refresh also copies the new flags into AudioService, which the keyboard
                // handler reads.
                refreshSettingsIcon();
                AudioService.playFeedback();
            }
        });

        // Applies the stored flags to AudioService before any key is pressed.
        refreshSettingsIcon();

        List<String> list = new ArrayList<String>();

        // Thirty key labels in keyboard order; the arrow key and the empty strings are passed to
        // pressKey just like the letters.
        Collections.addAll(list, "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P",
                "A", "S", "D", "F", "G", "H", "J", "K", "L", "←",
                "", "Z", "X", "C", "V", "B", "N", "M", "", "");

        gridAdapter = new WnxGridAdapter();

        gridAdapter.items = new ArrayList<String>();
        gridAdapter.items.addAll(list);
        // The adapter gets this activity alongside its items.
        gridAdapter.activity = this;

        GridView grid = findViewById(R.id.gridView);
        grid.setAdapter(gridAdapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                // The key label is read by grid position from the same list that was given to the
                // adapter.
                String v = (String) gridAdapter.items.get(i);

                if (AudioService.vibrationEnabled) {
                    AudioUtil.vibrate();
                }

                if (AudioService.soundEnabled) {
                    AudioUtil.playSound(R.raw.button6);
                }

                // pressKey's result, together with a valid prefix, decides whether the word is
                // submitted without pressing submit.
                boolean b = session.pressKey(v.toUpperCase());
                String s = session.getMaskedInput();

                // Empty input is drawn in light blue; otherwise -1 asks updateWordDisplay to
                // colour by validity.
                int c = session.isInputEmpty() ? R.color.blue_light : -1;
                updateWordDisplay(s, c);

                if (b && session.isValidPrefix(session.input)) {
                    submitAnswer();
                }
            }
        });

        // measure the game char tile size
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int w = displaymetrics.widthPixels;
        // Tile edge is the screen width over 10.5. For example, a 1080 px wide screen gives 102
        // px. It is kept in controlBox.tileSize for advanceOrFinish.
        int t = (int) (1.0 * w / 10.5);

        // Only the layout id, activity, empty tile list and tile size are set here; the tiles
        // themselves are made per word in advanceOrFinish.
        controlBox = new WnxControlBox();
        controlBox.layoutId = R.id.localLayerFree;
        controlBox.activity = this;
        controlBox.items = new ArrayList<TextView>();
        controlBox.tileSize = t;

        // The four control buttons share one height resource, and exit and next share another.
        UiHelper.setHeight(findViewById(R.id.localHintButton), R.dimen.control_button);
        UiHelper.setHeight(findViewById(R.id.localClearButton), R.dimen.control_button);
        UiHelper.setHeight(findViewById(R.id.localSubmitButton), R.dimen.control_button);
        UiHelper.setHeight(findViewById(R.id.localToggleSoundButton), R.dimen.control_button);
        UiHelper.setHeight(findViewById(R.id.exitButton), R.dimen.action_button);
        UiHelper.setHeight(findViewById(R.id.nextButton), R.dimen.action_button);
    }

    /**
     * Scores the current input against the answer, stops the timer and switches the screen to the
     * result view. It runs from the submit button, and also on its own when a keystroke or reveal
     * yields a complete valid input; the next button then calls advanceOrFinish.
     */
    public final void submitAnswer() {
        AudioService.playFeedback();

        // An empty answer is wrong, and the comparison ignores case.
        session.answerCorrect = false;

        if (!session.isInputEmpty()) {
            session.answerCorrect = session.input.equalsIgnoreCase(session.getAnswer());
        }

        // r and s are the session's own result objects, so the counts and score change in place
        // and later reach ResultActivity through SessionService.
        Result r = session.result;

        if (session.answerCorrect) {
            r.correctCount++;
            Score s = r.score;
            // The word's score goes to points and any time bonus to bonus. The score label shows
            // their sum.
            s.points += session.getWordScore();

            // whole seconds left of the answer time
            int secondsLeft = (int) ((61000L - (System.currentTimeMillis() - session.lastTime)) / 1000L);

            // The time bonus needs time left and no reveal used on this word (2 reveals left).
            // Otherwise timeBonus is reset to 0.
            if (secondsLeft > 0 && session.revealsLeft == 2) {
                // Example: an answer given 15 s after the word appeared gives (61000 - 15000) /
                // 1000 = 46, which is added to both timeBonus and score.bonus; after about 60 s
                // the division yields zero or less and no bonus is given.
                session.timeBonus = secondsLeft;
                s.bonus += session.timeBonus;

                r.bonusCount++;
            } else {
                // Reset so that a bonus from an earlier word does not show in this word's result
                // label, which reads timeBonus whenever no reveal was used.
                session.timeBonus = 0;
            }
        } else {
            r.wrongCount++;
        }

        // Zeroing lastTime makes any later secondsLeft value negative until advanceOrFinish stamps
        // the next word, so no bonus can be earned in between.
        session.lastTime = 0;

        final boolean correct = session.answerCorrect;

        // Stops the countdown for the result view and zeroes its text and bar.
        timer.cancel();
        timer.onFinish();

        // true switches to the result layout, hiding the keyboard and the answer controls.
        setControlsVisible(true);

        String text;
        int icon;
        int color;

        if (!correct) {
            ((TextView) findViewById(R.id.timerText)).setText("0");
            ((ProgressBar) findViewById(R.id.progressBar)).setProgress(0);

            icon = R.drawable.ic_thumb_down_white;
            color = R.color.red;
            text = "I N C O R R E C T !";
        } else {
            icon = R.drawable.ic_thumb_up_white;
            color = R.color.blue;
            text = "C O R R E C T !";
        }

        ((ImageView) findViewById(R.id.imageFeedback)).setImageDrawable(
                ResourcesCompat.getDrawable(getResources(), icon, null));

        ((TextView) findViewById(R.id.resultType)).setText(text);
        ((TextView) findViewById(R.id.resultType)).setTextColor(
                WinxApplication.instance.getResources().getColor(color));

        ((TextView) findViewById(R.id.answerLabel)).setText(Html.fromHtml("<small>Your answer</small><b><i>  " +
                UiHelper.spaceLetters(session.getMaskedInput()) + "  </i></b>&nbsp;<small>is</small>"));
        ((TextView) findViewById(R.id.answerLabel)).setTextColor(
                WinxApplication.instance.getResources().getColor(color));

        // The answer is written into the tiles, dark blue after a correct answer and light blue
        // after a wrong one.
        int c = R.color.blue;

        if (!correct) {
            c = R.color.blue_light;
        }

        updateWordDisplay(session.getAnswer(), c);

        int cc = r.correctCount;
        int wr = r.wrongCount;

        ((TextView) findViewById(R.id.correctCount)).setText("" + cc);
        // Adding one to each value keeps the weights above zero before any word is scored. For
        // example, 3 correct and 1 wrong pass 4 and 5 for the correct bar and 2 and 5 for the
        // wrong bar.
        UiHelper.setWeights(this, R.id.correctProgress, R.id.correctProgressRest, cc + 1, cc + wr + 1);

        ((TextView) findViewById(R.id.wrongCount)).setText("" + wr);
        UiHelper.setWeights(this, R.id.wrongProgress, R.id.wrongProgressRest, wr + 1, cc + wr + 1);

        // The running total label shows all points plus all bonus earned in the game so far.
        Score sr = session.result.score;
        long points = sr.points;
        long bonus = sr.bonus;

        ((TextView) findViewById(R.id.entryScoreLabel)).setText("" + (points + bonus));

        // This word's line shows getWordScore() even for a wrong answer, while the bonus part
        // counts only for a correct answer with no reveal used. For example, a score of 10 and a
        // timeBonus of 46 show Total : 56 ( 10 Score + 46 Bonus ).
        int b = session.getWordScore();

        int bn = session.answerCorrect && session.revealsLeft == 2 ? session.timeBonus : 0;

        ((TextView) findViewById(R.id.timeScoreLabel)).setText(Html.fromHtml("Total : " +
                "<b>" + (b + bn) + "</b>" + " ( " +
                "<b>" + b + "</b>" +
                " Score + " + "<b>" +
                (session.answerCorrect && session.revealsLeft == 2 ? session.timeBonus : 0) + "</b>" +
                " Bonus )"));

        // Plays clap or no only when sound is on; vibration is not used here.
        if (correct) {
            if (AudioService.soundEnabled) {
                AudioUtil.playSound(R.raw.clap);
            }
        } else {
            if (AudioService.soundEnabled) {
                AudioUtil.playSound(R.raw.no);
            }
        }
    }

    /**
     * f true shows the two help layers and hides the result layers, the submit, reveal and sound
     * controls and the keyboard; false does the opposite. submitAnswer passes true and
     * advanceOrFinish passes false.
     */
    public final void setControlsVisible(boolean f) {
        int v1 = f ? View.VISIBLE : View.GONE;

        findViewById(R.id.helpLayerLock).setVisibility(v1);
        findViewById(R.id.helpLayerReveal).setVisibility(v1);

        int v2 = f ? View.GONE : View.VISIBLE;

        findViewById(R.id.resultLayerKey).setVisibility(v2);
        findViewById(R.id.resultLayerFree).setVisibility(v2);

        findViewById(R.id.imageSubmit).setVisibility(v2);
        findViewById(R.id.labelSubmit).setVisibility(v2);

        findViewById(R.id.imageHint).setVisibility(v2);
        findViewById(R.id.localHint).setVisibility(v2);

        findViewById(R.id.imageToggleSound).setVisibility(v2);
        findViewById(R.id.labelToggleSound).setVisibility(v2);

        findViewById(R.id.keyboardLayer).setVisibility(v2);
    }

    /**
     * Moves to the next pair or ends the game. After the last pair, the session result is
     * published through SessionService.currentResult before ResultActivity starts, and this
     * activity finishes. Otherwise the session steps on, the tiles are rebuilt for the new answer
     * and a new countdown starts.
     */
    public final void advanceOrFinish() {
        AudioService.playFeedback();

        if (session.isLastPair()) {
            SessionService.currentResult = session.result;
            state = GameState.FINISHED;
            startActivity(new Intent(this, ResultActivity.class));

            finish();
        } else {
            if (!session.isLastPair()) {
                // index starts at -1 from onPostResume, so the first call lands on pair 0 and also
                // records startTime.
                session.index++;
                session.current = session.data.pairs.get(session.index);
                if (session.index == 0) {
                    session.startTime = System.currentTimeMillis();
                }
                // lastTime is the base for the time bonus in submitAnswer, and each word gets 2
                // reveals and empty input.
                session.lastTime = System.currentTimeMillis();
                session.revealsLeft = 2;
                session.input = "";
            }
            // Labels are set before the updateWordDisplay call below, which then overwrites
            // questionText and resultText with the spaced words.
            updateGameLabels();

            String x = session.getMaskedInput();

            // rebuild one letter tile per character of the answer
            WnxControlBox box = controlBox;
            Activity activity = box.activity;
            int layoutId = box.layoutId;
            LinearLayout layout = activity.findViewById(layoutId);
            // Old tiles are removed and the row is hidden while new ones are added, then shown
            // again, so the tile count equals the masked input's length, which updateWordDisplay
            // relies on.
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
            box.items.clear();
            LayoutInflater inflater = activity.getLayoutInflater();
            box.items = new ArrayList<TextView>();
            LinearLayout container = activity.findViewById(layoutId);
            for (int i = 0; i < x.length(); i++) {
                // Each tile is a square of tileSize pixels, inflated without attaching so that it
                // can be sized before addView.
                TextView tile = (TextView) inflater.inflate(R.layout.item_char_box, container, false);
                int size = box.tileSize;
                tile.setWidth(size);
                tile.setHeight(size);
                box.items.add(tile);
                container.addView(tile);
            }
            container.setVisibility(View.VISIBLE);

            updateWordDisplay(x, R.color.blue_light);

            setControlsVisible(false);

            final ProgressBar bar = findViewById(R.id.progressBar);
            bar.setIndeterminate(false);
            // Bar units are milliseconds, matching the 61000 ms countdown.
            bar.setMax(61000);

            // Ticks once a second: onTick shows whole seconds left, so 45500 ms left shows 45, and
            // sets the bar to the raw millisecond count.
            timer =
                    new CountDownTimer(61000L, 1000L) {

                        @Override
                        public void onTick(final long millisUntilFinished) {
                            TextView text = findViewById(R.id.timerText);
                            int v = (int) millisUntilFinished;
                            text.setText("" + v / 1000);
                            bar.setProgress(v);
                        }

                        @Override
                        public void onFinish() {
                            // Also called directly by submitAnswer, reveals and quitGame to zero
                            // the display after the timer is cancelled.
                            TextView text = findViewById(R.id.timerText);
                            text.setText("0");
                            ((ProgressBar) findViewById(R.id.progressBar)).setProgress(0);
                        }
                    };

            timer.start();
        }
    }

    /**
     * Fills the progress line, reveal count and question and answer texts for the current pair.
     * For example, index 2 in a 10-pair game shows 3 Of 10 and passes weights 3 and 7.
     */
    private void updateGameLabels() {
        int i = session.index;
        int n = session.data.pairs.size();
        ((TextView) findViewById(R.id.gameNumberLabel)).setText((i + 1) + " Of " + n + " ");

        UiHelper.setWeights(this, R.id.gameProgressDone, R.id.gameProgressLeft, i + 1, n - (i + 1));

        ((TextView) findViewById(R.id.localHint))
                .setText(Html.fromHtml("Reveal (" + session.revealsLeft + ")"));

        // The question side uses the first item's tuple first value and the answer side the second
        // item's tuple last value, both upper-cased; s3 is the answer length in brackets, for
        // example (5).
        String s1 = session.current.first.getTuple().getFirst().toUpperCase();
        String s2 = session.current.second.getTuple().getLast().toUpperCase();
        String s3 = "(" + session.getAnswer().length() + ")";

        ((TextView) findViewById(R.id.questionCount)).setText(s3);
        ((TextView) findViewById(R.id.questionText)).setText(s1);
        ((TextView) findViewById(R.id.questionWord)).setText(UiHelper.spaceLetters(s1));

        ((TextView) findViewById(R.id.resultCount)).setText(s3);
        ((TextView) findViewById(R.id.resultText)).setText(s2);
        ((TextView) findViewById(R.id.resultWord)).setText(UiHelper.spaceLetters(s2));
    }

    /**
     * Reads the stored flags, shows the matching icon and copies the flags into AudioService. Each
     * of the four combinations of both on, vibration only, sound only and neither maps to a
     * different drawable.
     */
    public final void refreshSettingsIcon() {
        boolean soundEnabled = SettingsService.readFlag("pref_last_game_sound");
        boolean vibrationEnabled = SettingsService.readFlag("pref_last_game_vib");

        int iconId;

        if (soundEnabled || vibrationEnabled) {
            if (soundEnabled && vibrationEnabled) {
                iconId = R.drawable.ic_speaker_mute_vibration_white_large;
            } else if (!soundEnabled && vibrationEnabled) {
                iconId = R.drawable.ic_speaker_mute_white_large;
            } else {
                iconId = R.drawable.ic_speaker_white_large;
            }
        } else {
            iconId = R.drawable.ic_vibration_white_large;
        }

        ((ImageView) findViewById(R.id.imageToggleSound)).setImageResource(iconId);
        findViewById(R.id.imageToggleSound).refreshDrawableState();
        // These static flags are what the keyboard and result sounds check, so a change takes
        // effect only once this method has run.
        AudioService.soundEnabled = soundEnabled;
        AudioService.vibrationEnabled = vibrationEnabled;
    }

    @Override
    public final void onBackPressed() {
        confirmExit();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a running game becomes PAUSED; STARTED stays as it is, so the session is still
        // built on resume.
        if (state == GameState.IN_PROGRESS) {
            state = GameState.PAUSED;
        }
    }

    /**
     * Runs after every resume, and without game data it returns to StartActivity. From STARTED it
     * builds a new session and result and shows the first pair; from PAUSED it only restores
     * IN_PROGRESS, leaving the session and timer as they are.
     */
    @Override
    public final void onPostResume() {
        super.onPostResume();

        GameData d = SessionService.currentData;

        if (d == null) {
            AudioService.playFeedback();
            startActivity(new Intent(this, StartActivity.class));
            finish();

            return;
        }

        // IN_ERROR leaves the screen as it is; confirmExit also quits without a dialog in this
        // state.
        if (state == GameState.IN_ERROR) {
            return;
        }

        if (state == GameState.STARTED) {
            session = new GameSession();

            session.data = d;

            Result r = new Result();
            session.result = r;
            r.bonusCount = 0;
            r.correctCount = 0;
            r.elapsedMillis = 0;
            Score sr = new Score();
            // timeMillis records when the game began, in epoch milliseconds.
            sr.timeMillis = new Date().getTime();
            sr.bonus = 0;
            sr.points = 0;
            r.score = sr;

            session.index = -1;
            session.answerCorrect = false;
            session.timeBonus = 0;
            session.input = "";

            // Set before advanceOrFinish so that reveals work on the first word.
            state = GameState.IN_PROGRESS;
            advanceOrFinish();
        } else if (state == GameState.PAUSED) {
            state = GameState.IN_PROGRESS;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing.
        return false;
    }

    @Override
    public final boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Back on key-up also asks to confirm the exit and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.confirmExit();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Writes s one character per tile and appends its spaced form to the question and answer
     * texts. s must not be longer than controlBox.items, or get(i) throws. A negative color means
     * blue when session.input is a valid prefix and red otherwise; any other value is used as a
     * colour resource id.
     */
    public final void updateWordDisplay(final String s, final int color) {
        int c = color;

        if (c < 0) {
            c = session.isValidPrefix(session.input) ? R.color.blue : R.color.red;
        }

        List<TextView> l = controlBox.items;

        for (int i = 0; i < s.length(); i++) {
            final String cs = "" + s.charAt(i);
            TextView b = l.get(i);
            b.setTextColor(WinxApplication.instance
                    .getResources().getColor(c));
            b.setText(cs);
        }

        // The spaced word goes after the question word and before the answer-side word, two spaces
        // apart.
        final String ls = UiHelper.spaceLetters(s);
        ((TextView) findViewById(R.id.resultText)).setText(ls + "  " +
                UiHelper.spaceLetters(session.current.second.getTuple().getLast().toUpperCase()));

        ((TextView) findViewById(R.id.questionText)).setText(
                UiHelper.spaceLetters(session.current.first.getTuple().getFirst().toUpperCase()) + "  " + ls);
    }

    /**
     * Asks for confirmation through a WnxDiag before quitting: confirming calls quitGame and
     * cancelling only plays feedback. In IN_ERROR it quits at once.
     */
    public final void confirmExit() {
        if (state != GameState.IN_ERROR) {
            AudioService.playFeedback();

            FragmentManager fm = getSupportFragmentManager();

            WnxDiag d = new WnxDiag();
            d.confirmCallback =
                    new WnxDiagCallback() {
                        @Override
                        public void call() {
                            quitGame();
                        }
                    };

            d.cancelCallback =
                    new WnxDiagCallback() {
                        @Override
                        public void call() {
                            AudioService.playFeedback();
                        }
                    };

            d.show(fm, null);
        } else {
            quitGame();
        }
    }

    /**
     * Abandons the game: zeroes the timer display, drops the session and returns to StartActivity.
     * timer is dereferenced here, so this expects advanceOrFinish to have run at least once.
     */
    public final void quitGame() {
        AudioService.playFeedback();

        timer.cancel();
        timer.onFinish();

        session = null;
        // Cleared so that no later screen picks up the quit game.
        SessionService.currentResult = null;
        SessionService.currentData = null;

        state = GameState.FINISHED;
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
