/*
 * Holds one email search result for display, converted from an EmailDataResource by the
 * companion's from. That conversion hands the nested sender, match and attachment resources to
 * their own from methods. Equality and hashing cover every field except attachments, so two items
 * that differ only in attachments compare equal. Attachment adds MIME-type and file-extension
 * helpers. EmailItem's properties are mutable nullable vars.
 */
package com.welleno.android.core.data.model.ui.search

import androidx.core.content.MimeTypeFilter

import app.util.getFileExtension

import com.welleno.android.core.data.model.remote.search.EmailDataResource

class EmailItem(
    var id: String? = null,
    var createdAt: String? = null,
    var subject: String? = null,
    var bodyPreview: String? = null,
    var from: EmailFrom? = null,
    var url: String? = null,
    var hasAttachments: Boolean? = false,
    var matches: List<Match>? = null,
    var attachments: List<Attachment>? = emptyList(),
    var emailSource: String? = null
) {
    // attachments are not part of equality
    override fun equals(other: Any?): Boolean {
        // A null or a subclass instance is never equal. Passing this class check also guarantees
        // the cast below succeeds.
        if (javaClass != other?.javaClass) return false

        other as EmailItem

        if (id != other.id) return false
        if (createdAt != other.createdAt) return false
        if (subject != other.subject) return false
        if (bodyPreview != other.bodyPreview) return false
        if (from != other.from) return false
        if (url != other.url) return false
        if (hasAttachments != other.hasAttachments) return false
        if (matches != other.matches) return false
        if (emailSource != other.emailSource) return false

        return true
    }

    /**
     * Folds the same nine fields that equals compares, multiplying by 31 at each step and counting
     * null as 0, so equal items hash equally. Because the fields are vars, changing one after the
     * item is put in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (bodyPreview?.hashCode() ?: 0)
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (hasAttachments?.hashCode() ?: 0)
        result = 31 * result + (matches?.hashCode() ?: 0)
        result = 31 * result + (emailSource?.hashCode() ?: 0)
        return result
    }

    companion object {
        fun from(emailDataResource: EmailDataResource) : EmailItem {
            // A null sender or a null attachment list stays null, replacing the emptyList default.
            // Matches are unwrapped with orNull and converted only when that yields a value.
            return EmailItem(
                id = emailDataResource.id,
                createdAt = emailDataResource.createdAt,
                subject = emailDataResource.subject,
                bodyPreview = emailDataResource.bodyPreview,
                from = emailDataResource.from?.let { EmailFrom.from(it) },
                url = emailDataResource.url,
                matches = emailDataResource.matches.orNull()?.let { Match.from(it) },
                hasAttachments = emailDataResource.hasAttachments,
                attachments = emailDataResource.attachments?.map {
                    Attachment.from(it)
                },
                emailSource = emailDataResource.emailSource
            )
        }
    }

    data class Attachment(
        val id: String? = null,
        val mimeType: String? = null,
        val downloadUrl: String? = null,
        val fileName: String? = null
    ) {
        fun isImage(): Boolean {
            return MimeTypeFilter.matches(mimeType, "image/*")
        }

        fun getFileExtension(): String? {
            // The explicit String receiver selects the imported app.util extension, not this
            // member, so there is no recursion. A null fileName returns null.
            return fileName?.getFileExtension()
        }

        companion object {
            fun from(attachmentResource: EmailDataResource.AttachmentResource) : Attachment {
                return Attachment(
                    id = attachmentResource.id,
                    mimeType = attachmentResource.mimeType,
                    fileName = attachmentResource.fileName,
                    downloadUrl = attachmentResource.downloadUrl
                )
            }
        }
    }

    data class EmailFrom(
        var email: String?,
        var displayName: String?
    ) {
        companion object {
            fun from(fromResource: EmailDataResource.FromResource) : EmailFrom {
                return EmailFrom(
                    email = fromResource.email,
                    displayName = fromResource.displayName
                )
            }
        }
    }
}
