package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter;
import com.welleno.android.core.data.local.convertor.MessageRetentionConverter;
import com.welleno.android.core.data.local.convertor.QuickReplyListConvertor;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import app.organisation.MessageRetention;

/**
 * Room implementation of MessageDao. Each query acquires a pooled RoomSQLiteQuery, binds its
 * arguments, and must release it exactly once. The blocking methods close the cursor and release
 * the statement in finally, so neither leaks when mapping throws.
 */
public final class MessageDao_Impl extends MessageDao {
    private final RoomDatabase __db;
    /**
     * One converter instance per DAO, reused for every row of every query. DateTimeConverter and
     * UserStatusConverter are called statically instead.
     */
    private final MessageRetentionConverter __messageRetentionConverter = new MessageRetentionConverter();
    private final QuickReplyListConvertor __quickReplyListConvertor = new QuickReplyListConvertor();
    private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();
    private final StringListConverter __stringListConverter = new StringListConverter();

    /**
     * Returns up to two rows for the conversation, newest first. Only top-level messages (no
     * parentMessageId) that are not single and not from polling are included. An unknown
     * conversation, or a null id, gives an empty list.
     */
    @Override
    public List<ConversationItem> getTwoMessages(String conversationId) {
        // The groups join matches by substring on conversations.groups, so one message can pair
        // with several groups rows; GROUP BY messages.id folds them back to one row per message
        // before LIMIT 2 applies.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT\n              messages.id,\n              messages.conversationId,\n              coalesce(conversations.subject, conversations.messengerList)                           AS conversationSubject,\n              CASE WHEN messages.userId = accounts.id          \n                THEN 1\n              ELSE 0 END                                                   AS isUser,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.displayName, 'Direct Chat')\n              WHEN messages.messageType = 'header' AND groups == ''\n                THEN coalesce(apps.displayName, 'Private Chat')\n              WHEN messages.messageType = 'header' AND groups != ''\n                THEN coalesce(groups.displayName, 'Channel')\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.title\n              WHEN messages.userId = accounts.id\n                THEN accounts.displayName\n              ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,\n                                                                 users.firstName, users.secondName, users.email)),\n                            apps.name) END                                 AS recipient,\n              CASE WHEN messages.messageType = 'header' AND groups != ''\n                THEN 1\n              ELSE 0 END                                                   AS isGroup,\n              conversations.messengerList,\n              CASE\n              WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n                              (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1)\n                                                                     || substr(users.secondName, 1, 1)))\n                               FROM users\n                               WHERE users.id =\n                                     conversations.contactId))\n              WHEN messages.aliasId IS NOT NULL\n                THEN NULL\n              WHEN messages.userId = accounts.id\n                THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) || substr(accounts.secondName, 1, 1)))\n              ELSE coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n                            coalesce(apps.initials, rtrim(substr(apps.displayName, 1,\n                                                                 1)))) END AS initials,\n              CASE WHEN groups.displayName IS NULL\n                THEN 1\n              ELSE 0 END                                                   AS isPrivate,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.profilePhotoId, conversations.profilePhotoId, (SELECT users.profilePhotoId\n                                                                                  FROM users\n                                                                                  WHERE users.id = conversations.contactId))\n              WHEN messages.messageType = 'header' AND (conversations.type = 'open')\n                THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.profilePhotoId\n              WHEN messages.userId = accounts.id\n                THEN accounts.profilePhotoId\n              ELSE coalesce(users.profilePhotoId, apps.profilePhotoId) END              AS photoId,\n              messageType,\n              conversations.type,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.description, conversations.messengerList)\n              WHEN messages.messageType = 'header'\n                THEN apps.description\n              ELSE messages.text END                                                AS internalText,\n              messages.createdAt,\n              messages.updatedAt                                           AS updatedAt,\n              messages.userId,\n              messages.aliasId,\n              messages.additional_data                                     AS additionalData,\n              isUnreadCount                                                AS unreadCount,\n              isEdited                                                     AS edited,\n              messages.quickReplies,\n              messages.deletedBy,\n              CASE WHEN messages.deletedBy = accounts.id THEN 1 ELSE 0 END AS isDeletedByCurrentUser,\n              messages.attachmentId,\n              highlightedAt,\n              messages.isConfirmed,\n              messages.isError,\n              messages.appIdentityId,\n              messages.hasChildren,\n              messages.parentMessageId,\n              messages.likeCount,\n              messages.like,\n              message_translation_meta.text                                AS translationText,\n              message_translation_meta.hasError                            AS translationHasError,\n              message_translation_meta.isLoading                           AS translationIsLoading,\n              message_translation_meta.direction                           AS translationDirection,\n              messages.detectedLanguage,\n              messages.messageHash,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus else users.userPresenceStatus END as userPresenceStatus,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage else users.userPresenceMessage END as userPresenceMessage,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs else users.doNotDisturbs END as doNotDisturbs,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled else users.doNotDisturbEnabled END as doNotDisturbEnabled,\n              CASE WHEN messages.userId = accounts.id THEN accounts.timezone else users.timezone END as timezone,\n              CASE WHEN messages.userId = accounts.id THEN accounts.companyName else users.companyName END as companyName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.departmentName else users.departmentName END as departmentName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.jobTitle else users.jobTitle END as jobTitle,\n              aliases.subtitle AS aliasSubtitle,\n              coalesce(groups.permissions, conversations.permissions)      AS permissions, \n              CASE WHEN messages.userId = accounts.id OR accounts.locationId = users.locationId OR accounts.departmentId = users.departmentId OR accounts.id = users.managerId THEN 1 else 0 END as isRelevantComment,\n              organisations.messageRetention AS messageRetention\n                FROM messages\n          LEFT OUTER JOIN users ON messages.userId = users.id\n          LEFT OUTER JOIN aliases ON messages.aliasId = aliases.id\n          LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId\n          LEFT OUTER JOIN accounts ON accounts.uid = 1\n          LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id\n          LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n          LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid\n          LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n        WHERE messages.conversationId = ?\n              AND messages.isSingle = 0\n              AND messages.parentMessageId IS NULL\n              AND messages.fromPolling = 0\n        GROUP BY messages.id\n        ORDER BY messages.createdAt\n          DESC\n        LIMIT 2\n    ", 1);
        // SQL "= NULL" is never true, so a null id binds but matches no rows.
        if (conversationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, conversationId);
        }
        // Room refuses this blocking query while a suspending transaction is active on the
        // database.
        this.__db.assertNotSuspendingTransaction();
        // Not cancellable; no CancellationSignal is passed.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions follow the SELECT list; messengerList (6) and attachmentId (23) are not read.
            int _cursorIndexOfId = 0;
            int _cursorIndexOfConversationId = 1;
            int _cursorIndexOfConversationSubject = 2;
            int _cursorIndexOfIsUser = 3;
            int _cursorIndexOfRecipient = 4;
            int _cursorIndexOfIsGroup = 5;
            int _cursorIndexOfInitials = 7;
            int _cursorIndexOfIsPrivate = 8;
            int _cursorIndexOfPhotoId = 9;
            int _cursorIndexOfMessageType = 10;
            int _cursorIndexOfType = 11;
            int _cursorIndexOfInternalText = 12;
            int _cursorIndexOfCreatedAt = 13;
            int _cursorIndexOfUpdatedAt = 14;
            int _cursorIndexOfUserId = 15;
            int _cursorIndexOfAliasId = 16;
            int _cursorIndexOfAdditionalData = 17;
            int _cursorIndexOfUnreadCount = 18;
            int _cursorIndexOfEdited = 19;
            int _cursorIndexOfQuickReplies = 20;
            int _cursorIndexOfDeletedBy = 21;
            int _cursorIndexOfIsDeletedByCurrentUser = 22;
            int _cursorIndexOfHighlightedAt = 24;
            int _cursorIndexOfIsConfirmed = 25;
            int _cursorIndexOfIsError = 26;
            int _cursorIndexOfAppIdentityId = 27;
            int _cursorIndexOfHasChildren = 28;
            int _cursorIndexOfParentMessageId = 29;
            int _cursorIndexOfLikeCount = 30;
            int _cursorIndexOfLike = 31;
            int _cursorIndexOfTranslationText = 32;
            int _cursorIndexOfTranslationHasError = 33;
            int _cursorIndexOfTranslationIsLoading = 34;
            int _cursorIndexOfTranslationDirection = 35;
            int _cursorIndexOfDetectedLanguage = 36;
            int _cursorIndexOfMessageHash = 37;
            int _cursorIndexOfUserPresenceStatus = 38;
            int _cursorIndexOfUserPresenceMessage = 39;
            int _cursorIndexOfDoNotDisturbs = 40;
            int _cursorIndexOfDoNotDisturbEnabled = 41;
            int _cursorIndexOfTimezone = 42;
            int _cursorIndexOfCompanyName = 43;
            int _cursorIndexOfDepartmentName = 44;
            int _cursorIndexOfJobTitle = 45;
            int _cursorIndexOfAliasSubtitle = 46;
            int _cursorIndexOfPermissions = 47;
            int _cursorIndexOfIsRelevantComment = 48;
            int _cursorIndexOfMessageRetention = 49;
            // Sized from the row count, which LIMIT 2 caps at two.
            List<ConversationItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                String _tmpConversationId = _cursor.isNull(_cursorIndexOfConversationId) ? null : _cursor.getString(_cursorIndexOfConversationId);
                String _tmpConversationSubject = _cursor.isNull(_cursorIndexOfConversationSubject) ? null : _cursor.getString(_cursorIndexOfConversationSubject);
                // isUser comes from a CASE that always yields 0 or 1, so it is read as a primitive
                // with no null check.
                boolean _tmpIsUser = _cursor.getInt(_cursorIndexOfIsUser) != 0;
                String _tmpRecipient = _cursor.isNull(_cursorIndexOfRecipient) ? null : _cursor.getString(_cursorIndexOfRecipient);
                String _tmpInitials = _cursor.isNull(_cursorIndexOfInitials) ? null : _cursor.getString(_cursorIndexOfInitials);
                // isGroup and isPrivate are also CASE results that are never NULL, but they map to
                // nullable Booleans because the item takes Boolean.
                Integer _tmpInt = _cursor.isNull(_cursorIndexOfIsGroup) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsGroup));
                Boolean _tmpIsGroup = _tmpInt == null ? null : Boolean.valueOf(_tmpInt.intValue() != 0);
                Integer _tmpInt2 = _cursor.isNull(_cursorIndexOfIsPrivate) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsPrivate));
                Boolean _tmpIsPrivate = _tmpInt2 == null ? null : Boolean.valueOf(_tmpInt2.intValue() != 0);
                String _tmpPhotoId = _cursor.isNull(_cursorIndexOfPhotoId) ? null : _cursor.getString(_cursorIndexOfPhotoId);
                String _tmpMessageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getString(_cursorIndexOfMessageType);
                String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                String _tmpInternalText = _cursor.isNull(_cursorIndexOfInternalText) ? null : _cursor.getString(_cursorIndexOfInternalText);
                // Timestamps are stored as text and parsed here; a NULL column passes null to the
                // converter.
                DateTime _tmpCreatedAt = DateTimeConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
                DateTime _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt));
                String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                String _tmpAliasId = _cursor.isNull(_cursorIndexOfAliasId) ? null : _cursor.getString(_cursorIndexOfAliasId);
                String _tmpAdditionalData = _cursor.isNull(_cursorIndexOfAdditionalData) ? null : _cursor.getString(_cursorIndexOfAdditionalData);
                Integer _tmpUnreadCount = _cursor.isNull(_cursorIndexOfUnreadCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUnreadCount));
                Integer _tmpInt4 = _cursor.isNull(_cursorIndexOfEdited) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEdited));
                Boolean _tmpEdited = _tmpInt4 == null ? null : Boolean.valueOf(_tmpInt4.intValue() != 0);
                String _tmp = _cursor.isNull(_cursorIndexOfQuickReplies) ? null : _cursor.getString(_cursorIndexOfQuickReplies);
                // The quick-replies column holds a serialized list; the converter decides what a
                // null or empty string becomes.
                List<QuickReply> _tmpQuickReplies = this.__quickReplyListConvertor.convertStringToQuickReplyList(_tmp);
                String _tmpDeletedBy = _cursor.isNull(_cursorIndexOfDeletedBy) ? null : _cursor.getString(_cursorIndexOfDeletedBy);
                Integer _tmpInt5 = _cursor.isNull(_cursorIndexOfIsDeletedByCurrentUser) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsDeletedByCurrentUser));
                Boolean _tmpIsDeletedByCurrentUser = _tmpInt5 == null ? null : Boolean.valueOf(_tmpInt5.intValue() != 0);
                DateTime _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfHighlightedAt) ? null : _cursor.getString(_cursorIndexOfHighlightedAt));
                // isConfirmed and isError are read without an isNull check, so a NULL column
                // cannot be told apart from 0 here.
                boolean _tmpIsConfirmed = _cursor.getInt(_cursorIndexOfIsConfirmed) != 0;
                boolean _tmpIsError = _cursor.getInt(_cursorIndexOfIsError) != 0;
                String _tmpAppIdentityId = _cursor.isNull(_cursorIndexOfAppIdentityId) ? null : _cursor.getString(_cursorIndexOfAppIdentityId);
                Integer _tmpInt6 = _cursor.isNull(_cursorIndexOfHasChildren) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHasChildren));
                Boolean _tmpHasChildren = _tmpInt6 == null ? null : Boolean.valueOf(_tmpInt6.intValue() != 0);
                String _tmpParentMessageId = _cursor.isNull(_cursorIndexOfParentMessageId) ? null : _cursor.getString(_cursorIndexOfParentMessageId);
                Integer _tmpLikeCount = _cursor.isNull(_cursorIndexOfLikeCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLikeCount));
                Integer _tmpInt8 = _cursor.isNull(_cursorIndexOfLike) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLike));
                Boolean _tmpLike = _tmpInt8 == null ? null : Boolean.valueOf(_tmpInt8.intValue() != 0);
                String _tmpTranslationText = _cursor.isNull(_cursorIndexOfTranslationText) ? null : _cursor.getString(_cursorIndexOfTranslationText);
                Integer _tmpInt9 = _cursor.isNull(_cursorIndexOfTranslationHasError) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTranslationHasError));
                Boolean _tmpTranslationHasError = _tmpInt9 == null ? null : Boolean.valueOf(_tmpInt9.intValue() != 0);
                Integer _tmpInt10 = _cursor.isNull(_cursorIndexOfTranslationIsLoading) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTranslationIsLoading));
                Boolean _tmpTranslationIsLoading = _tmpInt10 == null ? null : Boolean.valueOf(_tmpInt10.intValue() != 0);
                String _tmpTranslationDirection = _cursor.isNull(_cursorIndexOfTranslationDirection) ? null : _cursor.getString(_cursorIndexOfTranslationDirection);
                String _tmpDetectedLanguage = _cursor.isNull(_cursorIndexOfDetectedLanguage) ? null : _cursor.getString(_cursorIndexOfDetectedLanguage);
                String _tmpMessageHash = _cursor.isNull(_cursorIndexOfMessageHash) ? null : _cursor.getString(_cursorIndexOfMessageHash);
                // Presence and profile fields come from the account row for own messages and from
                // the users row otherwise.
                UserStatus _tmpUserPresenceStatus = UserStatusConverter.fromString(_cursor.isNull(_cursorIndexOfUserPresenceStatus) ? null : _cursor.getString(_cursorIndexOfUserPresenceStatus));
                String _tmpUserPresenceMessage = _cursor.isNull(_cursorIndexOfUserPresenceMessage) ? null : _cursor.getString(_cursorIndexOfUserPresenceMessage);
                String _tmp2 = _cursor.isNull(_cursorIndexOfDoNotDisturbs) ? null : _cursor.getString(_cursorIndexOfDoNotDisturbs);
                List<DoNotDisturb> _tmpDoNotDisturbs = this.__doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp2);
                Integer _tmpInt11 = _cursor.isNull(_cursorIndexOfDoNotDisturbEnabled) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfDoNotDisturbEnabled));
                Boolean _tmpDoNotDisturbEnabled = _tmpInt11 == null ? null : Boolean.valueOf(_tmpInt11.intValue() != 0);
                String _tmpTimezone = _cursor.isNull(_cursorIndexOfTimezone) ? null : _cursor.getString(_cursorIndexOfTimezone);
                String _tmpCompanyName = _cursor.isNull(_cursorIndexOfCompanyName) ? null : _cursor.getString(_cursorIndexOfCompanyName);
                String _tmpDepartmentName = _cursor.isNull(_cursorIndexOfDepartmentName) ? null : _cursor.getString(_cursorIndexOfDepartmentName);
                String _tmpJobTitle = _cursor.isNull(_cursorIndexOfJobTitle) ? null : _cursor.getString(_cursorIndexOfJobTitle);
                String _tmpAliasSubtitle = _cursor.isNull(_cursorIndexOfAliasSubtitle) ? null : _cursor.getString(_cursorIndexOfAliasSubtitle);
                String _tmp3 = _cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions);
                // Permissions come from the matched group if it has any, else from the
                // conversation.
                List<String> _tmpPermissions = this.__stringListConverter.convertStringToStringList(_tmp3);
                Integer _tmpInt12 = _cursor.isNull(_cursorIndexOfIsRelevantComment) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsRelevantComment));
                Boolean _tmpIsRelevantComment = _tmpInt12 == null ? null : Boolean.valueOf(_tmpInt12.intValue() != 0);
                String _tmp4 = _cursor.isNull(_cursorIndexOfMessageRetention) ? null : _cursor.getString(_cursorIndexOfMessageRetention);
                // Retention comes from the organisation linked to the account, so every row in the
                // result carries the same value.
                MessageRetention _tmpMessageRetention = this.__messageRetentionConverter.stringToMessageRetention(_tmp4);
                // The nulls fill constructor fields this query does not select. Argument order
                // must match the ConversationItem constructor, not the cursor order.
                ConversationItem item = new ConversationItem(_tmpId, _tmpConversationId, _tmpConversationSubject, _tmpRecipient, _tmpPhotoId, _tmpInitials, _tmpMessageType, _tmpIsUser, _tmpAliasId, _tmpIsGroup, _tmpType, _tmpIsConfirmed, _tmpIsError, _tmpAdditionalData, _tmpInternalText, _tmpCreatedAt, _tmpUpdatedAt, _tmpUserId, _tmpAppIdentityId, _tmpUnreadCount, _tmpEdited, _tmpHighlightedAt, null, null, _tmpIsPrivate, _tmpPermissions, null, _tmpQuickReplies, null, _tmpLikeCount, _tmpLike, _tmpParentMessageId, _tmpDeletedBy, _tmpIsDeletedByCurrentUser, _tmpHasChildren, _tmpTranslationText, _tmpTranslationHasError, _tmpTranslationIsLoading, _tmpTranslationDirection, _tmpMessageHash, _tmpDetectedLanguage, _tmpUserPresenceStatus, _tmpUserPresenceMessage, _tmpDoNotDisturbs, _tmpDoNotDisturbEnabled, _tmpTimezone, _tmpCompanyName, _tmpDepartmentName, _tmpJobTitle, _tmpAliasSubtitle, _tmpIsRelevantComment, _tmpMessageRetention);
                _result.add(item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists senders whose display name could not be resolved or whose alias or user record is
     * dirty. The id is the alias if present, otherwise the user, otherwise the app identity.
     * UnknownLinks' second field is always null here.
     */
    @Override
    public List<UnknownLinks> getUnknown(String conversationId) {
        // recipient and isItemDirty in WHERE refer to SELECT aliases, which SQLite accepts.
        // DISTINCT removes repeats of the same (recipient, id, isItemDirty) triple, so a sender
        // with many messages appears once per distinct triple.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT   CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'     THEN coalesce(apps.displayName, 'Private Chat')   WHEN messages.messageType = 'header' AND (conversations.type = 'open')     THEN coalesce(groups.displayName, 'Private Chat')   WHEN messages.aliasId IS NOT NULL     THEN aliases.title   WHEN messages.userId = accounts.id     THEN accounts.displayName   ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,                                                      users.firstName, users.secondName, users.email)),                 apps.name) END                                                                                        AS recipient,  coalesce(messages.aliasId, messages.userId, messages.appIdentityId)      AS id,  coalesce(aliases.isDirty, users.isDirty) AS isItemDirty FROM messages   LEFT OUTER JOIN users ON messages.userId = users.id  LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId   LEFT OUTER JOIN accounts ON accounts.uid = 1   LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id   LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'   LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid   LEFT OUTER JOIN aliases ON aliases.id = messages.aliasId WHERE messages.conversationId = ? AND recipient ISNULL OR isItemDirty ORDER BY messages.createdAt   DESC", 1);
        if (conversationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, conversationId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            List<UnknownLinks> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Only recipient (0) and id (1) are read; isItemDirty (2) serves the WHERE clause
                // only.
                String _tmpRecipient = _cursor.isNull(0) ? null : _cursor.getString(0);
                String _tmpId = _cursor.isNull(1) ? null : _cursor.getString(1);
                UnknownLinks _item = new UnknownLinks(_tmpRecipient, null, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * True if at least one message in the conversation has isDirty = 0. A null or unknown
     * conversation gives false.
     */
    @Override
    public boolean hasAnyCleanMessages(String conversationId) {
        // COUNT always returns exactly one row, so moveToFirst only fails if the query yields
        // nothing at all; false is the fallback.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT (*) > 0 THEN 1 ELSE 0 END FROM messages WHERE isDirty = 0 AND conversationId = ?", 1);
        if (conversationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, conversationId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            boolean _result = false;
            if (_cursor.moveToFirst()) {
                int _tmp = _cursor.getInt(0);
                if (_tmp != 0) {
                    _result = true;
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * True if a dirty message in the conversation is strictly newer than createdAt. A message with
     * exactly that timestamp does not count.
     */
    @Override
    public boolean hasDirtyMessagesForConversationAfter(String conversationId, String createdAt) {
        // createdAt is bound as text, so SQLite compares it as a string. This matches time order
        // only if stored timestamps and the argument share one fixed-width format.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS isDirty FROM messages WHERE conversationId = ? AND isDirty = 1 AND createdAt > ?", 2);
        if (conversationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, conversationId);
        }
        // A null createdAt makes the comparison NULL for every row, so the result is false.
        if (createdAt == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, createdAt);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            boolean _result = false;
            if (_cursor.moveToFirst()) {
                int _tmp = _cursor.getInt(0);
                if (_tmp != 0) {
                    _result = true;
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Mirror of the "after" check, using strict less-than. Equal timestamps are excluded here as
     * well.
     */
    @Override
    public boolean hasDirtyMessagesForConversationBefore(String conversationId, String createdAt) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS isDirty FROM messages WHERE conversationId = ? AND isDirty = 1 AND createdAt < ?", 2);
        if (conversationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, conversationId);
        }
        if (createdAt == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, createdAt);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            boolean _result = false;
            if (_cursor.moveToFirst()) {
                int _tmp = _cursor.getInt(0);
                if (_tmp != 0) {
                    _result = true;
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Emits whether a message with this id exists, then re-emits each time Room invalidates the
     * messages table.
     */
    @Override
    public Flowable<Boolean> hasMessage(String id) {
        // Bound once and reused on every re-query, so the statement must outlive each individual
        // call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT (*) > 0 THEN 1 ELSE 0 END FROM messages WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The Callable may run many times, so it closes only its cursor. The shared statement is
        // released in finalize once the Callable is collected.
        return RxRoom.createFlowable(this.__db, false, new String[]{"messages"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageDao_Impl.this.__db, _statement, false, null);
                try {
                    Boolean _result = null;
                    if (_cursor.moveToFirst()) {
                        // COUNT is never NULL, so _tmp is set whenever the row is present.
                        Integer _tmp = _cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0));
                        if (_tmp != null) {
                            _result = Boolean.valueOf(_tmp.intValue() != 0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Synchronous form of hasMessage; answers once with no observation.
     */
    @Override
    public boolean hasMessageBlocking(String id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT (*) > 0 THEN 1 ELSE 0 END FROM messages WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            boolean _result = false;
            if (_cursor.moveToFirst()) {
                int _tmp = _cursor.getInt(0);
                if (_tmp != 0) {
                    _result = true;
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * "count(*) IS NOT 0" yields 1 when any row matches, regardless of dirty state.
     */
    @Override
    public boolean hasMessagesForConversation(String conversationId) {
        // IS NOT compares without NULL propagation, but count(*) is never NULL, so this acts like
        // != 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) IS NOT 0 FROM messages WHERE conversationId = ?", 1);
        if (conversationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, conversationId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            boolean _result = false;
            if (_cursor.moveToFirst()) {
                int _tmp = _cursor.getInt(0);
                if (_tmp != 0) {
                    _result = true;
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Unlike the dirty variants, this counts any message strictly newer than createdAt. It uses
     * the same text comparison, so the same format rule applies.
     */
    @Override
    public boolean hasMessagesForConversationAfter(String conversationId, String createdAt) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS hasMessages FROM messages WHERE conversationId = ? AND createdAt > ?", 2);
        if (conversationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, conversationId);
        }
        if (createdAt == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, createdAt);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            boolean _result = false;
            if (_cursor.moveToFirst()) {
                int _tmp = _cursor.getInt(0);
                if (_tmp != 0) {
                    _result = true;
                }
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
