/*
 * Keeps the app's per-install settings in one SharedPreferences and works out feature switches
 * from a flag list sent by the server. Each property reads its key on every access, and each
 * setter writes through its own editor, using apply except setCurrentUserId, which uses commit.
 * setFeatureFlags saves the flag list as a JSON array string, and readStringList parses it again
 * every time a flag property is read. Only two flag answers are held in memory, in
 * featureToggleCache, and setFeatureFlags resets that cache before it saves a new list. A block of
 * one-line functions near the end forwards other names onto the same keys, and the key and flag
 * strings are private constants after the interface.
 */
package app.sync2

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import app.toggle.ToggleState
import app.util.asBuildConfigApplication
import app.util.formatFullTimestamp
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.account.Colors
import com.welleno.android.core.data.model.remote.account.Images
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.PeriodFormat
import org.json.JSONArray
import java.util.Locale

interface AppPreferences : HasConfigManager, ContextProvider {
    var isLoggedOut: Boolean
    /**
     * All keys below are read from and written to this single store, so it has to refer to the
     * same preferences file on every access for reads to see earlier writes.
     */
    val preferences: SharedPreferences
    var isTablet: Boolean
    /**
     * Holds the cached answers of isFeaturedCarouselActive (visible) and isUserStatusActive
     * (enabled). A null field means the answer has not been computed yet, and setFeatureFlags
     * calls reset before it writes new flags.
     */
    val featureToggleCache: ToggleState

    val isDefaultPostCommentsOff: Boolean
        get() = featureFlags.contains(DEFAULT_ALLOW_POST_COMMENTS_OFF)

    val isDefaultFeedAudienceEnabled: Boolean
        get() = featureFlags.contains(ENABLE_DEFAULT_FEED_AUDIENCE)

    val isDefaultNotifyPostAudienceOn: Boolean
        get() = featureFlags.contains(DEFAULT_NOTIFY_POST_AUDIENCE_ON)

    val isChannelsEnabled: Boolean
        get() = featureFlags.contains(ENABLE_CHANNELS)

    val isImageUploadsOnlyInChat: Boolean
        get() = featureFlags.contains(IMAGE_UPLOADS_ONLY_IN_CHAT)

    val isChatDisabled: Boolean
        get() = featureFlags.contains(DISABLE_CHAT)

    val isDiscussionsDisabled: Boolean
        get() = featureFlags.contains(DISABLE_DISCUSSIONS)

    /**
     * Also true whenever the user is logged out, whatever the flag list says.
     */
    val isRichFeedPostsDisabled: Boolean
        get() = featureFlags.contains(DISABLE_RICH_FEED_POSTS) || isLoggedOut

    /**
     * On a tablet this is false even when the flag is present; the same tablet rule applies to the
     * video checks further down.
     */
    val isRichFeedPostsAndroidDisabled: Boolean
        get() = featureFlags.contains(DISABLE_RICH_FEED_POSTS_ANDROID) && !isTablet

    /**
     * Uses commit rather than apply, so the id reaches disk before this returns; currentUserId
     * reads it back and gives an empty string when it is absent.
     */
    fun setCurrentUserId(userId: String) {
        preferences
            .edit().putString(PREF_KEY_CURRENT_USER_ID, userId)
            .commit()
    }

    /**
     * Removes every key, including the flag list, but does not reset featureToggleCache, so the
     * cached carousel and user-status answers stay until setFeatureFlags runs.
     */
    fun clearPreferences() = preferences
        .edit().clear().apply()

    fun setDemoMode(value: Boolean) = preferences
        .edit().putBoolean(PREF_KEY_DEMO_MODE, value)
        .apply()

    /**
     * A null colors object writes nothing and keeps the values stored before. Otherwise every
     * field is written, and a null field removes its key, because putString with null acts as a
     * remove.
     */
    fun applyBrandColors(colors: Colors?) {
        colors?.let { value ->
            brandColorPrimary = value.primary
            brandColorSecondary = value.secondary
            brandColorAccent = value.accent
            brandDesktopNotificationNumber = value.desktopNotificationNumber
            brandMobileNotificationDot = value.mobileNotificationDot
            brandMobileNotificationNumber = value.mobileNotificationNumber
            brandMobileSelection = value.mobileSelection
        }
    }

    /**
     * Null centre and opacity values fall back to 50 and 0.5f, the same defaults the
     * brandHeroCenterX, brandHeroCenterY and brandHeroOpacity getters use, so a missing value
     * reads the same whether or not it was stored.
     */
    fun applyBrandImages(images: Images?) {
        images?.let { value ->
            brandImageLogo = value.mobileLogoId
            brandHeroImage = value.mobileHeroPhotoId
            brandHeroCenterX = value.mobileHeroPhotoCentreX ?: 50
            brandHeroCenterY = value.mobileHeroPhotoCentreY ?: 50
            brandHeroOpacity = value.mobileHeroPhotoOpacity ?: 0.5f
        }
    }

    fun setKioskModeEnabled(value: Boolean) = preferences
        .edit().putBoolean(PREF_KEY_KIOSK_MODE, value)
        .apply()

    /**
     * Stored as a DateTimeConverter timestamp string, and kioskModeLastTouch reads it back through
     * the same converter.
     */
    fun setKioskModeLastTouch(lastTouch: DateTime) = preferences
        .edit().putString(PREF_KEY_KIOSK_MODE_LAST_TOUCH, DateTimeConverter.dateToTimestamp(lastTouch))
        .apply()

    fun setLastIgnoredRecommendedVersionTime(time: DateTime) = preferences
        .edit().putString(PREF_LAST_IGNORED_RECOMMENDED_VERSION_TIME, DateTimeConverter.dateToTimestamp(time))
        .apply()

    fun setEnvironmentName(name: String) =
        preferences.edit().putString(PREF_KEY_ENVIRONMENT_NAME, name)
            .apply()

    /**
     * Resets the toggle cache first, so the next carousel and user-status reads use the new list.
     * For example, listOf("ENABLE_CHANNELS") is stored as the text ["ENABLE_CHANNELS"]. A null
     * list stores null, which removes the key, and readStringList then parses its "[]" default
     * into an empty list.
     */
    fun setFeatureFlags(value: List<String>?) {
        featureToggleCache.reset()

        val values = value?.let { JSONArray(value).toString() }
        preferences
            .edit().putString(PREF_KEY_FEATURE_FLAGS, values)
            .apply()
    }

    /**
     * Saved as a JSON array string in the same format as the flag list; no getter in this
     * interface reads it back.
     */
    fun setAccountPermissions(value: List<String>?) = preferences
        .edit().putString(PREF_KEY_ACCOUNT_PERMISSIONS, value?.let { JSONArray(value).toString() })
        .apply()

    fun setOrganisationId(value: String?) = preferences
        .edit().putString(PREF_ORGANISATION_ID, value)
        .apply()

    fun setTranslationLanguage(languageTag: String) = preferences
        .edit().putString(PREF_KEY_TRANSLATION_LANGUAGE, languageTag)
        .apply()

    /**
     * Replaces the whole list, and recentSearches parses it back in the same order.
     */
    fun setRecentSearches(searches: List<String>) = preferences
        .edit().putString(PREF_KEY_RECENT_SEARCHES, JSONArray(searches).toString())
        .apply()

    /**
     * Writes the key under the _2 name and then deletes the older PREF_KEY_NOTIFICATION_KEY entry
     * in a second edit; notificationKey reads only the new name.
     */
    fun setNotificationKey(key: String) {
        preferences.edit().putString(PREF_KEY_NOTIFICATION_KEY_2, key).apply()
        preferences.edit().remove(PREF_KEY_NOTIFICATION_KEY).apply()
    }

    /**
     * Only ever stores true; of the code here, only clearPreferences removes it again.
     */
    fun setInviteHelperSeen() = preferences
        .edit().putBoolean(PREF_KEY_INVITE_HELPER_SEEN, true)
        .apply()

    fun setFeedHelperSeen() = preferences
        .edit().putBoolean(PREF_KEY_FEED_HELPER_SEEN, true)
        .apply()

    /**
     * Uses formatFullTimestamp rather than DateTimeConverter, and
     * lastAcknowledgedMaintenanceWindow returns that formatted text as is, not a DateTime.
     */
    fun setLastAcknowledgedMaintenanceWindow(from: DateTime) = preferences
        .edit().putString(PREF_LAST_ACKNOWLEDGED_MAINTENANCE_WINDOW, from.formatFullTimestamp())
        .apply()

    fun setLastAppReviewDate(from: DateTime) = preferences
        .edit().putString(PREF_KEY_LAST_APP_REVIEW_DATE, DateTimeConverter.dateToTimestamp(from))
        .apply()

    fun markSurveyExplainerSeen() = preferences
        .edit().putBoolean(PREF_KEY_HAS_SEEN_SURVEY_EXPLAINER, true)
        .apply()

    /**
     * Stores the given JSON string without parsing it; recentFeedRecipients returns it unchanged,
     * or an empty string when nothing was saved.
     */
    fun setRecentFeedRecipients(recipientsJson: String) = preferences
        .edit().putString(PREF_KEY_RECENT_FEED_RECIPIENTS_JSON, recipientsJson)
        .apply()

    var brandColorPrimary: String?
        get() = preferences.getString(PREF_KEY_BRAND_COLOR_PRIMARY, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_BRAND_COLOR_PRIMARY, value)
            .apply()

    var brandColorSecondary: String?
        get() = preferences.getString(PREF_KEY_BRAND_COLOR_SECONDARY, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_BRAND_COLOR_SECONDARY, value)
            .apply()

    var brandColorAccent: String?
        get() = preferences.getString(PREF_KEY_BRAND_COLOR_ACCENT, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_BRAND_COLOR_ACCENT, value)
            .apply()

    var brandDesktopNotificationNumber: String?
        get() = preferences.getString(PREF_KEY_BRAND_DESKTOP_NOTIFICATION_NUMBER, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_BRAND_DESKTOP_NOTIFICATION_NUMBER, value)
            .apply()

    var brandMobileNotificationDot: String?
        get() = preferences.getString(PREF_KEY_BRAND_MOBILE_NOTIFICATION_DOT, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_BRAND_MOBILE_NOTIFICATION_DOT, value)
            .apply()

    var brandMobileNotificationNumber: String?
        get() = preferences.getString(PREF_KEY_BRAND_MOBILE_NOTIFICATION_NUMBER, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_BRAND_MOBILE_NOTIFICATION_NUMBER, value)
            .apply()

    var brandMobileSelection: String?
        get() = preferences.getString(PREF_KEY_BRAND_MOBILE_SELECTION, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_BRAND_MOBILE_SELECTION, value)
            .apply()

    var brandImageLogo: String?
        get() = preferences.getString(PREF_KEY_BRAND_IMAGE_LOGO, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_BRAND_IMAGE_LOGO, value)
            .apply()

    var brandHeroImage: String?
        get() = preferences.getString(PREF_KEY_BRAND_HERO_IMAGE, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_BRAND_HERO_IMAGE, value)
            .apply()

    var brandHeroCenterX: Int
        get() = preferences.getInt(PREF_KEY_BRAND_HERO_CENTER_POSITION_X, 50)
        set(value) = preferences.edit()
            .putInt(PREF_KEY_BRAND_HERO_CENTER_POSITION_X, value)
            .apply()

    var brandHeroCenterY: Int
        get() = preferences.getInt(PREF_KEY_BRAND_HERO_CENTER_POSITION_Y, 50)
        set(value) = preferences.edit()
            .putInt(PREF_KEY_BRAND_HERO_CENTER_POSITION_Y, value)
            .apply()

    var brandHeroOpacity: Float
        get() = preferences.getFloat(PREF_KEY_BRAND_HERO_OPACITY, 0.5f)
        set(value) = preferences
            .edit().putFloat(PREF_KEY_BRAND_HERO_OPACITY, value)
            .apply()

    /**
     * Returns "-1" when no organisation id is stored, including after setOrganisationId(null) has
     * removed the key; the elvis branch only satisfies the nullable return type of getString.
     */
    val organisationId: String
        get() = preferences.getString(PREF_ORGANISATION_ID, "-1") ?: ""

    var orgName: String?
        get() = preferences.getString(PREF_KEY_ORG_NAME, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_ORG_NAME, value)
            .apply()

    /**
     * Defaults to MODE_NIGHT_FOLLOW_SYSTEM, so an install that never set it follows the device
     * theme.
     */
    var nightMode: Int
        get() = preferences.getInt(PREF_KEY_NIGHT_MODE, MODE_NIGHT_FOLLOW_SYSTEM)
        set(value) = preferences
            .edit().putInt(PREF_KEY_NIGHT_MODE, value)
            .apply()

    var currentEmail: String?
        get() = preferences.getString(PREF_KEY_CURRENT_EMAIL, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_CURRENT_EMAIL, value)
            .apply()

    val currentUserId: String
        get() = preferences.getString(PREF_KEY_CURRENT_USER_ID, "") ?: ""

    /**
     * The value is in seconds: kioskTimeoutText adds it with plusSeconds, so the default of 300
     * means five minutes.
     */
    var kioskModeTimeout: Int
        get() = preferences.getInt(
            PREF_KEY_KIOSK_MODE_TIMEOUT,
            (5 * 60) // Default 5 min
        )
        set(value) = preferences
            .edit().putInt(PREF_KEY_KIOSK_MODE_TIMEOUT, value)
            .apply()

    val kioskModeLastTouch: DateTime?
        get() = DateTimeConverter.fromTimestamp(preferences.getString(PREF_KEY_KIOSK_MODE_LAST_TOUCH, null))

    /**
     * Builds a Period from now to now plus kioskModeTimeout seconds, clears the millisecond field
     * and prints the rest with Joda's default word-based format. For example, 90 gives "1 minute
     * and 30 seconds" and 3600 gives "1 hour".
     */
    val kioskTimeoutText: String
        get() {
            val start = DateTime.now()
            val timeout = start.plusSeconds(kioskModeTimeout)
            val period = Period(start, timeout)
            return PeriodFormat.getDefault().print(period.withMillis(0))
        }

    /**
     * Setting null stores null, which removes the key, and the getter then passes null to
     * DateTimeConverter.fromTimestamp.
     */
    var lastAuthTime: DateTime?
        get() = DateTimeConverter.fromTimestamp(preferences.getString(PREF_KEY_LAST_AUTH_TIME, null))
        set(value) = preferences.edit()
            .putString(PREF_KEY_LAST_AUTH_TIME, value?.let { DateTimeConverter.dateToTimestamp(it) })
            .apply()

    /**
     * Holds the version number of the ignored-version pair and defaults to 0; the time that goes
     * with it is stored separately, as a timestamp string, by
     * setLastIgnoredRecommendedVersionTime.
     */
    var lastIgnoredRecommendedVersion: Int
        get() = preferences.getInt(PREF_LAST_IGNORED_RECOMMENDED_VERSION, 0)
        set(value) = preferences.edit().putInt(PREF_LAST_IGNORED_RECOMMENDED_VERSION, value)
            .apply()

    val lastIgnoredRecommendedVersionTime: DateTime?
        get() = DateTimeConverter.fromTimestamp(
            preferences.getString(PREF_LAST_IGNORED_RECOMMENDED_VERSION_TIME, null)
        )

    var isBiometricsEnrolled: Boolean
        get() = preferences.getBoolean(PREF_KEY_BIOMETRICS_ENROLLED, false)
        set(value) = preferences
            .edit().putBoolean(PREF_KEY_BIOMETRICS_ENROLLED, value)
            .apply()

    var isBiometricsEnforced: Boolean
        get() = preferences.getBoolean(PREF_KEY_BIOMETRICS_ENFORCED, false)
        set(value) = preferences
            .edit().putBoolean(PREF_KEY_BIOMETRICS_ENFORCED, value)
            .apply()

    /**
     * Compares the stored organisation id with one fixed id constant rather than with the flag
     * list; the "-1" default never matches it.
     */
    val isSpecialOrganisation: Boolean
        get() = organisationId == FEATURE_SPECIAL_ORGANISATION

    val isDirectoryDisabled: Boolean
        get() = featureFlags.contains(DISABLE_DIRECTORY)

    val isVideoDisabled: Boolean
        get() = featureFlags.contains(DISABLE_VIDEO) && !isTablet

    val isAndroidRecordVideoDisabled: Boolean
        get() = featureFlags.contains(DISABLE_ANDROID_RECORD_VIDEO) && !isTablet

    val isAppReviewsDisabled: Boolean
        get() = featureFlags.contains(APP_REVIEWS_DISABLED)

    /**
     * Parsed from JSON on every read, so a property that checks two flags, such as
     * isTrendingPostsEnabled, parses the list twice.
     */
    private val featureFlags: List<String>
        get() {
            return readStringList(PREF_KEY_FEATURE_FLAGS)
        }

    /**
     * Defaults to true, unlike the other Boolean settings here, so an install that never stored it
     * reports contacts as present.
     */
    var hasContacts: Boolean
        get() = preferences.getBoolean(PREF_KEY_HAS_CONTACTS, true)
        set(value) = preferences
            .edit().putBoolean(PREF_KEY_HAS_CONTACTS, value)
            .apply()

    /**
     * Falls back to the language part of the default locale's tag; for example, "en-GB" becomes
     * "en".
     */
    val translationLanguage: String?
        get() = preferences.getString(PREF_KEY_TRANSLATION_LANGUAGE, null)
            ?: Locale.getDefault().toLanguageTag().substringBefore("-")

    var isUserValidSession: Boolean
        get() = preferences.getBoolean(PREF_KEY_USER_VALID_SESSION, false)
        set(value) = preferences
            .edit().putBoolean(PREF_KEY_USER_VALID_SESSION, value)
            .apply()

    val isInviteHelperSeen: Boolean
        get() = preferences.getBoolean(PREF_KEY_INVITE_HELPER_SEEN, false)

    val isFeedHelperSeen: Boolean
        get() = preferences.getBoolean(PREF_KEY_FEED_HELPER_SEEN, false)

    var restrictedDialogSeen: Boolean
        get() = preferences.getBoolean(PREF_KEY_RESTRICTED_DIALOG_SEEN, false)
        set(value) = preferences
            .edit().putBoolean(PREF_KEY_RESTRICTED_DIALOG_SEEN, value)
            .apply()

    val recentSearches: List<String>
        get() {
            return readStringList(PREF_KEY_RECENT_SEARCHES)
        }

    val recentFeedRecipients: String
        get() {
            return preferences.getString(PREF_KEY_RECENT_FEED_RECIPIENTS_JSON, "") ?: ""
        }

    var deviceId: String?
        get() = preferences.getString(PREF_KEY_DEVICE_ID, null)
        set(value) = preferences
            .edit().putString(PREF_KEY_DEVICE_ID, value)
            .apply()

    val lastAcknowledgedMaintenanceWindow: String
        get() = preferences.getString(PREF_LAST_ACKNOWLEDGED_MAINTENANCE_WINDOW, "") ?: ""

    val lastAppReviewDate: DateTime?
        get() = DateTimeConverter.fromTimestamp(preferences.getString(PREF_KEY_LAST_APP_REVIEW_DATE, null))

    var hasProbablyReviewed: Boolean
        get() = preferences.getBoolean(PREF_KEY_HAS_PROBABLY_REVIEWED, false)
        set(value) = preferences
            .edit().putBoolean(PREF_KEY_HAS_PROBABLY_REVIEWED, value)
            .apply()

    val hasSeenSurveyExplainer: Boolean
        get() = preferences.getBoolean(PREF_KEY_HAS_SEEN_SURVEY_EXPLAINER, false)

    /**
     * Reads only the key written by setNotificationKey; a value under the older key is ignored.
     */
    val notificationKey: String?
        get() = preferences.getString(PREF_KEY_NOTIFICATION_KEY_2, null)

    val isKioskModeSet: Boolean
        get() = featureFlags.contains(FEATURE_SET_KIOSK_MODE)

    /**
     * A debug build reports kiosk mode as active whatever the stored switch says; otherwise the
     * answer is the value written by setKioskModeEnabled, or false if it was never set.
     */
    val isKioskModeActive: Boolean
        get() = context.asBuildConfigApplication().isDebug || preferences.getBoolean(
            PREF_KEY_KIOSK_MODE,
            false
        )

    /**
     * Computed once and kept in featureToggleCache.visible. Later reads return the cached value
     * until reset, even if the stored flags change without setFeatureFlags, as they do with
     * clearPreferences.
     */
    val isFeaturedCarouselActive: Boolean
        get() {
            return featureToggleCache.visible ?: resolveFlag(
                isFeaturedPostCarouselEnabled, isFeaturedPostCarouselDisabled
            ).also { featureToggleCache.visible = it }
        }

    private val isFeaturedPostCarouselEnabled: Boolean
        get() = featureFlags.contains(FEATURE_ENABLE_FEATURED_POST_CAROUSEL)

    private val isFeaturedPostCarouselDisabled: Boolean
        get() = featureFlags.contains(FEATURE_DISABLE_FEATURED_POST_CAROUSEL)

    /**
     * Unlike the carousel and user-status checks, this one and the other resolveFlag properties
     * below are worked out again from the stored list on every read.
     */
    val isTrendingPostsEnabled: Boolean
        get() = resolveFlag(
            featureFlags.contains(FEATURE_ENABLE_TRENDING_POSTS),
            featureFlags.contains(FEATURE_DISABLE_TRENDING_POSTS)
        )

    val isReportContactsEnabled: Boolean
        get() {
            return featureFlags.contains(ENABLE_REPORT_CONTACTS)
        }

    val isRelevantCommentsEnabled: Boolean
        get() = resolveFlag(
            featureFlags.contains(FEATURE_ENABLE_RELEVANT_COMMENTS),
            featureFlags.contains(FEATURE_DISABLE_RELEVANT_COMMENTS)
        )

    val isFeedPostReactionsEnabled: Boolean
        get() = resolveFlag(
            featureFlags.contains(FEATURE_ENABLE_FEED_POST_REACTIONS),
            featureFlags.contains(FEATURE_DISABLE_FEED_POST_REACTIONS)
        )

    private val isUserStatusEnabled: Boolean
        get() = featureFlags.contains(FEATURE_ENABLE_USER_STATUS)

    private val isUserStatusDisabled: Boolean
        get() = featureFlags.contains(FEATURE_DISABLE_USER_STATUS)

    /**
     * Same caching pattern as isFeaturedCarouselActive, but stored in featureToggleCache.enabled.
     */
    val isUserStatusActive: Boolean
        get() = featureToggleCache.enabled
            ?: resolveFlag(isUserStatusEnabled, isUserStatusDisabled)
                .also { featureToggleCache.enabled = it }

    val isOnDemandTranslationEnabled: Boolean
        get() = featureFlags.contains(ENABLE_ON_DEMAND_TRANSLATION)

    val isMultipleFeedEnabled: Boolean
        get() = featureFlags.contains(ENABLE_MULTIPLE_FEED)

    // Blink is only used when it is explicitly forced
    val isBlinkDownloaderEnabled: Boolean
        get() = when {
            // Blink wins when both force flags are present, and with neither flag present the
            // result is false.
            isBlinkDownloaderForced -> true
            isAndroidDownloaderForced -> false
            else -> false
        }

    private val isAndroidDownloaderForced: Boolean
        get() = featureFlags.contains(ANDROID_FORCE_ANDROID_DOWNLOADER)

    private val isBlinkDownloaderForced: Boolean
        get() = featureFlags.contains(ANDROID_FORCE_BLINK_DOWNLOADER)

    // The names ReviewPrompt's forwards reach these settings by.

    fun setUserId(userId: String) = setCurrentUserId(userId)

    /**
     * Stores the given name in currentEmail, under the same key that property uses.
     */
    fun setUserName(name: String) {
        currentEmail = name
    }

    fun setRecipientsJson(recipientsJson: String) = setRecentFeedRecipients(recipientsJson)

    fun setLanguageTag(languageTag: String) = setTranslationLanguage(languageTag)

    fun isDemoMode(): Boolean = preferences.getBoolean(PREF_KEY_DEMO_MODE, false)

    fun setUserValidSessionValue(value: Boolean) {
        isUserValidSession = value
    }

    fun replaceFeatureFlags(value: List<String>?) = setFeatureFlags(value)

    fun setNightModeValue(value: Int) {
        nightMode = value
    }

    fun hasSeenSurveyExplainer(): Boolean = hasSeenSurveyExplainer

    fun hasContacts(): Boolean = hasContacts

    fun hasProbablyReviewed(): Boolean = hasProbablyReviewed

    fun setKioskModeEnabledValue(value: Boolean) = setKioskModeEnabled(value)

    /**
     * Forwards to setLastAcknowledgedMaintenanceWindow, so the start date is saved in the
     * formatFullTimestamp format.
     */
    fun setStartDate(from: DateTime) = setLastAcknowledgedMaintenanceWindow(from)

    fun setKey(key: String) = setNotificationKey(key)

    fun setRestrictedDialogSeenValue(value: Boolean) {
        restrictedDialogSeen = value
    }

    fun isRestrictedDialogSeen(): Boolean = restrictedDialogSeen

    fun setSearches(searches: List<String>) = setRecentSearches(searches)

    fun setBiometricsEnforcedValue(value: Boolean) {
        isBiometricsEnforced = value
    }

    /**
     * The first argument takes the enabled role in resolveFlag and the second the disabled role.
     */
    fun isFeatureEnabled(debugOnlyValue: Boolean, filtered: Boolean): Boolean = resolveFlag(debugOnlyValue, filtered)

    fun isGroupChatDisabled(): Boolean = isDiscussionsDisabled

    fun isDownloaderEnabled(): Boolean = isBlinkDownloaderEnabled

    fun isTranslationEnabled(): Boolean = isOnDemandTranslationEnabled

    fun markFeedHelperSeen() = setFeedHelperSeen()

    fun markInviteHelperSeen() = setInviteHelperSeen()

    fun setEnvironmentId(id: String) = setEnvironmentName(id)

    /** The chosen environment's name; asking before one was chosen is an error. */
    fun getEnvironmentIdOrThrow(): String =
        preferences.getString(PREF_KEY_ENVIRONMENT_NAME, null) ?: throw IllegalStateException("No environment chosen")

    /**
     * Writes through lastAuthTime, so the time is stored as a DateTimeConverter timestamp.
     */
    fun setTime(time: DateTime) {
        lastAuthTime = time
    }

    /**
     * True unless only the disabled flag is set. Enabled alone gives true, both together give
     * true, neither gives true, and disabled alone gives false. The first clause is covered by the
     * second, so an enable flag always wins over its disable flag.
     */
    fun resolveFlag(enabledFlag: Boolean, disabledFlag: Boolean): Boolean {
        return enabledFlag && disabledFlag || enabledFlag || !disabledFlag
    }

    /**
     * A missing key, or one removed by storing null, parses as "[]" and yields an empty list. An
     * element that is not a JSON string makes the cast throw ClassCastException, and stored text
     * that is not a JSON array makes the JSONArray constructor throw JSONException.
     */
    private fun readStringList(preferenceName: String): List<String> {
        return ArrayList<String>().apply {
            val list = JSONArray(preferences.getString(preferenceName, "[]"))
            for (index in 0 until list.length()) {
                add(list[index] as String)
            }
        }
    }
}

/**
 * These strings are the names values are stored under; changing one leaves a value saved under the
 * old name unread on existing installs.
 */
private const val PREF_KEY_FEATURE_FLAGS = "PREF_KEY_FEATURE_FLAGS"

private const val PREF_KEY_CURRENT_EMAIL = "PREF_KEY_CURRENT_EMAIL"
private const val PREF_KEY_CURRENT_USER_ID = "PREF_KEY_CURRENT_USER_ID"
private const val PREF_KEY_ORG_NAME = "PREF_KEY_ORG_NAME"
private const val PREF_KEY_ENVIRONMENT_NAME = "PREF_KEY_ENVIRONMENT_NAME"
/**
 * The stored name is PREF_KEY_IS_DEMO, not the constant's name; setDemoMode and isDemoMode both go
 * through this constant.
 */
private const val PREF_KEY_DEMO_MODE = "PREF_KEY_IS_DEMO"
private const val PREF_KEY_BIOMETRICS_ENROLLED = "PREF_KEY_BIOMETRICS_ENROLLED"
private const val PREF_KEY_BIOMETRICS_ENFORCED = "PREF_KEY_BIOMETRICS_ENFORCED"
private const val PREF_KEY_BRAND_COLOR_PRIMARY = "PREF_KEY_BRAND_COLOR_PRIMARY"
private const val PREF_KEY_BRAND_COLOR_SECONDARY = "PREF_KEY_BRAND_COLOR_SECONDARY"
private const val PREF_KEY_BRAND_COLOR_ACCENT = "PREF_KEY_BRAND_COLOR_ACCENT"
private const val PREF_KEY_BRAND_DESKTOP_NOTIFICATION_NUMBER =
    "PREF_KEY_BRAND_DESKTOP_NOTIFICATION_NUMBER"

private const val PREF_KEY_BRAND_MOBILE_NOTIFICATION_DOT = "PREF_KEY_BRAND_MOBILE_NOTIFICATION_DOT"
private const val PREF_KEY_BRAND_MOBILE_NOTIFICATION_NUMBER =
    "PREF_KEY_BRAND_MOBILE_NOTIFICATION_NUMBER"

private const val PREF_KEY_BRAND_MOBILE_SELECTION = "PREF_KEY_BRAND_MOBILE_SELECTION"
private const val PREF_KEY_BRAND_IMAGE_LOGO = "PREF_KEY_BRAND_IMAGE_LOGO"
private const val PREF_KEY_BRAND_HERO_IMAGE = "PREF_KEY_BRAND_HERO_IMAGE"
private const val PREF_KEY_BRAND_HERO_CENTER_POSITION_X = "PREF_KEY_BRAND_HERO_CENTER_POSITION_X"
private const val PREF_KEY_BRAND_HERO_CENTER_POSITION_Y = "PREF_KEY_BRAND_HERO_CENTER_POSITION_Y"
private const val PREF_KEY_BRAND_HERO_OPACITY = "PREF_KEY_BRAND_HERO_OPACITY"
private const val PREF_KEY_KIOSK_MODE = "PREF_KEY_KIOSK_MODE"
private const val PREF_KEY_KIOSK_MODE_TIMEOUT = "PREF_KEY_KIOSK_MODE_TIMEOUT"
private const val PREF_KEY_NIGHT_MODE = "PREF_KEY_NIGHT_MODE"
private const val PREF_ORGANISATION_ID = "PREF_ORGANISATION_ID"
private const val PREF_KEY_HAS_CONTACTS = "PREF_KEY_HAS_CONTACTS"
private const val PREF_KEY_TRANSLATION_LANGUAGE = "PREF_KEY_TRANSLATION_LANGUAGE"
private const val PREF_KEY_USER_VALID_SESSION = "PREF_KEY_USER_VALID_SESSION"
private const val PREF_KEY_RESTRICTED_DIALOG_SEEN = "PREF_KEY_RESTRICTED_DIALOG_SEEN"
private const val PREF_KEY_RECENT_SEARCHES = "PREF_KEY_RECENT_SEARCHES"
private const val PREF_KEY_NOTIFICATION_KEY = "PREF_KEY_NOTIFICATION_KEY"
private const val PREF_KEY_NOTIFICATION_KEY_2 = "PREF_KEY_NOTIFICATION_KEY_2"
private const val PREF_KEY_INVITE_HELPER_SEEN = "PREF_KEY_INVITE_HELPER_SEEN"
private const val PREF_KEY_FEED_HELPER_SEEN = "PREF_KEY_FEED_HELPER_SEEN"
private const val PREF_KEY_DEVICE_ID = "PREF_KEY_DEVICE_ID"
private const val PREF_LAST_ACKNOWLEDGED_MAINTENANCE_WINDOW =
    "PREF_LAST_ACKNOWLEDGED_MAINTENANCE_WINDOW"

private const val PREF_LAST_IGNORED_RECOMMENDED_VERSION = "PREF_LAST_IGNORED_RECOMMENDED_VERSION"
private const val PREF_LAST_IGNORED_RECOMMENDED_VERSION_TIME =
    "PREF_LAST_IGNORED_RECOMMENDED_VERSION_TIME"

private const val PREF_KEY_KIOSK_MODE_LAST_TOUCH = "PREF_KEY_KIOSK_MODE_LAST_TOUCH"
private const val PREF_KEY_LAST_AUTH_TIME = "PREF_KEY_LAST_AUTH_TIME"
private const val PREF_KEY_LAST_APP_REVIEW_DATE = "PREF_KEY_LAST_APP_REVIEW_DATE"
private const val PREF_KEY_HAS_PROBABLY_REVIEWED = "PREF_KEY_HAS_PROBABLY_REVIEWED"
private const val PREF_KEY_HAS_SEEN_SURVEY_EXPLAINER = "PREF_KEY_HAS_SEEN_SURVEY_EXPLAINER"
/**
 * The stored name ends in _3; setRecentFeedRecipients and recentFeedRecipients both use this
 * constant.
 */
private const val PREF_KEY_RECENT_FEED_RECIPIENTS_JSON = "PREF_KEY_RECENT_FEED_RECIPIENTS_JSON_3"
private const val PREF_KEY_ACCOUNT_PERMISSIONS = "PREF_KEY_ACCOUNT_PERMISSIONS"

// FEATURES
private const val FEATURE_ENABLE_FEATURED_POST_CAROUSEL = "ENABLE_FEATURED_POST_CAROUSEL"
/**
 * Flag names are matched exactly, including case, against the stored list, and each
 * ENABLE_/DISABLE_ pair is combined through resolveFlag.
 */
private const val FEATURE_DISABLE_FEATURED_POST_CAROUSEL = "DISABLE_FEATURED_POST_CAROUSEL"

private const val FEATURE_ENABLE_FEED_POST_REACTIONS = "ENABLE_FEED_POST_REACTIONS"
private const val FEATURE_DISABLE_FEED_POST_REACTIONS = "DISABLE_FEED_POST_REACTIONS"

private const val FEATURE_ENABLE_TRENDING_POSTS = "ENABLE_TRENDING_POSTS"
private const val FEATURE_DISABLE_TRENDING_POSTS = "DISABLE_TRENDING_POSTS"

private const val FEATURE_ENABLE_RELEVANT_COMMENTS = "ENABLE_RELEVANT_COMMENTS"
private const val FEATURE_DISABLE_RELEVANT_COMMENTS = "DISABLE_RELEVANT_COMMENTS"

private const val FEATURE_SET_KIOSK_MODE = "SET_KIOSK_MODE"
private const val FEATURE_SPECIAL_ORGANISATION = "o-521ae3be-5bc0-11e7-82c5-06d2cd2a17dd"
private const val DISABLE_DIRECTORY = "DISABLE_DIRECTORY"

private const val FEATURE_ENABLE_USER_STATUS = "ENABLE_USER_STATUS"
private const val FEATURE_DISABLE_USER_STATUS = "DISABLE_USER_STATUS"
private const val DISABLE_CHAT = "DISABLE_CHAT"
/**
 * The discussions check, and isGroupChatDisabled through it, looks for the flag
 * DISABLE_GROUP_CHAT.
 */
private const val DISABLE_DISCUSSIONS = "DISABLE_GROUP_CHAT"
private const val DISABLE_RICH_FEED_POSTS = "DISABLE_RICH_FEED_POSTS"
private const val DISABLE_RICH_FEED_POSTS_ANDROID = "DISABLE_RICH_FEED_POSTS_ANDROID"
private const val ENABLE_CHANNELS = "ENABLE_CHANNELS"
private const val IMAGE_UPLOADS_ONLY_IN_CHAT = "IMAGE_UPLOADS_ONLY_IN_CHAT"
private const val DISABLE_VIDEO = "DISABLE_VIDEO"
private const val DISABLE_ANDROID_RECORD_VIDEO = "DISABLE_ANDROID_RECORD_VIDEO"
private const val APP_REVIEWS_DISABLED = "APP_REVIEWS_DISABLED"
private const val DEFAULT_ALLOW_POST_COMMENTS_OFF = "DEFAULT_ALLOW_POST_COMMENTS_OFF"
private const val DEFAULT_NOTIFY_POST_AUDIENCE_ON = "DEFAULT_NOTIFY_POST_AUDIENCE_ON"
private const val ENABLE_DEFAULT_FEED_AUDIENCE = "ENABLE_DEFAULT_FEED_AUDIENCE"
private const val ENABLE_ON_DEMAND_TRANSLATION = "ENABLE_ON_DEMAND_TRANSLATION"
private const val ENABLE_MULTIPLE_FEED = "ENABLE_MULTIPLE_FEED"
private const val ENABLE_REPORT_CONTACTS = "ENABLE_REPORT_CONTACTS"
private const val ANDROID_FORCE_BLINK_DOWNLOADER = "ANDROID_FORCE_BLINK_DOWNLOADER"
private const val ANDROID_FORCE_ANDROID_DOWNLOADER = "ANDROID_FORCE_ANDROID_DOWNLOADER"
