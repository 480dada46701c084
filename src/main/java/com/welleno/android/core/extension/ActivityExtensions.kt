package com.welleno.android.core.extension

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * True while this app's process is the foreground one.
 */
fun isAppInForeground(context: Context): Boolean {
    val info = ActivityManager.RunningAppProcessInfo()
    ActivityManager.getMyMemoryState(info)
    return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
}

fun Context.isNightMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/**
 * Shows or hides the soft keyboard for [view], posted to [handler] so that it runs once the
 * current layout pass is done.
 */
fun toggleKeyboard(context: Context, view: View, handler: Handler, shouldShow: Boolean) {
    val imm = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (shouldShow) {
        handler.postDelayed({ imm.showSoftInput(view, 0) }, 50L)
    } else {
        view.clearFocus()
        handler.postDelayed({ imm.hideSoftInputFromWindow(view.windowToken, 0) }, 50L)
    }
}
