// Stand-in for the support library's DialogFragment, on the framework's DialogFragment.
package androidx.fragment.app;

@SuppressWarnings("deprecation")
public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.a, tag);
    }
}
