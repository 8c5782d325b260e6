// Stand-in for the support library's DrawerLayout: holds the drawer state that its drag
// callback and accessibility delegate read and write; it lays out and draws nothing itself.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class DrawerLayout extends ViewGroup {

    /** Whether descendants can be hidden from accessibility. */
    public static boolean E = true;

    /** Lock mode of the drawers; 0 is unlocked. */
    public int lockMode;

    /** Last drag state reported. */
    public int dragState;

    public DrawerLayout(Context context) {
        super(context);
    }

    /** Whether the child is a drawer. */
    public static boolean l(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int absolute = Gravity.getAbsoluteGravity(gravity, child.getLayoutDirection());
        return (absolute & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    /** Whether the child is included for accessibility. */
    public static boolean i(View child) {
        int important = child.getImportantForAccessibility();
        return important != View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                && important != View.IMPORTANT_FOR_ACCESSIBILITY_NO;
    }

    /** Whether the drawer sits on the given absolute side. */
    public boolean a(View drawer, int gravity) {
        return (h(drawer) & gravity) == gravity;
    }

    /** Absolute gravity of the drawer. */
    public int h(View drawer) {
        return Gravity.getAbsoluteGravity(((LayoutParams) drawer.getLayoutParams()).gravity, getLayoutDirection());
    }

    /** Lock mode of the drawer. */
    public int g(View drawer) {
        // This stub uses one lock mode for every drawer; the library keeps one per side.
        return lockMode;
    }

    /** Drag state changed. */
    public void r(View activeDrawer, int state) {
        // This only stores the state; the library also notifies listeners and updates the drawer's
        // opened flag.
        dragState = state;
    }

    /** Sets how far the drawer is on screen, 0 to 1. */
    public void o(View drawer, float offset) {
        ((LayoutParams) drawer.getLayoutParams()).b = offset;
    }

    /** The drawer on the given side, or null. */
    public View d(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if ((h(child) & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return child;
            }
        }
        return null;
    }

    /** Closes the drawer. */
    public void b(View drawer, boolean animate) {
        // This ignores animate and shuts the drawer at once; the library slides it shut when
        // animating.
        o(drawer, 0);
    }

    /** The open drawer, or null. */
    public View f() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // Any partly shown drawer counts as open here; the library needs its fully opened
            // flag.
            if (l(child) && ((LayoutParams) child.getLayoutParams()).b > 0) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public int gravity;

        /** How far the drawer is on screen, 0 to 1. */
        public float b;

        /** Whether the drawer is peeking. */
        public boolean c;

        public LayoutParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }
    }
}
