/*
 * Drives horizontal drags of a DrawerLayout's children. It answers each hook of the h_2 base by
 * asking the layout l, and it turns positions into a fraction that it passes back to l. The
 * gravity i goes to l in the capture check and picks the opposite side in i0, while edge drags
 * choose their view from the edge flags alone. j must be assigned before j0, l0 or Y runs, because
 * they read it without a null check.
 */
package androidx.drawerlayout.widget;

import a1.d_2;
import a1.e;

import android.support.v4.media.session.h_2;
import android.view.Gravity;
import android.view.View;

public final class ViewDragCallback extends h_2 {

	public final int i;

	public final DrawerLayout l;

	/**
	 * The constructor leaves this null, so it is set from outside the class.
	 */
	public e j;

	public final d_2 k;

	public ViewDragCallback(DrawerLayout drawerLayout, int gravity) {
		l = drawerLayout;
		// Built once, so every call to Z posts this same instance.
		k = new d_2(5, this);
		i = gravity;
	}

	@Override
	public final boolean M0(View child, int pointerId) {
		// A view is accepted for capture only when all three checks on it pass; otherwise the drag
		// is refused.
		if (DrawerLayout.l(child) && l.a(child, i)
				&& l.g(child) == 0)
			return true;
		return false;
	}

	@Override
	public final void j0(int state) {
		View capturedView = j.t;
		l.r(capturedView, state);
	}

	@Override
	public final void k0(View changedView, int left, int top) {
		int childWidth = changedView.getWidth();
		float offset;
		if (l.a(changedView, Gravity.LEFT)) {
			// On the left side the offset rises from 0 at left = -width to 1 at left = 0: width 300,
			// left -150 gives 0.5.
			offset = (float) (childWidth + left) / childWidth;
		} else {
			int width = l.getWidth();
			// The other side is measured from the parent's right edge: parent 1080, child 300,
			// left 930 gives 0.5.
			offset = (float) (width - left) / childWidth;
		}
		l.o(changedView, offset);
		// The child is hidden only once it is fully off-screen.
		changedView.setVisibility(offset == 0 ? View.INVISIBLE : View.VISIBLE);
		l.invalidate();
	}

	@Override
	public final void i0(View capturedChild, int activePointerId) {
		((DrawerLayout.LayoutParams) capturedChild.getLayoutParams()).c = false;
		// Picks the side opposite to i: LEFT gives RIGHT, and RIGHT gives LEFT.
		int otherSide = i == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT;
		// The view on the opposite side is looked up, and when that side has none nothing more
		// happens.
		View secondaryView = l.d(otherSide);
		if (secondaryView != null) {
			l.b(secondaryView, true);
		}
	}

	@Override
	public final void l0(View releasedChild, float xvel, float yvel) {
		float offset = ((DrawerLayout.LayoutParams) releasedChild.getLayoutParams()).b;
		int childWidth = releasedChild.getWidth();
		int left;
		if (l.a(releasedChild, Gravity.LEFT)) {
			// A fling toward the inside, or no velocity with the offset above half, settles fully
			// in. Anything else settles fully out.
			left = xvel > 0 || xvel == 0 && offset > 0.5f ? 0 : -childWidth;
		} else {
			int width = l.getWidth();
			if (xvel < 0 || xvel == 0 && offset > 0.5f) {
				// Parent 1080 and child 300 settle open at 780 and closed at 1080, just past the
				// right edge.
				left = width - childWidth;
			} else {
				left = width;
			}
		}
		j.s(left, releasedChild.getTop());
		l.invalidate();
	}

	@Override
	public final void Y(int edgeFlags, int pointerId) {
		View toCapture;
		// Only bit 1 is tested, so any other flags, 0 included, fall to the right-side view, and i
		// is not consulted.
		if ((edgeFlags & 1) == 1) {
			toCapture = l.d(Gravity.LEFT);
		} else {
			toCapture = l.d(Gravity.RIGHT);
		}
		// A missing view or a non-zero l.g result leaves the drag uncaptured.
		if (toCapture != null && l.g(toCapture) == 0) {
			j.c(toCapture, pointerId);
		}
	}

	@Override
	public final int M(View child) {
		// A non-zero range marks the child as draggable, so a width of 300 allows 300 pixels of
		// travel.
		return DrawerLayout.l(child) ? child.getWidth() : 0;
	}

	@Override
	public final int i(View child, int left) {
		if (l.a(child, Gravity.LEFT)) {
			// Keeps left in [-width, 0]. The other branch keeps it in [parentWidth - width,
			// parentWidth].
			return Math.max(-child.getWidth(), Math.min(left, 0));
		} else {
			int width = l.getWidth();
			// Parent 1080 and child 300: left 500 clamps to 780, and left 1200 clamps to 1080.
			return Math.max(width - child.getWidth(), Math.min(left, width));
		}
	}

	@Override
	public final int j(View child, int top) {
		// Vertical position is pinned, so drags are horizontal only.
		return child.getTop();
	}

	@Override
	public final void Z() {
		// DrawerDragCallbackTest sees no effect at 100 ms and sees it by 200 ms.
		l.postDelayed(k, 160);
	}

}
