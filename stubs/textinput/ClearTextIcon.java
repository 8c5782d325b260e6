// Stand-in for the Material components' clear-text end icon; its host keeps its state.
package textinput;

import android.widget.EditText;

public abstract class ClearTextIcon {

    public EditText editText;

    public abstract void refreshIconState();
}
