// Stand-in for the support library's activity base: hands on to the framework's fragments and
// action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.media.session.h_2;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /**
     * The support action bar, or null when the screen has none.
     */
    public h_2 v() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new h_2(bar);
    }
}
