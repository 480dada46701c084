/*
 * Holds only the email address for a password reset request.
 */
package com.welleno.android.core.data.model.remote.account

data class ResetPasswordResource(

    val email: String
)
