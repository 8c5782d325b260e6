// Stand-in for the Material components' password toggle end icon; its host keeps its state.
package textinput;

import android.widget.EditText;

public abstract class PasswordToggleIcon {

    public EditText textField;

    public abstract void refreshIconState();
}
