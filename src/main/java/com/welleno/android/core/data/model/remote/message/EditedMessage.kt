/*
 * Message body that holds the new text for the message with the given id.
 */
package com.welleno.android.core.data.model.remote.message

data class EditedMessage(
  override val id: String,
  val message: String
) : MessageBody
