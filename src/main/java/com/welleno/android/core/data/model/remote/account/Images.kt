/*
 * Maps theme image identifiers and the mobile hero photo's centre and opacity from JSON through
 * Gson; every field is nullable and defaults to null, so an absent key leaves it null.
 */
package com.welleno.android.core.data.model.remote.account

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these fields, which Gson fills by
 * reflection.
 */
@Keep
data class Images(
    @SerializedName("profile_photo_id")
    var profilePhotoId: String? = null,

    @SerializedName("logo_id")
    var logoId: String? = null,

    @SerializedName("hero_photo_id")
    var heroPhotoId: String? = null,

    @SerializedName("mobile_logo_id")
    var mobileLogoId: String? = null,

    @SerializedName("mobile_hero_photo_id")
    var mobileHeroPhotoId: String? = null,

    @SerializedName("mobile_hero_photo_centre_x")
    var mobileHeroPhotoCentreX: Int? = null,

    @SerializedName("mobile_hero_photo_centre_y")
    var mobileHeroPhotoCentreY: Int? = null,

    @SerializedName("mobile_hero_photo_opacity")
    var mobileHeroPhotoOpacity: Float? = null
)
