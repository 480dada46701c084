package com.welleno.android.core.data.model.ui.tasks

import com.welleno.android.core.data.model.ui.folder.Folder

/**
 * Number of unread mandatory reads together with the latest unread one, if any.
 */
data class MandatoryReadUiState(
  val unreadMandatoryReadCount: Int,
  val latestUnreadMandatoryRead: Folder?
)
