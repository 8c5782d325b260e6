/*
 * Loads the game data on a background thread, then moves on to the game screen. onCreate reads the
 * hold-focus flag from settings. The first resume starts a single-thread executor. That thread
 * decrypts the bundled map resource using an AES key built from the signature token, builds the
 * game data from it with that flag, and stores the data in SessionService. After a fixed pause,
 * the outcome is posted back to the UI thread. There it either starts WinxActivity and finishes,
 * or marks the load as failed and shows an error.
 */
package au.com.elnenix.winx.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import au.com.elnenix.winx.app.module.WinxApplication;
import au.com.elnenix.winx.app.service.AudioService;
import au.com.elnenix.winx.app.service.GameDataService;
import au.com.elnenix.winx.app.service.SessionService;
import au.com.elnenix.winx.app.service.SettingsService;
import au.com.elnenix.winx.app.util.AppUtil;
import au.com.elnenix.winx.app.util.ReportHelper;
import au.com.elnenix.winx.app.util.UiHelper;
import au.com.elnenix.winx.core.exception.WinxCoreException;
import au.com.elnenix.winx.core.model.MapContainer;
import au.com.elnenix.winx.core.service.IOServiceProxy;

import java.io.InputStream;
import java.security.Key;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;

import javax.crypto.Cipher;

public class LoadActivity extends BaseActivity {

	public static final int LOAD_STATE_IDLE = 0;

	/**
	 * Reset to false in onCreate before super.onCreate runs. Only the UI-thread callback below
	 * sets it true.
	 */
	public boolean loadFailed;

	public boolean focusHold;

	/**
	 * Null until the first resume starts a load. A non-null value is what stops later resumes from
	 * starting a second one.
	 */
	public ExecutorService loader;

	@Override
	public final void onBackPressed() {
		AudioService.playFeedback();
		super.onBackPressed();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		this.loadFailed = false;
		super.onCreate(savedInstanceState);
		// display view
		this.setContentView(R.layout.activity_loading);
		// Read on the UI thread and cached, so the worker thread only reads this field when it
		// builds the game data.
		this.focusHold =SettingsService.readFlag("pref_last_game_focus");
		UiHelper.initToolbar(this);
		UiHelper.finishSetup(this);
	}
	
	/**
	 * This runs on every resume, but only the first starts a load. After a failed load it is not
	 * retried until the activity is recreated, which keeps the error visible.
	 */
	@Override
	public final void onPostResume() {
		super.onPostResume();
		if(!loadFailed && loader == null) {
		loader = Executors.newSingleThreadExecutor();
		loader.submit(new Runnable() {
			
			private final LoadActivity activity = LoadActivity.this;

			@Override
			public final void run() {
				boolean initSuccess = false;
				try {
					// The bytes from which the AES key for the map resource is created.
					byte[] bytes = AppUtil.getSignatureToken();
					InputStream is = WinxApplication.instance.getResources().openRawResource(R.raw.map);
					Object map;
					try {
						Cipher cipher = Cipher.getInstance("AES");
						Key key = IOServiceProxy.createAesKey(bytes);
						cipher.init(Cipher.DECRYPT_MODE, key);
						map = IOServiceProxy.readEncryptedObject(is, cipher, new Inflater());
					} catch (Exception e) {
						// Any failure while building the cipher or reading the object is wrapped
						// here, so the outer catch logs it under one tag.
						throw new WinxCoreException(e);
					}
					// init session data
					SessionService.currentData = GameDataService.createGameData((MapContainer) map, activity.focusHold);
					// Any result from an earlier game is dropped along with the new data.
					SessionService.currentResult = null;
					initSuccess = true;
				} catch (Exception e) {
					// On any failure initSuccess stays false, so the UI callback shows the error
					// instead of starting the game.
					ReportHelper.logError(e, "LA_oPR");
				}
				// Copied into a final local so the inner Runnable can capture it.
				final Boolean loadSuccess = initSuccess;
				
				// An interrupt only cuts the pause short; the outcome is still posted.
				try {
					// brief pause before leaving the loading screen
					Thread.sleep(1400L);
				} catch (InterruptedException e) {
				}
				
				// Starting an activity and showing the error must happen on the UI thread, not on
				// the loader thread.
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if (loadSuccess) {
							activity.startActivity(new Intent(activity, WinxActivity.class));
							// Finishing takes the loading screen off the back stack, so back from
							// the game does not return here.
							activity.finish();
						} else {
							activity.loadFailed = true;
							activity.showErrorLong();
						}
					}
				});

			}
		});
		// The worker thread ends once the load has run.
		loader.shutdown();
		}
	}
}
