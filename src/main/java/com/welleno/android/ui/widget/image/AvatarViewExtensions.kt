package com.welleno.android.ui.widget.image

import androidx.core.content.ContextCompat
import app.tint.getFloatResource
import app.tint.getTintedDrawableByColor
import app.util.ColorAdjuster
import com.welleno.android.calderstewart.R

/**
 * Shows an icon instead of a picture: the icon in the colour resource [bindColor], on a wash of the
 * same colour at icon_background_alpha; [name] is what the icon stands for.
 */
fun AvatarView.bindIcon(iconRes: Int, name: String?, bindColor: Int) {
    setImageDrawable(getTintedDrawableByColor(context, iconRes, bindColor))
    val alpha = resources.getFloatResource(R.dimen.icon_background_alpha)
    setBackgroundColor(ColorAdjuster.withAlpha(ContextCompat.getColor(context, bindColor), alpha))
    contentDescription = name
}
