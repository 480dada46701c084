/*
 * Styles image views by putting a drawable into an ImageView with an optional tint. For a
 * ShapeableImageView it also sets a background color, a shape appearance and equal content padding
 * on all four sides. applyShapeStyleFromHex parses a color string and then hands off to
 * applyShapeStyle, which sets the drawable first and queues the padding last. The $default methods
 * fill omitted arguments from a bit mask before they delegate.
 */
package app.tint;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.Intrinsics;
import app.ui.support.MiscIds;
import app.util.ColorUtilsKt;

public final class ImageViewExtensionsKt {
    public static final void setContentPaddingCompat(ShapeableImageView shapeableImageView, int padding) {
        Intrinsics.checkNotNullParameter(shapeableImageView, "<this>");
        // The padding is posted to the view's queue, so it is applied on a later UI-thread pass
        // rather than before this call returns.
        shapeableImageView.post(() -> setContentPaddingCompat$lambda$0(shapeableImageView, padding));
    }

    private static final void setContentPaddingCompat$lambda$0(ShapeableImageView this_setContentPaddingCompat, int padding) {
        Intrinsics.checkNotNullParameter(this_setContentPaddingCompat, "$this_setContentPaddingCompat");
        this_setContentPaddingCompat.setContentPadding(padding, padding, padding, padding);
    }

    public static final void setTintedImageDrawable(ImageView imageView, int drawableRes, Integer tintColor) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Drawable drawable = AppCompatResources.getDrawable(imageView.getContext(), drawableRes);
        // A null drawable leaves the view's current image in place.
        if (drawable != null) {
            // Mutated even when there is no tint, so this drawable has its own state and later
            // tint changes stay local to this view.
            drawable.mutate();
            if (tintColor != null) {
                androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, tintColor.intValue());
            }
            imageView.setImageDrawable(drawable);
        }
    }

    public static /* synthetic */ void setTintedImageDrawable$default(ImageView imageView, int drawableRes, Integer tintColor, int mask, Object unused) {
        // Bit 2 of mask means tintColor was omitted, so the drawable is set without a tint.
        if ((mask & 2) != 0) {
            tintColor = null;
        }
        setTintedImageDrawable(imageView, drawableRes, tintColor);
    }

    /** setTintedImageDrawable$default under the name other callers use. */
    public static void setTintedImageDrawableWithDefaults$default(ImageView imageView, int drawableRes, Integer tintColor, int mask, Object unused) {
        setTintedImageDrawable$default(imageView, drawableRes, tintColor, mask, unused);
    }

    public static final void applyShapeStyle(ShapeableImageView shapeableImageView, int drawableRes, Integer backgroundColor, int paddingDp, Integer tintColorRes) {
        Intrinsics.checkNotNullParameter(shapeableImageView, "<this>");
        // tintColorRes is a color resource id that is resolved to ARGB here;
        // setTintedImageDrawable expects the resolved color.
        setTintedImageDrawable(shapeableImageView, drawableRes, tintColorRes != null ? Integer.valueOf(androidx.core.content.ContextCompat.getColor(shapeableImageView.getContext(), tintColorRes.intValue())) : null);
        // With no background color, -1 is used; as an ARGB int it has every channel at full, which
        // is opaque white.
        int color = backgroundColor != null ? backgroundColor.intValue() : -1;
        shapeableImageView.setBackgroundColor(color);
        shapeableImageView.setShapeAppearanceModel(ShapeAppearanceModel.builder(shapeableImageView.getContext(), MiscIds.miscFlagC, MiscIds.miscFlagC).build());
        // paddingDp goes through dpToPx, and the result is applied later by the posted call.
        setContentPaddingCompat(shapeableImageView, ViewExtensionsKt.dpToPx(paddingDp));
    }

    public static final void applyShapeStyleFromHex(ShapeableImageView shapeableImageView, int drawableRes, String colorHex, int paddingDp, Integer tintColorRes) {
        Intrinsics.checkNotNullParameter(shapeableImageView, "<this>");
        Context context = shapeableImageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // If the parsed color comes back null, applyShapeStyle falls back to -1.
        applyShapeStyle(shapeableImageView, drawableRes, ColorUtilsKt.parseColorOrResource$default(colorHex, context, 0, 2, null), paddingDp, tintColorRes);
    }

    /**
     * For example, mask 6 sets colorHex to "#FFF" and paddingDp to 4 but keeps the caller's
     * tintColorRes; mask 14 also clears the tint.
     */
    public static /* synthetic */ void applyShapeStyleFromHex$default(ShapeableImageView shapeableImageView, int drawableRes, String colorHex, int paddingDp, Integer tintColorRes, int mask, Object unused) {
        if ((mask & 2) != 0) {
            colorHex = "#FFF";
        }
        if ((mask & 4) != 0) {
            paddingDp = 4;
        }
        if ((mask & 8) != 0) {
            tintColorRes = null;
        }
        applyShapeStyleFromHex(shapeableImageView, drawableRes, colorHex, paddingDp, tintColorRes);
    }
}
