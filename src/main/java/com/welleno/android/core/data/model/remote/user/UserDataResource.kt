/*
 * Holds one user record read from a remote JSON payload, with each Gson SerializedName tying a
 * snake_case key such as "first_name" to its Kotlin property. Since every constructor parameter
 * has a default, Kotlin also generates a no-argument constructor, so Gson can build the object and
 * leave unmentioned keys at their defaults. id defaults to the empty string, and every other field
 * defaults to Option.None().
 */
package com.welleno.android.core.data.model.remote.user

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource
import com.welleno.android.core.data.model.ui.search.Matches
import app.option.Option

/**
 * The generated equals, hashCode and copy cover only these constructor properties, not any state
 * inherited from Matches. So two records with the same id but different emails are unequal.
 * doNotDisturbs is the only var, so it alone can be replaced on an existing instance after
 * parsing. Any other field must be changed through copy(), for example copy(email = ...), which
 * returns a new instance.
 */
data class UserDataResource(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("company_name")
    val companyName: Option<String> = Option.None(),

    @SerializedName("first_name")
    val firstName: Option<String> = Option.None(),

    @SerializedName("second_name")
    val secondName: Option<String> = Option.None(),

    @SerializedName("display_name")
    val displayName: Option<String> = Option.None(),

    @SerializedName("job_title")
    val jobTitle: Option<String> = Option.None(),

    @SerializedName("profile_photo_id")
    val profilePhotoId: Option<String> = Option.None(),

    @SerializedName("user_presence_status")
    val userPresenceStatus: Option<String> = Option.None(),

    @SerializedName("user_presence_message")
    val userPresenceMessage: Option<String> = Option.None(),

    @SerializedName("dnd_enabled")
    val doNotDisturbEnabled: Option<Boolean> = Option.None(),

    @SerializedName("do_not_disturbs")
    var doNotDisturbs: Option<List<DoNotDisturbResource>> = Option.None(),

    @SerializedName("organisation_uuid")
    val organisationUuid: Option<String> = Option.None(),

    @SerializedName("visibility")
    val visibility: Option<String> = Option.None(),

    @SerializedName("created_at")
    val createdAt: Option<String> = Option.None(),

    @SerializedName("updated_at")
    val updatedAt: Option<String> = Option.None(),

    @SerializedName("connectable")
    val connectable: Option<Boolean> = Option.None(),

    @SerializedName("last_active")
    val lastActive: Option<String> = Option.None(),

    @SerializedName("timezone")
    val timezone: Option<String> = Option.None(),

    @SerializedName("initials")
    val initials: Option<String> = Option.None(),

    @SerializedName("email")
    val email: Option<String> = Option.None(),

    @SerializedName("skype_name")
    val skypeName: Option<String> = Option.None(),

    @SerializedName("phone_work")
    val phoneWork: Option<String> = Option.None(),

    @SerializedName("phone_mobile")
    val phoneMobile: Option<String> = Option.None(),

    @SerializedName("connection")
    val connection: Option<ConnectionResource> = Option.None(),

    @SerializedName("connection_string")
    val connectionString: Option<String> = Option.None(),

    @SerializedName("department_id")
    val departmentId: Option<String> = Option.None(),

    @SerializedName("department_name")
    val departmentName: Option<String> = Option.None(),

    @SerializedName("location_id")
    val locationId: Option<String> = Option.None(),

    @SerializedName("location_name")
    val locationName: Option<String> = Option.None(),

    @SerializedName("manager_id")
    val managerId: Option<String> = Option.None(),

    @SerializedName("description")
    val description: Option<String> = Option.None()
) : Matches()
