/*
 * Declares only a nullable id, which every message body type must expose.
 */
package com.welleno.android.core.data.model.remote.message

interface MessageBody {
    val id: String?
}
