package com.welleno.android.core.data.model.remote.account

import app.option.Option
import com.google.gson.annotations.SerializedName

/**
 * Represents the network resource of an account
 */
data class AccountResource(
  @SerializedName("account_status")
  val accountStatus: Option<String> = Option.None(),
  @SerializedName("superpowers")
  val superpowers: Option<List<ActionResource>> = Option.None(),
  @SerializedName("cache_reset_at")
  val cacheResetAt: Option<String> = Option.None(),
  @SerializedName("blink_bot_conversation_id")
  var blinkBotConversationId: Option<String> = Option.None(),
  @SerializedName("enforce_biometrics")
  var enforceBiometrics: Option<Boolean> = Option.None(),
  @SerializedName("dnd_enabled")
  val doNotDisturbEnabled: Option<Boolean> = Option.None(),
  @SerializedName("default_volume")
  val defaultVolume: Option<String> = Option.None(),
  @SerializedName("email_enabled")
  val emailEnabled: Option<Boolean> = Option.None(),
  @SerializedName("desktop_sound")
  val desktopSound: Option<Boolean> = Option.None(),
  @SerializedName("do_not_disturbs")
  var doNotDisturbs: Option<List<DoNotDisturbResource>> = Option.None(),
  @SerializedName("feature_flags")
  var featureFlags: Option<List<String>> = Option.None(),
  @SerializedName("current_user")
  val currentUser: Option<CurrentUserResource> = Option.None(),
  @SerializedName("theme")
  val theme: Option<Theme> = Option.None(),
  @SerializedName("posted_to_feed")
  val postedToFeed: Option<Boolean> = Option.None(),
  @SerializedName("details_visible")
  val detailsVisible: Option<Boolean> = Option.None(),
  @SerializedName("permissions")
  val permissions: Option<List<String>> = Option.None(),
  @SerializedName("client_versions")
  val clientVersions: Option<ClientVersionsResource> = Option.None(),
  @SerializedName("next_scheduled_maintenance")
  val nextScheduledMaintenance: Option<ScheduledMaintenanceResource> = Option.None()
)
