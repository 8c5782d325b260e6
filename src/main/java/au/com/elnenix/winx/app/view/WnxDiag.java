package au.com.elnenix.winx.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import au.com.elnenix.winx.core.R;
import au.com.elnenix.winx.app.util.UiHelper;

/**
 * Dialog with confirm and cancel buttons. Either callback may be null, in which case it is
 * skipped.
 */
public class WnxDiag extends DialogFragment {

    public WnxDiagCallback confirmCallback;

    public WnxDiagCallback cancelCallback;

    public View contentView;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must run before content is added to the window, so it happens here rather than in
        // onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Back press or an outside touch runs the cancel callback first, then dismisses, just like
        // the cancel button.
        if (cancelCallback != null) {
            cancelCallback.call();
        }
        this.dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.dialog_confirm, container, false);

        contentView.findViewById(R.id.id_diag_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, confirm only runs its callback and never dismisses here.
                if (confirmCallback != null) {
                    confirmCallback.call();
                }
            }
        });

        contentView.findViewById(R.id.id_diag_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as onCancel, so both ways of cancelling behave alike.
                if (cancelCallback != null) {
                    cancelCallback.call();
                }
                WnxDiag.this.dismiss();
            }
        });

        // Both buttons get identical styling after their listeners are attached.
        UiHelper.styleView(contentView.findViewById(R.id.id_diag_confirm_btn), android.R.color.white, R.color.dialog_button);
        UiHelper.styleView(contentView.findViewById(R.id.id_diag_cancel_btn), android.R.color.white, R.color.dialog_button);
        return contentView;
    }

}
