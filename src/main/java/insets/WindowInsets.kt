package insets

import android.view.View
import android.view.Window
import app.tint.WindowExtKt

/**
 * Whether [view] gets the keyboard's insets as padding, with the window fitting its content to
 * the system bars; see [WindowExtKt.setImeInsetsEnabled].
 */
fun Window.setImeInsetsEnabled(view: View, fitsSystemWindows: Boolean) =
    WindowExtKt.setImeInsetsEnabled(this, view, fitsSystemWindows)
