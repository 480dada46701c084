/*
 * Builds a Toggle inside the app theme and clicks each half in turn. It checks through the titles'
 * typefaces that the selected half is bold and the other is not.
 */
package com.welleno.android.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.welleno.android.calderstewart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The toggle's chosen half is set in bold (TextViewExtKt.setBold), the other half plain. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToggleBoldTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.BlinkTheme);

    @Test
    public void theChosenHalfIsBoldNotItalic() {
        Toggle toggle = new Toggle(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.offText, "@string/editor_panel_bold").addAttribute(R.attr.onText, "@string/editor_panel_italic").build());
        TextView off = toggle.findViewById(R.id.card_list_first_title);
        TextView on = toggle.findViewById(R.id.card_list_third_title);

        toggle.findViewById(R.id.card_list_third_card).performClick();
        // The labels used are the editor's bold and italic strings, but the expected bold style
        // follows the selected half, not the text.
        assertEquals(Typeface.BOLD, on.getTypeface().getStyle());

        // After switching back, the off half turns bold, and the next check confirms the on half
        // lost its bold style rather than both staying bold.
        toggle.findViewById(R.id.card_list_first_card).performClick();
        assertEquals(Typeface.BOLD, off.getTypeface().getStyle());
        // A TextView may have no typeface set at all, so null is accepted alongside an explicit
        // normal style for the unselected half.
        assertTrue(on.getTypeface() == null || on.getTypeface().getStyle() == Typeface.NORMAL);
    }
}
