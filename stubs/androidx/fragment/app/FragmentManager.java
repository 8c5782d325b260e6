// Stand-in for the support library's FragmentManager: wraps the framework's own.
package androidx.fragment.app;

public class FragmentManager {

    public final android.app.FragmentManager a;

    public FragmentManager(android.app.FragmentManager manager) {
        a = manager;
    }
}
