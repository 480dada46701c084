/*
 * Builds StepperView and Toggle from attribute sets inside the app theme and drives them only
 * through clicks on their child views. For the stepper it checks that values stay between the
 * minLimit and maxLimit attributes, that reaching either end disables that button, and that each
 * change reaches the step listener. For the toggle it checks that clicking either half sets the
 * checked state, the text colours and the listener call.
 */
package com.welleno.android.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.appcompat.view.ContextThemeWrapper;

import com.welleno.android.calderstewart.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules of the form controls: the stepper's limits and listeners, the toggle's two halves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreControlsTest {
    /**
     * Wrapping the application in the app theme lets the views resolve their themed attributes
     * when they are built.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.BlinkTheme);

    @Test
    public void stepsStayWithinTheLimitsAndReachTheListeners() {
        StepperView stepper = new StepperView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.minLimit, "1").addAttribute(R.attr.maxLimit, "3").build());
        List<Integer> heard = new ArrayList<>();
        stepper.addStepChangedListener(value -> {
            heard.add(value);
            return Unit.INSTANCE;
        });
        // Starting at the minimum of 1 leaves the minus button disabled from the outset.
        stepper.setValue(1);
        View minus = stepper.findViewById(R.id.button_pair_left);
        View plus = stepper.findViewById(R.id.button_pair_right);
        assertFalse(minus.isEnabled());

        plus.performClick();
        plus.performClick();
        // The third click comes at the limit of 3 and changes nothing; the heard list below shows
        // no extra value for it.
        plus.performClick();
        assertEquals(3, stepper.getValue());
        assertFalse(plus.isEnabled());
        assertTrue(minus.isEnabled());

        minus.performClick();
        minus.performClick();
        minus.performClick();
        assertEquals(1, stepper.getValue());
        assertFalse(minus.isEnabled());
        // heard holds 2, 3 on the way up and 2, 1 on the way down: one entry per real change, none
        // for the clicks at either limit, and nothing from setValue(1).
        assertEquals(List.of(2, 3, 2, 1), heard);
    }

    @Test
    public void toggleTurnsOnAndOffFromItsHalvesAndReportsIt() {
        Toggle toggle = new Toggle(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.offText, "@string/editor_panel_bold").addAttribute(R.attr.onText, "@string/editor_panel_italic").build());
        List<Boolean> heard = new ArrayList<>();
        toggle.setToggleListener(on -> {
            heard.add(on);
            return Unit.INSTANCE;
        });
        TextView off = toggle.findViewById(R.id.card_list_first_title);
        TextView on = toggle.findViewById(R.id.card_list_third_title);
        // The on half shows the text of the string reference given in the onText attribute.
        assertEquals(context.getString(R.string.editor_panel_italic), on.getText().toString());

        // Clicking the third card selects the on half; its title then takes the active text colour
        // and the off title the inactive one.
        toggle.findViewById(R.id.card_list_third_card).performClick();
        assertTrue(toggle.isChecked());
        assertEquals(ContextCompat.getColor(context, R.color.toggle_active_text), on.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(context, R.color.toggle_inactive_text), off.getCurrentTextColor());

        toggle.findViewById(R.id.card_list_first_card).performClick();
        assertFalse(toggle.isChecked());
        assertEquals(ContextCompat.getColor(context, R.color.toggle_active_text), off.getCurrentTextColor());
        // The listener hears one value per click that changes the state, true then false.
        assertEquals(List.of(true, false), heard);
    }
}
