/*
 * One click listener class serves several views. The kind given at construction picks a branch in
 * onClick, and target is cast to the type that branch expects. The branches leave the result
 * screen with feedback, delegate to a method on the target, clear a text field, or toggle password
 * masking while keeping the cursor in place.
 */
package au.com.elnenix.winx.app;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import au.com.elnenix.winx.app.service.AudioService;

import com.google.android.material.datepicker.o_2;

import textinput.ActionIcon;
import textinput.ClearTextIcon;
import textinput.PasswordToggleIcon;

/**
 * Click listener which dispatches the click to the target by its kind.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Values 0 to 3 select their own case, and any other value falls through to the password
     * toggle; target must match the kind or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // Back to the start screen
                ResultActivity activity = (ResultActivity) target;
                AudioService.playFeedback();
                activity.startActivity(new Intent(activity, StartActivity.class));
                // finish removes the result screen from the back stack, so pressing back from the
                // start screen does not return to it.
                activity.finish();
                break;
            }

            case 1:
                ((o_2) target).I();
                break;

            case 2: {
                // Clear the text field
                ClearTextIcon icon = (ClearTextIcon) target;
                EditText editText = icon.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Runs only when a field exists and after the text is cleared, so the icon
                    // reflects the now empty field.
                    icon.refreshIconState();
                }
                break;
            }

            case 3:
                ((ActionIcon) target).onIconClicked();
                break;

            default: {
                // Toggle the password visibility and keep the cursor position
                PasswordToggleIcon icon = (PasswordToggleIcon) target;
                EditText field = icon.textField;
                if (field != null) {
                    // Read before the transformation method is swapped, because the swap can reset
                    // the cursor. It is restored below only when it is not negative, since -1
                    // means there is no selection.
                    int selectionEnd = field.getSelectionEnd();
                    EditText current = icon.textField;
                    // A masked field becomes plain; any other state, including no method at all,
                    // becomes masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        icon.textField.setTransformationMethod(null);
                    } else {
                        icon.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        icon.textField.setSelection(selectionEnd);
                    }
                    icon.refreshIconState();
                }
                break;
            }
        }
    }
}
