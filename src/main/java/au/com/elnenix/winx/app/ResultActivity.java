/*
 * Shows the outcome of the last game and appends its score to the stored score list. onCreate
 * wires the OK button through a ClickDispatcher and caches SessionService.currentResult.
 * onPostResume fills the labels from that result. Then, once per result, it rewrites the
 * pref_score_data preference with the earlier scores plus the new one. A null result shows an
 * error and stores nothing. The scoreStored flag on the shared Result object keeps later resumes
 * from saving the same score twice.
 */
package au.com.elnenix.winx.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.View;

import au.com.elnenix.winx.app.model.Result;
import au.com.elnenix.winx.app.model.Score;
import au.com.elnenix.winx.app.module.WinxApplication;
import au.com.elnenix.winx.app.service.AudioService;
import au.com.elnenix.winx.app.service.ScoreService;
import au.com.elnenix.winx.app.service.SessionService;
import au.com.elnenix.winx.app.util.UiHelper;

import java.util.ArrayList;

public class ResultActivity extends BaseActivity {
	
	public static final int RESULT_STATE_IDLE = 0;

	/**
	 * Taken from the session once in onCreate, so a result set later is not picked up by this
	 * instance.
	 */
	public Result result;
	
	@Override
	public final void onBackPressed() {
		AudioService.playFeedback();
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_result);
		UiHelper.initToolbar(this);
		UiHelper.finishSetup(this);
		// click
		View okView = this.findViewById(R.id.resultsOkBtn);
		okView.setOnClickListener(new ClickDispatcher(0, this));
		UiHelper.styleButton(okView, R.color.button);
		// cache result
		this.result= SessionService.currentResult;
	}
	
	@Override
	public final void onStart(){
		super.onStart();
	}
	
	@Override
	public final void onStop(){
		super.onStop();
	}
	
	@Override
	public final void onPostResume() {
		super.onPostResume();
		if (this.result == null) {
			this.showErrorLong();
			return;
		}
		// populate result
		Score score = result.score;
		// Each label gets the value written here, whatever its id suggests. This one shows points
		// plus bonus, e.g. 240 and 35 give 275.
		UiHelper.setText(this, R.id.resultsHintLbl,""+(score.points+score.bonus));
		UiHelper.setText(this, R.id.resultsHintsValLbl,""+score.points);
		UiHelper.setText(this, R.id.resultsErrorsValLbl,""+  score.bonus);
		UiHelper.setText(this, R.id.resultsCorrectsValLbl,""+ result.correctCount);
		UiHelper.setText(this, R.id.resultsWrongsValLbl,""+result.wrongCount);
		UiHelper.setText(this, R.id.resultsOkLbl,""+result.bonusCount);
		// Shows a tenth of the elapsed seconds, rounded up. For example, 95,000 ms gives 9.5, ceil
		// makes it 10, and it is formatted as 0:10.
		UiHelper.setText(this, R.id.resultsBonusValLbl,""+DateUtils.formatElapsedTime((long)Math.ceil(result.elapsedMillis/1000.0/10.0)));
		// Whole seconds by integer division: 95,500 ms gives 95, shown as 1:35.
		UiHelper.setText(this, R.id.resultsTimeValLbl,""+DateUtils.formatElapsedTime(result.elapsedMillis/1000));
		// store score, once for each result
		if (result.scoreStored) return;
		result.scoreStored = true;
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WinxApplication.instance);
		// With no preferences or no stored key, the text stays null and is passed to parseScores
		// as is.
		String scoreText= (preferences!=null)?preferences.getString("pref_score_data", null):null;
		ArrayList<Score> scores = ScoreService.parseScores(scoreText);
		// The new score goes at the end; the list is not sorted before saving.
		scores.add(score);
		StringBuilder builder = new StringBuilder("");
		for (int i = 0, n = scores.size(); i < n; i++) {
			Score current = scores.get(i);
			// The stored format is points@timeMillis@bonus. A null entry writes nothing but still
			// gets its separator.
			builder.append(current != null ? String.format("%d%s%d%s%d", current.points, "@", current.timeMillis, "@", current.bonus) : "");
			// The test depends only on the list size. With two or more scores, every entry, the
			// last included, is followed by %; for example, two scores a and b give a%b%. With one
			// score there is no separator.
			if (n - 1 > 0)
				builder.append("%");
          }
		String nscoreText= builder.toString();
          SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(WinxApplication.instance).edit();
          editor.putString("pref_score_data", nscoreText);
          // commit writes synchronously on the UI thread, and the full list is rewritten each time
          // a score is stored.
          editor.commit();	
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}
}
