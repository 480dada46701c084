/*
 * A sealed sync result, with Success as a stateless singleton case.
 */
package com.welleno.android.core.data.model.ui

sealed class SyncResponse {
    object Success : SyncResponse()
}
