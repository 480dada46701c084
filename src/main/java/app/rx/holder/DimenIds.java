/*
 * Maps Android dimension resource ids to int constants under the names the size getters read;
 * several names share one resource, so changing that dimen value changes every name mapped to it.
 */
package app.rx.holder;

import com.welleno.android.calderstewart.R;

/** The dimension resources that the app.tint size getters read. */
public final class DimenIds {
    /**
     * Private and empty, so the class is never instantiated; callers only read its static fields.
     */
    private DimenIds() {
    }

    public static final int dimensionFloatA = R.dimen.default_radius;
    public static final int dimensionFloatB = R.dimen.large_radius;
    public static final int dimensionFloatC = R.dimen.card_radius;
    public static final int dimensionFloatD = R.dimen.material_card_radius;
    public static final int textSizeLarge = R.dimen.text_size_large;
    public static final int textSizeCompact = R.dimen.text_size_compact;
    public static final int labelTextSizeLarge = R.dimen.label_text_size_large;
    public static final int labelTextSizeSmall = R.dimen.label_text_size_small;
    /**
     * Same resource as dimensionFloatC, and chipCornerRadius below shares dimensionFloatB's, so
     * each pair always resolves to one value.
     */
    public static final int cornerRadius = R.dimen.card_radius;
    public static final int chipCornerRadius = R.dimen.large_radius;
    public static final int dimensionPixelA = R.dimen.quarter_padding;
    public static final int dimensionPixelB = R.dimen.half_padding;
    public static final int dimensionPixelC = R.dimen.three_quarter_padding;
    public static final int dimensionPixelD = R.dimen.six_padding;
    public static final int dimensionPixelE = R.dimen.stroke_width;
    public static final int dimensionPixelF = R.dimen.one_and_half_padding;
    public static final int dimensionPixelG = R.dimen.double_padding;
    /**
     * Reads the same text size resource as textSizeCompact, although it sits among the pixel
     * names.
     */
    public static final int dimensionPixelH = R.dimen.text_size_compact;
    public static final int spacingCompact = R.dimen.quarter_padding;
    public static final int spacingSmall = R.dimen.half_padding;
    public static final int spacingMedium = R.dimen.three_quarter_padding;
    public static final int spacingLarge = R.dimen.default_padding;
    public static final int topSpacing = R.dimen.half_padding;
    public static final int bottomSpacing = R.dimen.default_padding;
    public static final int defaultPadding = R.dimen.default_padding;
    public static final int topOffset = R.dimen.one_and_half_padding;
    /**
     * Both float names read alpha resources, not sizes: defaultFloat the disabled one,
     * alternateFloat the enabled one.
     */
    public static final int defaultFloat = R.dimen.disabled_alpha;
    public static final int alternateFloat = R.dimen.enabled_alpha;
}
