package views

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.tint.InitialPadding

/** Sets all four paddings at once. */
fun View.applyPadding(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

/** The view's top edge in screen coordinates. */
fun View.getScreenY(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return location[1]
}

/**
 * Calls [listener] with the window insets each time they are applied, together with the padding
 * the view had when the listener was set (so insets are added to it, not to the last result).
 */
fun View.setWindowInsetsListener(listener: (View, WindowInsetsCompat, InitialPadding) -> Unit) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        listener(view, insets, initialPadding)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
