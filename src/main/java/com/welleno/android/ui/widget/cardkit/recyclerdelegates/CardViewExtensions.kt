package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.tint.ContextDimensionsKt
import app.tint.ImageViewExtensionsKt
import app.tint.dpToPx
import app.util.ColorUtilsKt
import app.util.ContextUtilsKt
import app.util.LinkColorResources
import com.welleno.android.calderstewart.R
import com.welleno.android.ui.widget.image.coil.CoilImageView
import org.jetbrains.anko.imageView
import org.joda.time.DateTime

/** The card kit's sizes, read from the dimension resources. */
val Context.spacingSmall: Int
    get() = ContextDimensionsKt.getSpacingSmall(this)

val Context.spacingLarge: Int
    get() = ContextDimensionsKt.getSpacingLarge(this)

val Context.textSizeLarge: Float
    get() = ContextDimensionsKt.getTextSizeLarge(this)

val Context.iconSize: Int
    get() = resources.getDimensionPixelSize(R.dimen.card_icon_size)

val Context.iconSpacing: Int
    get() = resources.getDimensionPixelSize(R.dimen.card_icon_spacing)

val Context.avatarSize: Int
    get() = resources.getDimensionPixelSize(R.dimen.standard_avatar_size)

val Context.menuIconSize: Int
    get() = resources.getDimensionPixelSize(R.dimen.card_menu_icon_size)

@JvmName("iconSizeOf")
fun Context.getIconSize(): Int = iconSize

fun Context.getContentMargin(): Int = spacingLarge

fun Context.getSpacingMedium(): Int = ContextDimensionsKt.getSpacingMedium(this)

fun Context.getSpacingStart(): Int = spacingLarge

fun Context.getSpacingEnd(): Int = spacingLarge

/** Sets [drawableRes], tinted with [tintColor] when it is not null. */
fun ImageView.setTintedImageDrawable(drawableRes: Int, tintColor: Int?) =
    ImageViewExtensionsKt.setTintedImageDrawable(this, drawableRes, tintColor)

/** The colour [this] names ("#rrggbb"), or the colour resource [colorRes] when it is empty or no colour. */
fun String?.parseColorOrResource(context: Context, colorRes: Int = LinkColorResources.defaultColor): Int =
    ColorUtilsKt.parseColorOrResource(this, context, colorRes)

fun applyBackgroundColor(view: View, color: Int) = view.setBackgroundColor(color)

/** The bound row's preparation for the current post (EnableableFeedItem.setupCardView), under the delegates' names. */
fun EnableableFeedItem.configureItemView(view: View) = setupCardView(view)

fun EnableableFeedItem.bindItemView(view: View) = setupCardView(view)

fun EnableableFeedItem.recordImpression(view: View) = setupCardView(view)

fun EnableableFeedItem.trackView(view: View) = setupCardView(view)

/** [dp] density-independent pixels in pixels. */
val Int.dp: Int
    get() = dpToPx(this)

/** The row keeps the card's large spacing below it. */
fun View.applyBottomSpacing() {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = context.spacingLarge
}

/** The weekday, date and time of [date], abbreviated, in the device's zone and format. */
fun formatDayAndTime(date: DateTime, context: Context): String =
    DateUtils.formatDateTime(context, date.millis,
        DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_ALL)

/** [dp] density-independent pixels in pixels, for [context]'s display. */
fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()

/** The post's important marker, added to [parent]; the first section shows it. */
fun importantIcon(parent: ViewManager): ImageView = parent.imageView {
    id = R.id.important_icon
    setImageResource(R.drawable.ic_flag_filled)
}

/** The post's menu button, added to [parent]; the first section shows it. */
fun menuButton(parent: ViewManager): ImageView = parent.imageView {
    id = R.id.menu_button
    setImageResource(R.drawable.ic_more_vert_grey_24dp)
}

fun setBackgroundColor(view: View, color: Int) = view.setBackgroundColor(color)

fun setTextColor(view: TextView, color: Int) = view.setTextColor(color)

/** Clears the image view for a new bind (CoilImageView.reset). */
fun CoilImageView.clear() = reset()

val Context.isNightMode: Boolean
    get() = ContextUtilsKt.isNightMode(this)

fun Context.getColorValue(colorRes: Int): Int = ColorUtilsKt.getColorValue(this, colorRes)

/** [drawableRes] tinted with the colour resource [tintColorRes] (null: untinted). */
fun Context.getTintedDrawableByColor(drawableRes: Int, tintColorRes: Int?): Drawable? =
    app.tint.getTintedDrawableByColor(this, drawableRes, tintColorRes)

fun Context.getSpacingHorizontal(): Int = spacingLarge

val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

/** Draws [border] (a stroke shape) over [view]'s content, so it shows that outline. */
fun applyBorder(view: View, border: Int) {
    view.foreground = ContextCompat.getDrawable(view.context, border)
}
