// Stand-in for the support library's AccessibilityNodeInfoCompat: wraps a framework node.
package s0;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

public class j_2 {

    public final AccessibilityNodeInfo a;

    /** Virtual id of the parent. */
    public int b = -1;

    /** Virtual id of the source. */
    public int c = -1;

    public j_2(AccessibilityNodeInfo node) {
        a = node;
    }

    /** Sets the class name. */
    public void j(CharSequence className) {
        a.setClassName(className);
    }

    /** Sets the content description. */
    public void l(CharSequence description) {
        a.setContentDescription(description);
    }

    /** Adds actions. */
    @SuppressWarnings("deprecation")
    public void a(int actions) {
        a.addAction(actions);
    }

    /** Sets the bounds in the parent. */
    @SuppressWarnings("deprecation")
    public void i(Rect bounds) {
        a.setBoundsInParent(bounds);
    }
}
