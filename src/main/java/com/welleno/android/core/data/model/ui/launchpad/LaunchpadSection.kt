/*
 * Groups a list of App entries under an integer type, with an optional company name that defaults
 * to null.
 */
package com.welleno.android.core.data.model.ui.launchpad

import app.model.App

data class LaunchpadSection(
    val type: Int,
    val list: List<App>,
    val companyName: String? = null,
)
