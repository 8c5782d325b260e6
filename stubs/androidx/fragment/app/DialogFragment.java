// Stand-in for the support library's DialogFragment, on the framework's DialogFragment.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@SuppressWarnings("deprecation")
public class DialogFragment extends android.app.DialogFragment {

    /**
     * The dialog's content view.
     */
    public View s(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return s(inflater, container);
    }

    /**
     * Dismisses the dialog.
     */
    public void G(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public void show(FragmentManager manager, String tag) {
        show(manager.a, tag);
    }
}
