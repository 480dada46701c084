package com.welleno.android.ui.main

import android.content.Context
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The body of a "please wait" dialog (fetching an attachment, opening a file): an indeterminate
 * progress indicator.
 */
class BrandingProgressView(context: Context) : FrameLayout(context) {
    init {
        addView(ProgressBar(context))
    }
}
