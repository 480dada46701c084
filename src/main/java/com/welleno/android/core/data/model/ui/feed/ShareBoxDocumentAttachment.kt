/*
 * Describes one document attachment with optional remote and local sources and file details.
 */
package com.welleno.android.core.data.model.ui.feed

import android.net.Uri

data class ShareBoxDocumentAttachment(
  var attachmentId: String,
  var url: String? = null,
  var uri: Uri? = null,
  var fileName: String? = null,
  var fileExt: String? = null,
  var fileSize: Long? = null
) {

  /**
   * Only uri decides this; url is ignored.
   */
  val isLocal: Boolean
    get() = uri != null
}
