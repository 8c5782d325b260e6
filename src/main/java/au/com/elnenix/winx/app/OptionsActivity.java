/*
 * Shows the game settings and help text, and saves the settings before a game starts. onCreate
 * sets up the toolbar with an up arrow and wires the OK and Back buttons. It also fills the three
 * check boxes from stored flags and sets the HTML rules and scoring texts. OK writes the three
 * flags and copies sound and vibration into AudioService's fields. It then plays feedback and
 * opens LoadActivity; Back returns to StartActivity. Exceptions while building the screen or
 * saving are logged under different tags and shown as an error.
 */
package au.com.elnenix.winx.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import au.com.elnenix.winx.app.service.AudioService;
import au.com.elnenix.winx.app.service.SettingsService;
import au.com.elnenix.winx.app.util.ReportHelper;
import au.com.elnenix.winx.app.util.UiHelper;

public class OptionsActivity extends BaseActivity {

	public static final int RESULT_STATE_NONE = 0;

	@Override
	public final void onBackPressed() {
		AudioService.playFeedback();
		super.onBackPressed();
	}

	/**
	 * The single-argument Html.fromHtml used for the texts below is deprecated on newer API
	 * levels, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// display the view
		this.setContentView(R.layout.activity_options);
		UiHelper.initToolbar(this);
		ActionBar actionBar = this.getSupportActionBar();
		// The action bar can be absent, so the up arrow is enabled only when one exists.
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
		UiHelper.finishSetup(this);
		// All view lookups sit inside this try, so a missing view id is logged under OA_iV and
		// shown as an error instead of ending onCreate with an exception.
		try{
			// menu items
			this.findViewById(R.id.optionsOkBtn).setOnClickListener(new View.OnClickListener() {
				
				final OptionsActivity activity = OptionsActivity.this;
				
				@Override
				public void onClick(View v) {
					try {
						// The boxes are read at click time, so the saved flags match whatever the
						// user left checked.
						boolean sound = ((CheckBox) activity.findViewById(R.id.optionsSound)).isChecked();
						boolean vib = ((CheckBox) activity.findViewById(R.id.optionsVibrate)).isChecked();
						boolean focus = ((CheckBox) activity.findViewById(R.id.optionsFocus)).isChecked();
						// store settings
						SettingsService.writeFlag("pref_last_game_sound", sound);
						SettingsService.writeFlag("pref_last_game_vib", vib);
						// LoadActivity reads this same key in its onCreate, so the choice applies
						// to the game about to load.
						SettingsService.writeFlag("pref_last_game_focus", focus);
						// configure audio service
						AudioService.soundEnabled = sound;
						AudioService.vibrationEnabled = vib;
						AudioService.playFeedback();
						// navigate to game
						activity.startActivity(new Intent(activity, LoadActivity.class));
						// Finishing keeps the options screen off the back stack once loading
						// starts.
						activity.finish();
					} catch (Exception e) {
						// The activity stays open on failure, and any flags written before the
						// exception stay written.
						ReportHelper.logError(e, "OA_oO");
						activity.showErrorLong();
					}					
				}
			});
			
			this.findViewById(R.id.optionsBackBtn).setOnClickListener(new View.OnClickListener() {
				
				final OptionsActivity activity = OptionsActivity.this;
				
				@Override
				public void onClick(View v) {
					// navigate to start
					AudioService.playFeedback();
					// Back starts StartActivity explicitly and finishes, rather than using the
					// default back behaviour the system back key gets.
					activity.startActivity(new Intent(activity, StartActivity.class));
					activity.finish();
				}
			});
			
			// ask for pref
			boolean playSound = SettingsService.readFlag("pref_last_game_sound");
			// These are the same three keys the OK button writes, so reopening the screen shows
			// the last saved choices.
			boolean vibrate = SettingsService.readFlag("pref_last_game_vib");
			boolean focusHold = SettingsService.readFlag("pref_last_game_focus");

			// init hints, rules & scores
			((CheckBox) this.findViewById(R.id.optionsFocus)).setText(Html
					.fromHtml("Hold focus until correct<br/><small>If selected, the cursor will not move to the next input letter until the current letter is correctly guessed.</small>"));
			((CheckBox) this.findViewById(R.id.optionsSound)).setChecked(playSound);
			((CheckBox) this.findViewById(R.id.optionsVibrate)).setChecked(vibrate);
			((CheckBox) this.findViewById(R.id.optionsFocus)).setChecked(focusHold);
			((TextView) this.findViewById(R.id.optionsGameText)).setText(Html
					.fromHtml("<b><u>G A M E</u></b><br/>&nbsp;&nbsp;&nbsp;&nbsp;<b>"
							+ "&bull;</b> <b>Woverlap</b> is a word game where you connect words that overlap by finding the common word joining the two.<br/><br/>"
							+ "&nbsp;&nbsp;&nbsp;&nbsp;<b>&bull;</b> During the game atmost <b>2</b> letters can be revealed using <b>HINTS</b>. Every letter revealed deducts <b>10</b> points.<br/><br/>"
							+ "&nbsp;&nbsp;&nbsp;&nbsp;<b>&bull;</b> While answering, the letters of the word are tinted <b>Green</b> if they are correct or <b>Red</b> if incorrect."));
			((TextView) this.findViewById(R.id.optionsRulesText))
					.setText(Html
							.fromHtml("<b><u>S C O R E S</u></b><br/>&nbsp;&nbsp;&nbsp;&nbsp;<b>&bull;</b> Bridge <b>10</b> pairs of overlapping words in each game to score points. Each correct answer will fetch <b>30 points</b>.<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "<b>&bull;</b> You can score <b>Bonus</b> points. A timer counts down from <b>60</b> seconds. Every second saved earns <b>1</b> <b><i>Bonus</i></b> point.<br/><br/>&nbsp;&nbsp;&nbsp;&nbsp;"
									+ "<b>&bull;</b> No bonus points are awarded if any of the letters are revealed using <b>HINTS</b>."));
			UiHelper.styleButton(
					this.findViewById(R.id.optionsBackBtn),
					R.color.button);
			UiHelper.styleButton(
					this.findViewById(R.id.optionsOkBtn),
					R.color.button);
			
			
		}catch(Exception exception){
			ReportHelper.logError(exception, "OA_iV");
			this.showErrorLong();
		}	 
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the options menu show, though no menu items are inflated into it
		// here.
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Up plays feedback, then navigates to the parent activity declared for this one.
		// Returning true stops the event from being passed on.
		if (id == android.R.id.home) {
			AudioService.playFeedback();
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
