/*
 * Shows the error screen with its toolbar; pressing back plays feedback and then closes every
 * activity in the task through finishAffinity instead of returning to an earlier screen.
 */
package au.com.elnenix.winx.app;

import android.os.Bundle;

import au.com.elnenix.winx.app.service.AudioService;
import au.com.elnenix.winx.app.util.UiHelper;

public class ErrorActivity extends BaseActivity {

	@Override
	public final void onBackPressed() {
		AudioService.playFeedback();
		super.finishAffinity();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_error);
		UiHelper.initToolbar(this);
		UiHelper.finishSetup(this);
	}
	
}
