/*
 * Something shown with an image, identified by id, with an optional image id.
 */
package com.welleno.android.core.data.model.ui.base

interface ImageItem {
    var isGroup: Boolean?

    var id: String

    fun getImageId(): String?
}
