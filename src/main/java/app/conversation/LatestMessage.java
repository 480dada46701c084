/*
 * Holds the fields of one message flattened for storage: extra data and quick replies as strings,
 * two Joda DateTime timestamps, three boxed flags and an optional ConversationHighlight. The
 * nested LatestMessageFactory, exposed as Companion, builds one either from a Message model or
 * from a LatestMessageResource, and the static from method forwards to the resource path. Both
 * paths turn nested source values into text and convert the highlight only when one is present, so
 * a missing highlight stays null. equals, hashCode and toString all walk the same fourteen fields
 * in constructor order.
 */
package app.conversation;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.remote.conversation.LatestMessageResource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import com.google.gson.JsonElement;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LatestMessage {
    /**
     * additionalData and quickReplies hold text rather than structured objects; the factory
     * methods produce that text by calling getData or toString on the source values.
     */
    private String additionalData;
    private String appIdentityId;
    private String conversationId;
    /**
     * Both timestamps can be null: the no-argument constructor leaves them null, and the resource
     * path stores whatever DateTimeConverter.fromTimestamp returns.
     */
    private DateTime createdAt;
    private ConversationHighlight highlight;
    /**
     * The three flags are boxed, so they stay null when null is passed to the full constructor;
     * only the mask constructor turns an omitted flag into Boolean.FALSE.
     */
    private Boolean isEdited;
    private Boolean isInUnreadCount;
    private Boolean isMentioned;
    private String id;
    private String messageType;
    private String quickReplies;
    private String text;
    private DateTime updatedAt;
    private String userId;

    /**
     * The single factory instance created here; the null argument goes to the marker constructor,
     * which only delegates to the private one.
     */
    public static final LatestMessageFactory Companion = new LatestMessageFactory(null);

    /**
     * Shortcut for Companion.fromResource, so the same non-null check on the argument applies.
     */
    public static LatestMessage from(LatestMessageResource latestMessageResource) {
        return Companion.fromResource(latestMessageResource);
    }

    /**
     * 16383 is 2^14 − 1, so all fourteen mask bits are set: isMentioned, isInUnreadCount and
     * isEdited become Boolean.FALSE and every other field is null.
     */
    public LatestMessage() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
    }

    /**
     * Stores every argument as given with no checks, so null is accepted for each field. The
     * parameter order differs from the field declaration order and is the order that equals,
     * hashCode and toString follow.
     */
    public LatestMessage(String conversationId, String id, Boolean isMentioned, String text, String additionalData, String quickReplies, String messageType, DateTime createdAt, DateTime updatedAt, String userId, String appIdentityId, Boolean isInUnreadCount, ConversationHighlight highlight, Boolean isEdited) {
        this.conversationId = conversationId;
        this.id = id;
        this.isMentioned = isMentioned;
        this.text = text;
        this.additionalData = additionalData;
        this.quickReplies = quickReplies;
        this.messageType = messageType;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.userId = userId;
        this.appIdentityId = appIdentityId;
        this.isInUnreadCount = isInUnreadCount;
        this.highlight = highlight;
        this.isEdited = isEdited;
    }

    // Each set bit in i replaces the matching argument with its default value.
    public LatestMessage(String str, String str2, Boolean bool, String str3, String str4, String str5, String str6, DateTime dateTime, DateTime dateTime2, String str7, String str8, Boolean bool2, ConversationHighlight conversationHighlight, Boolean bool3, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n matches the parameter at position n counting from 0; for example i = 4 | 8192 =
        // 8196 forces isMentioned and isEdited to FALSE and keeps every other argument as passed.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? Boolean.FALSE : bool, (i & 8) != 0 ? null : str3, (i & 16) != 0 ? null : str4, (i & 32) != 0 ? null : str5, (i & 64) != 0 ? null : str6, (i & 128) != 0 ? null : dateTime, (i & 256) != 0 ? null : dateTime2, (i & 512) != 0 ? null : str7, (i & 1024) != 0 ? null : str8, (i & 2048) != 0 ? Boolean.FALSE : bool2, (i & 4096) != 0 ? null : conversationHighlight, (i & 8192) != 0 ? Boolean.FALSE : bool3);
    }

    public final String getAdditionalData() {
        return this.additionalData;
    }

    public final String getAppIdentityId() {
        return this.appIdentityId;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final DateTime getCreatedAt() {
        return this.createdAt;
    }

    public final ConversationHighlight getHighlight() {
        return this.highlight;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMessageType() {
        return this.messageType;
    }

    public final String getQuickReplies() {
        return this.quickReplies;
    }

    public final String getText() {
        return this.text;
    }

    public final DateTime getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Boolean isEdited() {
        return this.isEdited;
    }

    public final Boolean isInUnreadCount() {
        return this.isInUnreadCount;
    }

    public final Boolean isMentioned() {
        return this.isMentioned;
    }

    /**
     * Lists the fields in constructor order, not declaration order; null fields print as the text
     * null through StringBuilder.append.
     */
    public String toString() {
        String str = this.conversationId;
        String id = this.id;
        Boolean bool = this.isMentioned;
        String text = this.text;
        String additionalData = this.additionalData;
        String quickReplies = this.quickReplies;
        String messageType = this.messageType;
        DateTime dateTime = this.createdAt;
        DateTime updatedAt = this.updatedAt;
        String userId = this.userId;
        String appIdentityId = this.appIdentityId;
        Boolean isInUnreadCount = this.isInUnreadCount;
        ConversationHighlight conversationHighlight = this.highlight;
        Boolean isEdited = this.isEdited;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LatestMessage(conversationId=");
        stringBuilder.append(str);
        stringBuilder.append(", id=");
        stringBuilder.append(id);
        stringBuilder.append(", isMentioned=");
        stringBuilder.append(bool);
        stringBuilder.append(", text=");
        stringBuilder.append(text);
        stringBuilder.append(", additionalData=");
        stringBuilder.append(additionalData);
        stringBuilder.append(", quickReplies=");
        stringBuilder.append(quickReplies);
        stringBuilder.append(", messageType=");
        stringBuilder.append(messageType);
        stringBuilder.append(", createdAt=");
        stringBuilder.append(dateTime);
        stringBuilder.append(", updatedAt=");
        stringBuilder.append(updatedAt);
        stringBuilder.append(", userId=");
        stringBuilder.append(userId);
        stringBuilder.append(", appIdentityId=");
        stringBuilder.append(appIdentityId);
        stringBuilder.append(", isInUnreadCount=");
        stringBuilder.append(isInUnreadCount);
        stringBuilder.append(", highlight=");
        stringBuilder.append(conversationHighlight);
        stringBuilder.append(", isEdited=");
        stringBuilder.append(isEdited);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Holds no state; the public constructor taking a DefaultConstructorMarker only forwards to
     * the private no-argument one.
     */
    public static final class LatestMessageFactory {
        public LatestMessageFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private LatestMessageFactory() {
        }

        /**
         * Copies the Message fields one to one except three: additional data, quick replies and
         * the highlight, each of which stays null when the source value is null. The Message's
         * isUnreadCount value fills isInUnreadCount. A null message throws NullPointerException
         * from checkNotNullParameter before any field is read.
         */
        public final LatestMessage fromMessage(Message message) {
            Intrinsics.checkNotNullParameter(message, "message");
            String conversationId = message.getConversationId();
            String messageId = message.getId();
            Boolean isMentioned = message.isMentioned();
            String text = message.getText();
            AdditionalData additionalData = message.getAdditionalData();
            String additionalDataJson = null;
            if (additionalData != null) {
                // The stored text is whatever AdditionalData.getData returns, not a serialization
                // of the AdditionalData object.
                additionalDataJson = additionalData.getData();
            }
            List<QuickReply> quickReplies = message.getQuickReplies();
            String quickRepliesJson = null;
            if (quickReplies != null) {
                // The list's own toString text is stored, built from each element's toString; for
                // example a two-element list gives text of the form "[a, b]".
                quickRepliesJson = quickReplies.toString();
            }
            // The highlight goes through ConversationHighlight.factory.fromHighlight only when
            // getHighlight is non-null, so the factory is never handed null.
            return new LatestMessage(conversationId, messageId, isMentioned, text, additionalDataJson, quickRepliesJson, message.getMessageType(), message.getCreatedAt(), message.getUpdatedAt(), message.getUserId(), message.getAppIdentityId(), message.isUnreadCount(), message.getHighlight() != null ? ConversationHighlight.factory.fromHighlight(message.getHighlight()) : null, message.isEdited());
        }

        /**
         * Follows the same shape as fromMessage for the network resource, except that the
         * timestamps pass through DateTimeConverter.fromTimestamp and the highlight goes through
         * ConversationHighlight.factory.fromResource when present. A null argument throws
         * NullPointerException.
         */
        public final LatestMessage fromResource(LatestMessageResource latestMessageResource) {
            Intrinsics.checkNotNullParameter(latestMessageResource, "latestMessageResource");
            String conversationId = latestMessageResource.getConversationId();
            String messageId = latestMessageResource.getId();
            Boolean isMentioned = latestMessageResource.isIsMentioned();
            String text = latestMessageResource.getText();
            JsonElement additionalData = latestMessageResource.getAdditionalData();
            // JsonElement.toString writes compact JSON text with no added whitespace; a JSON null
            // stays null.
            String additionalDataJson = additionalData != null && !additionalData.isJsonNull() ? additionalData.toString() : null;
            // quickReplies arrives as an untyped Object, so the stored text is whatever that
            // object's own toString yields; only a Java null is skipped here.
            Object quickReplies = latestMessageResource.getQuickReplies();
            String quickRepliesJson = null;
            if (quickReplies != null) {
                quickRepliesJson = quickReplies.toString();
            }
            return new LatestMessage(conversationId, messageId, isMentioned, text, additionalDataJson, quickRepliesJson, latestMessageResource.getMessageType(), DateTimeConverter.fromTimestamp(latestMessageResource.getCreatedAt()), DateTimeConverter.fromTimestamp(latestMessageResource.getUpdatedAt()), latestMessageResource.getUserId(), latestMessageResource.getAppIdentityId(), latestMessageResource.isInUnreadCount(), latestMessageResource.getHighlight() != null ? ConversationHighlight.factory.fromResource(latestMessageResource.getHighlight()) : null, latestMessageResource.isIsEdited());
        }
    }

    /**
     * Compares all fourteen fields with Intrinsics.areEqual, which treats two nulls as equal and
     * otherwise calls equals on the first value; the first mismatch returns false. The DateTime
     * fields use Joda's equals, which also compares chronology and zone, so the same instant in
     * two different zones does not match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LatestMessage)) {
            return false;
        }
        LatestMessage latestMessage = (LatestMessage) other;
        if (!Intrinsics.areEqual(this.conversationId, latestMessage.conversationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, latestMessage.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isMentioned, latestMessage.isMentioned)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, latestMessage.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.additionalData, latestMessage.additionalData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quickReplies, latestMessage.quickReplies)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageType, latestMessage.messageType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdAt, latestMessage.createdAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.updatedAt, latestMessage.updatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, latestMessage.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appIdentityId, latestMessage.appIdentityId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isInUnreadCount, latestMessage.isInUnreadCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.highlight, latestMessage.highlight)) {
            return false;
        }
        return Intrinsics.areEqual(this.isEdited, latestMessage.isEdited);
    }

    /**
     * Folds the same fourteen fields in the same order as equals: each step adds the field's hash
     * (0 for null) and multiplies by 31, with int overflow wrapping silently, and the last field
     * is added without a multiply. With every field null the result is 0. Keeping this field set
     * identical to the one in equals keeps equal objects at equal hashes.
     */
    public int hashCode() {
        String str = this.conversationId;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String id = this.id;
        hashCode = (hashCode + (id != null ? id.hashCode() : 0)) * 31;
        Boolean bool = this.isMentioned;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        str = this.text;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.additionalData;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.quickReplies;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.messageType;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        DateTime dateTime = this.createdAt;
        hashCode = (hashCode + (dateTime != null ? dateTime.hashCode() : 0)) * 31;
        dateTime = this.updatedAt;
        hashCode = (hashCode + (dateTime != null ? dateTime.hashCode() : 0)) * 31;
        str = this.userId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.appIdentityId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        bool = this.isInUnreadCount;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        ConversationHighlight conversationHighlight = this.highlight;
        hashCode = (hashCode + (conversationHighlight != null ? conversationHighlight.hashCode() : 0)) * 31;
        bool = this.isEdited;
        return hashCode + (bool != null ? bool.hashCode() : 0);
    }
}
