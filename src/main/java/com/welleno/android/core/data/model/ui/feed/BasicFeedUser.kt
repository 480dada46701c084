/*
 * Plain user record that meets both FeedUser and ContactDetailsLine through overridden constructor
 * properties, with job, department and company defaulting to null.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.ui.base.ContactDetailsLine

data class BasicFeedUser(
    override val id: String,
    override val displayName: String?,
    override val profilePhotoId: String?,
    override val initials: String?,
    override val jobTitle: String? = null,
    override val departmentName: String? = null,
    override val companyName: String? = null,
) : FeedUser, ContactDetailsLine
