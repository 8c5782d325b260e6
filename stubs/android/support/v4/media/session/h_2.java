// Stand-in for the support library's drawer drag callback base, under its shrunk name: its
// members answer neutrally until a subclass overrides them.
package android.support.v4.media.session;

import android.view.View;

public class h_2 {

    /** Try to capture the child. */
    public boolean M0(View child, int pointerId) {
        // The library leaves this abstract; this stub refuses every capture.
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
