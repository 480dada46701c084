/*
 * Gson maps one search response onto this model. Each result category arrives under its own JSON
 * key in a nullable container, so a category missing from the payload stays null. The query string
 * comes back alongside them.
 */
package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and absent keys keep
 * their defaults. An explicit JSON null still replaces a default, including the empty list under
 * "results".
 */
data class SearchResourceItem(
	@SerializedName("conversations")
	val conversationContainer: ConversationResourceContainer? = null,

	@SerializedName("users")
	val userContainer: UserSearchResourceContainer? = null,

	@SerializedName("groups")
	val groupContainer: GroupSearchResourceContainer? = null,

	@SerializedName("messages")
	val messageContainer: MessageSearchResourceContainer? = null,

	@SerializedName("apps")
	val appContainer: AppSearchResourceContainer? = null,

	@SerializedName("media")
	val mediaContainer: MediaSearchContainer? = null,

	@SerializedName("documents")
	val documentContainer: DocumentSearchContainer? = null,

	@SerializedName("folders")
	val folderContainer: FolderSearchContainer? = null,

	@SerializedName("externalDocuments")
	val externalDocuments: DocumentSearchContainer? = null,

	@SerializedName("emails")
	val emailContainer: EmailSearchContainer? = null,

	@SerializedName("results")
	val connectedServices: List<ConnectedServicesResourceContainer>? = emptyList(),

	@SerializedName("query")
	val query: String? = null
)
