// Stand-in for the support library's SlidingPaneLayout: holds which children are dimmed; it
// lays out nothing itself.
package androidx.slidingpanelayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class SlidingPaneLayout extends ViewGroup {

    public final Set<View> dimmed = new HashSet<>();

    public SlidingPaneLayout(Context context) {
        super(context);
    }

    /** Whether the child is dimmed. */
    public boolean b(View child) {
        // This checks only set membership; the library also needs the pane to be slidable and slid
        // open.
        return dimmed.contains(child);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
