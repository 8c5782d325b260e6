// Stand-in for the support library's ViewDragHelper: captures a view and settles it in place
// at once, with no animation.
package a1;

import android.view.View;

public class e {

    /** The captured view. */
    public View t;

    /** Captures the view. */
    public void c(View child, int pointerId) {
        t = child;
    }

    /** Settles the captured view at the given position. */
    public void s(int left, int top) {
        // This stub does no release-in-progress check, unlike the library, which throws outside a
        // release.
        t.offsetLeftAndRight(left - t.getLeft());
        t.offsetTopAndBottom(top - t.getTop());
    }
}
