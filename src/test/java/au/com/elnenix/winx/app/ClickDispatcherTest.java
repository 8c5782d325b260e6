package au.com.elnenix.winx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.datepicker.o_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import textinput.ActionIcon;
import textinput.ClearTextIcon;
import textinput.PasswordToggleIcon;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {

    private final int[] calls = new int[1];

    private EditText field(String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    @Test
    public void pickerAndEndIconHandOnTheClick() {
        new ClickDispatcher(1, new o_2() {
            @Override
            public void I() {
                calls[0]++;
            }
        }).onClick(null);
        new ClickDispatcher(3, new ActionIcon() {
            @Override
            public void onIconClicked() {
                calls[0] += 10;
            }
        }).onClick(null);
        assertEquals(11, calls[0]);
    }

    @Test
    public void clearTextEmptiesTheFieldThenRefreshes() {
        ClearTextIcon icon = new ClearTextIcon() {
            // Runs inside the click, so it shows that the text was emptied before the refresh.
            @Override
            public void refreshIconState() {
                assertEquals("", editText.getText().toString());
                calls[0]++;
            }
        };
        ClickDispatcher click = new ClickDispatcher(2, icon);
        // With editText still null, the click never reaches refreshIconState.
        click.onClick(null);
        assertEquals(0, calls[0]);
        icon.editText = field("secret");
        click.onClick(null);
        assertEquals(1, calls[0]);
    }

    @Test
    public void passwordToggleKeepsTheCursor() {
        PasswordToggleIcon icon = new PasswordToggleIcon() {
            @Override
            public void refreshIconState() {
                calls[0]++;
            }
        };
        icon.textField = field("secret");
        icon.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        icon.textField.setSelection(3);
        ClickDispatcher click = new ClickDispatcher(4, icon);

        // The first click removes the masking and the second puts a PasswordTransformationMethod
        // back. The cursor stays at 3 both times, with one refresh per click.
        click.onClick(null);
        assertNull(icon.textField.getTransformationMethod());
        assertEquals(3, icon.textField.getSelectionEnd());
        click.onClick(null);
        assertTrue(icon.textField.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(3, icon.textField.getSelectionEnd());
        assertEquals(2, calls[0]);
    }
}
