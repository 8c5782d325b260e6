// Stand-in for the support library's runnable that a drawer's drag callback posts: it peeks
// the callback's drawer unless that drawer is locked.
package a1;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.ViewDragCallback;

public class d_2 implements Runnable {

    public final ViewDragCallback callback;

    /**
     * Kind 5 is the peek, the only kind the callback posts.
     */
    public d_2(int kind, ViewDragCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        View drawer = callback.l.d(callback.i);
        // The library's peek also slides the drawer partly into view; here the drawer is only
        // flagged as peeking.
        if (drawer != null && callback.l.g(drawer) == 0) {
            ((DrawerLayout.LayoutParams) drawer.getLayoutParams()).c = true;
            callback.l.invalidate();
        }
    }
}
