/*
 * Builds the launcher screen and wires its two buttons to open OptionsActivity and ScoresActivity,
 * playing the feedback sound before each transition and before going back.
 */
package au.com.elnenix.winx.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import au.com.elnenix.winx.app.service.AudioService;
import au.com.elnenix.winx.app.util.UiHelper;

/**
 * The launcher screen, which leads to the game's options and to the scores.
 */
public class StartActivity extends BaseActivity {

	@Override
	public final void onBackPressed() {
		AudioService.playFeedback();
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_start);
		UiHelper.initToolbar(this);
		UiHelper.finishSetup(this);
		this.openOnClick(R.id.startPlayBtn, OptionsActivity.class);
		this.openOnClick(R.id.startScoresBtn, ScoresActivity.class);
	}

	/**
	 * Must run after setContentView, since the button is looked up in the inflated layout; styling
	 * reads UiHelper.resources, so UiHelper.init must have run first.
	 */
	private void openOnClick(int buttonId, final Class<?> screen) {
		View button = this.findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {

			final StartActivity activity = StartActivity.this;

			@Override
			public void onClick(View v) {
				AudioService.playFeedback();
				activity.startActivity(new Intent(activity, screen));
			}
		});
		UiHelper.styleButton(button, R.color.button);
	}
}
