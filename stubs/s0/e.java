// Stand-in for the support library's AccessibilityActionCompat: wraps a framework action.
package s0;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public class e {

    /** Focus. */
    public static final e e = new e(AccessibilityAction.ACTION_FOCUS);

    /** Clear focus. */
    public static final e f = new e(AccessibilityAction.ACTION_CLEAR_FOCUS);

    public final Object a;

    public e(Object action) {
        a = action;
    }
}
