/*
 * Decides when to ask the user for an app review and keeps the activity counts that decision uses,
 * alongside the stored preferences it also exposes. Implementers get their bodies from
 * ReviewPromptDefaults. Preference getters and setters forward to AppPreferences.DefaultImpls,
 * while session starts and social actions are written through the two DAOs. requestReviewIfNeeded
 * evaluates shouldPromptForReview on the RxJava io scheduler; when the answer is yes, it records
 * the ask time and then posts an open event on the event bus. startSessionTracker and
 * checkAndPrompt work as a pair around the session timer, and checkAndPrompt shows the prompt once
 * that timer reports a time-out.
 */
package app.sync2;

import android.annotation.SuppressLint;

import app.social.SocialActionType;
import app.sync.EventBus;

import com.welleno.android.core.data.local.dao.SessionDao;
import com.welleno.android.core.data.local.dao.SocialActionDao;

import kotlin.Pair;
import kotlin.Unit;

import com.welleno.android.core.data.model.remote.account.Colors;
import com.welleno.android.core.data.model.remote.account.Images;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Months;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public interface ReviewPrompt extends DaoProvider, AppPreferences {
   /**
    * One of the four gates in the default shouldPromptForReview; false here means no prompt.
    */
   boolean isSignedIn();

   /**
    * Receives AppReviewEvent.OpenAction from requestReviewIfNeeded once a review is due.
    */
   EventBus getRxEventBus();

   /**
    * The defaults call this getter separately for start, stop, isTimedOut and reset, so those
    * calls only act on one timer if it returns the same instance every time.
    */
   ElapsedTimer sessionTracker();

   /**
    * The default adds one to the stored counter for this action type through the social action
    * DAO, which wasActiveRecently later queries.
    */
   void recordSocialAction(SocialActionType socialActionType);

   @SuppressLint("CheckResult")
   void recordSessionStart();

   @SuppressLint("CheckResult")
   void showReviewPrompt();

   /**
    * Second gate in the default shouldPromptForReview, reached only when biometrics are not
    * available.
    */
   boolean isReviewEnabled();

   /**
    * Last gate in the default shouldPromptForReview, so it runs only after the other three pass.
    * Under requestReviewIfNeeded it runs on the io scheduler.
    */
   boolean hasSessionsToday();

   /**
    * requestReviewIfNeeded calls this with the current UTC time, through askedForReview$default,
    * just before posting the open event.
    */
   void askedForReview(DateTime dateTime);

   /**
    * The two returned lists run in parallel: index i in both describes the same past week, oldest
    * first.
    */
   Pair<List<Integer>, List<Integer>> lastFourWeeksAndYear(DateTime dateTime);

   /**
    * The default is true only when all four gates pass; requestReviewIfNeeded reads it off the
    * caller's thread.
    */
   boolean shouldPromptForReview();

   /** Whether the organisation's kiosk mode is on for this device. */
   boolean isKioskModeEnabled();

   /** Whether the device offers biometric unlock (a review prompt is never shown then). */
   boolean isBiometricsAvailable();

   /**
    * Holds the per-action counters written by recordSocialAction and queried by wasActiveRecently.
    */
   SocialActionDao getSocialActionDao();

   /**
    * Holds the per-week session counts written by recordSessionStart.
    */
   SessionDao getSessionDao();

   /**
    * Static bodies that implementers forward to; each takes the implementing instance as $this.
    * Setters whose parameter goes through checkNotNullParameter throw on null before any
    * preference is touched. The rest pass their values through unchecked, null included.
    */
   public static final class ReviewPromptDefaults {
      public static void setUserId(ReviewPrompt $this, String userId) {
         Intrinsics.checkNotNullParameter(userId, "userId");
         AppPreferences.DefaultImpls.setUserId($this, userId);
      }

      public static void setUserName(ReviewPrompt $this, String name) {
         Intrinsics.checkNotNullParameter(name, "name");
         AppPreferences.DefaultImpls.setUserName($this, name);
      }

      public static void setRecipientsJson(ReviewPrompt $this, String recipientsJson) {
         Intrinsics.checkNotNullParameter(recipientsJson, "recipientsJson");
         AppPreferences.DefaultImpls.setRecipientsJson($this, recipientsJson);
      }

      public static void setBiometricsEnrolled(ReviewPrompt $this, boolean it) {
         AppPreferences.DefaultImpls.setBiometricsEnrolled($this, it);
      }

      public static void setDeviceId(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setDeviceId($this, it);
      }

      public static void setLanguageTag(ReviewPrompt $this, String languageTag) {
         Intrinsics.checkNotNullParameter(languageTag, "languageTag");
         AppPreferences.DefaultImpls.setLanguageTag($this, languageTag);
      }

      public static void applyBrandImages(ReviewPrompt $this, Images it) {
         AppPreferences.DefaultImpls.applyBrandImages($this, it);
      }

      public static void applyBrandColors(ReviewPrompt $this, Colors it) {
         AppPreferences.DefaultImpls.applyBrandColors($this, it);
      }

      public static void setDemoMode(ReviewPrompt $this, boolean it) {
         AppPreferences.DefaultImpls.setDemoMode($this, it);
      }

      public static boolean isDemoMode(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isDemoMode($this);
      }

      public static void setUserValidSessionValue(ReviewPrompt $this, boolean it) {
         AppPreferences.DefaultImpls.setUserValidSessionValue($this, it);
      }

      public static String getOrgName(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getOrgName($this);
         return value;
      }

      public static void setOrgName(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setOrgName($this, it);
      }

      public static void replaceFeatureFlags(ReviewPrompt $this, List<String> it) {
         AppPreferences.DefaultImpls.replaceFeatureFlags($this, it);
      }

      public static int getNightMode(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getNightMode($this);
      }

      public static void setNightModeValue(ReviewPrompt $this, int it) {
         AppPreferences.DefaultImpls.setNightModeValue($this, it);
      }

      public static String getBrandColorSecondary(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getBrandColorSecondary($this);
         return value;
      }

      public static void setBrandColorSecondary(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setBrandColorSecondary($this, it);
      }

      public static String getBrandColorPrimary(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getBrandColorPrimary($this);
         return value;
      }

      public static void setBrandColorPrimary(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setBrandColorPrimary($this, it);
      }

      public static String getBrandColorAccent(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getBrandColorAccent($this);
      }

      public static void setBrandColorAccent(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setBrandColorAccent($this, it);
      }

      public static String getBrandImageLogo(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getBrandImageLogo($this);
         return value;
      }

      public static void setBrandImageLogo(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setBrandImageLogo($this, it);
      }

      public static int getBrandHeroCenterY(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getBrandHeroCenterY($this);
      }

      public static void setBrandHeroCenterY(ReviewPrompt $this, int it) {
         AppPreferences.DefaultImpls.setBrandHeroCenterY($this, it);
      }

      public static int getBrandHeroCenterX(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getBrandHeroCenterX($this);
      }

      public static void setBrandHeroCenterX(ReviewPrompt $this, int it) {
         AppPreferences.DefaultImpls.setBrandHeroCenterX($this, it);
      }

      public static float getBrandHeroOpacity(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getBrandHeroOpacity($this);
      }

      public static void setBrandHeroOpacity(ReviewPrompt $this, float it) {
         AppPreferences.DefaultImpls.setBrandHeroOpacity($this, it);
      }

      public static String getBrandHeroImage(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getBrandHeroImage($this);
         return value;
      }

      public static void setBrandHeroImage(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setBrandHeroImage($this, it);
      }

      public static String getBrandDesktopNotificationNumber(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getBrandDesktopNotificationNumber($this);
         return value;
      }

      public static void setBrandDesktopNotificationNumber(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setBrandDesktopNotificationNumber($this, it);
      }

      public static String getBrandMobileNotificationDot(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getBrandMobileNotificationDot($this);
         return value;
      }

      public static void setBrandMobileNotificationDot(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setBrandMobileNotificationDot($this, it);
      }

      public static String getBrandMobileNotificationNumber(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getBrandMobileNotificationNumber($this);
         return value;
      }

      public static void setBrandMobileNotificationNumber(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setBrandMobileNotificationNumber($this, it);
      }

      public static String getBrandMobileSelection(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getBrandMobileSelection($this);
         return value;
      }

      public static void setBrandMobileSelection(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setBrandMobileSelection($this, it);
      }

      public static String getCurrentUserId(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getCurrentUserId($this);
      }

      public static String getOrganisationId(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getOrganisationId($this);
      }

      public static void setOrganisationId(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setOrganisationId($this, it);
      }

      public static boolean hasSeenSurveyExplainer(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.hasSeenSurveyExplainer($this);
      }

      public static void markSurveyExplainerSeen(ReviewPrompt $this) {
         AppPreferences.DefaultImpls.markSurveyExplainerSeen($this);
      }

      public static boolean isDirectoryDisabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isDirectoryDisabled($this);
      }

      public static boolean hasContacts(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.hasContacts($this);
      }

      public static void setHasContacts(ReviewPrompt $this, boolean it) {
         AppPreferences.DefaultImpls.setHasContacts($this, it);
      }

      public static boolean hasProbablyReviewed(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.hasProbablyReviewed($this);
      }

      public static void setHasProbablyReviewed(ReviewPrompt $this, boolean it) {
         AppPreferences.DefaultImpls.setHasProbablyReviewed($this, it);
      }

      public static int getKioskModeTimeout(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getKioskModeTimeout($this);
      }

      public static void setKioskModeTimeout(ReviewPrompt $this, int it) {
         AppPreferences.DefaultImpls.setKioskModeTimeout($this, it);
      }

      public static DateTime getKioskModeLastTouch(ReviewPrompt $this) {
         DateTime value = AppPreferences.DefaultImpls.getKioskModeLastTouch($this);
         return value;
      }

      public static void setKioskModeLastTouch(ReviewPrompt $this, DateTime lastTouch) {
         Intrinsics.checkNotNullParameter(lastTouch, "lastTouch");
         AppPreferences.DefaultImpls.setKioskModeLastTouch($this, lastTouch);
      }

      public static void setKioskModeEnabledValue(ReviewPrompt $this, boolean it) {
         AppPreferences.DefaultImpls.setKioskModeEnabledValue($this, it);
      }

      public static DateTime getLastAppReviewDate(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getLastAppReviewDate($this);
      }

      public static void setLastAppReviewDate(ReviewPrompt $this, DateTime it) {
         AppPreferences.DefaultImpls.setLastAppReviewDate($this, it);
      }

      public static int getLastIgnoredRecommendedVersion(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getLastIgnoredRecommendedVersion($this);
      }

      public static void setLastIgnoredRecommendedVersion(ReviewPrompt $this, int it) {
         AppPreferences.DefaultImpls.setLastIgnoredRecommendedVersion($this, it);
      }

      public static DateTime getLastIgnoredRecommendedVersionTime(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getLastIgnoredRecommendedVersionTime($this);
      }

      public static void setLastIgnoredRecommendedVersionTime(ReviewPrompt $this, DateTime from) {
         Intrinsics.checkNotNullParameter(from, "from");
         AppPreferences.DefaultImpls.setLastIgnoredRecommendedVersionTime($this, from);
      }

      public static String getLastAcknowledgedMaintenanceWindow(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getLastAcknowledgedMaintenanceWindow($this);
      }

      public static void setStartDate(ReviewPrompt $this, DateTime from) {
         Intrinsics.checkNotNullParameter(from, "from");
         AppPreferences.DefaultImpls.setStartDate($this, from);
      }

      public static String getKioskTimeoutText(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getKioskTimeoutText($this);
      }

      public static String getNotificationKey(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getNotificationKey($this);
      }

      public static void setKey(ReviewPrompt $this, String key) {
         Intrinsics.checkNotNullParameter(key, "key");
         AppPreferences.DefaultImpls.setKey($this, key);
      }

      public static void setRestrictedDialogSeenValue(ReviewPrompt $this, boolean it) {
         AppPreferences.DefaultImpls.setRestrictedDialogSeenValue($this, it);
      }

      public static List<String> getRecentSearches(ReviewPrompt $this) {
         List<String> value = AppPreferences.DefaultImpls.getRecentSearches($this);
         return value;
      }

      public static void setSearches(ReviewPrompt $this, List<String> searches) {
         Intrinsics.checkNotNullParameter(searches, "searches");
         AppPreferences.DefaultImpls.setSearches($this, searches);
      }

      public static String getRecentFeedRecipients(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getRecentFeedRecipients($this);
         return value;
      }

      public static boolean isBiometricsEnforced(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isBiometricsEnforced($this);
      }

      public static void setBiometricsEnforcedValue(ReviewPrompt $this, boolean it) {
         AppPreferences.DefaultImpls.setBiometricsEnforcedValue($this, it);
      }

      public static void clearPreferences(ReviewPrompt $this) {
         AppPreferences.DefaultImpls.clearPreferences($this);
      }

      /**
       * Three kiosk checks exist. This one and isKioskModeSet read AppPreferences.DefaultImpls,
       * while isKioskModeEnabled is left to the implementer and is what isKioskModeDisabled is
       * built on.
       */
      public static boolean isKioskModeActive(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isKioskModeActive($this);
      }

      public static boolean isReportContactsEnabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isReportContactsEnabled($this);
      }

      public static boolean isFeatureEnabled(ReviewPrompt $this, boolean debugOnlyValue, boolean filtered) {
         return AppPreferences.DefaultImpls.isFeatureEnabled($this, debugOnlyValue, filtered);
      }

      public static boolean isRelevantCommentsEnabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isRelevantCommentsEnabled($this);
      }

      public static boolean isFeedPostReactionsEnabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isFeedPostReactionsEnabled($this);
      }

      public static boolean isTrendingPostsEnabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isTrendingPostsEnabled($this);
      }

      public static boolean isAndroidRecordVideoDisabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isAndroidRecordVideoDisabled($this);
      }

      public static boolean isImageUploadsOnlyInChat(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isImageUploadsOnlyInChat($this);
      }

      public static boolean isKioskModeSet(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isKioskModeSet($this);
      }

      public static boolean isSpecialOrganisation(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isSpecialOrganisation($this);
      }

      public static boolean isGroupChatDisabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isGroupChatDisabled($this);
      }

      public static boolean isChatDisabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isChatDisabled($this);
      }

      public static boolean isAppReviewsDisabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isAppReviewsDisabled($this);
      }

      public static boolean isChannelsEnabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isChannelsEnabled($this);
      }

      public static boolean isDownloaderEnabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isDownloaderEnabled($this);
      }

      public static boolean isUserStatusActive(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isUserStatusActive($this);
      }

      /**
       * Reads the stored enrolment flag from preferences; shouldPromptForReview consults
       * isBiometricsAvailable instead, not this.
       */
      public static boolean isBiometricsEnrolled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isBiometricsEnrolled($this);
      }

      /**
       * Only ever turns kiosk mode on; to turn it off, call the boolean setter on $this with
       * false.
       */
      public static void setKioskModeEnabled(ReviewPrompt $this) {
         $this.setKioskModeEnabled(true);
      }

      /**
       * Derived from isKioskModeEnabled rather than from its own stored value, so it always reads
       * as the exact opposite.
       */
      public static boolean isKioskModeDisabled(ReviewPrompt $this) {
         return !$this.isKioskModeEnabled();
      }

      public static boolean isVideoDisabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isVideoDisabled($this);
      }

      public static boolean isTranslationEnabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isTranslationEnabled($this);
      }

      public static String getTranslationLanguage(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getTranslationLanguage($this);
      }

      public static boolean isRichFeedPostsDisabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isRichFeedPostsDisabled($this);
      }

      public static boolean isRichFeedPostsAndroidDisabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isRichFeedPostsAndroidDisabled($this);
      }

      public static boolean isMultipleFeedEnabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isMultipleFeedEnabled($this);
      }

      public static boolean isDefaultNotifyPostAudienceOn(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isDefaultNotifyPostAudienceOn($this);
      }

      public static boolean isDefaultFeedAudienceEnabled(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isDefaultFeedAudienceEnabled($this);
      }

      public static boolean isDefaultPostCommentsOff(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isDefaultPostCommentsOff($this);
      }

      public static boolean isRestrictedDialogSeen(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isRestrictedDialogSeen($this);
      }

      public static boolean isFeedHelperSeen(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isFeedHelperSeen($this);
      }

      public static void markFeedHelperSeen(ReviewPrompt $this) {
         AppPreferences.DefaultImpls.markFeedHelperSeen($this);
      }

      public static boolean isInviteHelperSeen(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isInviteHelperSeen($this);
      }

      public static void markInviteHelperSeen(ReviewPrompt $this) {
         AppPreferences.DefaultImpls.markInviteHelperSeen($this);
      }

      public static boolean isUserValidSession(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.isUserValidSession($this);
      }

      public static String getCurrentEmail(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getCurrentEmail($this);
         return value;
      }

      public static String getDeviceId(ReviewPrompt $this) {
         String value = AppPreferences.DefaultImpls.getDeviceId($this);
         return value;
      }

      public static String getEnvironmentIdOrThrow(ReviewPrompt $this) {
         return AppPreferences.DefaultImpls.getEnvironmentIdOrThrow($this);
      }

      public static void setEnvironmentId(ReviewPrompt $this, String it) {
         AppPreferences.DefaultImpls.setEnvironmentId($this, it);
      }

      /**
       * Unlike the search-list setter, permissions is not null-checked before delegating.
       */
      public static void setAccountPermissions(ReviewPrompt $this, List<String> permissions) {
         AppPreferences.DefaultImpls.setAccountPermissions($this, permissions);
      }

      public static void setTime(ReviewPrompt $this, DateTime time) {
         Intrinsics.checkNotNullParameter(time, "time");
         AppPreferences.DefaultImpls.setTime($this, time);
      }

      /**
       * Looks at the four weeks before now in the default time zone, because the $default helper
       * with mask 1 supplies DateTime.now(). The DAO receives the week numbers and years as two
       * parallel lists.
       */
      public static boolean wasActiveRecently(ReviewPrompt $this) {
         Pair weeksAndYears = lastFourWeeksAndYear$default($this, (DateTime) null, 1, (Object) null);
         return $this.getSocialActionDao().hasBeenActiveInPastFourWeeks((List) weeksAndYears.getFirst(), (List) weeksAndYears.getSecond());
      }

      public static void recordSocialAction(ReviewPrompt $this, SocialActionType socialAction) {
         Intrinsics.checkNotNullParameter(socialAction, "socialAction");
         // The DAO call takes only the action type; no time is passed from here.
         $this.getSocialActionDao().increment(socialAction);
      }

      @SuppressLint("CheckResult")
      public static void recordSessionStart(ReviewPrompt $this) {
         // The time is fixed here, at call time and in UTC, and captured by the deferred block.
         // The counted week is therefore the week of the call, even if the io thread runs later.
         final DateTime now = DateTime.now().withZone(DateTimeZone.UTC);
         // defer holds back the DAO write until subscription, and subscribeOn moves that write
         // onto the io scheduler.
         Observable observable = Observable.defer(() -> {
            return recordSessionStart$lambda$0($this, now);
         }).subscribeOn(Schedulers.io());
         Function1 callback = LogSessionEnd.INSTANCE;
         // The Disposable is dropped, so the write can't be cancelled once started; the emitted
         // instant goes to LogSessionEnd to be logged.
         observable.subscribe((value) -> {
            recordSessionStart$lambda$2(callback, value);
         });
      }

      private static ObservableSource recordSessionStart$lambda$0(ReviewPrompt $this, DateTime $now) {
         // The session is keyed by the week-of-weekyear and the year of the same UTC instant.
         $this.getSessionDao().incrementSession($now.weekOfWeekyear().get(), $now.getYear());
         // Emitting the same instant lets the subscriber log exactly the time that was counted.
         return Observable.just($now);
      }

      private static void recordSessionStart$lambda$2(Function1 $tmp0, Object p0) {
         $tmp0.invoke(p0);
      }

      /**
       * Stores the end time as the last auth time, the same value isSessionStale reads back.
       */
      public static void setSessionEnd(ReviewPrompt $this, DateTime date) {
         Intrinsics.checkNotNullParameter(date, "date");
         $this.setLastAuthTime(date);
      }

      public static boolean shouldPromptForReview(ReviewPrompt $this) {
         // && short-circuits left to right, so hasSessionsToday is called only when biometrics are
         // unavailable, reviews are enabled and the user is signed in.
         return !$this.isBiometricsAvailable() && $this.isReviewEnabled() && $this.isSignedIn() && $this.hasSessionsToday();
      }

      /**
       * When no auth time is stored, the session counts as stale.
       */
      public static boolean isSessionStale(ReviewPrompt $this) {
         DateTime lastAuthTime = $this.getLastAuthTime();
         // monthsBetween counts whole months, and the test is strictly greater than two. A last
         // auth two months and a few days back gives 2, which is not stale; three whole months
         // gives 3, which is stale.
         return lastAuthTime != null ? Months.monthsBetween(lastAuthTime, DateTime.now().withZone(DateTimeZone.UTC)).isGreaterThan(Months.TWO) : true;
      }

      public static void startSessionTracker(ReviewPrompt $this) {
         $this.sessionTracker().start();
      }

      public static void checkAndPrompt(ReviewPrompt $this) {
         // The timer is stopped on every call, whether or not a prompt follows.
         $this.sessionTracker().stop();
         if ($this.sessionTracker().isTimedOut()) {
            $this.showReviewPrompt();
            // The reset happens only after a prompt is shown; if the timer has not timed out, it
            // is left stopped without a reset.
            $this.sessionTracker().reset();
         }

      }

      // Supplies the default time (now, UTC) when bit 0 of the mask is set.
      public static void askedForReview$default(ReviewPrompt prompt, DateTime time, int mask, Object superCall) {
         // Any non-null superCall throws UnsupportedOperationException before the mask is read.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: askedForReview");
         } else {
            // With bit 0 clear, the caller's time is used as given, null included.
            if ((mask & 1) != 0) {
               time = DateTime.now().withZone(DateTimeZone.UTC);
               Intrinsics.checkNotNullExpressionValue(time, "now().withZone(DateTimeZone.UTC)");
            }

            prompt.askedForReview(time);
         }
      }

      public static Pair<List<Integer>, List<Integer>> lastFourWeeksAndYear(ReviewPrompt $this, DateTime date) {
         Intrinsics.checkNotNullParameter(date, "date");
         // Four instants, 4, 3, 2 and 1 weeks before date, oldest first; the week of date itself
         // is left out. For example, a date in week 10 of a year gives weeks [6, 7, 8, 9] and that
         // same year four times.
         DateTime[] times = new DateTime[]{date.minusWeeks(4), date.minusWeeks(3), date.minusWeeks(2), date.minusWeeks(1)};
         List weeks = new ArrayList();
         List years = new ArrayList();
         Collection results = (Collection)(new ArrayList(4));
         int i = 0;

         int count;
         for(count = times.length; i < count; ++i) {
            DateTime time = times[i];
            Integer value = time.weekOfWeekyear().get();
            weeks.add(value);
            value = time.getYear();
            boolean added = years.add(value);
            results.add(added);
         }

         // Each call builds fresh lists; the Pair holds weeks first and years second.
         return new Pair(weeks, years);
      }

      // Supplies the default date (now) when bit 0 of the mask is set.
      public static Pair lastFourWeeksAndYear$default(ReviewPrompt prompt, DateTime date, int mask, Object superCall) {
         if (superCall != null) {
            // As in askedForReview$default, a non-null superCall always throws.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lastFourWeeksAndYear");
         } else {
            if ((mask & 1) != 0) {
               // Unlike askedForReview$default, this default is not converted to UTC and stays in
               // the default time zone.
               date = DateTime.now();
               Intrinsics.checkNotNullExpressionValue(date, "now()");
            }

            return prompt.lastFourWeeksAndYear(date);
         }
      }

      @SuppressLint("CheckResult")
      public static void requestReviewIfNeeded(ReviewPrompt $this) {
         // shouldPromptForReview, and with it hasSessionsToday, runs on the io scheduler at
         // subscription rather than on the caller's thread.
         Observable observable = Observable.defer(() -> {
            return requestReviewIfNeeded$lambda$3($this);
         }).subscribeOn(Schedulers.io());
         Intrinsics.checkNotNullExpressionValue(observable, "defer {\n            Obse\u2026scribeOn(Schedulers.io())");
         // Errors go to LogReviewError, completion does nothing, and the single emitted answer
         // goes to the callback below, still on the io thread because there is no observeOn.
         SubscribersKt.subscribeBy(observable, LogReviewError.INSTANCE, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, new Function1() {
            public final void invoke(Boolean shouldAsk) {
               Intrinsics.checkNotNullExpressionValue(shouldAsk, "shouldAsk");
               if (shouldAsk) {
                  // On true, the ask time is recorded before OpenAction is posted, and the event
                  // is posted from the io thread that ran the check. On false, nothing is recorded
                  // or posted.
                  ReviewPromptDefaults.askedForReview$default($this, (DateTime)null, 1, (Object)null);
                  $this.getRxEventBus().post(AppReviewEvent.OpenAction);
               }

            }

            @Override
            public Object invoke(Object p1) {
               this.invoke((Boolean)p1);
               return Unit.INSTANCE;
            }
         });
      }

      private static ObservableSource requestReviewIfNeeded$lambda$3(ReviewPrompt $this) {
         // Boolean.valueOf never yields null, so the null check in the callback always passes.
         return Observable.just(Boolean.valueOf($this.shouldPromptForReview()));
      }
   }
}
