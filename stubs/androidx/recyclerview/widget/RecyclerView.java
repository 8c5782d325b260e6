// Stand-in for the support library's RecyclerView: holds the layout manager and the state that
// its accessibility delegate reads; it lays out nothing itself.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import s0.j_2;

public class RecyclerView extends ViewGroup {

    /** Whether adapter updates are pending. */
    public boolean pendingUpdates;

    /** The layout manager. */
    public LayoutManager m;

    /** The recycler. */
    public final Object c = new Object();

    /** The state. */
    public final Object f0 = new Object();

    public RecyclerView(Context context) {
        super(context);
    }

    /** Whether adapter updates are pending. */
    public boolean O() {
        // This is a plain flag, false until set; the library also reports pending updates before
        // the first layout completes.
        return pendingUpdates;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /** What a layout manager does is its own. */
    public abstract static class LayoutManager {

        /** The RecyclerView it lays out. */
        public RecyclerView b;

        public abstract void onInitializeAccessibilityEvent(AccessibilityEvent event);

        /** Fills the node info. */
        public abstract void V(Object recycler, Object state, j_2 info);

        /** Performs an accessibility action. */
        public abstract boolean i0(Object recycler, Object state, int action, Bundle args);
    }
}
