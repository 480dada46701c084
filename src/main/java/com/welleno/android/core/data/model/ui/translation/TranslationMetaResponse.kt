/*
 * Copies translation metadata from either a message entity or a feed entity into one shared shape,
 * so later code can treat both sources alike.
 */
package com.welleno.android.core.data.model.ui.translation

import translation.FeedTranslationMetaEntity
import translation.MessageTranslationMetaEntity

/**
 * Only language, direction and text are nullable, and they default to null when omitted.
 */
data class TranslationMetaResponse(
    val id: String,
    val hash: String,
    val language: String? = null,
    val direction: String? = null,
    val text: String? = null,
    val hasError: Boolean,
    val isLoading: Boolean,
) {
    companion object {
        /**
         * Copies the fields one to one by position, so any reordering of the constructor
         * parameters must be matched here.
         */
        fun from(message: MessageTranslationMetaEntity): TranslationMetaResponse {
            return TranslationMetaResponse(
                message.id,
                message.hash,
                message.language,
                message.direction,
                message.text,
                message.hasError,
                message.isLoading,
            )
        }

        /**
         * Mirrors the message overload field for field, so both sources produce identical shapes.
         */
        fun from(event: FeedTranslationMetaEntity): TranslationMetaResponse {
            return TranslationMetaResponse(
                event.id,
                event.hash,
                event.language,
                event.direction,
                event.text,
                event.hasError,
                event.isLoading,
            )
        }
    }
}
