// Stand-in for the support library's AccessibilityDelegateCompat: each call hands on to the
// framework's default delegate.
package androidx.core.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import s0.j_2;

public class AccessibilityDelegateCompat {

    public final View.AccessibilityDelegate a = new View.AccessibilityDelegate();

    /** Initialises the event. */
    public void c(View host, AccessibilityEvent event) {
        a.onInitializeAccessibilityEvent(host, event);
    }

    /** Populates the event. */
    public boolean a(View host, AccessibilityEvent event) {
        return a.dispatchPopulateAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, j_2 info) {
        a.onInitializeAccessibilityNodeInfo(host, info.a);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return a.onRequestSendAccessibilityEvent(host, child, event);
    }

    /**
     * Passes each action straight to the framework delegate, unlike the support library, which
     * first tries the view's custom actions.
     */
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return a.performAccessibilityAction(host, action, args);
    }
}
