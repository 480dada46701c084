/*
 * Wraps one page of user search results. Absent keys leave users as an empty list and hasMore as
 * false.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.user.UserDataResource

data class UserSearchResourceContainer(
	@SerializedName("results")
	val users: List<UserDataResource>? = listOf(),

	@SerializedName("hasMore")
	val hasMore: Boolean = false
)
