/*
 * Re-exposes the aspect-ratio image view's styleable array for reading its attributes.
 */
package res;

import com.welleno.android.calderstewart.R;

/** The styleable of AspectRatioImageView. */
public final class Styleable {
    private Styleable() {
    }

    public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
}
