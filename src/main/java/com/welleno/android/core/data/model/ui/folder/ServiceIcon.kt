/*
 * Gives implementers extensions that map a nullable folder type to its service icon or its folder
 * image.
 */
package com.welleno.android.core.data.model.ui.folder

interface ServiceIcon {
    fun String?.externalServiceIcon(): Int = ServiceIconDefaults.externalServiceIcon(this@ServiceIcon, this)

    fun String?.folderDisplayImage(): Int = ServiceIconDefaults.folderDisplayImage(this@ServiceIcon, this)
}
