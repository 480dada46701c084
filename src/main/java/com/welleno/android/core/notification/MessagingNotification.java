/*
 * Wraps a push's string map and answers which kind of event it describes, mostly from its method
 * and resource entries. Most predicates combine one method test with one resource test, using
 * exact, case-sensitive, null-safe comparison, so a missing key makes them false; isMarkAsRead and
 * the myday check ignore case. Four flags are computed once in the constructor, while every other
 * accessor reads the map on each call. getConversationId, getEventId, getLatestStoryEventId,
 * getStoryId and getSurveyId return an empty string for a missing key, and the other getters
 * return null. The companion builds an instance for a message the user just sent.
 */
package com.welleno.android.core.notification;

import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.ui.notification.NotificationUser;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class MessagingNotification {
    public static final Companion Companion = new Companion(null);
    /**
     * Stored as given, with no copy. The four flags below capture the map's state at construction,
     * so later changes to the same map reach the predicates but not the flags.
     */
    private final Map<String, String> notification;
    private final boolean conversationFlag;

    private final boolean feedFlag;
    private final boolean folderFlag;
    private final boolean surveyFlag;

    /**
     * The feed, conversation and folder flags each need method missed_content on their resource;
     * the survey flag needs method add on resource survey. Example: resource survey with method
     * add sets only surveyFlag.
     */
    public MessagingNotification(Map<String, String> notification) {
        Intrinsics.checkNotNullParameter(notification, "notification");
        this.notification = notification;
        this.feedFlag = isFeed() && isMissedContent();
        this.conversationFlag = isConversation() && isMissedContent();
        this.folderFlag = isFolder() && isMissedContent();
        this.surveyFlag = isSurvey() && isAdd();
    }

    private final boolean isDeleted() {
        return Intrinsics.areEqual("deleted", getMethod());
    }

    private final boolean isDelivery() {
        return Intrinsics.areEqual("delivery", getMethod());
    }

    private final boolean isFeed() {
        return Intrinsics.areEqual("feed", getResource());
    }

    private final boolean isFolder() {
        return Intrinsics.areEqual("folder", getResource());
    }

    private final boolean isLike() {
        return Intrinsics.areEqual("like", getMethod());
    }

    private final boolean isRemind() {
        return Intrinsics.areEqual("remind", getMethod());
    }

    private final boolean isSurvey() {
        return Intrinsics.areEqual("survey", getResource());
    }

    private final boolean isVoteCast() {
        return Intrinsics.areEqual("vote-cast", getMethod());
    }

    private final boolean isAcknowledgement() {
        return Intrinsics.areEqual("acknowledgement", getMethod());
    }

    private final boolean isAdd() {
        return Intrinsics.areEqual("add", getMethod());
    }

    private final boolean isChanged() {
        return Intrinsics.areEqual("changed", getMethod());
    }

    private final boolean isConversation() {
        return Intrinsics.areEqual("conversation", getResource());
    }

    /**
     * Requires method add as well as resource message, so isNewMessage and isReplyNotification are
     * false for every other method.
     */
    private final boolean isMessage() {
        return isAdd() && Intrinsics.areEqual("message", getResource());
    }

    /**
     * Both tests ignore case, so method MARK-READ on resource Conversation matches; a null entry
     * never matches.
     */
    public final boolean isMarkAsRead() {
        return StringsKt.equals("mark-read", getMethod(), true) && StringsKt.equals("conversation", getResource(), true);
    }

    public final boolean isMissedContent() {
        return Intrinsics.areEqual("missed_content", getMethod());
    }

    // True when the given text contains this notification's initiator id
    public final boolean conversationIdContains(String s) {
        // Case-sensitive substring test; an empty initiator id matches any non-null text.
        String initiatorId = getInitiatorId();
        return initiatorId != null && s != null && StringsKt.contains(s, initiatorId, false);
    }

    public final boolean isAcknowledgedFeed() {
        return isAcknowledgement() && isFeed();
    }

    public final boolean isChangeEvent() {
        return isChanged();
    }

    /**
     * Differs from isReplyNotification only in the latest_story_event_id test, which must be
     * non-blank here. Example: method add, resource message, conversation_id c1 and
     * latest_story_event_id e1 give true here and false there; without e1 the two results swap.
     */
    public final boolean isNewMessage() {
        if (!isMessage() || StringsKt.isBlank(getConversationId()) || StringsKt.isBlank(getLatestStoryEventId())) {
            return false;
        }
        return true;
    }

    public final boolean isDeletedFeed() {
        return isDeleted() && isFeed();
    }

    public final boolean isDeliveryFeed() {
        return isDelivery() && isFeed();
    }

    public final boolean isLikeFeed() {
        return isLike() && isFeed();
    }

    public final boolean isAddFeed() {
        return isAdd() && isFeed();
    }

    public final boolean isRemindFeed() {
        return isRemind() && isFeed();
    }

    public final boolean isVoteCastFeed() {
        return isVoteCast() && isFeed();
    }

    public final boolean isConversationFlag() {
        return conversationFlag;
    }

    public final boolean isFeedFlag() {
        return feedFlag;
    }

    public final boolean isFolderFlag() {
        return folderFlag;
    }

    public final boolean isMyDayChanged() {
        // The resource is compared ignoring case, so MyDay also matches, while the method must be
        // exactly changed.
        return !isChanged() ? false : StringsKt.equals("myday", getResource(), true);
    }

    public final boolean isSurveyFlag() {
        return surveyFlag;
    }

    public final String getConversationId() {
        String conversationId = notification.get("conversation_id");
        return conversationId == null ? "" : conversationId;
    }

    public final boolean isChannel() {
        // Only the exact lowercase text true counts; a missing key or TRUE gives false.
        return StringsKt.equals(notification.get("is_channel"), "true", false);
    }

    /**
     * Boxed, yet never null here, because the null-safe comparison returns false when
     * conversation_type is missing.
     */
    public final Boolean isOpenConversation() {
        return StringsKt.equals(getConversationType(), "open", false);
    }

    public final Boolean isDirectConversation() {
        return StringsKt.equals(getConversationType(), "direct", false);
    }

    public final String getConversationProfilePhotoId() {
        return notification.get("conversation_profile_photo_id");
    }

    public final String getConversationSubject() {
        return notification.get("conversation_subject");
    }

    public final String getConversationType() {
        return notification.get("conversation_type");
    }

    public final String getDescription() {
        return notification.get("description");
    }

    public final String getEventId() {
        String eventId = notification.get("event_id");
        return eventId == null ? "" : eventId;
    }

    public final String getInitiatorDisplayName() {
        return notification.get("initiator_display_name");
    }

    public final String getInitiatorId() {
        return notification.get("initiator_id");
    }

    public final String getInitiatorProfilePhotoId() {
        return notification.get("initiator_profile_photo_id");
    }

    public final String getLatestStoryEventId() {
        String latestStoryEventId = notification.get("latest_story_event_id");
        return latestStoryEventId == null ? "" : latestStoryEventId;
    }

    public final String getMessage() {
        return notification.get("message");
    }

    public final String getMessageId() {
        return notification.get("message_id");
    }

    public final String getMethod() {
        return notification.get("method");
    }

    public final String getResource() {
        return notification.get("resource");
    }

    public final String getStoryId() {
        String storyId = notification.get("story_id");
        return storyId == null ? "" : storyId;
    }

    public final String getSurveyId() {
        String surveyId = notification.get("survey_id");
        return surveyId == null ? "" : surveyId;
    }

    public final String getTitle() {
        return notification.get("title");
    }

    @Override
    public String toString() {
        return "MessagingNotification{notification=" + notification + "}";
    }

    /**
     * A blank or missing latest_story_event_id is what separates a reply from a new message.
     */
    public final boolean isReplyNotification() {
        if (!isMessage() || StringsKt.isBlank(getConversationId()) || !StringsKt.isBlank(getLatestStoryEventId())) {
            return false;
        }
        return true;
    }

    public static final class Companion {
        /**
         * Builds a map shaped like a push for a message sent from this device, with the initiator
         * name and title fixed to You. It sets a resource but no method entry, so every
         * method-based predicate, including isReplyNotification, is false for the result. Optional
         * arguments that are null leave their keys absent, and the matching getters then report no
         * value.
         */
        public final MessagingNotification fromMessage(Message message, NotificationUser user, String photoId, String title, Boolean isChannel, String conversationType, boolean isDirect) {
            Intrinsics.checkNotNullParameter(message, "message");
            Map<String,String> map = new HashMap<>();
            map.put("message_id", message.getId());
            map.put("initiator_display_name", "You");
            if (user != null) {
                String id = user.getId();
                if (id != null) {
                    map.put("initiator_id", id);
                }
            }
            if (user != null) {
                String profilePhotoId = user.getProfilePhotoId();
                if (profilePhotoId != null) {
                    map.put("initiator_profile_photo_id", profilePhotoId);
                }
            }
            map.put("notification_title", "Chatterbox");
            map.put("conversation_id", message.getConversationId());
            map.put("resource", "message");
            map.put("title", "You");
            String text = message.getText();
            map.put("message", text == null ? "" : text);
            // Written before the optional conversationType so that an explicit type overrides
            // isDirect. Example: isDirect true with conversationType open stores open; with a null
            // conversationType it stores direct.
            map.put("conversation_type",isDirect ? "direct" : "");
            if (photoId != null) {
                map.put("conversation_profile_photo_id", photoId);
            }
            if (title != null) {
                map.put("conversation_subject", title);
            }
            if (isChannel != null) {
                // Stored as the text true or false, which isChannel reads back.
                map.put("is_channel", String.valueOf(isChannel.booleanValue()));
            }
            if (conversationType != null) {
                map.put("conversation_type", conversationType);
            }
            return new MessagingNotification(map);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
