package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.entity.message.Message;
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
 * Room DAO for the messages table. Every method blocks the calling thread except getMessages,
 * which returns a Flowable that re-queries on table changes.
 */
public final class MessageDao_Impl extends MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  /**
   * Each shared statement is compiled once and reused. Every acquire below is paired with a
   * release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetHasChildren;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirtyForConversationId;

  private final SharedSQLiteStatement __preparedStmtOfMarkNotFromPollingForFeedComments;

  /**
   * Each write opens its own transaction. Called inside a caller's transaction it nests there and
   * commits only with the outer one.
   */
  @Override
  public void insert(final Message message) {
    // Fails fast if called from inside a suspending Room transaction, because this method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All given messages are deleted in one transaction; if any delete throws, none is committed. An
   * empty array deletes nothing but still commits.
   */
  @Override
  public void delete(final Message... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The stored row is matched by the entity's primary key, so a message that is not yet stored
   * changes nothing.
   */
  @Override
  public void updateMessage(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binding happens before the transaction opens; a null messageId binds SQL NULL.
   */
  @Override
  public void setHasChildren(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHasChildren.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement returns to its pool only after the transaction ends, and even when the
      // update throws, so it is never left held.
      __preparedStmtOfSetHasChildren.release(_stmt);
    }
  }

  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  /**
   * A null conversationId binds SQL NULL rather than being rejected.
   */
  @Override
  public void markDirtyForConversationId(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirtyForConversationId.acquire();
    int _argIndex = 1;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirtyForConversationId.release(_stmt);
    }
  }

  /**
   * Returns the number of rows the update changed, or 0 when none matched.
   */
  @Override
  public int markNotFromPollingForFeedComments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotFromPollingForFeedComments.acquire();
    __db.beginTransaction();
    try {
      // The count is captured before commit and returned once the finally block has ended the
      // transaction and released the statement.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkNotFromPollingForFeedComments.release(_stmt);
    }
  }

  /**
   * Lists the distinct authors of feed comments whose name could not be resolved (recipient NULL)
   * or whose alias or user row is flagged dirty, newest comment first. A message counts as a feed
   * comment when its conversationId equals some feed_events.commentsId.
   */
  @Override
  public List<UnknownLinks> unknownCommentLinks() {
    // isItemDirty exists only for the WHERE filter. A NULL flag does not pass it, so authors with
    // no alias or user row are kept only through recipient ISNULL. The id prefers the alias over
    // the user.
    final String _sql = "\n            SELECT DISTINCT CASE\n                          WHEN messages.aliasId IS NOT NULL\n                              THEN aliases.title\n                          WHEN messages.userId = accounts.id\n                              THEN accounts.displayName\n                          ELSE coalesce(aliases.title, users.displayName,\n                                        coalesce(users.firstName || ' ' || users.secondName,\n                                                 users.firstName, users.secondName, users.email))\n                          END                                     AS recipient,\n                      coalesce(messages.aliasId, messages.userId) AS id,\n                      coalesce(aliases.isDirty, users.isDirty)    AS isItemDirty\n              FROM messages\n                       LEFT OUTER JOIN users ON messages.userId = users.id\n                       LEFT OUTER JOIN accounts ON accounts.uid = 1\n                       LEFT OUTER JOIN aliases ON aliases.id = messages.aliasId\n                       LEFT OUTER JOIN feed_events ON feed_events.commentsId = messages.conversationId\n              WHERE feed_events.commentsId IS NOT NULL\n                AND (recipient ISNULL OR isItemDirty)\n              ORDER BY messages.createdAt\n                      DESC;\n        ";
    // No bind arguments. The pooled query object is released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count so it does not grow while rows are read.
      final List<UnknownLinks> _result = new ArrayList<UnknownLinks>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnknownLinks _item;
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        final String _tmp_1;
        if (_cursor.isNull(1)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(1);
        }
        // Only recipient (0) and id (1) are read; the middle constructor argument is always null
        // here.
        _item = new UnknownLinks(_tmp, null, _tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Streams every message of one conversation with isSingle = 0, newest first. Each message is
   * joined with its author (user, alias, app or the signed-in account), its conversation, group,
   * organisation and translation. A null conversationId binds NULL, which `=` never matches, so
   * the list is empty.
   */
  @Override
  public Flowable<List<ConversationItem>> getMessages(final String conversationId) {
    // The groups join matches when the group id is a substring of conversations.groups, so one
    // message can join several group rows. GROUP BY messages.id keeps one row per message.
    // accounts is joined on uid = 1 for every row; isUser, the self-author branches and
    // isDeletedByCurrentUser all compare against it. Name example: firstName 'Ann' and secondName
    // 'Lee' give 'Ann Lee' and initials 'AL'. If secondName is NULL, both concatenations are NULL.
    // The name then falls back to 'Ann', and the user initials fall through to the app's.
    final String _sql = "SELECT\n              messages.id,\n              messages.conversationId,\n              coalesce(conversations.subject, conversations.messengerList)                           AS conversationSubject,\n              CASE WHEN messages.userId = accounts.id          \n                THEN 1\n              ELSE 0 END                                                   AS isUser,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.displayName, 'Direct Chat')\n              WHEN messages.messageType = 'header' AND groups == ''\n                THEN coalesce(apps.displayName, 'Private Chat')\n              WHEN messages.messageType = 'header' AND groups != ''\n                THEN coalesce(groups.displayName, 'Channel')\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.title\n              WHEN messages.userId = accounts.id\n                THEN accounts.displayName\n              ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,\n                                                                 users.firstName, users.secondName, users.email)),\n                            apps.name) END                                 AS recipient,\n              CASE WHEN messages.messageType = 'header' AND groups != ''\n                THEN 1\n              ELSE 0 END                                                   AS isGroup,\n              conversations.messengerList,\n              CASE\n              WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n                              (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1)\n                                                                     || substr(users.secondName, 1, 1)))\n                               FROM users\n                               WHERE users.id =\n                                     conversations.contactId))\n              WHEN messages.aliasId IS NOT NULL\n                THEN NULL\n              WHEN messages.userId = accounts.id\n                THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) || substr(accounts.secondName, 1, 1)))\n              ELSE coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n                            coalesce(apps.initials, rtrim(substr(apps.displayName, 1,\n                                                                 1)))) END AS initials,\n              CASE WHEN groups.displayName IS NULL\n                THEN 1\n              ELSE 0 END                                                   AS isPrivate,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.profilePhotoId, conversations.profilePhotoId, (SELECT users.profilePhotoId\n                                                                                  FROM users\n                                                                                  WHERE users.id = conversations.contactId))\n              WHEN messages.messageType = 'header' AND (conversations.type = 'open')\n                THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.profilePhotoId\n              WHEN messages.userId = accounts.id\n                THEN accounts.profilePhotoId\n              ELSE coalesce(users.profilePhotoId, apps.profilePhotoId) END              AS photoId,\n              messageType,\n              conversations.type,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.description, conversations.messengerList)\n              WHEN messages.messageType = 'header'\n                THEN apps.description\n              ELSE messages.text END                                                AS internalText,\n              messages.createdAt,\n              messages.updatedAt                                           AS updatedAt,\n              messages.userId,\n              messages.aliasId,\n              messages.additional_data                                     AS additionalData,\n              isUnreadCount                                                AS unreadCount,\n              isEdited                                                     AS edited,\n              messages.quickReplies,\n              messages.deletedBy,\n              CASE WHEN messages.deletedBy = accounts.id THEN 1 ELSE 0 END AS isDeletedByCurrentUser,\n              messages.attachmentId,\n              highlightedAt,\n              messages.isConfirmed,\n              messages.isError,\n              messages.appIdentityId,\n              messages.hasChildren,\n              messages.parentMessageId,\n              messages.likeCount,\n              messages.like,\n              message_translation_meta.text                                AS translationText,\n              message_translation_meta.hasError                            AS translationHasError,\n              message_translation_meta.isLoading                           AS translationIsLoading,\n              message_translation_meta.direction                           AS translationDirection,\n              messages.detectedLanguage,\n              messages.messageHash,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus else users.userPresenceStatus END as userPresenceStatus,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage else users.userPresenceMessage END as userPresenceMessage,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs else users.doNotDisturbs END as doNotDisturbs,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled else users.doNotDisturbEnabled END as doNotDisturbEnabled,\n              CASE WHEN messages.userId = accounts.id THEN accounts.timezone else users.timezone END as timezone,\n              CASE WHEN messages.userId = accounts.id THEN accounts.companyName else users.companyName END as companyName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.departmentName else users.departmentName END as departmentName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.jobTitle else users.jobTitle END as jobTitle,\n              aliases.subtitle AS aliasSubtitle,\n              coalesce(groups.permissions, conversations.permissions)      AS permissions, \n              CASE WHEN messages.userId = accounts.id OR accounts.locationId = users.locationId OR accounts.departmentId = users.departmentId OR accounts.id = users.managerId THEN 1 else 0 END as isRelevantComment,\n              organisations.messageRetention AS messageRetention\n                FROM messages\n                LEFT OUTER JOIN users ON messages.userId = users.id\n                LEFT OUTER JOIN aliases ON messages.aliasId = aliases.id\n                LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId\n                LEFT OUTER JOIN accounts ON accounts.uid = 1\n                LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id\n                LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n                LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid\n                LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n                WHERE messages.conversationId = ? AND messages.isSingle = 0 GROUP BY messages.id ORDER BY messages.createdAt   DESC";
    // One bind argument, the conversation id. It is bound once here and reused by every re-run of
    // the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // The query reruns and emits a new list whenever any table named here changes. A table joined
    // in the SQL but missing from this array would not trigger a re-emit. The Flowable does not
    // complete on its own.
    return RxRoom.createFlowable(__db, false, new String[] {"users","messages","aliases","apps","accounts","conversations","groups","organisations","message_translation_meta"}, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
          // Columns are read by position in the SELECT list. Positions 6 (messengerList) and 23
          // (attachmentId) are not read. Adding, removing or reordering a selected column shifts
          // every later index, and each getX below must move with it.
          while(_cursor.moveToNext()) {
            final ConversationItem _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(1)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(1);
            }
            final String _tmpConversationSubject;
            if (_cursor.isNull(2)) {
              _tmpConversationSubject = null;
            } else {
              _tmpConversationSubject = _cursor.getString(2);
            }
            final boolean _tmpIsUser;
            final int _tmp;
            // isUser comes from a CASE that always yields 0 or 1, so it is read as a primitive
            // without a null check.
            _tmp = _cursor.getInt(3);
            _tmpIsUser = _tmp != 0;
            final String _tmpRecipient;
            if (_cursor.isNull(4)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _cursor.getString(4);
            }
            // Nullable flags keep three states: NULL stays null rather than becoming false, and
            // any non-zero integer is true.
            final Boolean _tmpIsGroup;
            final Integer _tmp_1;
            if (_cursor.isNull(5)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(5);
            }
            final Boolean _tmp_2;
            if (_tmp_1 == null) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _tmp_1 != 0;
            }
            _tmpIsGroup = _tmp_2;
            final String _tmpInitials;
            if (_cursor.isNull(7)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(7);
            }
            // isPrivate is 1 whenever no group row joined, which includes conversations that list
            // no groups.
            final Boolean _tmpIsPrivate;
            final Integer _tmp_3;
            if (_cursor.isNull(8)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(8);
            }
            final Boolean _tmp_4;
            if (_tmp_3 == null) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _tmp_3 != 0;
            }
            _tmpIsPrivate = _tmp_4;
            // For direct headers the photo comes from the app, then the conversation, then the
            // contact user. For open headers it comes from the conversation, then the group.
            final String _tmpPhotoId;
            if (_cursor.isNull(9)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(9);
            }
            final String _tmpMessageType;
            if (_cursor.isNull(10)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = _cursor.getString(10);
            }
            final String _tmpType;
            if (_cursor.isNull(11)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(11);
            }
            // For header rows this is the app description; direct headers fall back to
            // messengerList. For all other rows it is the message text.
            final String _tmpInternalText;
            if (_cursor.isNull(12)) {
              _tmpInternalText = null;
            } else {
              _tmpInternalText = _cursor.getString(12);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp_5;
            if (_cursor.isNull(13)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(13);
            }
            // createdAt is stored as text and parsed here by the converter. The hasMessages*
            // queries compare that same text column.
            _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_5);
            final DateTime _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(14)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(14);
            }
            _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_6);
            final String _tmpUserId;
            if (_cursor.isNull(15)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(15);
            }
            final String _tmpAliasId;
            if (_cursor.isNull(16)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(16);
            }
            final String _tmpAdditionalData;
            if (_cursor.isNull(17)) {
              _tmpAdditionalData = null;
            } else {
              _tmpAdditionalData = _cursor.getString(17);
            }
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(18)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(18);
            }
            final Boolean _tmpEdited;
            final Integer _tmp_7;
            if (_cursor.isNull(19)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(19);
            }
            final Boolean _tmp_8;
            if (_tmp_7 == null) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _tmp_7 != 0;
            }
            _tmpEdited = _tmp_8;
            final List<QuickReply> _tmpQuickReplies;
            final String _tmp_9;
            if (_cursor.isNull(20)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(20);
            }
            _tmpQuickReplies = MessageDao_Impl.accessQuickReplyListConvertor(MessageDao_Impl.this).convertStringToQuickReplyList(_tmp_9);
            final String _tmpDeletedBy;
            if (_cursor.isNull(21)) {
              _tmpDeletedBy = null;
            } else {
              _tmpDeletedBy = _cursor.getString(21);
            }
            // isDeletedByCurrentUser compares deletedBy with the signed-in account id. It is 0
            // when no account row joined.
            final Boolean _tmpIsDeletedByCurrentUser;
            final Integer _tmp_10;
            if (_cursor.isNull(22)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(22);
            }
            final Boolean _tmp_11;
            if (_tmp_10 == null) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _tmp_10 != 0;
            }
            _tmpIsDeletedByCurrentUser = _tmp_11;
            final DateTime _tmpHighlightedAt;
            final String _tmp_12;
            if (_cursor.isNull(24)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(24);
            }
            _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_tmp_12);
            // isConfirmed and isError are read as primitives with no null check, unlike the
            // nullable flags around them.
            final boolean _tmpIsConfirmed;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(25);
            _tmpIsConfirmed = _tmp_13 != 0;
            final boolean _tmpIsError;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(26);
            _tmpIsError = _tmp_14 != 0;
            final String _tmpAppIdentityId;
            if (_cursor.isNull(27)) {
              _tmpAppIdentityId = null;
            } else {
              _tmpAppIdentityId = _cursor.getString(27);
            }
            final Boolean _tmpHasChildren;
            final Integer _tmp_15;
            if (_cursor.isNull(28)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(28);
            }
            final Boolean _tmp_16;
            if (_tmp_15 == null) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _tmp_15 != 0;
            }
            _tmpHasChildren = _tmp_16;
            final String _tmpParentMessageId;
            if (_cursor.isNull(29)) {
              _tmpParentMessageId = null;
            } else {
              _tmpParentMessageId = _cursor.getString(29);
            }
            final Integer _tmpLikeCount;
            if (_cursor.isNull(30)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = _cursor.getInt(30);
            }
            final Boolean _tmpLike;
            final Integer _tmp_17;
            if (_cursor.isNull(31)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(31);
            }
            final Boolean _tmp_18;
            if (_tmp_17 == null) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _tmp_17 != 0;
            }
            _tmpLike = _tmp_18;
            final String _tmpTranslationText;
            if (_cursor.isNull(32)) {
              _tmpTranslationText = null;
            } else {
              _tmpTranslationText = _cursor.getString(32);
            }
            final Boolean _tmpTranslationHasError;
            final Integer _tmp_19;
            if (_cursor.isNull(33)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(33);
            }
            final Boolean _tmp_20;
            if (_tmp_19 == null) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _tmp_19 != 0;
            }
            _tmpTranslationHasError = _tmp_20;
            final Boolean _tmpTranslationIsLoading;
            final Integer _tmp_21;
            if (_cursor.isNull(34)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(34);
            }
            final Boolean _tmp_22;
            if (_tmp_21 == null) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _tmp_21 != 0;
            }
            _tmpTranslationIsLoading = _tmp_22;
            final String _tmpTranslationDirection;
            if (_cursor.isNull(35)) {
              _tmpTranslationDirection = null;
            } else {
              _tmpTranslationDirection = _cursor.getString(35);
            }
            final String _tmpDetectedLanguage;
            if (_cursor.isNull(36)) {
              _tmpDetectedLanguage = null;
            } else {
              _tmpDetectedLanguage = _cursor.getString(36);
            }
            final String _tmpMessageHash;
            if (_cursor.isNull(37)) {
              _tmpMessageHash = null;
            } else {
              _tmpMessageHash = _cursor.getString(37);
            }
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_23;
            if (_cursor.isNull(38)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getString(38);
            }
            _tmpUserPresenceStatus = UserStatusConverter.fromString(_tmp_23);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(39)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(39);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_24;
            if (_cursor.isNull(40)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getString(40);
            }
            _tmpDoNotDisturbs = MessageDao_Impl.accessDoNotDisturbListConverter(MessageDao_Impl.this).convertStringToDoNotDisturbList(_tmp_24);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_25;
            if (_cursor.isNull(41)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getInt(41);
            }
            final Boolean _tmp_26;
            if (_tmp_25 == null) {
              _tmp_26 = null;
            } else {
              _tmp_26 = _tmp_25 != 0;
            }
            _tmpDoNotDisturbEnabled = _tmp_26;
            final String _tmpTimezone;
            if (_cursor.isNull(42)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(42);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(43)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(43);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(44)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(44);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(45)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(45);
            }
            final String _tmpAliasSubtitle;
            if (_cursor.isNull(46)) {
              _tmpAliasSubtitle = null;
            } else {
              _tmpAliasSubtitle = _cursor.getString(46);
            }
            final List<String> _tmpPermissions;
            final String _tmp_27;
            if (_cursor.isNull(47)) {
              _tmp_27 = null;
            } else {
              _tmp_27 = _cursor.getString(47);
            }
            _tmpPermissions = MessageDao_Impl.accessStringListConverter(MessageDao_Impl.this).convertStringToStringList(_tmp_27);
            // True when the author is the signed-in account, shares its location or department, or
            // has the account as manager.
            final Boolean _tmpIsRelevantComment;
            final Integer _tmp_28;
            if (_cursor.isNull(48)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getInt(48);
            }
            final Boolean _tmp_29;
            if (_tmp_28 == null) {
              _tmp_29 = null;
            } else {
              _tmp_29 = _tmp_28 != 0;
            }
            _tmpIsRelevantComment = _tmp_29;
            final MessageRetention _tmpMessageRetention;
            final String _tmp_30;
            if (_cursor.isNull(49)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(49);
            }
            _tmpMessageRetention = MessageDao_Impl.accessMessageRetentionConverter(MessageDao_Impl.this).stringToMessageRetention(_tmp_30);
            // Arguments follow the constructor's order, not the column order. The null arguments
            // fill fields this query does not select.
            _item = new ConversationItem(_tmpId,_tmpConversationId,_tmpConversationSubject,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType,_tmpIsUser,_tmpAliasId,_tmpIsGroup,_tmpType,_tmpIsConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt, null,null,_tmpIsPrivate,_tmpPermissions,null,_tmpQuickReplies,null,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpTranslationText,_tmpTranslationHasError,_tmpTranslationIsLoading,_tmpTranslationDirection,_tmpMessageHash,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubtitle,_tmpIsRelevantComment,_tmpMessageRetention);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is collected, not after each run. The
      // same bound statement is queried again on every table change, so releasing it in call()
      // would break later emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * True when the conversation holds a message created strictly after date with fromPolling = 0.
   * createdAt and date are compared as text, so date must use the same format as the stored
   * createdAt values. A null conversationId or date makes the comparison NULL, and the result is
   * false.
   */
  @Override
  public boolean hasMessagesForConversationAfterNotFromPolling(final String conversationId,
      final String date) {
    final String _sql = "SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS result FROM messages WHERE conversationId = ? AND createdAt > ? AND fromPolling = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // Bind indexes are 1-based and follow the order of the placeholders: conversationId first,
    // then date.
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // COUNT(*) always yields exactly one row, so the else branch is only a guard.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * True when the conversation holds any message created strictly before date, polled or not.
   * Dates are compared as text, as in the method above, and a null argument gives false.
   */
  @Override
  public boolean hasMessagesForConversationBefore(final String conversationId, final String date) {
    final String _sql = "SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS hasMessages FROM messages WHERE conversationId = ? AND createdAt < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as hasMessagesForConversationBefore, but counts only messages with fromPolling = 0.
   */
  @Override
  public boolean hasMessagesForConversationBeforeNotFromPolling(final String conversationId,
      final String date) {
    final String _sql = "SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS result FROM messages WHERE conversationId = ? AND createdAt < ? AND fromPolling = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
