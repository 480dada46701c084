package com.welleno.android.ui.main

import android.app.Activity
import android.widget.ProgressBar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows a non-cancellable progress dialog titled [titleRes] and runs [work] with the callback that
 * closes it.
 */
object ProgressDialogLauncher {

    fun show(activity: Activity, titleRes: Int, work: (onComplete: () -> Unit) -> Unit) {
        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle(titleRes)
            .setView(ProgressBar(activity))
            .setCancelable(false)
            .show()
        work { if (dialog.isShowing) dialog.dismiss() }
    }
}
