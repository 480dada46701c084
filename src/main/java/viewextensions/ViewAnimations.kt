package viewextensions

import android.view.View
import android.view.ViewGroup

/**
 * Fades the view to [alpha] over [duration] ms; it is made visible first and gets [endVisibility]
 * at the end, when given.
 */
fun View.animateAlpha(alpha: Float, duration: Long = 200L, endVisibility: Int? = null) {
    visibility = View.VISIBLE
    animate().alpha(alpha).setDuration(duration).withEndAction {
        if (endVisibility != null) {
            visibility = endVisibility
        }
    }.start()
}

/** Fades the view in (shown) or out (gone). */
fun View.animateVisible(visible: Boolean) =
    animateAlpha(if (visible) 1.0f else 0.0f, endVisibility = if (visible) View.VISIBLE else View.GONE)

/** Sets the view's left, top and bottom margins; a null margin is left as it is. */
fun View.setViewMargins(left: Int?, top: Int?, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, params.rightMargin, bottom ?: params.bottomMargin)
    layoutParams = params
}
