/*
 * Marks where a document comes from; isBlink and isExternal delegate to DocumentSourceDefaults.
 */
package com.welleno.android.core.data.model.ui

interface DocumentSource {

    var documentSource: String?

    var documentSourceName: String?

    fun isBlink(): Boolean = DocumentSourceDefaults.isBlink(this)

    fun isExternal(): Boolean = DocumentSourceDefaults.isExternal(this)
}
