package com.welleno.android.core.extension

/**
 * Implemented by the application: told of every user interaction in any activity, so that the
 * idle session timeout starts again.
 */
interface UserInteractionApplication {
    fun dismiss()
}
