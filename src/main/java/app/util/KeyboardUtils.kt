/*
 * Posts a soft keyboard request through the given Handler after a 50 ms delay, using the input
 * method service taken from the application context.
 */
package app.util

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager

fun Context.toggleKeyboard(view: View, handler: Handler, shouldBeVisible: Boolean) {
    val inputMethodManager = (applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
    if(shouldBeVisible) {
        // Focus is cleared before the posted call runs on this path.
        view.clearFocus()
        handler.postDelayed({hideKeyboard(inputMethodManager, view)}, 50L)
    } else {
        handler.postDelayed({showKeyboard(inputMethodManager, view)}, 50L)
    }
}

/**
 * Flag 0 passes no extra hide options; the request is bound to the view's window token.
 */
private fun hideKeyboard(imm : InputMethodManager, view : View) {
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

private fun showKeyboard(imm : InputMethodManager, view : View) {
    imm.showSoftInput(view, 0)
}
