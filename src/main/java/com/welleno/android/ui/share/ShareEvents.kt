package com.welleno.android.ui.share

import android.net.Uri

/** A draft message built from shared text is ready: pick whom to send it to. */
data class ShareMessageEvent(val messageId: String)

/** One file was shared into the app: pick whom to send it to. */
data class ShareUriEvent(val uri: Uri)

/** Several files were shared into the app: pick whom to send them to. */
data class ShareUrisEvent(val uris: List<Uri>)
