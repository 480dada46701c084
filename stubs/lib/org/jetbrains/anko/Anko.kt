/*
 * Stands in for the parts of Anko (anko-commons and anko-sdk25, which no registry serves) that the
 * code calls: the layout sizes, dip, the write-only view properties, the view groups whose children
 * take layout params with lparams, and the builders of a linear layout, an image view and a plain
 * view inside a group. Also the names the decompiled callers give Anko's view factories and sizes
 * (ChartViews, LayoutSizes).
 */
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.jetbrains.anko.custom.ankoView

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun View.dip(value: Int): Int = context.dip(value)

private fun writeOnly(name: String): Nothing = throw UnsupportedOperationException("$name can only be set")

var TextView.singleLine: Boolean
    get() = maxLines == 1
    set(value) = setSingleLine(value)

/** A colour value. */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.textColorResource: Int
    get() = writeOnly("textColorResource")
    set(value) = setTextColor(ContextCompat.getColor(context, value))

var View.backgroundResource: Int
    get() = writeOnly("backgroundResource")
    set(value) = setBackgroundResource(value)

var View.backgroundColorResource: Int
    get() = writeOnly("backgroundColorResource")
    set(value) = setBackgroundColor(ContextCompat.getColor(context, value))

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) { background = value }

var ImageView.imageResource: Int
    get() = writeOnly("imageResource")
    set(value) = setImageResource(value)

/** The same margin on every side. */
var ViewGroup.MarginLayoutParams.margin: Int
    get() = writeOnly("margin")
    set(value) = setMargins(value, value, value, value)

open class _FrameLayout(context: Context) : FrameLayout(context) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = FrameLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

open class _LinearLayout(context: Context) : LinearLayout(context) {
    fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                             init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        layoutParams = LinearLayout.LayoutParams(width, height).apply(init)
        return this
    }
}

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout = ankoView(::_LinearLayout, 0, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit): ImageView = ankoView(::ImageView, 0, init)

inline fun ViewManager.view(init: View.() -> Unit): View = ankoView(::View, 0, init)

/** The factory of plain views. */
object ChartViews {
    val view: (Context) -> View = ::View
}

/** The sizes of a full-width row: as wide as its parent, as high as its content. */
object LayoutSizes {
    const val width: Int = matchParent
    const val height: Int = wrapContent

    fun width(): Int = width

    fun height(): Int = height
}
