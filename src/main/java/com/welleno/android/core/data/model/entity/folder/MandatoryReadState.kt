/*
 * Holds a folder's mandatory-read settings, with timestamps and confirmation wording kept as plain
 * strings. The companion factory converts them from MandatoryReadStateResource.
 */
package com.welleno.android.core.data.model.entity.folder

import com.welleno.android.core.data.model.remote.folder.MandatoryReadStateResource

data class MandatoryReadState(
    var createdAt: String? = null,
    var pausedAt: String? = null,
    var confirmationStatementText: String? = null,
    var confirmationAction: String? = null,
    var confirmationNoun: String? = null,
    var confirmationPast: String? = null
) {
    companion object {
        /**
         * A null resource gives null rather than an empty state, so callers can tell absent data
         * from a state whose fields are all null.
         */
        fun from(resource: MandatoryReadStateResource?): MandatoryReadState? {
            if (resource == null) return null
            return MandatoryReadState(
                createdAt = resource.createdAt,
                pausedAt = resource.pausedAt,
                confirmationStatementText = resource.confirmationStatementText,
                confirmationAction = resource.confirmationAction,
                confirmationNoun = resource.confirmationNoun,
                confirmationPast = resource.confirmationPast
            )
        }
    }
}
