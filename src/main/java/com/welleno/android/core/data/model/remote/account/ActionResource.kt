package com.welleno.android.core.data.model.remote.account

/**
 * Represents the network resource of an Action
 */
data class ActionResource(
  val name: String? = null,
  val command: String? = null,
  val placeholders: List<String>? = null,
  val icon: String? = null
)
