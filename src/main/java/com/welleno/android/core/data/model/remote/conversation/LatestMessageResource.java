/*
 * Holds the latest message of a conversation as Gson maps it. Each field is bound by
 * @SerializedName to a snake_case JSON key, and the getters and setters read and write the fields
 * unchanged. The full constructor assigns every field. The mask constructor replaces the flagged
 * arguments with defaults and then delegates to the full constructor. The no-arg constructor sets
 * every mask bit, so the three Boolean flags start as false and every other field starts as null.
 */
package com.welleno.android.core.data.model.remote.conversation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonElement;

public final class LatestMessageResource {
    @SerializedName("id")
    private String id;
    @SerializedName("conversation_id")
    private String conversationId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * The JSON key is "in_unread_count", and its accessors are isInUnreadCount and
     * setInUnreadCount. Being a boxed Boolean, it can hold null as well as true or false.
     */
    @SerializedName("in_unread_count")
    private Boolean isInUnreadCount;
    @SerializedName("is_mentioned")
    private Boolean isIsMentioned;
    @SerializedName("text")
    private String text;
    /**
     * Kept as a raw Gson JsonElement, so any JSON shape under "additional_data" is accepted at
     * parse time and nothing here interprets it.
     */
    @SerializedName("additional_data")
    private JsonElement additionalData;
    /**
     * Declared as Object, so Gson's default handling gives a map for a JSON object, a list for an
     * array and a Double for a number.
     */
    @SerializedName("quick_replies")
    private Object quickReplies;
    @SerializedName("message_type")
    private String messageType;
    @SerializedName("app_identity_id")
    private String appIdentityId;
    @SerializedName("highlight")
    private HighlightResource highlight;
    @SerializedName("is_edited")
    private Boolean isIsEdited;

    /**
     * The parameter order differs from the field order: conversationId comes before id, and userId
     * comes late. Positional callers must follow this signature, not the field list.
     */
    public LatestMessageResource(String conversationId, String id,
                                 Boolean isIsMentioned, String text, JsonElement additionalData,
                                 Object quickReplies, String messageType, String createdAt,
                                 String updatedAt, String userId, String appIdentityId,
                                 Boolean isInUnreadCount, HighlightResource highlight,
                                 Boolean isIsEdited) {
        this.conversationId = conversationId;
        this.id = id;
        this.isIsMentioned = isIsMentioned;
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
        this.isIsEdited = isIsEdited;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final Boolean isIsMentioned() {
        return this.isIsMentioned;
    }

    public final void setIsMentioned(Boolean isIsMentioned) {
        this.isIsMentioned = isIsMentioned;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final JsonElement getAdditionalData() {
        return this.additionalData;
    }

    public final void setAdditionalData(JsonElement additionalData) {
        this.additionalData = additionalData;
    }

    public final Object getQuickReplies() {
        return this.quickReplies;
    }

    public final void setQuickReplies(Object quickReplies) {
        this.quickReplies = quickReplies;
    }

    public final String getMessageType() {
        return this.messageType;
    }

    public final void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getAppIdentityId() {
        return this.appIdentityId;
    }

    public final void setAppIdentityId(String appIdentityId) {
        this.appIdentityId = appIdentityId;
    }

    public final Boolean isInUnreadCount() {
        return this.isInUnreadCount;
    }

    public final void setInUnreadCount(Boolean isInUnreadCount) {
        this.isInUnreadCount = isInUnreadCount;
    }

    public final HighlightResource getHighlight() {
        return this.highlight;
    }

    public final void setHighlight(HighlightResource highlight) {
        this.highlight = highlight;
    }

    public final Boolean isIsEdited() {
        return this.isIsEdited;
    }

    public final void setIsEdited(Boolean isIsEdited) {
        this.isIsEdited = isIsEdited;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public LatestMessageResource(String conversationId, String id, Boolean isIsMentioned, String text, JsonElement additionalData,
                                 Object quickReplies, String messageType, String createdAt, String updatedAt, String userId,
                                 String appIdentityId, Boolean isInUnreadCount, HighlightResource highlight, Boolean isIsEdited, int mask,
                                 DefaultConstructorMarker marker) {
        // Bits 1 through 8192 match the fourteen arguments in order. A set bit yields null, or
        // Boolean.FALSE for the three flags. For example, mask 5 (bits 1 and 4) gives
        // conversationId = null and isIsMentioned = false, and keeps every other argument as
        // passed.
        this((mask & 1) != 0 ? null : conversationId, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? Boolean.FALSE :
                isIsMentioned, (mask & 8) != 0 ? null : text, (mask & 16) != 0 ? null : additionalData, (mask & 32) !=
                0 ? null : quickReplies, (mask & 64) != 0 ? null : messageType, (mask & 128) != 0 ? null : createdAt, (mask & 256) !=
                0 ? null : updatedAt, (mask & 512) != 0 ? null : userId, (mask & 1024) != 0 ? null :
                appIdentityId, (mask & 2048) != 0 ? Boolean.FALSE : isInUnreadCount, (mask & 4096) != 0 ? null : highlight, (mask & 8192) !=
                0 ? Boolean.FALSE : isIsEdited);
    }

    /**
     * 16383 is 2^14 − 1, so all fourteen bits are set and every argument is replaced: eleven
     * become null and three become false. When Gson builds the object through this constructor, a
     * flag whose key is missing from the JSON stays false.
     */
    public LatestMessageResource() {
        this((String) null, (String) null, (Boolean) null, (String) null, (JsonElement) null, (Object) null,
                (String) null, (String) null, (String) null, (String) null, (String) null, (Boolean) null,
                (HighlightResource) null, (Boolean) null, 16383, (DefaultConstructorMarker) null);
    }
}
