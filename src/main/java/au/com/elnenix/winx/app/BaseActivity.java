/*
 * Gives every screen one shared helper, showErrorLong, which starts ErrorActivity over the current
 * screen without finishing it.
 */
package au.com.elnenix.winx.app;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen.
 */
public class BaseActivity extends AppCompatActivity {

	/**
	 * Opens the error screen above this one.
	 */
	public final void showErrorLong() {
		this.startActivity(new Intent(this, ErrorActivity.class));
	}
}
