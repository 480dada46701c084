/*
 * Anything identified by a mutable, non-null string id.
 */
package com.welleno.android.core.data.model.ui

interface IdItem {
    var id: String
}
