/*
 * Groups an email, password and token into one value, and all three are required and non-null.
 */
package com.welleno.android.core.data.model.remote.account

data class ChangePasswordResource(
  val email: String,
  val password: String,
  val token: String
)
