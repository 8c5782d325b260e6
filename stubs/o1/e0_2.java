// Stand-in for the support library's RecyclerView item accessibility delegate.
package o1;

import accessibility.LayoutAccessibilityDelegate;

public class e0_2 {

    public final LayoutAccessibilityDelegate a;

    public e0_2(LayoutAccessibilityDelegate delegate) {
        a = delegate;
    }
}
