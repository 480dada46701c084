/*
 * Builds the Intent that starts a home-screen Activity and carries launch options held in
 * HomeArgs. HomeArgs is a Parcelable value whose writeToParcel and
 * HomeArgsCreator.createFromParcel must write and read fields in the same order. createIntent does
 * not put HomeArgs itself into the Intent. Instead it copies the fields into separate extras under
 * private key constants, and receivers look those keys up through COMPANION2's getters. Every
 * Intent also gets the MAIN action and flags that start a fresh task. Result parsing is inherited
 * from IntentResultContract.
 */
package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

/**
 * The input type is HomeArgs; the result is any Parcelable, read by the inherited parseResult.
 */
public final class HomeIntentContract extends IntentResultContract<HomeIntentContract.HomeArgs, Parcelable> {
    /**
     * Keys under which createIntent stores each value. They are private, so code that reads the
     * launched Intent gets them from COMPANION2.
     */
    private static final String EXTRA_CURRENT_TAB_POSITION = "CURRENT_TAB_POSITION";
    private static final String EXTRA_SHOULD_LAUNCH_MY_DAY = "SHOULD_LAUNCH_MY_DAY";
    private static final String EXTRA_IDS = "EXTRA_IDS";
    private static final String EXTRA_SHOULD_LAUNCH_CONVERSATION = "SHOULD_LAUNCH_CONVERSATION";
    private static final String EXTRA_SHOULD_LAUNCH_HUB = "SHOULD_LAUNCH_HUB";
    private static final String EXTRA_SHOULD_LAUNCH_MANAGER = "SHOULD_LAUNCH_MANAGER";
    private static final String EXTRA_SHOULD_LAUNCH_PROFILE = "SHOULD_LAUNCH_PROFILE";
    private static final String EXTRA_CONVERSATION_ID = "CONVERSATION_ID";
    private static final String EXTRA_FEED_EVENT_ID = "FEED_EVENT_ID";
    private static final String EXTRA_FEED_STORY_ID = "FEED_STORY_ID";
    private static final String EXTRA_MESSAGE_ID = "MESSAGE_ID";
    private static final String EXTRA_SURVEY_ID = "SURVEY_ID";
    private static final String EXTRA_WEB_URI = "WEB_URI";
    private static final String EXTRA_LAUNCHED_FROM_NOTIFICATION = "LAUNCHED_FROM_NOTIFICATION";
    private static final String EXTRA_NOTIFICATION_TYPE = "NOTIFICATION_TYPE";
    private static final String EXTRA_NOTIFICATION_RESOURCE = "NOTIFICATION_RESOURCE";
    private static final String EXTRA_NOTIFICATION_METHOD = "NOTIFICATION_METHOD";
    /**
     * Exposes the key constants and holds no state.
     */
    public static final HomeIntentContractCompanion COMPANION2 = new HomeIntentContractCompanion((DefaultConstructorMarker) null);
    /**
     * Kept here because the parent's field for the same class is private; createIntent uses it as
     * the Intent's target.
     */
    private final Class<? extends Activity> activityClass2;

    /**
     * All seventeen fields are nullable, and null means the option was not given. createIntent
     * puts each field, nulls included, under its own key, except extraIds, which only feeds the
     * merged EXTRA_IDS array.
     */
    public static final class HomeArgs implements Parcelable {
        /**
         * Android looks up this static CREATOR to rebuild HomeArgs from a Parcel.
         */
        public static final Parcelable.Creator<HomeArgs> CREATOR = new HomeArgsCreator();
        private final String conversationId;
        private final Integer currentTabPosition;
        private final String[] extraIds;
        private final String feedEventId;
        private final String feedStoryId;
        private final Boolean launchedFromNotification;
        private final String messageId;
        private final String notificationMethod;
        private final String notificationResource;
        private final String notificationType;
        private final Boolean shouldLaunchConversation;
        private final Boolean shouldLaunchHub;
        private final Boolean shouldLaunchManager;
        private final Boolean shouldLaunchMyDay;
        private final Boolean shouldLaunchProfile;
        private final String surveyId;
        private final Uri webUri;

        public static final class HomeArgsCreator implements Parcelable.Creator<HomeArgs> {
            @Override
            public final HomeArgs createFromParcel(Parcel parcel) {
                Boolean shouldLaunchMyDay;
                Boolean shouldLaunchManager;
                Boolean shouldLaunchProfile;
                Boolean shouldLaunchHub;
                Boolean shouldLaunchConversation;
                Integer currentTabPosition;
                Boolean launchedFromNotification;
                Intrinsics.checkNotNullParameter((Object) parcel, "parcel");
                // A nullable Integer or Boolean is stored as a presence int, 0 for null, followed
                // by the value only when it is present. For example, shouldLaunchHub FALSE is
                // written as 1 then 0, and null as a single 0. Reading the second int only after a
                // nonzero marker keeps the stream aligned.
                if (parcel.readInt() != 0) {
                    currentTabPosition = Integer.valueOf(parcel.readInt());
                } else {
                    currentTabPosition = null;
                }
                // createStringArray returns null when writeStringArray was given null, so a
                // missing extraIds survives the round trip.
                String[] extraIds = parcel.createStringArray();
                if (parcel.readInt() != 0) {
                    shouldLaunchMyDay = Boolean.valueOf(parcel.readInt() != 0);
                } else {
                    shouldLaunchMyDay = null;
                }
                if (parcel.readInt() != 0) {
                    shouldLaunchManager = Boolean.valueOf(parcel.readInt() != 0);
                } else {
                    shouldLaunchManager = null;
                }
                if (parcel.readInt() != 0) {
                    shouldLaunchProfile = Boolean.valueOf(parcel.readInt() != 0);
                } else {
                    shouldLaunchProfile = null;
                }
                if (parcel.readInt() != 0) {
                    shouldLaunchHub = Boolean.valueOf(parcel.readInt() != 0);
                } else {
                    shouldLaunchHub = null;
                }
                if (parcel.readInt() != 0) {
                    shouldLaunchConversation = Boolean.valueOf(parcel.readInt() != 0);
                } else {
                    shouldLaunchConversation = null;
                }
                String feedEventId = parcel.readString();
                String feedStoryId = parcel.readString();
                String messageId = parcel.readString();
                String surveyId = parcel.readString();
                // Read with HomeArgs' class loader; a null URI written by writeParcelable comes
                // back as null.
                Uri webUri = (Uri) parcel.readParcelable(HomeArgs.class.getClassLoader());
                String conversationId = parcel.readString();
                if (parcel.readInt() != 0) {
                    launchedFromNotification = Boolean.valueOf(parcel.readInt() != 0);
                } else {
                    launchedFromNotification = null;
                }
                String notificationType = parcel.readString();
                String notificationResource = parcel.readString();
                String notificationMethod = parcel.readString();
                // Argument order follows the constructor, which differs from both the field
                // declaration order and the parcel order.
                return new HomeArgs(currentTabPosition, extraIds, shouldLaunchMyDay, shouldLaunchManager, shouldLaunchProfile, shouldLaunchHub, shouldLaunchConversation, feedEventId, feedStoryId, messageId, surveyId, webUri, conversationId, launchedFromNotification, notificationType, notificationResource, notificationMethod);
            }

            @Override
            public final HomeArgs[] newArray(int size) {
                return new HomeArgs[size];
            }
        }

        public final String getConversationId() {
            return this.conversationId;
        }

        public final String[] getExtraIds() {
            return this.extraIds;
        }

        public final String getFeedEventId() {
            return this.feedEventId;
        }

        public final String getFeedStoryId() {
            return this.feedStoryId;
        }

        public final Boolean getLaunchedFromNotification() {
            return this.launchedFromNotification;
        }

        public final String getMessageId() {
            return this.messageId;
        }

        public final String getNotificationMethod() {
            return this.notificationMethod;
        }

        public final String getNotificationResource() {
            return this.notificationResource;
        }

        public final String getNotificationType() {
            return this.notificationType;
        }

        public final Boolean getShouldLaunchConversation() {
            return this.shouldLaunchConversation;
        }

        public final Boolean getShouldLaunchHub() {
            return this.shouldLaunchHub;
        }

        public final Boolean getShouldLaunchManager() {
            return this.shouldLaunchManager;
        }

        public final Boolean getShouldLaunchMyDay() {
            return this.shouldLaunchMyDay;
        }

        public final Boolean getShouldLaunchProfile() {
            return this.shouldLaunchProfile;
        }

        public final Integer getCurrentTabPosition() {
            return this.currentTabPosition;
        }

        public final String getSurveyId() {
            return this.surveyId;
        }

        public final Uri getWebUri() {
            return this.webUri;
        }

        /**
         * Mask 131071 is 2^17 - 1, which sets all seventeen bits, so every field ends up null.
         */
        public HomeArgs() {
            this((Integer) null, (String[]) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (Boolean) null, (String) null, (String) null, (String) null, (String) null, (Uri) null, (String) null, (Boolean) null, (String) null, (String) null, (String) null, 131071, (DefaultConstructorMarker) null);
        }

        public HomeArgs(Integer currentTabPosition, String[] extraIds, Boolean shouldLaunchMyDay, Boolean shouldLaunchManager, Boolean shouldLaunchProfile, Boolean shouldLaunchHub, Boolean shouldLaunchConversation, String feedEventId, String feedStoryId, String messageId, String surveyId, Uri webUri, String conversationId, Boolean launchedFromNotification, String notificationType, String notificationResource, String notificationMethod) {
            this.currentTabPosition = currentTabPosition;
            this.extraIds = extraIds;
            this.shouldLaunchMyDay = shouldLaunchMyDay;
            this.shouldLaunchManager = shouldLaunchManager;
            this.shouldLaunchProfile = shouldLaunchProfile;
            this.shouldLaunchHub = shouldLaunchHub;
            this.shouldLaunchConversation = shouldLaunchConversation;
            this.feedEventId = feedEventId;
            this.feedStoryId = feedStoryId;
            this.messageId = messageId;
            this.surveyId = surveyId;
            this.webUri = webUri;
            this.conversationId = conversationId;
            this.launchedFromNotification = launchedFromNotification;
            this.notificationType = notificationType;
            this.notificationResource = notificationResource;
            this.notificationMethod = notificationMethod;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        // Each set bit in mask replaces the matching argument with null.
        public HomeArgs(Integer currentTabPosition, String[] extraIds, Boolean shouldLaunchMyDay, Boolean shouldLaunchManager, Boolean shouldLaunchProfile, Boolean shouldLaunchHub, Boolean shouldLaunchConversation, String feedEventId, String feedStoryId, String messageId, String surveyId, Uri webUri, String conversationId, Boolean launchedFromNotification, String notificationType, String notificationResource, String notificationMethod, int mask, DefaultConstructorMarker marker) {
            // Bits run from 1 for currentTabPosition to 65536 for notificationMethod, in parameter
            // order, and a cleared bit passes its argument through. For example, mask 2048 drops
            // webUri and keeps the rest.
            this((mask & 1) != 0 ? null : currentTabPosition, (mask & 2) != 0 ? null : extraIds, (mask & 4) != 0 ? null : shouldLaunchMyDay, (mask & 8) != 0 ? null : shouldLaunchManager, (mask & 16) != 0 ? null : shouldLaunchProfile, (mask & 32) != 0 ? null : shouldLaunchHub, (mask & 64) != 0 ? null : shouldLaunchConversation, (mask & 128) != 0 ? null : feedEventId, (mask & 256) != 0 ? null : feedStoryId, (mask & 512) != 0 ? null : messageId, (mask & 1024) != 0 ? null : surveyId, (mask & 2048) != 0 ? null : webUri, (mask & 4096) != 0 ? null : conversationId, (mask & 8192) != 0 ? null : launchedFromNotification, (mask & 16384) != 0 ? null : notificationType, (mask & 32768) != 0 ? null : notificationResource, (mask & 65536) != 0 ? null : notificationMethod);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter((Object) out, "out");
            Integer currentTabPosition = this.currentTabPosition;
            // Writes 1 then the value, or just 0 for null. The five launch flags and
            // launchedFromNotification below use the same marker, with the Boolean written as 1 or
            // 0.
            if (currentTabPosition != null) {
                out.writeInt(1);
                out.writeInt(currentTabPosition.intValue());
            } else {
                out.writeInt(0);
            }
            // writeStringArray accepts a null array, and createStringArray restores it as null.
            out.writeStringArray(this.extraIds);
            Boolean shouldLaunchMyDay = this.shouldLaunchMyDay;
            if (shouldLaunchMyDay != null) {
                out.writeInt(1);
                out.writeInt(shouldLaunchMyDay.booleanValue() ? 1 : 0);
            } else {
                out.writeInt(0);
            }
            Boolean shouldLaunchManager = this.shouldLaunchManager;
            if (shouldLaunchManager != null) {
                out.writeInt(1);
                out.writeInt(shouldLaunchManager.booleanValue() ? 1 : 0);
            } else {
                out.writeInt(0);
            }
            Boolean shouldLaunchProfile = this.shouldLaunchProfile;
            if (shouldLaunchProfile != null) {
                out.writeInt(1);
                out.writeInt(shouldLaunchProfile.booleanValue() ? 1 : 0);
            } else {
                out.writeInt(0);
            }
            Boolean shouldLaunchHub = this.shouldLaunchHub;
            if (shouldLaunchHub != null) {
                out.writeInt(1);
                out.writeInt(shouldLaunchHub.booleanValue() ? 1 : 0);
            } else {
                out.writeInt(0);
            }
            Boolean shouldLaunchConversation = this.shouldLaunchConversation;
            if (shouldLaunchConversation != null) {
                out.writeInt(1);
                out.writeInt(shouldLaunchConversation.booleanValue() ? 1 : 0);
            } else {
                out.writeInt(0);
            }
            out.writeString(this.feedEventId);
            out.writeString(this.feedStoryId);
            out.writeString(this.messageId);
            out.writeString(this.surveyId);
            out.writeParcelable(this.webUri, flags);
            // conversationId comes after the URI here, not in its declaration order;
            // createFromParcel reads it from this same slot.
            out.writeString(this.conversationId);
            Boolean launchedFromNotification = this.launchedFromNotification;
            if (launchedFromNotification != null) {
                out.writeInt(1);
                out.writeInt(launchedFromNotification.booleanValue() ? 1 : 0);
            } else {
                out.writeInt(0);
            }
            out.writeString(this.notificationType);
            out.writeString(this.notificationResource);
            out.writeString(this.notificationMethod);
        }
    }

    /**
     * Public read-only view of the private key constants, so code that receives the launch Intent
     * can fetch extras by the same names createIntent used.
     */
    public static final class HomeIntentContractCompanion {
        private HomeIntentContractCompanion() {
        }

        public final String getExtraConversationId() {
            return HomeIntentContract.EXTRA_CONVERSATION_ID;
        }

        public final String getExtraCurrentTabPosition() {
            return HomeIntentContract.EXTRA_CURRENT_TAB_POSITION;
        }

        public final String getExtraIds() {
            return HomeIntentContract.EXTRA_IDS;
        }

        public final String getExtraFeedEventId() {
            return HomeIntentContract.EXTRA_FEED_EVENT_ID;
        }

        public final String getExtraFeedStoryId() {
            return HomeIntentContract.EXTRA_FEED_STORY_ID;
        }

        public final String getExtraLaunchedFromNotification() {
            return HomeIntentContract.EXTRA_LAUNCHED_FROM_NOTIFICATION;
        }

        public final String getExtraMessageId() {
            return HomeIntentContract.EXTRA_MESSAGE_ID;
        }

        public final String getExtraNotificationMethod() {
            return HomeIntentContract.EXTRA_NOTIFICATION_METHOD;
        }

        public final String getExtraNotificationResource() {
            return HomeIntentContract.EXTRA_NOTIFICATION_RESOURCE;
        }

        public final String getExtraNotificationType() {
            return HomeIntentContract.EXTRA_NOTIFICATION_TYPE;
        }

        public final String getExtraShouldLaunchConversation() {
            return HomeIntentContract.EXTRA_SHOULD_LAUNCH_CONVERSATION;
        }

        public final String getExtraShouldLaunchHub() {
            return HomeIntentContract.EXTRA_SHOULD_LAUNCH_HUB;
        }

        public final String getExtraShouldLaunchManager() {
            return HomeIntentContract.EXTRA_SHOULD_LAUNCH_MANAGER;
        }

        public final String getExtraShouldLaunchMyDay() {
            return HomeIntentContract.EXTRA_SHOULD_LAUNCH_MY_DAY;
        }

        public final String getExtraShouldLaunchProfile() {
            return HomeIntentContract.EXTRA_SHOULD_LAUNCH_PROFILE;
        }

        public final String getExtraSurveyId() {
            return HomeIntentContract.EXTRA_SURVEY_ID;
        }

        public final String getExtraWebUri() {
            return HomeIntentContract.EXTRA_WEB_URI;
        }

        /**
         * Delegates to the private constructor; the marker is unused, and COMPANION2 passes null
         * for it.
         */
        public HomeIntentContractCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The parent also checks the class and stores it in its own private field; a second copy is
     * kept here for createIntent.
     */
    public HomeIntentContract(Class<? extends Activity> activityClass) {
        super(activityClass);
        Intrinsics.checkNotNullParameter((Object) activityClass, "activityClass");
        this.activityClass2 = activityClass;
    }

    @Override
    public Intent createIntent(Context context, HomeArgs homeArgs) {
        Intrinsics.checkNotNullParameter((Object) context, "context");
        Intent intent = new Intent(context, this.activityClass2);
        if (homeArgs != null) {
            // A boxed Integer matches putExtra's Serializable overload, so a null tab position is
            // stored as a null extra rather than skipped; the Boolean flags below use the same
            // overload.
            intent.putExtra(EXTRA_CURRENT_TAB_POSITION, homeArgs.getCurrentTabPosition());
            // listOfNotNull drops whichever of conversationId and messageId is null and keeps that
            // order. For example, conversation c1 with a null message gives [c1], and both null
            // give an empty array.
            String[] ids = (String[]) ((Collection) CollectionsKt.listOfNotNull(new String[]{homeArgs.getConversationId(), homeArgs.getMessageId()})).toArray(new String[0]);
            // Extra ids, when present, come before the conversation and message ids.
            String[] extraIds = homeArgs.getExtraIds();
            if (extraIds != null) {
                // plus returns a new array with the extraIds elements first. For example, extraIds
                // [x, y] and ids [c1, m1] give [x, y, c1, m1].
                String[] mergedIds = (String[]) ArraysKt.plus(extraIds, ids);
                if (mergedIds != null) {
                    ids = mergedIds;
                }
            }
            // Set whenever homeArgs is present, as an empty array when all three sources are null
            // or empty.
            intent.putExtra(EXTRA_IDS, ids);
            intent.putExtra(EXTRA_SHOULD_LAUNCH_MY_DAY, homeArgs.getShouldLaunchMyDay());
            intent.putExtra(EXTRA_SHOULD_LAUNCH_MANAGER, homeArgs.getShouldLaunchManager());
            intent.putExtra(EXTRA_SHOULD_LAUNCH_PROFILE, homeArgs.getShouldLaunchProfile());
            intent.putExtra(EXTRA_SHOULD_LAUNCH_HUB, homeArgs.getShouldLaunchHub());
            intent.putExtra(EXTRA_SHOULD_LAUNCH_CONVERSATION, homeArgs.getShouldLaunchConversation());
            // conversationId and messageId also get their own keys, so each appears both here and
            // inside EXTRA_IDS.
            intent.putExtra(EXTRA_CONVERSATION_ID, homeArgs.getConversationId());
            intent.putExtra(EXTRA_FEED_EVENT_ID, homeArgs.getFeedEventId());
            intent.putExtra(EXTRA_FEED_STORY_ID, homeArgs.getFeedStoryId());
            intent.putExtra(EXTRA_MESSAGE_ID, homeArgs.getMessageId());
            intent.putExtra(EXTRA_SURVEY_ID, homeArgs.getSurveyId());
            // The cast selects the Parcelable overload of putExtra for the URI.
            intent.putExtra(EXTRA_WEB_URI, (Parcelable) homeArgs.getWebUri());
            intent.putExtra(EXTRA_LAUNCHED_FROM_NOTIFICATION, homeArgs.getLaunchedFromNotification());
            intent.putExtra(EXTRA_NOTIFICATION_TYPE, homeArgs.getNotificationType());
            intent.putExtra(EXTRA_NOTIFICATION_RESOURCE, homeArgs.getNotificationResource());
            intent.putExtra(EXTRA_NOTIFICATION_METHOD, homeArgs.getNotificationMethod());
        }
        // Set whether or not homeArgs was given, after all extras.
        intent.setAction("android.intent.action.MAIN");
        // setFlags replaces any earlier flags. NEW_TASK together with CLEAR_TASK clears the
        // target's existing task before the Activity starts, so it becomes the root of a fresh
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
