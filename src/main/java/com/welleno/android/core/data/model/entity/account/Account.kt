/*
 * Holds the signed-in user's profile, presence, contact details, notification and do-not-disturb
 * settings, permission codes and client and OS version limits. Every field but uid is nullable, so
 * a partly filled row still builds. Each canEdit flag asks the private can check for one fixed
 * code in permissions and is worked out again on every read. isOsSupported compares
 * minimumOsVersion with the device's SDK level. activeSnooze scans doNotDisturbs and, when several
 * dated entries end in the future, keeps the one ending last.
 */
package com.welleno.android.core.data.model.entity.account

import android.os.Build
import com.welleno.android.core.data.model.ui.Snooze
import com.welleno.android.core.data.model.ui.base.ContactDetailsLine
import com.welleno.android.core.data.model.ui.base.UserPresence
import com.welleno.android.core.data.model.ui.base.UserStatus
import notifications.NotificationSettings
import org.joda.time.DateTime

/**
 * The signed-in user's account, the single row of accounts (uid 1).
 */
data class Account(
    var uid: Int = 1,
    var id: String? = null,
    override var companyName: String? = null,
    var firstName: String? = null,
    var secondName: String? = null,
    var jobTitleId: String? = null,
    override var jobTitle: String? = null,
    var description: String? = null,
    var profilePhotoId: String? = null,
    var displayName: String? = null,
    var initials: String? = null,
    override var userPresenceStatus: UserStatus? = null,
    override var userPresenceMessage: String? = null,
    var organisationUuid: String? = null,
    var visibility: String? = null,
    var createdAt: DateTime? = null,
    var updatedAt: DateTime? = null,
    var connectable: Boolean? = null,
    override var timezone: String? = null,
    var email: String? = null,
    var skypeName: String? = null,
    var phoneWork: String? = null,
    var phoneMobile: String? = null,
    var connectionString: String? = null,
    var accountStatus: String? = null,
    override var doNotDisturbEnabled: Boolean? = null,
    var notifications: NotificationSettings? = null,
    var superpowers: List<Action>? = null,
    var cacheResetAt: String? = null,
    var blinkBotConversationId: String? = null,
    var enforceTouchId: Boolean? = null,
    var enforceBiometrics: Boolean? = null,
    var dirty: Boolean? = null,
    override var doNotDisturbs: List<DoNotDisturb>? = null,
    var postedToFeed: Boolean? = null,
    var detailsVisible: Boolean? = null,
    var permissions: List<String>? = null,
    var companyId: String? = null,
    var departmentId: String? = null,
    override var departmentName: String? = null,
    var locationId: String? = null,
    var locationName: String? = null,
    var managerId: String? = null,
    var minimumClientVersion: Int? = null,
    var recommendedClientVersion: Int? = null,
    var minimumOsVersion: Int? = null,
    var scheduledMaintenanceTo: DateTime? = null,
    var scheduledMaintenanceFrom: DateTime? = null
) : UserPresence, ContactDetailsLine {

    // Matches the whole code exactly, with case counting. A null permissions list gives false, so
    // with permissions = ["EDIT_NAME"] only canEditName is true and every other flag is false.
    private fun can(permission: String) = permissions?.contains(permission) == true

    // This is a getter, not a stored field. It stays out of the constructor, equals and copy, and
    // it follows later changes to permissions.
    val canEditName: Boolean get() = can("EDIT_NAME")

    val canEditPhoneMobile: Boolean get() = can("EDIT_PHONE_MOBILE")

    val canEditPhoneWork: Boolean get() = can("EDIT_PHONE_WORK")

    val canEditSkypeName: Boolean get() = can("EDIT_SKYPE_NAME")

    val canEditJobTitle: Boolean get() = can("EDIT_JOB_TITLE")

    val canEditManager: Boolean get() = can("EDIT_MANAGER")

    val canEditDepartment: Boolean get() = can("EDIT_DEPARTMENT")

    // Each code stands alone: holding EDIT_COMPANY gives nothing to the department or location
    // flags.
    val canEditCompany: Boolean get() = can("EDIT_COMPANY")

    val canEditLocation: Boolean get() = can("EDIT_LOCATION")

    val canEditDescription: Boolean get() = can("EDIT_DESCRIPTION")

    // Like the other flags, this is false until permissions is filled in, because can treats a
    // null list as having no permission.
    val canEditPrivacy: Boolean get() = can("EDIT_PRIVACY")

    /**
     * True unless the account names a minimum Android version above this device's.
     */
    fun isOsSupported(): Boolean = minimumOsVersion?.let { Build.VERSION.SDK_INT >= it } ?: true

    /**
     * The snooze (a do-not-disturb entry between two dates) that has not ended yet, or, when none has, a snooze
     * with no dates (not active), so that the views showing a snooze clear it once it ends.
     */
    fun activeSnooze(): Snooze? = doNotDisturbs
        ?.filter { it.hasStartAndEndDate() && it.endDate?.isAfterNow == true }
        ?.maxByOrNull { it.endDate!!.millis }
        ?.let { Snooze(it.startDate, it.endDate) } ?: Snooze(null, null)
}
