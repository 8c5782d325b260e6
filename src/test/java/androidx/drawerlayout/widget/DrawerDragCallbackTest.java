/*
 * Drives ViewDragCallback directly, without touch events, against a 1080 by 1000 DrawerLayout. The
 * layout holds full-width content and two closed 300-pixel drawers placed just outside each edge.
 * Each test calls one group of hooks and checks clamped positions, the fraction kept in the layout
 * params' b, settle targets or the posted delay.
 */
package androidx.drawerlayout.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import a1.e;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerDragCallbackTest {

    private DrawerLayout layout;
    private View content;
    private View left;
    private View right;
    private ViewDragCallback leftCallback;
    private ViewDragCallback rightCallback;

    /**
     * Lays the child out by hand, since no measure pass runs; the gravity goes into its layout
     * params.
     */
    private View child(int gravity, int l, int r) {
        View child = new View(RuntimeEnvironment.getApplication());
        layout.addView(child, new DrawerLayout.LayoutParams(300, 1000, gravity));
        child.layout(l, 0, r, 1000);
        return child;
    }

    private static DrawerLayout.LayoutParams params(View child) {
        return (DrawerLayout.LayoutParams) child.getLayoutParams();
    }

    @Before
    public void lay() {
        layout = new DrawerLayout(RuntimeEnvironment.getApplication());
        layout.layout(0, 0, 1080, 1000);
        content = child(Gravity.NO_GRAVITY, 0, 1080);
        left = child(Gravity.LEFT, -300, 0);
        right = child(Gravity.RIGHT, 1080, 1380);
        leftCallback = new ViewDragCallback(layout, Gravity.LEFT);
        // Each callback gets its own new e, because j0, l0 and Y read j without a null check.
        leftCallback.j = new e();
        rightCallback = new ViewDragCallback(layout, Gravity.RIGHT);
        rightCallback.j = new e();
    }

    @Test
    public void capturesOnlyItsUnlockedDrawer() {
        assertTrue(leftCallback.M0(left, 0));
        assertFalse(leftCallback.M0(right, 0));
        assertFalse(leftCallback.M0(content, 0));
        // Setting lockMode to 1 is enough to make the left drawer's capture refused.
        layout.lockMode = 1;
        assertFalse(leftCallback.M0(left, 0));
        assertEquals(300, leftCallback.M(left));
        assertEquals(0, leftCallback.M(content));
    }

    @Test
    public void clampsEachSideAndPinsTheTop() {
        // -500 clamps to -300 and 40 clamps to 0, while -120 is already in range; the top stays 0
        // whatever is asked.
        assertEquals(-300, leftCallback.i(left, -500));
        assertEquals(0, leftCallback.i(left, 40));
        assertEquals(-120, leftCallback.i(left, -120));
        assertEquals(780, rightCallback.i(right, 500));
        assertEquals(1080, rightCallback.i(right, 1200));
        assertEquals(0, leftCallback.j(left, 250));
    }

    @Test
    public void positionSetsTheOffsetAndHidesAClosedDrawer() {
        leftCallback.k0(left, -150, 0);
        assertEquals(0.5f, params(left).b, 0f);
        assertEquals(View.VISIBLE, left.getVisibility());
        // On the right side the fraction is (1080 - 930) / 300 = 0.5.
        rightCallback.k0(right, 930, 0);
        assertEquals(0.5f, params(right).b, 0f);
        leftCallback.k0(left, -300, 0);
        assertEquals(0f, params(left).b, 0f);
        assertEquals(View.INVISIBLE, left.getVisibility());
    }

    @Test
    public void captureClosesTheOtherDrawerAndReleaseSettles() {
        params(left).c = true;
        params(right).b = 1f;
        leftCallback.j.c(left, 0);
        // i0 is expected to clear the captured drawer's c and bring the open right drawer's b down
        // to 0.
        leftCallback.i0(left, 0);
        assertFalse(params(left).c);
        assertEquals(0f, params(right).b, 0f);

        params(left).b = 0.6f;
        // Offset 0.6 with no velocity settles open at 0; a leftward fling of -5 then settles
        // closed at -300, whatever the offset.
        leftCallback.l0(left, 0, 0);
        assertEquals(0, left.getLeft());
        leftCallback.l0(left, -5, 0);
        assertEquals(-300, left.getLeft());

        rightCallback.j.c(right, 0);
        // For the right drawer, a negative velocity settles it open at 1080 - 300 = 780, while
        // offset 0.2 with no velocity settles it closed at 1080.
        rightCallback.l0(right, -5, 0);
        assertEquals(780, right.getLeft());
        params(right).b = 0.2f;
        rightCallback.l0(right, 0, 0);
        assertEquals(1080, right.getLeft());

        rightCallback.j0(2);
        assertEquals(2, layout.dragState);
    }

    @Test
    public void edgeDragCapturesTheDrawerOfThatEdge() {
        leftCallback.Y(1, 0);
        assertSame(left, leftCallback.j.t);
        // Edge flag 2 captures the right drawer even through leftCallback, since Y ignores the
        // callback's own side.
        leftCallback.Y(2, 0);
        assertSame(right, leftCallback.j.t);
        layout.lockMode = 1;
        // rightCallback's j has captured nothing before, so a null here shows the locked drawer
        // was refused.
        rightCallback.Y(1, 0);
        assertEquals(null, rightCallback.j.t);
    }

    @Test
    public void edgeTouchPeeksAfterTheDelay() {
        // Attaching the layout to an activity lets the main looper run the posted runnable.
        Robolectric.setupActivity(Activity.class).setContentView(layout);
        leftCallback.Z();
        // 100 ms is short of the 160 ms delay, so nothing has changed yet; the second 100 ms
        // passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(params(left).c);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(params(left).c);
    }
}
