// Stand-in for the support library's NavUtils: navigates up to the manifest's parent activity,
// clearing the screens above it.
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;

public class NavUtils {

    public static void navigateUpFromSameTask(Activity activity) {
        Intent up = activity.getParentActivityIntent();
        // A missing parent gives a NullPointerException here; the library throws
        // IllegalArgumentException instead.
        up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(up);
        activity.finish();
    }
}
