/*
 * Lists the stored scores in a table sorted by Score's natural ordering. Each resume reads the
 * pref_score_data text, parses it with ScoreService, clears the table and rebuilds it. With
 * scores, it shows a title, a header, a divider and one row per score: rank, points, bonus, total
 * and date. With none, it shows only the empty-list message. Up and back both play feedback before
 * leaving.
 */
package au.com.elnenix.winx.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import au.com.elnenix.winx.app.model.Score;
import au.com.elnenix.winx.app.module.WinxApplication;
import au.com.elnenix.winx.app.service.AudioService;
import au.com.elnenix.winx.app.service.ScoreService;
import au.com.elnenix.winx.app.util.UiHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

public class ScoresActivity extends BaseActivity {

	@Override
	public final void onBackPressed() {
		AudioService.playFeedback();
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// display the view
		this.setContentView(R.layout.activity_scores);
		UiHelper.initToolbar(this);
		ActionBar actionBar = this.getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);
		UiHelper.finishSetup(this);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			AudioService.playFeedback();
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onPostResume() {
		super.onPostResume();
		// retrieve scores
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(WinxApplication.instance);
		String scoreText = (preferences != null) ? preferences.getString("pref_score_data",
				null) : null;
		ArrayList<Score> scores = ScoreService.parseScores(scoreText);
		TableLayout layout = this.findViewById(R.id.scoresTbLayout);
		// Clearing first keeps repeated resumes from stacking duplicate rows.
		layout.removeAllViews();
		if (scores.size() > 0) {
			// Sorted with Score's compareTo, so the rank numbers follow that order rather than the
			// stored order.
			Collections.sort(scores);
			this.findViewById(R.id.scoresTitleLbl).setVisibility(View.VISIBLE);
			this.findViewById(R.id.scoresMsgLbl).setVisibility(View.GONE);
			// add header
			layout.addView(this.getLayoutInflater()
					.inflate(R.layout.score_tab_header, null));
			// add divider
			layout.addView(this.getLayoutInflater()
					.inflate(R.layout.score_tab_divider, null));
			// add rows
			for (int index = 0; index < scores.size();) {
				Score score = scores.get(index);
				// Incremented before the row is built, so the first row shows #1.
				index++;
				SimpleDateFormat format = new SimpleDateFormat("dd/MMM/yy HH:mm");
				// The date column uses the device time zone, so stored millis show as local time.
				format.setTimeZone(TimeZone.getDefault());
				SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss");
				format2.setTimeZone(TimeZone.getTimeZone("GMT"));		
				TableRow row = new TableRow(this);
				row.setLayoutParams(new TableLayout.LayoutParams(
						TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 0));
				// A colorId of -1 keeps the cell layout's own text colour, as createCell checks.
				row.addView(this.createCell("#" + index, -1));
				row.addView(this.createCell("" + score.points, R.color.RedDrk));
				row.addView(this.createCell("" + score.bonus, -1));
				// The total is points plus bonus. Cell text is parsed as HTML, so the bold tags
				// render.
				row.addView(this.createCell("<b>" + (score.points + score.bonus) + "</b>", R.color.RedDrk));
				// timeMillis is read as epoch milliseconds for the date column.
				row.addView(this.createCell("" + format.format(new Date(score.timeMillis)), -1));
				layout.addView(row);
			}
		} else {
			this.findViewById(R.id.scoresTitleLbl).setVisibility(View.GONE);
			this.findViewById(R.id.scoresMsgLbl).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Inflates one score_tab_cell, renders the text as HTML, and applies the colour resource
	 * unless colorId is -1. Inflating with a null parent drops the layout attributes on the cell's
	 * root, so the TableRow supplies its default cell params.
	 */
	public final TextView createCell(String text, int colorId) {
		TextView textView = (TextView) this.getLayoutInflater()
				.inflate(R.layout.score_tab_cell, null);
		textView.setText(Html.fromHtml(text));
		if(colorId != -1) textView.setTextColor(WinxApplication.instance.getResources().getColor(colorId));
		return textView;
	}
}
