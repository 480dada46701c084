package com.welleno.android.ui.base

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import app.branding.BrandingStyler

/**
 * The branding colours of a screen's collapsing header: the header in the primary colour with its
 * title and icons in the secondary colour, an active icon in the primary colour on an accent
 * circle, and the header fading by the brand's hero image opacity.
 */
class ViewColorCustomization(private val branding: BrandingStyler) {

    fun headerBackgroundColor(): Int = branding.getPrimaryColor()

    fun headerColor(): Int = branding.getSecondaryColor()

    fun iconColor(): Int = branding.getSecondaryColor()

    fun activeIconColor(): Int = branding.getPrimaryColor()

    fun accentColor(): Int = branding.getAccentColor()

    fun headerFadeFactor(): Float = branding.getInvertedFactor()

    /** An image is tinted, any other view gets the colour as its background tint. */
    fun tint(view: View, color: Int) {
        if (view is ImageView) {
            view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        } else {
            branding.tintBackground(view, color)
        }
    }
}
