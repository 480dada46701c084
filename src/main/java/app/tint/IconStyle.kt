@file:JvmName("IconStyleKt")

package app.tint

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.util.parseColorOrResource
import com.welleno.android.calderstewart.R

/**
 * Shows [iconRes] tinted with [tintColorRes] (null: untinted) on a background of [backgroundColor],
 * a colour value or colour name (null leaves the background as it is; one that can't be read gives
 * the interactive colour).
 */
fun ImageView.applyIconStyle(@DrawableRes iconRes: Int, backgroundColor: String?, @ColorRes tintColorRes: Int? = null) {
    setImageDrawable(getTintedDrawableByColor(context, iconRes, tintColorRes))
    backgroundColor?.let { setBackgroundColor(parseColorOrResource(it, context, R.color.interactive)) }
}
