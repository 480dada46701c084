/*
 * Gives the card corner dimension id a single constant name.
 */
package res;

import com.welleno.android.calderstewart.R;

/** Corner radii. */
public final class RadiusIds {
    private RadiusIds() {
    }

    public static final int cardRadius = R.dimen.card_radius;
}
