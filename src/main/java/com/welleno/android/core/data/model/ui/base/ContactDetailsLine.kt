/*
 * Lets a contact model build its one-line job title and department-or-company summary.
 */
package com.welleno.android.core.data.model.ui.base

interface ContactDetailsLine {

    val companyName: String?

    val departmentName: String?

    val jobTitle: String?

    val detailsLine: String
        get() = ContactDetailsLineDefaults.getDetailsLine(this)
}
