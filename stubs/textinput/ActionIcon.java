// Stand-in for a text field's end icon from the Material components; what it does on a click
// is its host's own.
package textinput;

public abstract class ActionIcon {

    public abstract void onIconClicked();
}
