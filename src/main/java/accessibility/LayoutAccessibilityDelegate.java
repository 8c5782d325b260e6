/*
 * Supplies accessibility behaviour for three containers, chosen by the constructor and kept in
 * kind: 0 for DrawerLayout, 1 for RecyclerView, 2 for SlidingPaneLayout. Every override switches
 * on kind, and the default branch stands for different kinds in different methods, such as kind 0
 * in c but kinds 1 and 2 in a. For kinds 0 and 2, owner is the layout and payload is a scratch
 * Rect. For kind 1, payload is the RecyclerView and owner is an e0_2 built from this delegate.
 * Work not done here goes to the superclass or to this.a, the wrapped original delegate.
 */
package accessibility;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import o1.e0_2;

import s0.e;
import s0.j_2;

public class LayoutAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int kind;
    public final Object owner;
    /**
     * For kinds 0 and 2 the same Rect is overwritten on every node-info call, so nothing should
     * keep a reference to it between calls.
     */
    public final Object payload;

    public LayoutAccessibilityDelegate(DrawerLayout drawerLayout) {
        this.kind = 0;
        this.owner = drawerLayout;
        this.payload = new Rect();
    }

    public LayoutAccessibilityDelegate(SlidingPaneLayout slidingPaneLayout) {
        this.kind = 2;
        this.owner = slidingPaneLayout;
        this.payload = new Rect();
    }

    public LayoutAccessibilityDelegate(RecyclerView recyclerView) {
        this.kind = 1;
        this.payload = recyclerView;
        this.owner = new e0_2(this);
    }

    @Override
    public final void c(View view, AccessibilityEvent accessibilityEvent) {
        // For every kind the superclass runs first. The class names set afterwards for kinds 2 and
        // 0 replace any class name it wrote.
        switch (this.kind) {
            case 1:
                super.c(view, accessibilityEvent);
                // Forwarding happens only when the event source is a RecyclerView and payload's
                // O() returns false. The layout manager is read from the view's own m field, not
                // from payload, and a missing manager just returns.
                if ((view instanceof RecyclerView) && !((RecyclerView) this.payload).O()) {
                    RecyclerView.LayoutManager layoutManager = ((RecyclerView) view).m;
                    if (layoutManager != null) {
                        layoutManager.onInitializeAccessibilityEvent(accessibilityEvent);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                super.c(view, accessibilityEvent);
                accessibilityEvent.setClassName(SlidingPaneLayout.class.getName());
                return;
            default:
                super.c(view, accessibilityEvent);
                accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                return;
        }
    }

    @Override
    public boolean a(View view, AccessibilityEvent accessibilityEvent) {
        // Only kind 0 is handled here. The default branch covers kinds 1 and 2 and defers to the
        // superclass.
        switch (this.kind) {
            case 0:
                // Only window state changes are handled here. Every other event goes to
                // the original delegate unchanged.
                if (accessibilityEvent.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                    return this.a.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
                }
                // The results are not used, the event is left as it is
                accessibilityEvent.getText();
                DrawerLayout drawerLayout = (DrawerLayout) this.owner;
                View drawerView = drawerLayout.f();
                if (drawerView != null) {
                    int gravity = drawerLayout.h(drawerView);
                    Gravity.getAbsoluteGravity(gravity, drawerLayout.getLayoutDirection());
                }
                // Returning true here, rather than forwarding, means this.a never populates window
                // state change events for the drawer.
                return true;
            default:
                return super.a(view, accessibilityEvent);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, j_2 nodeInfo) {
        Object payload = this.payload;
        View.AccessibilityDelegate originalDelegate = this.a;
        // Kinds 0 and 2 let this.a fill a copy and then move chosen fields and children onto the
        // real node. Kind 1 lets this.a fill the real node directly.
        switch (this.kind) {
            case 0: {
                AccessibilityNodeInfo node = nodeInfo.a;
                // When DrawerLayout.E is true the original delegate fills the node directly and
                // the child filtering is skipped. The steps after the if/else run in both cases.
                if (DrawerLayout.E) {
                    originalDelegate.onInitializeAccessibilityNodeInfo(view, node);
                } else {
                    // Fill a copy from the original delegate and take over its state,
                    // adding only the children included for accessibility
                    AccessibilityNodeInfo copy = AccessibilityNodeInfo.obtain(node);
                    originalDelegate.onInitializeAccessibilityNodeInfo(view, copy);
                    nodeInfo.c = -1;
                    node.setSource(view);
                    ViewParent parentForAccessibility = view.getParentForAccessibility();
                    if (parentForAccessibility instanceof View) {
                        View parentView = (View) parentForAccessibility;
                        nodeInfo.b = -1;
                        node.setParent(parentView);
                    }
                    // Bounds pass from the copy to the node through the shared Rect. When E is
                    // false, only the fields listed here are carried over, so clickable and
                    // long-clickable state from this.a does not reach the node.
                    Rect rect = (Rect) payload;
                    copy.getBoundsInScreen(rect);
                    node.setBoundsInScreen(rect);
                    node.setVisibleToUser(copy.isVisibleToUser());
                    node.setPackageName(copy.getPackageName());
                    nodeInfo.j(copy.getClassName());
                    nodeInfo.l(copy.getContentDescription());
                    node.setEnabled(copy.isEnabled());
                    node.setFocused(copy.isFocused());
                    node.setAccessibilityFocused(copy.isAccessibilityFocused());
                    node.setSelected(copy.isSelected());
                    nodeInfo.a(copy.getActions());
                    ViewGroup group = (ViewGroup) view;
                    int childCount = group.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        View child = group.getChildAt(index);
                        // Only children for which DrawerLayout.i returns true become accessibility
                        // children. For example, if i holds for two of three children, the node
                        // lists two.
                        if (DrawerLayout.i(child)) {
                            node.addChild(child);
                        }
                    }
                }
                nodeInfo.j("androidx.drawerlayout.widget.DrawerLayout");
                // These run after either branch, so the node never reports itself focusable or
                // focused, whatever this.a set. The two actions held in e.e and e.f are also
                // removed.
                node.setFocusable(false);
                node.setFocused(false);
                node.removeAction((AccessibilityNodeInfo.AccessibilityAction) e.e.a);
                node.removeAction((AccessibilityNodeInfo.AccessibilityAction) e.f.a);
                return;
            }
            case 1: {
                // Layout-manager data is added through V only when payload's O() returns false and
                // a layout manager is set. V gets the c and f0 fields of the RecyclerView held in
                // the manager's b, not those of payload.
                originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
                RecyclerView recyclerView = (RecyclerView) payload;
                if (!recyclerView.O()) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.m;
                    if (layoutManager != null) {
                        RecyclerView managerRecyclerView = layoutManager.b;
                        layoutManager.V(managerRecyclerView.c, managerRecyclerView.f0, nodeInfo);
                    }
                }
                return;
            }
            default: {
                AccessibilityNodeInfo node = nodeInfo.a;
                // Unlike kind 0, this branch always goes through a copy. It also carries bounds in
                // parent, clickable, focusable, long-clickable and movement granularities over to
                // the real node.
                AccessibilityNodeInfo copy = AccessibilityNodeInfo.obtain(node);
                originalDelegate.onInitializeAccessibilityNodeInfo(view, copy);
                Rect rect = (Rect) payload;
                copy.getBoundsInParent(rect);
                nodeInfo.i(rect);
                copy.getBoundsInScreen(rect);
                node.setBoundsInScreen(rect);
                node.setVisibleToUser(copy.isVisibleToUser());
                node.setPackageName(copy.getPackageName());
                nodeInfo.j(copy.getClassName());
                nodeInfo.l(copy.getContentDescription());
                node.setEnabled(copy.isEnabled());
                node.setClickable(copy.isClickable());
                node.setFocusable(copy.isFocusable());
                node.setFocused(copy.isFocused());
                node.setAccessibilityFocused(copy.isAccessibilityFocused());
                node.setSelected(copy.isSelected());
                node.setLongClickable(copy.isLongClickable());
                nodeInfo.a(copy.getActions());
                node.setMovementGranularities(copy.getMovementGranularities());
                nodeInfo.j(SlidingPaneLayout.class.getName());
                nodeInfo.c = -1;
                node.setSource(view);
                ViewParent parentForAccessibility = view.getParentForAccessibility();
                if (parentForAccessibility instanceof View) {
                    View parentView = (View) parentForAccessibility;
                    nodeInfo.b = -1;
                    node.setParent(parentView);
                }
                SlidingPaneLayout slidingPaneLayout = (SlidingPaneLayout) this.owner;
                int childCount = slidingPaneLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = slidingPaneLayout.getChildAt(index);
                    // Children for which b is true are left out, and so are children that are not
                    // visible. Added children are marked important for accessibility.
                    if (!slidingPaneLayout.b(child) && child.getVisibility() == View.VISIBLE) {
                        // This changes the child view itself, not only the node, and the setting
                        // stays after the call returns.
                        child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        node.addChild(child);
                    }
                }
                return;
            }
        }
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // Returning false drops the child's event before it reaches this.a. Kind 1 goes to the
        // superclass unchanged.
        switch (this.kind) {
            case 0:
                // With DrawerLayout.E true every event is forwarded. With it false, only events
                // from children for which i returns true are forwarded.
                if (!DrawerLayout.E && !DrawerLayout.i(view)) {
                    return false;
                }
                return this.a.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            case 2:
                // This filter ignores E: events from any child for which the owner's b returns
                // true are dropped, which matches the children left out of the node tree.
                if (!((SlidingPaneLayout) this.owner).b(view)) {
                    return this.a.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
                }
                return false;
            default:
                return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        switch (this.kind) {
            case 1:
                // The superclass gets the first chance, and the layout manager's i0 is tried only
                // when it declines. False comes back when payload's O() is true or no layout
                // manager is set.
                if (super.performAccessibilityAction(view, i, bundle)) {
                    return true;
                }
                RecyclerView recyclerView = (RecyclerView) this.payload;
                if (!recyclerView.O()) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.m;
                    if (layoutManager != null) {
                        RecyclerView managerRecyclerView = layoutManager.b;
                        return layoutManager.i0(managerRecyclerView.c, managerRecyclerView.f0, i, bundle);
                    }
                }
                return false;
            default:
                return super.performAccessibilityAction(view, i, bundle);
        }
    }
}
