/*
 * Exposes the attribute arrays and indexes for reading DateTimeSelectorListItem and DetailEditText
 * attributes through obtainStyledAttributes. Each index field points into its own array.
 */
package app.ui.support;

import com.welleno.android.calderstewart.R;

/** The styleables of DateTimeSelectorListItem and the form EditText. */
public final class Styleables {
    private Styleables() {
    }

    public static final int[] DateTimeSelectorListItem = R.styleable.DateTimeSelectorListItem;
    public static final int DateTimeSelectorListItem_roundMinutesTo = R.styleable.DateTimeSelectorListItem_roundMinutesTo;
    public static final int[] DetailEditText = R.styleable.DetailEditText;
    public static final int DetailEditText_counterEnabled = R.styleable.DetailEditText_counterEnabled;
    public static final int DetailEditText_counterMaxLength = R.styleable.DetailEditText_counterMaxLength;
    /**
     * The Java name says id, while the attribute is inputId.
     */
    public static final int DetailEditText_id = R.styleable.DetailEditText_inputId;
    /**
     * The three android_ indexes read the platform's own imeOptions, inputType and maxLength
     * attributes as declared in DetailEditText.
     */
    public static final int DetailEditText_imeOptions = R.styleable.DetailEditText_android_imeOptions;
    public static final int DetailEditText_inputType = R.styleable.DetailEditText_android_inputType;
    public static final int DetailEditText_label = R.styleable.DetailEditText_label;
    public static final int DetailEditText_maxLength = R.styleable.DetailEditText_android_maxLength;
}
