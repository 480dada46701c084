/*
 * Gson model for a polling payload whose "entity" key holds an account resource, left null when
 * absent.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.account.AccountResource

data class PollingAccount(
    @SerializedName("entity") var entity: AccountResource? = null
)
