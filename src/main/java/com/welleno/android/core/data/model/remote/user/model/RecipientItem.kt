/*
 * Recipient model that Gson fills from JSON keys, that Android passes between components as a
 * Parcelable, and that serves as a mention suggestion through the Mention and Spyglass Mentionable
 * contracts. The private Parcel constructor and writeToParcel must handle the fields in the same
 * order, because a Parcel holds no field names. The from factory copies the id and ten profile
 * fields from a UserDataResource and leaves isAdmin, state, isGroupAdmin and isDynamic null. The
 * mention text, the suggestion text and the description are all built from displayName, jobTitle,
 * departmentName and companyName.
 */
package com.welleno.android.core.data.model.remote.user.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.user.UserDataResource
import com.linkedin.android.spyglass.mentions.Mentionable
import app.util.joinWithComma

data class RecipientItem(
    @SerializedName("id")
    override var id: String,
    @SerializedName(value = "display_name")
    var displayName: String? = null,
    @SerializedName(value = "profile_photo_id")
    override var profilePhotoId: String? = null,
    @SerializedName(value = "initials")
    override var initials: String? = null,
    @SerializedName(value = "is_admin")
    var isAdmin: Boolean? = null,
    @SerializedName(value = "state")
    var state: String? = null,
    @SerializedName(value = "company_name")
    var companyName: String? = null,
    @SerializedName(value = "department_id")
    val departmentId: String? = null,
    @SerializedName(value = "department_name")
    val departmentName: String? = null,
    @SerializedName(value = "manager_id")
    val managerId: String? = null,
    @SerializedName(value = "job_title")
    var jobTitle: String? = null,
    @SerializedName(value = "is_group_admin")
    var isGroupAdmin: Boolean? = null,
    @SerializedName(value = "is_dynamic")
    var isDynamic: Boolean? = null,
    @SerializedName(value = "user_presence_status")
    override var userPresenceStatus: String? = null
) : Mention, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipientItem> = object : Parcelable.Creator<RecipientItem> {
            override fun createFromParcel(parcel: Parcel) = RecipientItem(parcel)
            override fun newArray(size: Int): Array<RecipientItem?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun from(userDataResource: UserDataResource) = RecipientItem(
            id = userDataResource.id,
            displayName = userDataResource.displayName.c(),
            profilePhotoId = userDataResource.profilePhotoId.c(),
            initials = userDataResource.initials.c(),
            companyName = userDataResource.companyName.c(),
            jobTitle = userDataResource.jobTitle.c(),
            userPresenceStatus = userDataResource.userPresenceStatus.c(),
            departmentId = userDataResource.departmentId.c(),
            departmentName = userDataResource.departmentName.c(),
            managerId = userDataResource.managerId.c()
        )
    }

    /**
     * Each read has to match the write at the same position in writeToParcel, so adding, removing
     * or moving a field means changing both in step.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        displayName = parcel.readString(),
        profilePhotoId = parcel.readString(),
        initials = parcel.readString(),
        isAdmin = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        state = parcel.readString(),
        companyName = parcel.readString(),
        departmentId = parcel.readString(),
        departmentName = parcel.readString(),
        managerId = parcel.readString(),
        jobTitle = parcel.readString(),
        isGroupAdmin = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        isDynamic = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        userPresenceStatus = parcel.readString()
    )

    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode): String = when (mode) {
        // With a null displayName this still returns "@" and not an empty string.
        Mentionable.MentionDisplayMode.FULL -> "@${displayName.orEmpty()}"
        // Takes the text before the first space, so "Ana Lima" gives "@Ana" and a null displayName
        // gives "@".
        Mentionable.MentionDisplayMode.PARTIAL -> "@${displayName?.split(" ")?.firstOrNull().orEmpty()}"
        else -> ""
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable booleans are written as a presence flag followed by the value
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeString(displayName)
        writeString(profilePhotoId)
        writeString(initials)
        // The value int is written only after the flag 1, which is the layout the constructor
        // expects when it reads the flag first.
        if (isAdmin == null) writeInt(0) else { writeInt(1); writeInt(if (isAdmin!!) 1 else 0) }
        writeString(state)
        writeString(companyName)
        writeString(departmentId)
        writeString(departmentName)
        writeString(managerId)
        writeString(jobTitle)
        if (isGroupAdmin == null) writeInt(0) else { writeInt(1); writeInt(if (isGroupAdmin!!) 1 else 0) }
        if (isDynamic == null) writeInt(0) else { writeInt(1); writeInt(if (isDynamic!!) 1 else 0) }
        writeString(userPresenceStatus)
    }

    override fun description(): String? {
        // Returns null when jobTitle is null; otherwise it passes departmentName, or companyName
        // when there is no department, to joinWithComma.
        return jobTitle?.joinWithComma(departmentName ?: companyName)
    }

    /**
     * Two different id strings can have the same hashCode, so this number is not guaranteed to be
     * unique.
     */
    override fun getSuggestibleId() = id.hashCode()

    override fun getSuggestiblePrimaryText() = displayName ?: ""

    override fun getDeleteStyle() = Mentionable.MentionDeleteStyle.PARTIAL_NAME_DELETE
}
