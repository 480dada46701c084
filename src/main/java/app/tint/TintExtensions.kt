@file:JvmName("TintExtensionsKt")

package app.tint

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

/*
 * Kotlin forms (extensions and top-level functions) of the app.tint helpers that are written as Java
 * classes (ResourcesKt, ContextDimensionsKt, DrawableExtensionsKt), for the Kotlin
 * widgets that call them. The view extensions proper are in ViewExtensions.kt.
 */

fun Resources.getFloatResource(resId: Int): Float = ResourcesKt.getFloatResource(this, resId)

/** The alpha of an enabled or a disabled control. */
fun Resources.getFloatForMode(enabled: Boolean): Float = ResourcesKt.getFloatForMode(this, enabled)

fun getSpacingMedium(context: Context): Int = ContextDimensionsKt.getSpacingMedium(context)

/** tintColor is a colour value; null leaves the drawable untinted. */
fun getTintedDrawable(context: Context, drawableRes: Int, tintColor: Int?): Drawable? =
    DrawableExtensionsKt.getTintedDrawable(context, drawableRes, tintColor)

/** tintColorRes is a colour resource id; null leaves the drawable untinted. */
fun getTintedDrawableByColor(context: Context, drawableRes: Int, tintColorRes: Int?): Drawable? =
    DrawableExtensionsKt.getTintedDrawableByColor(context, drawableRes, tintColorRes)
