/*
 * Lets attachments judge image and PDF type from their MIME type and extension.
 */
package com.welleno.android.core.data.model.entity.folder

interface Document {

    val mimeType: String?

    val fileExt: String?

    fun isImage(): Boolean = DocumentDefaults.isImage(this)

    fun isPdf(): Boolean = DocumentDefaults.isPdf(this)
}
