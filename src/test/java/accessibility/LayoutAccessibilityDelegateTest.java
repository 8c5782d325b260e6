/*
 * Checks LayoutAccessibilityDelegate on three containers under Robolectric: a DrawerLayout, a
 * RecyclerView with a counting layout manager, and a SlidingPaneLayout. Each test builds the
 * container with plain child views and wraps an AccessibilityNodeInfo in j_2 as the delegate takes
 * it. It then asserts the class name, the listed children and which child events may be sent. The
 * drawer test flips the static DrawerLayout.E, so E is restored after each test.
 */
package accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import s0.j_2;

@RunWith(RobolectricTestRunner.class)
public class LayoutAccessibilityDelegateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private View child(ViewGroup parent, ViewGroup.LayoutParams params) {
        View child = new View(context);
        parent.addView(child, params);
        return child;
    }

    private static int count(AccessibilityNodeInfo node) {
        return node.getChildCount();
    }

    /**
     * DrawerLayout.E is static and outlives the test, so it is set back to true even when an
     * assertion fails partway through.
     */
    @After
    public void restore() {
        DrawerLayout.E = true;
    }

    @Test
    public void drawerNodeIsNeverFocusableAndListsOnlyIncludedChildren() {
        DrawerLayout drawer = new DrawerLayout(context);
        View content = child(drawer, new DrawerLayout.LayoutParams(-1, -1, Gravity.NO_GRAVITY));
        View hidden = child(drawer, new DrawerLayout.LayoutParams(-1, -1, Gravity.START));
        hidden.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        drawer.setFocusable(true);
        LayoutAccessibilityDelegate delegate = new LayoutAccessibilityDelegate(drawer);

        // Both values of E are run so the focus checks hold in either mode. The child count
        // differs: none is listed when E is true, and only the content view when E is false,
        // because the hidden drawer asks to hide its descendants.
        for (boolean canHide : new boolean[] {true, false}) {
            DrawerLayout.E = canHide;
            AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
            // The focus actions are added first, so the assertions show that the delegate takes
            // them away rather than never adding them.
            node.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_FOCUS);
            node.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_FOCUS);
            delegate.onInitializeAccessibilityNodeInfo(drawer, new j_2(node));
            assertEquals("androidx.drawerlayout.widget.DrawerLayout", node.getClassName());
            assertFalse(node.isFocusable());
            assertFalse(node.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_FOCUS));
            assertFalse(node.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLEAR_FOCUS));
            assertEquals(canHide ? 0 : 1, count(node));
        }

        AccessibilityEvent event = AccessibilityEvent.obtain();
        // E is still false from the last loop pass, so the hidden drawer's events are refused;
        // once E is true they pass.
        assertTrue(delegate.onRequestSendAccessibilityEvent(drawer, content, event));
        assertFalse(delegate.onRequestSendAccessibilityEvent(drawer, hidden, event));
        DrawerLayout.E = true;
        assertTrue(delegate.onRequestSendAccessibilityEvent(drawer, hidden, event));
        // The test expects the event to carry the drawer's class name after c.
        delegate.c(drawer, event);
        assertEquals("androidx.drawerlayout.widget.DrawerLayout", event.getClassName());
    }

    @Test
    public void recyclerAsksItsLayoutManagerOnlyWithoutPendingUpdates() {
        // One counter per layout manager hook: event setup, node info through V, and actions
        // through i0.
        final int[] calls = new int[3];
        RecyclerView recycler = new RecyclerView(context);
        recycler.m = new RecyclerView.LayoutManager() {
            @Override
            public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
                calls[0]++;
            }

            @Override
            public void V(Object r, Object state, j_2 info) {
                calls[1]++;
            }

            @Override
            public boolean i0(Object r, Object state, int action, Bundle args) {
                calls[2]++;
                return true;
            }
        };
        recycler.m.b = recycler;
        LayoutAccessibilityDelegate delegate = new LayoutAccessibilityDelegate(recycler);

        // With pendingUpdates true, no hook is reached and the action returns false. With it
        // false, each hook runs once and the action returns the true that i0 gives, so each
        // counter ends at exactly 1.
        for (boolean pending : new boolean[] {true, false}) {
            recycler.pendingUpdates = pending;
            delegate.c(recycler, AccessibilityEvent.obtain());
            delegate.onInitializeAccessibilityNodeInfo(recycler, new j_2(AccessibilityNodeInfo.obtain()));
            assertEquals(!pending, delegate.performAccessibilityAction(recycler, 4096, null));
        }
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
        assertEquals(1, calls[2]);
    }

    @Test
    public void slidingPaneLeavesOutDimmedAndInvisibleChildren() {
        SlidingPaneLayout pane = new SlidingPaneLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        View shown = child(pane, params);
        View dimmed = child(pane, params);
        // All three children share one params object; the third is invisible and the second is
        // marked dimmed, which leaves only the first to be listed.
        child(pane, params).setVisibility(View.INVISIBLE);
        pane.dimmed.add(dimmed);
        LayoutAccessibilityDelegate delegate = new LayoutAccessibilityDelegate(pane);

        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        delegate.onInitializeAccessibilityNodeInfo(pane, new j_2(node));
        assertEquals(SlidingPaneLayout.class.getName(), node.getClassName());
        assertEquals(1, count(node));
        // The first child is expected to be marked important for accessibility once the node is
        // filled.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, shown.getImportantForAccessibility());

        AccessibilityEvent event = AccessibilityEvent.obtain();
        assertTrue(delegate.onRequestSendAccessibilityEvent(pane, shown, event));
        assertFalse(delegate.onRequestSendAccessibilityEvent(pane, dimmed, event));
    }
}
