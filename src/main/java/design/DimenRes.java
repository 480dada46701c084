/*
 * Names the dimension resource ids used by the design controls. Each is an id to resolve through
 * Resources, not a size in pixels.
 */
package design;

import com.welleno.android.calderstewart.R;

/** Dimension resources of the design system's controls. */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int buttonPadding = R.dimen.button_padding;
    public static final int calloutAlpha = R.dimen.callout_alpha;
    public static final int calloutRadius = R.dimen.callout_radius;
    public static final int packedIconTextSize = R.dimen.packed_icon_text_size;
}
