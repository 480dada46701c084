package com.welleno.android.ui.main

import android.content.Context
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The body of the "logging out" dialog: an indeterminate progress indicator.
 */
class LogoutProgressView(context: Context) : FrameLayout(context) {
    init {
        addView(ProgressBar(context))
    }
}
