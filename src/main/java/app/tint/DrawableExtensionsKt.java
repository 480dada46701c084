/*
 * Loads a drawable resource and can tint it with a solid color filter; if the drawable cannot be
 * found, the result is null and no tint is applied. getTintedDrawableByColor first turns a color
 * resource id into an ARGB value and then takes the same path.
 */
package app.tint;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableExtensionsKt {
    public static final Drawable getTintedDrawable(Context context, int drawableRes, Integer tintColor) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
        if (drawable != null) {
            applyTint(drawable, tintColor);
        }
        return drawable;
    }

    public static final Drawable getTintedDrawableByColor(Context context, int drawableRes, Integer tintColor) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // tintColor here is a color resource id; null skips the lookup and leaves the drawable
        // untinted.
        return getTintedDrawable(context, drawableRes, tintColor != null ? Integer.valueOf(androidx.core.content.ContextCompat.getColor(context, tintColor.intValue())) : null);
    }

    public static final void applyTint(Drawable drawable, Integer tintColor) {
        Intrinsics.checkNotNullParameter(drawable, "<this>");
        if (tintColor != null) {
            // mutate gives this drawable its own state, so the filter does not spread to other
            // drawables loaded from the same resource.
            drawable.mutate();
            // SRC_ATOP paints the color only where the drawable has pixels and keeps its alpha.
            drawable.setColorFilter(new PorterDuffColorFilter(tintColor.intValue(), PorterDuff.Mode.SRC_ATOP));
        }
    }
}
