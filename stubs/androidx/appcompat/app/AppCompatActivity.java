// Stand-in for the support library's activity base: hands on to the framework's fragments and
// action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // Each call wraps anew, whereas the library returns one lasting manager.
        return new FragmentManager(getFragmentManager());
    }

    /**
     * The support action bar, or null when the screen has none.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
