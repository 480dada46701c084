/*
 * Gives the stepper's plural resource id a single constant name.
 */
package res;

import com.welleno.android.calderstewart.R;

/** Plurals of the stepper. */
public final class PluralIds {
    private PluralIds() {
    }

    public static final int stepperValue = R.plurals.stepper_value;
}
