/*
 * Reads dimension resources from a Context as pixel values, with one accessor per id held in
 * DimenIds and a generic lookup by id. Accessors built on getDimension return the exact scaled
 * float. Those routed through getDimensionPixelSizeRes return rounded whole pixels, even where the
 * declared return type is float. Every accessor checks its receiver for null before it touches
 * resources, and an unknown id surfaces as the Resources lookup failure.
 */
package app.tint;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import app.rx.holder.DimenIds;

public final class ContextDimensionsKt {
    /**
     * getDimensionPixelSize rounds the scaled value and raises any non-zero value below one pixel
     * to 1, so 0.4px becomes 1 and 10.6px becomes 11.
     */
    public static final int getDimensionPixelSizeRes(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * getDimension keeps the fraction, so a 10.6px value stays 10.6 here instead of becoming 11.
     */
    public static final float getDimensionFloatA(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getResources().getDimension(DimenIds.dimensionFloatA);
    }

    public static final float getDimensionFloatB(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getResources().getDimension(DimenIds.dimensionFloatB);
    }

    /**
     * Widened from the rounded int size, so this float is always a whole number; switching to
     * getDimension would change the value by the rounding.
     */
    public static final float getDimensionFloatC(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.dimensionFloatC);
    }

    public static final float getDimensionFloatD(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.dimensionFloatD);
    }

    /**
     * Text size comes back as rounded whole pixels in a float, the same path as
     * getDimensionFloatC.
     */
    public static final float getTextSizeLarge(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.textSizeLarge);
    }

    /**
     * Like the accessors down to getSpacingLarge, this returns the rounded int size of a single
     * DimenIds entry.
     */
    public static final int getDimensionPixelA(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.dimensionPixelA);
    }

    public static final int getDimensionPixelB(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.dimensionPixelB);
    }

    public static final int getDimensionPixelC(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.dimensionPixelC);
    }

    public static final int getDimensionPixelD(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.dimensionPixelD);
    }

    public static final int getDimensionPixelE(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.dimensionPixelE);
    }

    public static final int getDimensionPixelF(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.dimensionPixelF);
    }

    public static final int getDimensionPixelG(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.dimensionPixelG);
    }

    public static final int getDimensionPixelH(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.dimensionPixelH);
    }

    /**
     * Spacing values are rounded to whole pixels, which suits padding and margin setters that take
     * ints.
     */
    public static final int getSpacingSmall(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.spacingSmall);
    }

    public static final int getSpacingMedium(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.spacingMedium);
    }

    public static final int getSpacingLarge(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.spacingLarge);
    }

    /**
     * Declared float but rounded through getDimensionPixelSizeRes, as are the two label text sizes
     * below.
     */
    public static final float getCompactTextSize(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.textSizeCompact);
    }

    public static final float getLabelTextSizeLarge(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.labelTextSizeLarge);
    }

    public static final float getLabelTextSizeSmall(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.labelTextSizeSmall);
    }

    /**
     * Corner radii use getDimension, so fractional radii are kept unrounded.
     */
    public static final float getCornerRadius(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getResources().getDimension(DimenIds.cornerRadius);
    }

    public static final float getChipCornerRadius(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getResources().getDimension(DimenIds.chipCornerRadius);
    }

    /**
     * Rounded int pixel size, like the spacing accessors above.
     */
    public static final int getSpacingCompact(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.spacingCompact);
    }

    public static final int getTopSpacing(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.topSpacing);
    }

    public static final int getBottomSpacing(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.bottomSpacing);
    }

    public static final int getDefaultPadding(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.defaultPadding);
    }

    public static final int getTopOffset(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return getDimensionPixelSizeRes(context, DimenIds.topOffset);
    }

    /** The same as getDimensionPixelSizeRes, under the names other callers use. */
    public static final int getDimensionPixels(Context context, int resId) {
        // There is no null check of its own here; a null context is still rejected inside
        // getDimensionPixelSizeRes under the name "<this>".
        return getDimensionPixelSizeRes(context, resId);
    }

    /**
     * A second alias for getDimensionPixelSizeRes, with the same rounding and the same null
     * handling.
     */
    public static final int dimenRes(Context context, int resId) {
        return getDimensionPixelSizeRes(context, resId);
    }
}
