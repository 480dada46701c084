package app.sync2;

import android.annotation.SuppressLint;

import app.social.SocialActionType;
import app.sync.EventBus;

import ci.l_2;
import ci.w_2;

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

/**
 * Review-prompt and session bookkeeping built on DaoProvider and AppPreferences.
 * ReviewPromptDefaults holds the method bodies as static helpers that take the instance as $this.
 */
public interface ReviewPrompt extends DaoProvider, AppPreferences {
   boolean isSignedIn();

   EventBus getRxEventBus();

   /**
    * Timer used by startSessionTracker and checkAndPrompt.
    */
   ElapsedTimer sessionTracker();

   void recordSocialAction(SocialActionType socialActionType);

   @SuppressLint("CheckResult")
   void recordSessionStart();

   @SuppressLint("CheckResult")
   void showReviewPrompt();

   boolean isReviewEnabled();

   boolean hasSessionsToday();

   void askedForReview(DateTime dateTime);

   /**
    * Returns two parallel lists, one entry per derived date. The default body sets their order.
    */
   l_2<List<Integer>, List<Integer>> lastFourWeeksAndYear(DateTime dateTime);

   boolean shouldPromptForReview();

   /**
    * Static bodies for the interface defaults. Most pass $this straight on to
    * AppPreferences.AppPreferencesDefaults, so preference behaviour lives there. Only the session
    * and review helpers further down hold logic of their own.
    */
   public static final class ReviewPromptDefaults {
      public static void setUserId(ReviewPrompt $this, String userId) {
         oi.l_2.f(userId, "userId");
         AppPreferences.AppPreferencesDefaults.setUserId($this, userId);
      }

      public static void setUserName(ReviewPrompt $this, String name) {
         oi.l_2.f(name, "name");
         AppPreferences.AppPreferencesDefaults.setUserName($this, name);
      }

      public static void setRecipientsJson(ReviewPrompt $this, String recipientsJson) {
         oi.l_2.f(recipientsJson, "recipientsJson");
         AppPreferences.AppPreferencesDefaults.setRecipientsJson($this, recipientsJson);
      }

      public static void setBiometricsEnrolled(ReviewPrompt $this, boolean it) {
         AppPreferences.AppPreferencesDefaults.setBiometricsEnrolled($this, it);
      }

      public static void setDeviceId(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setDeviceId($this, it);
      }

      public static void setLanguageTag(ReviewPrompt $this, String languageTag) {
         oi.l_2.f(languageTag, "languageTag");
         AppPreferences.AppPreferencesDefaults.setLanguageTag($this, languageTag);
      }

      public static void applyBrandImages(ReviewPrompt $this, Images it) {
         AppPreferences.AppPreferencesDefaults.applyBrandImages($this, it);
      }

      public static void applyBrandColors(ReviewPrompt $this, Colors it) {
         AppPreferences.AppPreferencesDefaults.applyBrandColors($this, it);
      }

      public static void setDemoMode(ReviewPrompt $this, boolean it) {
         AppPreferences.AppPreferencesDefaults.setDemoMode($this, it);
      }

      public static boolean isDemoMode(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isDemoMode($this);
      }

      public static void setUserValidSessionValue(ReviewPrompt $this, boolean it) {
         AppPreferences.AppPreferencesDefaults.setUserValidSessionValue($this, it);
      }

      public static String getOrgName(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getOrgName($this);
         return value;
      }

      public static void setOrgName(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setOrgName($this, it);
      }

      public static void replaceFeatureFlags(ReviewPrompt $this, List<String> it) {
         AppPreferences.AppPreferencesDefaults.replaceFeatureFlags($this, it);
      }

      public static int getNightMode(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getNightMode($this);
      }

      public static void setNightModeValue(ReviewPrompt $this, int it) {
         AppPreferences.AppPreferencesDefaults.setNightModeValue($this, it);
      }

      public static String getBrandColorSecondary(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getBrandColorSecondary($this);
         return value;
      }

      public static void setBrandColorSecondary(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setBrandColorSecondary($this, it);
      }

      public static String getBrandColorPrimary(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getBrandColorPrimary($this);
         return value;
      }

      public static void setBrandColorPrimary(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setBrandColorPrimary($this, it);
      }

      public static String getBrandColorAccent(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getBrandColorAccent($this);
      }

      public static void setBrandColorAccent(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setBrandColorAccent($this, it);
      }

      public static String getBrandImageLogo(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getBrandImageLogo($this);
         return value;
      }

      public static void setBrandImageLogo(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setBrandImageLogo($this, it);
      }

      public static int getBrandHeroCenterY(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getBrandHeroCenterY($this);
      }

      public static void setBrandHeroCenterY(ReviewPrompt $this, int it) {
         AppPreferences.AppPreferencesDefaults.setBrandHeroCenterY($this, it);
      }

      public static int getBrandHeroCenterX(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getBrandHeroCenterX($this);
      }

      public static void setBrandHeroCenterX(ReviewPrompt $this, int it) {
         AppPreferences.AppPreferencesDefaults.setBrandHeroCenterX($this, it);
      }

      public static float getBrandHeroOpacity(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getBrandHeroOpacity($this);
      }

      public static void setBrandHeroOpacity(ReviewPrompt $this, float it) {
         AppPreferences.AppPreferencesDefaults.setBrandHeroOpacity($this, it);
      }

      public static String getBrandHeroImage(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getBrandHeroImage($this);
         return value;
      }

      public static void setBrandHeroImage(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setBrandHeroImage($this, it);
      }

      public static String getBrandDesktopNotificationNumber(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getBrandDesktopNotificationNumber($this);
         return value;
      }

      public static void setBrandDesktopNotificationNumber(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setBrandDesktopNotificationNumber($this, it);
      }

      public static String getBrandMobileNotificationDot(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getBrandMobileNotificationDot($this);
         return value;
      }

      public static void setBrandMobileNotificationDot(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setBrandMobileNotificationDot($this, it);
      }

      public static String getBrandMobileNotificationNumber(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getBrandMobileNotificationNumber($this);
         return value;
      }

      public static void setBrandMobileNotificationNumber(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setBrandMobileNotificationNumber($this, it);
      }

      public static String getBrandMobileSelection(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getBrandMobileSelection($this);
         return value;
      }

      public static void setBrandMobileSelection(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setBrandMobileSelection($this, it);
      }

      public static String getCurrentUserId(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getCurrentUserId($this);
      }

      public static String getOrganisationId(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getOrganisationId($this);
      }

      public static void setOrganisationId(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setOrganisationId($this, it);
      }

      public static boolean hasSeenSurveyExplainer(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.hasSeenSurveyExplainer($this);
      }

      public static void markSurveyExplainerSeen(ReviewPrompt $this) {
         AppPreferences.AppPreferencesDefaults.markSurveyExplainerSeen($this);
      }

      public static boolean isDirectoryDisabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isDirectoryDisabled($this);
      }

      public static boolean hasContacts(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.hasContacts($this);
      }

      public static void setHasContacts(ReviewPrompt $this, boolean it) {
         AppPreferences.AppPreferencesDefaults.setHasContacts($this, it);
      }

      public static boolean hasProbablyReviewed(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.hasProbablyReviewed($this);
      }

      public static void setHasProbablyReviewed(ReviewPrompt $this, boolean it) {
         AppPreferences.AppPreferencesDefaults.setHasProbablyReviewed($this, it);
      }

      public static int getKioskModeTimeout(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getKioskModeTimeout($this);
      }

      public static void setKioskModeTimeout(ReviewPrompt $this, int it) {
         AppPreferences.AppPreferencesDefaults.setKioskModeTimeout($this, it);
      }

      public static DateTime getKioskModeLastTouch(ReviewPrompt $this) {
         DateTime value = AppPreferences.AppPreferencesDefaults.getKioskModeLastTouch($this);
         return value;
      }

      public static void setKioskModeLastTouch(ReviewPrompt $this, DateTime lastTouch) {
         oi.l_2.f(lastTouch, "lastTouch");
         AppPreferences.AppPreferencesDefaults.setKioskModeLastTouch($this, lastTouch);
      }

      public static void setKioskModeEnabledValue(ReviewPrompt $this, boolean it) {
         AppPreferences.AppPreferencesDefaults.setKioskModeEnabledValue($this, it);
      }

      public static DateTime getLastAppReviewDate(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getLastAppReviewDate($this);
      }

      public static void setLastAppReviewDate(ReviewPrompt $this, DateTime it) {
         AppPreferences.AppPreferencesDefaults.setLastAppReviewDate($this, it);
      }

      public static int getLastIgnoredRecommendedVersion(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getLastIgnoredRecommendedVersion($this);
      }

      public static void setLastIgnoredRecommendedVersion(ReviewPrompt $this, int it) {
         AppPreferences.AppPreferencesDefaults.setLastIgnoredRecommendedVersion($this, it);
      }

      public static DateTime getLastIgnoredRecommendedVersionTime(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getLastIgnoredRecommendedVersionTime($this);
      }

      public static void setLastIgnoredRecommendedVersionTime(ReviewPrompt $this, DateTime from) {
         oi.l_2.f(from, "from");
         AppPreferences.AppPreferencesDefaults.setLastIgnoredRecommendedVersionTime($this, from);
      }

      public static DateTime getLastAcknowledgedMaintenanceWindow(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getLastAcknowledgedMaintenanceWindow($this);
      }

      public static void setStartDate(ReviewPrompt $this, DateTime from) {
         oi.l_2.f(from, "from");
         AppPreferences.AppPreferencesDefaults.setStartDate($this, from);
      }

      public static String getKioskTimeoutText(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getKioskTimeoutText($this);
      }

      public static String getNotificationKey(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getNotificationKey($this);
      }

      public static void setKey(ReviewPrompt $this, String key) {
         oi.l_2.f(key, "key");
         AppPreferences.AppPreferencesDefaults.setKey($this, key);
      }

      public static void setRestrictedDialogSeenValue(ReviewPrompt $this, boolean it) {
         AppPreferences.AppPreferencesDefaults.setRestrictedDialogSeenValue($this, it);
      }

      public static List<String> getRecentSearches(ReviewPrompt $this) {
         List<String> value = AppPreferences.AppPreferencesDefaults.getRecentSearches($this);
         return value;
      }

      public static void setSearches(ReviewPrompt $this, List<String> searches) {
         oi.l_2.f(searches, "searches");
         AppPreferences.AppPreferencesDefaults.setSearches($this, searches);
      }

      public static String getRecentFeedRecipients(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getRecentFeedRecipients($this);
         return value;
      }

      public static boolean isBiometricsEnforced(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isBiometricsEnforced($this);
      }

      public static void setBiometricsEnforcedValue(ReviewPrompt $this, boolean it) {
         AppPreferences.AppPreferencesDefaults.setBiometricsEnforcedValue($this, it);
      }

      public static void clearPreferences(ReviewPrompt $this) {
         AppPreferences.AppPreferencesDefaults.clearPreferences($this);
      }

      public static boolean isKioskModeActive(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isKioskModeActive($this);
      }

      public static boolean isReportContactsEnabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isReportContactsEnabled($this);
      }

      public static boolean isFeatureEnabled(ReviewPrompt $this, boolean debugOnlyValue, boolean filtered) {
         return AppPreferences.AppPreferencesDefaults.isFeatureEnabled($this, debugOnlyValue, filtered);
      }

      public static boolean isRelevantCommentsEnabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isRelevantCommentsEnabled($this);
      }

      public static boolean isFeedPostReactionsEnabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isFeedPostReactionsEnabled($this);
      }

      public static boolean isTrendingPostsEnabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isTrendingPostsEnabled($this);
      }

      public static boolean isAndroidRecordVideoDisabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isAndroidRecordVideoDisabled($this);
      }

      public static boolean isImageUploadsOnlyInChat(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isImageUploadsOnlyInChat($this);
      }

      public static boolean isKioskModeSet(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isKioskModeSet($this);
      }

      public static boolean isSpecialOrganisation(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isSpecialOrganisation($this);
      }

      public static boolean isGroupChatDisabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isGroupChatDisabled($this);
      }

      public static boolean isChatDisabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isChatDisabled($this);
      }

      public static boolean isAppReviewsDisabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isAppReviewsDisabled($this);
      }

      public static boolean isChannelsEnabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isChannelsEnabled($this);
      }

      public static boolean isDownloaderEnabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isDownloaderEnabled($this);
      }

      public static boolean isUserStatusActive(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isUserStatusActive($this);
      }

      public static boolean isBiometricsEnrolled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isBiometricsEnrolled($this);
      }

      /**
       * The no-argument form always passes true. Turning kiosk mode off takes the boolean
       * overload.
       */
      public static void setKioskModeEnabled(ReviewPrompt $this) {
         $this.setKioskModeEnabled(true);
      }

      /**
       * Defined as the negation of isKioskModeEnabled, so the two can never disagree.
       */
      public static boolean isKioskModeDisabled(ReviewPrompt $this) {
         return !$this.isKioskModeEnabled();
      }

      public static boolean isVideoDisabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isVideoDisabled($this);
      }

      public static boolean isTranslationEnabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isTranslationEnabled($this);
      }

      public static String getTranslationLanguage(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getTranslationLanguage($this);
      }

      public static boolean isRichFeedPostsDisabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isRichFeedPostsDisabled($this);
      }

      public static boolean isRichFeedPostsAndroidDisabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isRichFeedPostsAndroidDisabled($this);
      }

      public static boolean isMultipleFeedEnabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isMultipleFeedEnabled($this);
      }

      public static boolean isDefaultNotifyPostAudienceOn(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isDefaultNotifyPostAudienceOn($this);
      }

      public static boolean isDefaultFeedAudienceEnabled(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isDefaultFeedAudienceEnabled($this);
      }

      public static boolean isDefaultPostCommentsOff(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isDefaultPostCommentsOff($this);
      }

      public static boolean isRestrictedDialogSeen(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isRestrictedDialogSeen($this);
      }

      public static boolean isFeedHelperSeen(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isFeedHelperSeen($this);
      }

      public static void markFeedHelperSeen(ReviewPrompt $this) {
         AppPreferences.AppPreferencesDefaults.markFeedHelperSeen($this);
      }

      public static boolean isInviteHelperSeen(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isInviteHelperSeen($this);
      }

      public static void markInviteHelperSeen(ReviewPrompt $this) {
         AppPreferences.AppPreferencesDefaults.markInviteHelperSeen($this);
      }

      public static boolean isUserValidSession(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.isUserValidSession($this);
      }

      public static String getCurrentEmail(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getCurrentEmail($this);
         return value;
      }

      public static String getDeviceId(ReviewPrompt $this) {
         String value = AppPreferences.AppPreferencesDefaults.getDeviceId($this);
         return value;
      }

      public static String getEnvironmentIdOrThrow(ReviewPrompt $this) {
         return AppPreferences.AppPreferencesDefaults.getEnvironmentIdOrThrow($this);
      }

      public static void setEnvironmentId(ReviewPrompt $this, String it) {
         AppPreferences.AppPreferencesDefaults.setEnvironmentId($this, it);
      }

      public static void setAccountPermissions(ReviewPrompt $this, List<String> permissions) {
         AppPreferences.AppPreferencesDefaults.setAccountPermissions($this, permissions);
      }

      public static void setTime(ReviewPrompt $this, DateTime time) {
         oi.l_2.f(time, "time");
         AppPreferences.AppPreferencesDefaults.setTime($this, time);
      }

      /**
       * Active means the social-action DAO reports activity for the four dates from
       * lastFourWeeksAndYear. Those dates are computed from now in the device's default zone. Both
       * lists are passed in the order that method builds them.
       */
      public static boolean wasActiveRecently(ReviewPrompt $this) {
         l_2 weeksAndYears = lastFourWeeksAndYear$default($this, (DateTime) null, 1, (Object) null);
         return $this.getSocialActionDao().hasBeenActiveInPastFourWeeks((List) weeksAndYears.c(), (List) weeksAndYears.d());
      }

      /**
       * Counting is left entirely to the DAO's increment. Nothing here merges or filters repeated
       * calls.
       */
      public static void recordSocialAction(ReviewPrompt $this, SocialActionType socialAction) {
         oi.l_2.f(socialAction, "socialAction");
         $this.getSocialActionDao().increment(socialAction);
      }

      /**
       * Records a session start on the io scheduler and logs the time once the write is done. It
       * returns at once, and the caller can't observe completion or failure.
       */
      @SuppressLint("CheckResult")
      public static void recordSessionStart(ReviewPrompt $this) {
         // Taken once, before deferring, so the stored session time is the moment of the call, not
         // when the io thread gets to it. UTC keeps the stored fields independent of the device
         // zone.
         final DateTime now = DateTime.now().withZone(DateTimeZone.UTC);
         // defer runs the DAO write only on subscription, and subscribeOn moves it off the
         // caller's thread.
         Observable observable = Observable.defer(() -> {
            return recordSessionStart$lambda$0($this, now);
         }).subscribeOn(Schedulers.io());
         ni.l_2 callback = LogSessionEnd.INSTANCE;
         // Only a success handler is given and the Disposable is dropped. An error from the DAO
         // call goes to RxJava's global error handler, not to LogSessionEnd.
         observable.subscribe((value) -> {
            recordSessionStart$lambda$2(callback, value);
         });
      }

      /**
       * Stores the session under the same two fields that lastFourWeeksAndYear reads from each
       * date, then emits the time for logging.
       */
      private static ObservableSource recordSessionStart$lambda$0(ReviewPrompt $this, DateTime $now) {
         $this.getSessionDao().incrementSession($now.V().a(), $now.y());
         return Observable.just($now);
      }

      private static void recordSessionStart$lambda$2(ni.l_2 $tmp0, Object p0) {
         $tmp0.invoke(p0);
      }

      /**
       * The session end is kept as the last auth time, the same value isSessionStale reads.
       */
      public static void setSessionEnd(ReviewPrompt $this, DateTime date) {
         oi.l_2.f(date, "date");
         $this.setLastAuthTime(date);
      }

      /**
       * All four must hold, and available biometrics always suppress the prompt. Because && stops
       * at the first false, hasSessionsToday is consulted only after the other three pass.
       */
      public static boolean shouldPromptForReview(ReviewPrompt $this) {
         return !$this.isBiometricsAvailable() && $this.isReviewEnabled() && $this.isSignedIn() && $this.hasSessionsToday();
      }

      /**
       * A missing last auth time always counts as stale. Otherwise the result depends on the whole
       * months between that time and now in UTC. Months.monthsBetween drops any partial month.
       */
      public static boolean isSessionStale(ReviewPrompt $this) {
         DateTime lastAuthTime = $this.getLastAuthTime();
         return lastAuthTime != null ? Months.monthsBetween(lastAuthTime, DateTime.now().withZone(DateTimeZone.UTC)).w(Months.c) : true;
      }

      public static void startSessionTracker(ReviewPrompt $this) {
         $this.sessionTracker().start();
      }

      /**
       * The tracker is stopped before it is asked about a timeout. It is reset only after a prompt
       * is shown, so a session that has not timed out is left as it was.
       */
      public static void checkAndPrompt(ReviewPrompt $this) {
         $this.sessionTracker().stop();
         if ($this.sessionTracker().isTimedOut()) {
            $this.showReviewPrompt();
            $this.sessionTracker().reset();
         }

      }

      // Supplies the default time (now, UTC) when bit 0 of the mask is set.
      public static void askedForReview$default(ReviewPrompt prompt, DateTime time, int mask, Object superCall) {
         // Passing any superCall always throws. Only bit 0 of mask has an effect; other bits are
         // ignored.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: askedForReview");
         } else {
            if ((mask & 1) != 0) {
               time = DateTime.now().withZone(DateTimeZone.UTC);
               oi.l_2.e(time, "now().withZone(DateTimeZone.UTC)");
            }

            prompt.askedForReview(time);
         }
      }

      /**
       * Both lists always hold four entries, one per derived date. Entry i of the first list and
       * entry i of the second come from the same date, so callers must keep them paired.
       */
      public static l_2<List<Integer>, List<Integer>> lastFourWeeksAndYear(ReviewPrompt $this, DateTime date) {
         oi.l_2.f(date, "date");
         // Derived with arguments 4, 3, 2, 1 in that order, which fixes the order of both lists.
         DateTime[] times = new DateTime[]{date.K(4), date.K(3), date.K(2), date.K(1)};
         List weeks = new ArrayList();
         List years = new ArrayList();
         Collection results = (Collection)(new ArrayList(4));
         int i = 0;

         int count;
         for(count = times.length; i < count; ++i) {
            DateTime time = times[i];
            // These are the same two fields that recordSessionStart uses as the session key.
            Integer value = time.V().a();
            weeks.add(value);
            value = time.y();
            boolean added = years.add(value);
            results.add(added);
         }

         return new l_2(weeks, years);
      }

      // Supplies the default date (now) when bit 0 of the mask is set.
      public static l_2 lastFourWeeksAndYear$default(ReviewPrompt prompt, DateTime date, int mask, Object superCall) {
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lastFourWeeksAndYear");
         } else {
            // Unlike askedForReview$default, this default takes now in the device's default zone,
            // not UTC.
            if ((mask & 1) != 0) {
               date = DateTime.now();
               oi.l_2.e(date, "now()");
            }

            return prompt.lastFourWeeksAndYear(date);
         }
      }

      /**
       * Decides on the io scheduler whether to ask for a review. On true it records the ask and
       * then posts OpenAction. The method returns immediately.
       */
      @SuppressLint("CheckResult")
      public static void requestReviewIfNeeded(ReviewPrompt $this) {
         // Because of defer, shouldPromptForReview runs at subscription on the io thread, not when
         // this method is called.
         Observable observable = Observable.defer(() -> {
            return requestReviewIfNeeded$lambda$3($this);
         }).subscribeOn(Schedulers.io());
         oi.l_2.e(observable, "defer {\n            Obse\u2026scribeOn(Schedulers.io())");
         // LogReviewError logs a failed check. There is no observeOn, so the handler below,
         // including the event bus post, runs on the io thread.
         SubscribersKt.j(observable, LogReviewError.INSTANCE, null, new ni.l_2() {
            public final void invoke(Boolean shouldAsk) {
               oi.l_2.e(shouldAsk, "shouldAsk");
               // False does nothing: no ask is recorded and no event is posted.
               if (shouldAsk) {
                  // The ask is recorded, timed at now in UTC, before OpenAction is posted.
                  ReviewPromptDefaults.askedForReview$default($this, (DateTime)null, 1, (Object)null);
                  $this.getRxEventBus().post(AppReviewEvent.OpenAction);
               }

            }

            // Untyped entry point that casts to Boolean; any other value throws
            // ClassCastException.
            @Override
            public Object invoke(Object p1) {
               this.invoke((Boolean)p1);
               return w_2.a;
            }
         }, 2, null);
      }

      private static ObservableSource requestReviewIfNeeded$lambda$3(ReviewPrompt $this) {
         return Observable.just(Boolean.valueOf($this.shouldPromptForReview()));
      }
   }
}
