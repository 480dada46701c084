/*
 * Reports a failed user connection by running the finish callback and then showing one fixed error
 * message, whatever the throwable was.
 */
package com.welleno.android.ui.main

import com.welleno.android.calderstewart.R

internal class UserConnectionErrorHandler(
    private val onFinished: () -> Unit,
    private val activity: MainActivity
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        onFinished()
        activity.showErrorMessage(R.string.error_connecting_user)
    }

}
