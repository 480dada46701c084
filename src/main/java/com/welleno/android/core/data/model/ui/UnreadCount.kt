package com.welleno.android.core.data.model.ui

/** Posted on the event bus whenever the number of unread important conversations is worked out. */
data class UnreadCount(val count: Int)
