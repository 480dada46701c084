/*
 * Re-exposes styleable arrays and their attribute indices. Each index is only valid for the
 * TypedArray obtained with its own array.
 */
package res;

import com.welleno.android.calderstewart.R;

/** The styleables of the stepper, the stepper radio button and the toggle, and their attribute indices. */
public final class StyleableIds {
    private StyleableIds() {
    }

    public static final int[] StepperRadioButtonAttrs = R.styleable.StepperRadioButton;
    public static final int[] StepperViewAttrs = R.styleable.StepperView;
    public static final int[] ToggleAttrs = R.styleable.Toggle;
    /**
     * These three indices belong to StepperRadioButtonAttrs, and text is its stepperLabel
     * attribute.
     */
    public static final int minLimit = R.styleable.StepperRadioButton_minLimit;
    public static final int maxLimit = R.styleable.StepperRadioButton_maxLimit;
    public static final int text = R.styleable.StepperRadioButton_stepperLabel;
    /**
     * These are StepperView's own indices for the limit attributes of the same names, separate
     * from the radio button's indices.
     */
    public static final int stepperViewMinLimit = R.styleable.StepperView_minLimit;
    public static final int stepperViewMaxLimit = R.styleable.StepperView_maxLimit;
    /**
     * These indices belong to ToggleAttrs.
     */
    public static final int offText = R.styleable.Toggle_offText;
    public static final int onText = R.styleable.Toggle_onText;
}
