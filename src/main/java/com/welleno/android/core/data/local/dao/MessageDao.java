/*
 * Reads and writes chat messages in a local SQLite store; most queries are abstract and a concrete
 * subclass supplies them. The shared SELECT text in baseMessage turns each message row into the
 * columns of a ConversationItem. It joins the author, alias, app, current account (the accounts
 * row with uid 1), conversation, group, organisation and translation metadata. getAllComments
 * builds on it to stream a conversation's top-level comments, and extra blocking queries splice
 * each comment's replies in ahead of it. The updateOrInsert family tries an update first and falls
 * back to an insert; the keyed form reads the stored message, applies a change function and writes
 * the result back, which the local edit and like helpers use.
 */
package com.welleno.android.core.data.local.dao;

import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.collections.CollectionsKt;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class MessageDao extends BlinkDao<Message> {

    /**
     * Returns null when no message has this id; updateOrInsert(String, Function1) treats that as
     * absent and writes nothing.
     */
    public abstract Message getMessageBlocking(String messageId);

    /**
     * Loads the top-level comments of a conversation; the replies of a comment
     * that has children are placed right before it in the list.
     */
    public final Flowable<List<ConversationItem>> getAllComments(String conversationId) {
        // Same object as this; the lambdas below call through both names, and both reach the same
        // queries.
        MessageDao dao = this;
        // defer builds the query strings and the stream anew for each subscriber, so no query runs
        // until something subscribes.
        return Flowable.defer(() -> {
            // Reply query with the same columns and joins as the top-level one, except that
            // parentMessageId must equal a bound parent id rather than be NULL; replies also come
            // newest first.
            String findBlockingComments = "\n                " + MessageDao.baseMessage +
                    " FROM messages\n" +
                    "                LEFT OUTER JOIN users ON messages.userId = users.id\n" +
                    "                          LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId\n" +
                    "                          LEFT OUTER JOIN aliases ON messages.aliasId = aliases.id\n" +
                    "                          LEFT OUTER JOIN accounts ON accounts.uid = 1\n" +
                    "                          LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id\n" +
                    "                          LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n" +
                    "                          LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid\n" +
                    "                          LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n" +
                    "                        WHERE messages.conversationId = ?\n" +
                    "                              AND messages.isSingle = 0\n" +
                    "                              AND messages.parentMessageId = ?\n" +
                    "                        GROUP BY messages.id\n" +
                    "                        ORDER BY messages.createdAt\n" +
                    "                          DESC\n            ";

            // Top-level comments are rows of this conversation with isSingle 0 and no parent,
            // newest first; GROUP BY messages.id keeps one row per message even when the LIKE join
            // matches several group rows.
            return this.getMessages(new SimpleSQLiteQuery("\n                      " + baseMessage +
                    " FROM messages\n" +
                    "                          LEFT OUTER JOIN users ON messages.userId = users.id\n" +
                    "                          LEFT OUTER JOIN aliases ON messages.aliasId = aliases.id\n" +
                    "                          LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId\n" +
                    "                          LEFT OUTER JOIN accounts ON accounts.uid = 1\n" +
                    "                          LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id\n" +
                    "                          LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n" +
                    "                          LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid\n" +
                    "                          LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n" +
                    "                        WHERE messages.conversationId = ?\n" +
                    "                              AND messages.isSingle = 0\n" +
                    "                              AND messages.parentMessageId IS NULL\n" +
                    "                        GROUP BY messages.id\n" +
                    "                        ORDER BY messages.createdAt\n" +
                    "                          DESC\n                    ", new String[]{conversationId}))
                    .flatMap(messages -> {
                        // Rebuilt for each list the top-level stream emits, so every emission
                        // repeats the reply lookups.
                        List<ConversationItem> allVisibleComments = new ArrayList<>();

                        for (ConversationItem message : messages) {
                            // areEqual compares against a boxed true without unboxing, so a null
                            // flag counts as false and skips the reply query.
                            if (Intrinsics.areEqual(message.getHasChildren(), true)) {
                                // Runs a blocking query on whichever thread executes this flatMap,
                                // binding conversationId and then the parent's id to the two
                                // placeholders in that order.
                                allVisibleComments.addAll(dao.getMessagesBlocking(new SimpleSQLiteQuery(findBlockingComments, new String[]{conversationId, message.getId()})));
                            }
                            // Adding the parent after its replies puts them directly above it: for
                            // top-level [A, B] where only A has children and A's replies are [a2,
                            // a1], the result is [a2, a1, A, B].
                            allVisibleComments.add(message);
                        }
                        // toList copies the accumulated items into a new list, so the emitted
                        // value is separate from the working ArrayList.
                        return Flowable.just(CollectionsKt.toList(allVisibleComments));
                    });
        });
    }

    /**
     * Blocking counterpart of getMessages(SupportSQLiteQuery); getAllComments calls it once per
     * parent that has replies.
     */
    public abstract List<ConversationItem> getMessagesBlocking(SupportSQLiteQuery query);

    /**
     * Runs a raw query whose columns must match ConversationItem, such as baseMessage followed by
     * the joins of baseFrom; getAllComments passes it the top-level comment query.
     */
    public abstract Flowable<List<ConversationItem>> getMessages(SupportSQLiteQuery query);

    public abstract Flowable<List<ConversationItem>> getMessages(String id);

    public abstract Flowable<List<ConversationItem>> getMessagesNotFromPolling(String id);

    public abstract List<ConversationItem> getTwoMessages(String conversationId);

    public abstract boolean hasMessagesForConversationAfter(String conversationId, String createdAt);

    public abstract boolean hasMessagesForConversationAfterNotFromPolling(String conversationId, String createdAt);

    public abstract boolean hasMessagesForConversationBefore(String conversationId, String createdAt);

    public abstract boolean hasMessagesForConversationBeforeNotFromPolling(String conversationId, String createdAt);

    public abstract Flowable<ConversationItem> getMessage(String messageId);

    public abstract boolean hasMessagesForConversation(String conversationId);

    public abstract Flowable<List<Message>> getMessages();

    public abstract Flowable<Boolean> hasMessage(String messageId);

    public abstract boolean hasMessageBlocking(String messageId);

    public abstract List<UnknownLinks> getUnknown(String messageId);

    public abstract List<UnknownLinks> unknownCommentLinks();

    public abstract boolean hasDirtyMessagesForConversationBefore(String conversationId, String createdAt);

    public abstract boolean hasDirtyMessagesForConversationBefore(String conversationId, String createdAt, String excludeId);

    public abstract boolean hasDirtyMessagesForConversationAfter(String conversationId, String createdAt);

    public abstract boolean hasAnyCleanMessages(String conversationId);

    /**
     * Rewrites the stored message, or stores it when there is none with its id.
     */
    public final void updateOrInsert(Message message) {
        // update returns how many rows it changed, and zero means no stored row matched this
        // message, so the message is inserted instead.
        if (update(message) == 0) {
            insert(message);
        }
    }

    /**
     * updateOrInsert for each message of the list, in list order.
     */
    public final void updateOrInsert(List<Message> messages) {
        for (Message message : messages) {
            updateOrInsert(message);
        }
    }

    /**
     * Read-modify-write by id. An unknown id writes nothing. Otherwise the function's result goes
     * through updateOrInsert, so the function may change the loaded object in place or return a
     * new one.
     */
    public final void updateOrInsert(String messageId, Function1<? super Message, Message> update) {
        Message message = getMessageBlocking(messageId);
        if (message != null) {
            updateOrInsert(update.invoke(message));
        }
    }

    /**
     * Replaces the text of a stored message, clears its confirmed flag and sets edited; an unknown
     * id leaves the table unchanged.
     */
    public final void updateOrInsertLocalEdit(String messageId, String updatedText) {
        updateOrInsert(messageId, message -> {
            message.setText(updatedText);
            message.setConfirmed(false);
            message.setEdited(true);
            return message;
        });
    }

    /**
     * Stores the given like state on the message and moves its like count by one in the matching
     * direction.
     */
    public final void updateOrInsertLocalLike(String messageId, boolean didLike) {
        updateOrInsert(messageId, message -> {
            message.setLike(didLike);
            // A null likeCount counts as 0, and the result never goes below 0: null with didLike
            // false gives max(0, -1) = 0, and 3 with didLike true gives 4.
            message.setLikeCount(Math.max(0, (message.getLikeCount() == null ? 0 : message.getLikeCount()) + (didLike ? 1 : -1)));
            return message;
        });
    }

    public abstract int markNotFromPollingForFeedComments();

    public abstract void updateMessage(Message message);

    public abstract Flowable<Message> getLatestMessage(String conversationId);

    public abstract void setHasChildren(String commentId);

    public abstract void markTableDirty();

    public abstract void deleteDirtyForConversation(String conversationId);

    public abstract void markDirtyForConversationId(String conversationId);

    public abstract int deleteById(String id);

    public abstract int deleteForConversation(String conversationId);

    public abstract void deleteLocalMessage(String messageId);

    public abstract int countExisting(List<String> ids);

    public abstract int cleanupUnreferencedMessages();

    /**
     * Shared column list for ConversationItem queries; it needs a FROM clause with the tables and
     * joins of baseFrom. CASE branches are tried in order: header rows take their title, initials
     * and photo from the app, contact or group, alias messages from the alias, the account's own
     * messages from accounts, and others from users, then apps. Since || gives NULL if either side
     * is NULL, a user lacking secondName falls through to firstName, secondName, then email.
     * isRelevantComment is 1 for own messages and for authors sharing the account's location or
     * department or managed by it.
     */
    public static final String baseMessage = "SELECT\n" +
            "              messages.id,\n" +
            "              messages.conversationId,\n" +
            "              coalesce(conversations.subject, conversations.messengerList)                           AS conversationSubject,\n" +
            "              CASE WHEN messages.userId = accounts.id          \n" +
            "                THEN 1\n" +
            "              ELSE 0 END                                                   AS isUser,\n" +
            "              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n" +
            "                THEN coalesce(apps.displayName, 'Direct Chat')\n" +
            "              WHEN messages.messageType = 'header' AND groups == ''\n" +
            "                THEN coalesce(apps.displayName, 'Private Chat')\n" +
            "              WHEN messages.messageType = 'header' AND groups != ''\n" +
            "                THEN coalesce(groups.displayName, 'Channel')\n" +
            "              WHEN messages.aliasId IS NOT NULL\n" +
            "                THEN aliases.title\n" +
            "              WHEN messages.userId = accounts.id\n" +
            "                THEN accounts.displayName\n" +
            "              ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,\n" +
            "                                                                 users.firstName, users.secondName, users.email)),\n" +
            "                            apps.name) END                                 AS recipient,\n" +
            "              CASE WHEN messages.messageType = 'header' AND groups != ''\n" +
            "                THEN 1\n" +
            "              ELSE 0 END                                                   AS isGroup,\n" +
            "              conversations.messengerList,\n" +
            "              CASE\n" +
            "              WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n" +
            "                THEN coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n" +
            "                              (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1)\n" +
            "                                                                     || substr(users.secondName, 1, 1)))\n" +
            "                               FROM users\n" +
            "                               WHERE users.id =\n" +
            "                                     conversations.contactId))\n" +
            "              WHEN messages.aliasId IS NOT NULL\n" +
            "                THEN NULL\n" +
            "              WHEN messages.userId = accounts.id\n" +
            "                THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) || substr(accounts.secondName, 1, 1)))\n" +
            "              ELSE coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n" +
            "                            coalesce(apps.initials, rtrim(substr(apps.displayName, 1,\n" +
            "                                                                 1)))) END AS initials,\n" +
            "              CASE WHEN groups.displayName IS NULL\n" +
            "                THEN 1\n" +
            "              ELSE 0 END                                                   AS isPrivate,\n" +
            "              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n" +
            "                THEN coalesce(apps.profilePhotoId, conversations.profilePhotoId, (SELECT users.profilePhotoId\n" +
            "                                                                                  FROM users\n" +
            "                                                                                  WHERE users.id = conversations.contactId))\n" +
            "              WHEN messages.messageType = 'header' AND (conversations.type = 'open')\n" +
            "                THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n" +
            "              WHEN messages.aliasId IS NOT NULL\n" +
            "                THEN aliases.profilePhotoId\n" +
            "              WHEN messages.userId = accounts.id\n" +
            "                THEN accounts.profilePhotoId\n" +
            "              ELSE coalesce(users.profilePhotoId, apps.profilePhotoId) END              AS photoId,\n" +
            "              messageType,\n" +
            "              conversations.type,\n" +
            "              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n" +
            "                THEN coalesce(apps.description, conversations.messengerList)\n" +
            "              WHEN messages.messageType = 'header'\n" +
            "                THEN apps.description\n" +
            "              ELSE messages.text END                                                AS internalText,\n" +
            "              messages.createdAt,\n" +
            "              messages.updatedAt                                           AS updatedAt,\n" +
            "              messages.userId,\n" +
            "              messages.aliasId,\n" +
            "              messages.additional_data                                     AS additionalData,\n" +
            "              isUnreadCount                                                AS unreadCount,\n" +
            "              isEdited                                                     AS edited,\n" +
            "              messages.quickReplies,\n" +
            "              messages.deletedBy,\n" +
            "              CASE WHEN messages.deletedBy = accounts.id THEN 1 ELSE 0 END AS isDeletedByCurrentUser,\n" +
            "              messages.attachmentId,\n" +
            "              highlightedAt,\n" +
            "              messages.isConfirmed,\n" +
            "              messages.isError,\n" +
            "              messages.appIdentityId,\n" +
            "              messages.hasChildren,\n" +
            "              messages.parentMessageId,\n" +
            "              messages.likeCount,\n" +
            "              messages.like,\n" +
            "              message_translation_meta.text                                AS translationText,\n" +
            "              message_translation_meta.hasError                            AS translationHasError,\n" +
            "              message_translation_meta.isLoading                           AS translationIsLoading,\n" +
            "              message_translation_meta.direction                           AS translationDirection,\n" +
            "              messages.detectedLanguage,\n" +
            "              messages.messageHash,\n" +
            "              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus else users.userPresenceStatus END as userPresenceStatus,\n" +
            "              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage else users.userPresenceMessage END as userPresenceMessage,\n" +
            "              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs else users.doNotDisturbs END as doNotDisturbs,\n" +
            "              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled else users.doNotDisturbEnabled END as doNotDisturbEnabled,\n" +
            "              CASE WHEN messages.userId = accounts.id THEN accounts.timezone else users.timezone END as timezone,\n" +
            "              CASE WHEN messages.userId = accounts.id THEN accounts.companyName else users.companyName END as companyName,\n" +
            "              CASE WHEN messages.userId = accounts.id THEN accounts.departmentName else users.departmentName END as departmentName,\n" +
            "              CASE WHEN messages.userId = accounts.id THEN accounts.jobTitle else users.jobTitle END as jobTitle,\n" +
            "              aliases.subtitle AS aliasSubtitle,\n" +
            "              coalesce(groups.permissions, conversations.permissions)      AS permissions, \n" +
            "              CASE WHEN messages.userId = accounts.id OR accounts.locationId = users.locationId OR accounts.departmentId = users.departmentId OR accounts.id = users.managerId THEN 1 else 0 END as isRelevantComment,\n" +
            "              organisations.messageRetention AS messageRetention\n" +
            "               ";

    /**
     * Join clause whose table names match those baseMessage reads; appended after it, it gives the
     * same joins that getAllComments writes inline. accounts is joined on uid = 1 with no link to
     * the message, so every row carries that one account. The groups join matches any group whose
     * id occurs anywhere inside the conversations.groups text.
     */
    public static final String baseFrom = " FROM messages\n" +
            "                LEFT OUTER JOIN users ON messages.userId = users.id\n" +
            "                LEFT OUTER JOIN aliases ON messages.aliasId = aliases.id\n" +
            "                LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId\n" +
            "                LEFT OUTER JOIN accounts ON accounts.uid = 1\n" +
            "                LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id\n" +
            "                LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n" +
            "                LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid\n" +
            "                LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n" +
            "                ";

    /**
     * Holds the one Companion instance; the class declares no members.
     */
    public static final Companion Companion = new Companion();

    /**
     * Private constructor: only MessageDao can create an instance, and it does so once, for the
     * field above.
     */
    public static final class Companion {
        private Companion() { }

    }
}
