/*
 * Groups a connected service's name and id with a section name, section key and an optional
 * message Card, all nullable.
 */
package com.welleno.android.core.data.model.ui

import com.welleno.android.core.data.model.entity.message.Card

data class ConnectedServiceItem(val service_name: String? = null,
                                val service_id: String? = null,
                                val section_name: String? = null,
                                val section_key: String? = null,
                                val card: Card? = null)
