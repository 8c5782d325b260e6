// Stand-in for two support library pieces under one shrunk name: the support action bar
// (w0, on the framework's ActionBar) and the drawer's drag callback base, whose members
// answer neutrally until a subclass overrides them.
package android.support.v4.media.session;

import android.app.ActionBar;
import android.view.View;

public class h_2 {

    public final ActionBar bar;

    public h_2() {
        this(null);
    }

    public h_2(ActionBar bar) {
        this.bar = bar;
    }

    /**
     * Shows the Up arrow.
     */
    public void w0(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Try to capture the child. */
    public boolean M0(View child, int pointerId) {
        return false;
    }

    /** Drag state changed. */
    public void j0(int state) {
    }

    /** Captured view position changed. */
    public void k0(View changedView, int left, int top) {
    }

    /** View captured. */
    public void i0(View capturedChild, int activePointerId) {
    }

    /** View released. */
    public void l0(View releasedChild, float xvel, float yvel) {
    }

    /** Edge drag started. */
    public void Y(int edgeFlags, int pointerId) {
    }

    /** Horizontal drag range. */
    public int M(View child) {
        return 0;
    }

    /** Horizontal clamp. */
    public int i(View child, int left) {
        return 0;
    }

    /** Vertical clamp. */
    public int j(View child, int top) {
        return 0;
    }

    /** Edge touched. */
    public void Z() {
    }
}
