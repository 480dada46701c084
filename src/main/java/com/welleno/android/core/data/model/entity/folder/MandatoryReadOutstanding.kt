/*
 * Lets mandatory-read items report, from their two nullable states, whether reading is still
 * outstanding.
 */
package com.welleno.android.core.data.model.entity.folder

interface MandatoryReadOutstanding {

    val mandatoryReadState: MandatoryReadState?

    val mandatoryReadUserState: MandatoryReadUserState?

    fun isOutstanding(): Boolean = MandatoryReadOutstandingDefaults.isOutstanding(this)
}
