package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.Highlight;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.remote.message.FromTo;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.Flowable;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import app.organisation.MessageRetention;

/**
 * Implements MessageDao on top of Room. Each query returns a Flowable that re-reads the database
 * whenever one of its listed tables changes.
 */
public final class MessageDao_Impl extends MessageDao {
  private final RoomDatabase __db;

  @Override
  public Flowable<Message> getLatestMessage(String conversationId) {
    final String _sql = "SELECT * FROM messages WHERE conversationId = ? ORDER BY createdAt DESC LIMIT 1";
    // The statement is acquired once with one argument slot and reused on every re-query. The
    // binding below is therefore done only once, not inside call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // The second argument is false, so the query does not run inside a transaction. Only writes to
    // the messages table invalidate this stream.
    return RxRoom.createFlowable(__db, false, new String[]{"messages"}, new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        // The query runs on the live database each time the stream is invalidated. It uses no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(MessageDao_Impl.getDb(MessageDao_Impl.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.e(_cursor, "id");
          final int _cursorIndexOfConversationId = CursorUtil.e(_cursor, "conversationId");
          final int _cursorIndexOfIsMentioned = CursorUtil.e(_cursor, "isMentioned");
          final int _cursorIndexOfText = CursorUtil.e(_cursor, "text");
          final int _cursorIndexOfQuickReplies = CursorUtil.e(_cursor, "quickReplies");
          final int _cursorIndexOfMessageType = CursorUtil.e(_cursor, "messageType");
          final int _cursorIndexOfCreatedAt = CursorUtil.e(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.e(_cursor, "updatedAt");
          final int _cursorIndexOfUserId = CursorUtil.e(_cursor, "userId");
          final int _cursorIndexOfIsConfirmed = CursorUtil.e(_cursor, "isConfirmed");
          final int _cursorIndexOfIsError = CursorUtil.e(_cursor, "isError");
          final int _cursorIndexOfAppIdentityId = CursorUtil.e(_cursor, "appIdentityId");
          final int _cursorIndexOfIsUnreadCount = CursorUtil.e(_cursor, "isUnreadCount");
          final int _cursorIndexOfIsEdited = CursorUtil.e(_cursor, "isEdited");
          final int _cursorIndexOfIsDirty = CursorUtil.e(_cursor, "isDirty");
          final int _cursorIndexOfFromPolling = CursorUtil.e(_cursor, "fromPolling");
          final int _cursorIndexOfAttachmentId = CursorUtil.e(_cursor, "attachmentId");
          final int _cursorIndexOfIsSingle = CursorUtil.e(_cursor, "isSingle");
          final int _cursorIndexOfLike = CursorUtil.e(_cursor, "like");
          final int _cursorIndexOfLikeCount = CursorUtil.e(_cursor, "likeCount");
          final int _cursorIndexOfParentMessageId = CursorUtil.e(_cursor, "parentMessageId");
          final int _cursorIndexOfAliasId = CursorUtil.e(_cursor, "aliasId");
          final int _cursorIndexOfDeletedBy = CursorUtil.e(_cursor, "deletedBy");
          final int _cursorIndexOfHasChildren = CursorUtil.e(_cursor, "hasChildren");
          final int _cursorIndexOfDetectedLanguage = CursorUtil.e(_cursor, "detectedLanguage");
          final int _cursorIndexOfMessageHash = CursorUtil.e(_cursor, "messageHash");
          final int _cursorIndexOfAdditionalData = CursorUtil.e(_cursor, "additional_data");
          final int _cursorIndexOfHighlightedAt = CursorUtil.e(_cursor, "highlightedAt");
          final int _cursorIndexOfRanges = CursorUtil.e(_cursor, "ranges");
          Message _result;
          // Only the first row is read. LIMIT 1 already ensures there is at most one.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final Boolean _tmpIsMentioned;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsMentioned)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsMentioned);
            }
            // A nullable INTEGER becomes a three-state Boolean. NULL stays null, 0 becomes false,
            // and any other value becomes true, so 2 also counts as true.
            _tmpIsMentioned = _tmp == null ? null : _tmp != 0;
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfQuickReplies);
            }
            final List<QuickReply> _tmpQuickReplies;
            // The raw string, possibly null, goes straight to the converter. Its handling of null
            // decides whether the list is null or empty.
            _tmpQuickReplies = MessageDao_Impl.getQuickReplyListConvertor(MessageDao_Impl.this).convertStringToQuickReplyList(_tmp_1);
            final String _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Timestamps are stored as text and parsed by the converter. A NULL column reaches the
            // converter as null.
            _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
            final DateTime _tmpUpdatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_3);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Boolean _tmpIsConfirmed;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsConfirmed)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            }
            _tmpIsConfirmed = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpIsError;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsError)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsError);
            }
            _tmpIsError = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpAppIdentityId;
            if (_cursor.isNull(_cursorIndexOfAppIdentityId)) {
              _tmpAppIdentityId = null;
            } else {
              _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
            }
            final Boolean _tmpIsUnreadCount;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsUnreadCount)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsUnreadCount);
            }
            _tmpIsUnreadCount = _tmp_6 == null ? null : _tmp_6 != 0;
            final Boolean _tmpIsEdited;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsEdited)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsEdited);
            }
            _tmpIsEdited = _tmp_7 == null ? null : _tmp_7 != 0;
            final Boolean _tmpIsDirty;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_8 == null ? null : _tmp_8 != 0;
            final Boolean _tmpFromPolling;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFromPolling)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfFromPolling);
            }
            _tmpFromPolling = _tmp_9 == null ? null : _tmp_9 != 0;
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            // This is read as a primitive boolean with no null check, unlike the Boolean fields
            // above. It never carries a null state, and any nonzero value counts as true.
            final boolean _tmpIsSingle;
            _tmpIsSingle = _cursor.getInt(_cursorIndexOfIsSingle) != 0;
            final boolean _tmpLike;
            _tmpLike = _cursor.getInt(_cursorIndexOfLike) != 0;
            final Long _tmpLikeCount;
            if (_cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
            }
            final String _tmpParentMessageId;
            if (_cursor.isNull(_cursorIndexOfParentMessageId)) {
              _tmpParentMessageId = null;
            } else {
              _tmpParentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
            }
            final String _tmpAliasId;
            if (_cursor.isNull(_cursorIndexOfAliasId)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
            }
            final String _tmpDeletedBy;
            if (_cursor.isNull(_cursorIndexOfDeletedBy)) {
              _tmpDeletedBy = null;
            } else {
              _tmpDeletedBy = _cursor.getString(_cursorIndexOfDeletedBy);
            }
            final boolean _tmpHasChildren;
            _tmpHasChildren = _cursor.getInt(_cursorIndexOfHasChildren) != 0;
            final String _tmpDetectedLanguage;
            if (_cursor.isNull(_cursorIndexOfDetectedLanguage)) {
              _tmpDetectedLanguage = null;
            } else {
              _tmpDetectedLanguage = _cursor.getString(_cursorIndexOfDetectedLanguage);
            }
            final String _tmpMessageHash;
            if (_cursor.isNull(_cursorIndexOfMessageHash)) {
              _tmpMessageHash = null;
            } else {
              _tmpMessageHash = _cursor.getString(_cursorIndexOfMessageHash);
            }
            final AdditionalData _tmpAdditionalData;
            // AdditionalData is created only when the column holds a value. Otherwise the message
            // carries null, not an empty AdditionalData.
            if (!_cursor.isNull(_cursorIndexOfAdditionalData)) {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfAdditionalData);
              }
              _tmpAdditionalData = new AdditionalData(_tmp_10);
            }  else  {
              _tmpAdditionalData = null;
            }
            final Highlight _tmpHighlight;
            // The Highlight is built when at least one of highlightedAt or ranges is non-null.
            // Only a row where both are NULL yields a null Highlight. For example, a row with
            // highlightedAt set and ranges NULL still produces a Highlight, holding the parsed
            // date and whatever the converter returns for a null ranges string.
            if (!(_cursor.isNull(_cursorIndexOfHighlightedAt) && _cursor.isNull(_cursorIndexOfRanges))) {
              final DateTime _tmp_11;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfHighlightedAt);
              }
              _tmp_11 = DateTimeConverter.fromTimestamp(_tmp_12);
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfRanges)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfRanges);
              }
              final List<FromTo> _tmpRanges;
              _tmpRanges = MessageDao_Impl.getFromToConvertor(MessageDao_Impl.this).convertStringToFromToList(_tmp_13);
              _tmpHighlight = new Highlight(_tmp_11,_tmpRanges);
            }  else  {
              _tmpHighlight = null;
            }
            // Arguments are passed by position, and their order follows the Message constructor
            // rather than the column order. For example, additional data is fifth and the
            // highlight is fifteenth.
            _result = new Message(_tmpId,_tmpConversationId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpIsConfirmed,_tmpIsError,_tmpAppIdentityId,_tmpIsUnreadCount,_tmpHighlight,_tmpIsEdited,_tmpIsDirty,_tmpFromPolling,_tmpAttachmentId,_tmpIsSingle,_tmpLike,_tmpLikeCount,_tmpParentMessageId,_tmpAliasId,_tmpDeletedBy,_tmpHasChildren,_tmpDetectedLanguage,_tmpMessageHash);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, including when mapping throws. The statement is
          // not closed here because later runs reuse it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this callable is finalized. Every re-query
        // reuses the same bound statement, so releasing it after each call would break later
        // emissions.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<ConversationItem> getMessage(String messageId) {
    // Several rules are built into this query. The current account is the single accounts row with
    // uid = 1, and isUser, isDeletedByCurrentUser and the presence fields all compare against that
    // row. GROUP BY messages.id collapses the rows that the joins can multiply, such as several
    // groups matching the LIKE, into one row per message.
    final String _sql = "SELECT\n              messages.id,\n              messages.conversationId,\n              coalesce(conversations.subject, conversations.messengerList)                           AS conversationSubject,\n              CASE WHEN messages.userId = accounts.id          \n                THEN 1\n              ELSE 0 END                                                   AS isUser,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.displayName, 'Direct Chat')\n              WHEN messages.messageType = 'header' AND groups == ''\n                THEN coalesce(apps.displayName, 'Private Chat')\n              WHEN messages.messageType = 'header' AND groups != ''\n                THEN coalesce(groups.displayName, 'Channel')\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.title\n              WHEN messages.userId = accounts.id\n                THEN accounts.displayName\n              ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,\n                                                                 users.firstName, users.secondName, users.email)),\n                            apps.name) END                                 AS recipient,\n              CASE WHEN messages.messageType = 'header' AND groups != ''\n                THEN 1\n              ELSE 0 END                                                   AS isGroup,\n              conversations.messengerList,\n              CASE\n              WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n                              (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1)\n                                                                     || substr(users.secondName, 1, 1)))\n                               FROM users\n                               WHERE users.id =\n                                     conversations.contactId))\n              WHEN messages.aliasId IS NOT NULL\n                THEN NULL\n              WHEN messages.userId = accounts.id\n                THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) || substr(accounts.secondName, 1, 1)))\n              ELSE coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n                            coalesce(apps.initials, rtrim(substr(apps.displayName, 1,\n                                                                 1)))) END AS initials,\n              CASE WHEN groups.displayName IS NULL\n                THEN 1\n              ELSE 0 END                                                   AS isPrivate,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.profilePhotoId, conversations.profilePhotoId, (SELECT users.profilePhotoId\n                                                                                  FROM users\n                                                                                  WHERE users.id = conversations.contactId))\n              WHEN messages.messageType = 'header' AND (conversations.type = 'open')\n                THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.profilePhotoId\n              WHEN messages.userId = accounts.id\n                THEN accounts.profilePhotoId\n              ELSE coalesce(users.profilePhotoId, apps.profilePhotoId) END              AS photoId,\n              messageType,\n              conversations.type,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.description, conversations.messengerList)\n              WHEN messages.messageType = 'header'\n                THEN apps.description\n              ELSE messages.text END                                                AS internalText,\n              messages.createdAt,\n              messages.updatedAt                                           AS updatedAt,\n              messages.userId,\n              messages.aliasId,\n              messages.additional_data                                     AS additionalData,\n              isUnreadCount                                                AS unreadCount,\n              isEdited                                                     AS edited,\n              messages.quickReplies,\n              messages.deletedBy,\n              CASE WHEN messages.deletedBy = accounts.id THEN 1 ELSE 0 END AS isDeletedByCurrentUser,\n              messages.attachmentId,\n              highlightedAt,\n              messages.isConfirmed,\n              messages.isError,\n              messages.appIdentityId,\n              messages.hasChildren,\n              messages.parentMessageId,\n              messages.likeCount,\n              messages.like,\n              message_translation_meta.text                                AS translationText,\n              message_translation_meta.hasError                            AS translationHasError,\n              message_translation_meta.isLoading                           AS translationIsLoading,\n              message_translation_meta.direction                           AS translationDirection,\n              messages.detectedLanguage,\n              messages.messageHash,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus else users.userPresenceStatus END as userPresenceStatus,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage else users.userPresenceMessage END as userPresenceMessage,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs else users.doNotDisturbs END as doNotDisturbs,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled else users.doNotDisturbEnabled END as doNotDisturbEnabled,\n              CASE WHEN messages.userId = accounts.id THEN accounts.timezone else users.timezone END as timezone,\n              CASE WHEN messages.userId = accounts.id THEN accounts.companyName else users.companyName END as companyName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.departmentName else users.departmentName END as departmentName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.jobTitle else users.jobTitle END as jobTitle,\n              aliases.subtitle AS aliasSubtitle,\n              coalesce(groups.permissions, conversations.permissions)      AS permissions, \n              CASE WHEN messages.userId = accounts.id OR accounts.locationId = users.locationId OR accounts.departmentId = users.departmentId OR accounts.id = users.managerId THEN 1 else 0 END as isRelevantComment,\n              organisations.messageRetention AS messageRetention\n                FROM messages\n                LEFT OUTER JOIN users ON messages.userId = users.id\n                LEFT OUTER JOIN aliases ON messages.aliasId = aliases.id\n                LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId\n                LEFT OUTER JOIN accounts ON accounts.uid = 1\n                LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id\n                LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n                LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid\n                LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n                WHERE messages.id = ?  GROUP BY messages.id ORDER BY messages.createdAt   DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // A change to any of these nine tables re-runs the query, because each of them feeds at least
    // one selected column.
    return RxRoom.createFlowable(__db, false, new String[]{"users","messages","aliases","apps","accounts","conversations","groups","organisations","message_translation_meta"}, new Callable<ConversationItem>() {
      @Override
      public ConversationItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(MessageDao_Impl.getDb(MessageDao_Impl.this), _statement, false, null);
        try {
          // These positions must match the order of the SELECT list exactly, because columns are
          // read by index and not by name. Adding, removing or reordering a selected column shifts
          // every later index. For example, messageType is the eleventh selected item, so it is
          // read at index 10.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfConversationId = 1;
          final int _cursorIndexOfConversationSubject = 2;
          final int _cursorIndexOfIsUser = 3;
          final int _cursorIndexOfRecipient = 4;
          final int _cursorIndexOfIsGroup = 5;
          final int _cursorIndexOfInitials = 7;
          final int _cursorIndexOfIsPrivate = 8;
          final int _cursorIndexOfPhotoId = 9;
          final int _cursorIndexOfMessageType = 10;
          final int _cursorIndexOfType = 11;
          final int _cursorIndexOfInternalText = 12;
          final int _cursorIndexOfCreatedAt = 13;
          final int _cursorIndexOfUpdatedAt = 14;
          final int _cursorIndexOfUserId = 15;
          final int _cursorIndexOfAliasId = 16;
          final int _cursorIndexOfAdditionalData = 17;
          final int _cursorIndexOfUnreadCount = 18;
          final int _cursorIndexOfEdited = 19;
          final int _cursorIndexOfQuickReplies = 20;
          final int _cursorIndexOfDeletedBy = 21;
          final int _cursorIndexOfIsDeletedByCurrentUser = 22;
          final int _cursorIndexOfHighlightedAt = 24;
          final int _cursorIndexOfIsConfirmed = 25;
          final int _cursorIndexOfIsError = 26;
          final int _cursorIndexOfAppIdentityId = 27;
          final int _cursorIndexOfHasChildren = 28;
          final int _cursorIndexOfParentMessageId = 29;
          final int _cursorIndexOfLikeCount = 30;
          final int _cursorIndexOfLike = 31;
          final int _cursorIndexOfTranslationText = 32;
          final int _cursorIndexOfTranslationHasError = 33;
          final int _cursorIndexOfTranslationIsLoading = 34;
          final int _cursorIndexOfTranslationDirection = 35;
          final int _cursorIndexOfDetectedLanguage = 36;
          final int _cursorIndexOfMessageHash = 37;
          final int _cursorIndexOfUserPresenceStatus = 38;
          final int _cursorIndexOfUserPresenceMessage = 39;
          final int _cursorIndexOfDoNotDisturbs = 40;
          final int _cursorIndexOfDoNotDisturbEnabled = 41;
          final int _cursorIndexOfTimezone = 42;
          final int _cursorIndexOfCompanyName = 43;
          final int _cursorIndexOfDepartmentName = 44;
          final int _cursorIndexOfJobTitle = 45;
          final int _cursorIndexOfAliasSubtitle = 46;
          final int _cursorIndexOfPermissions = 47;
          final int _cursorIndexOfIsRelevantComment = 48;
          final int _cursorIndexOfMessageRetention = 49;
          ConversationItem _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpConversationSubject;
            if (_cursor.isNull(_cursorIndexOfConversationSubject)) {
              _tmpConversationSubject = null;
            } else {
              _tmpConversationSubject = _cursor.getString(_cursorIndexOfConversationSubject);
            }
            final boolean _tmpIsUser;
            // The CASE in the query always yields 0 or 1, never NULL, so a primitive boolean is
            // enough here.
            _tmpIsUser = _cursor.getInt(_cursorIndexOfIsUser) != 0;
            final String _tmpRecipient;
            if (_cursor.isNull(_cursorIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              // Recipient precedence follows the query. A direct-chat header uses the app display
              // name, or 'Direct Chat'. A channel header uses the group name, or 'Channel'. Next
              // come the alias title, then the account name for own messages, then the user's
              // name, then the app name. Because "||" with NULL gives NULL, a firstName of 'Jo'
              // with a NULL secondName falls through to 'Jo' alone.
              _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            }
            final Boolean _tmpIsGroup;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsGroup)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
            }
            _tmpIsGroup = _tmp == null ? null : _tmp != 0;
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              // Initials are the first letters of first and second name. For example, 'Jo' and
              // 'Lee' give 'JL'. If either name is NULL the concatenation is NULL, and the app's
              // initials are used instead. Alias senders always get NULL initials.
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final Boolean _tmpIsPrivate;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            // The value is 1 when no group joined to the conversation, so groups.displayName is
            // NULL.
            _tmpIsPrivate = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              // Photo precedence depends on the row. A direct-chat header uses the app, then the
              // conversation, then the contact's photo. An open-conversation header uses the
              // conversation photo, then the group photo. Other rows use the alias photo, the
              // account photo for own messages, or else the user's photo, then the app's.
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            final String _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpInternalText;
            if (_cursor.isNull(_cursorIndexOfInternalText)) {
              _tmpInternalText = null;
            } else {
              // internalText is the app description for headers, falling back to the messenger
              // list in direct chats. For all other rows it is the message text.
              _tmpInternalText = _cursor.getString(_cursorIndexOfInternalText);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
            final DateTime _tmpUpdatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_3);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAliasId;
            if (_cursor.isNull(_cursorIndexOfAliasId)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
            }
            final String _tmpAdditionalData;
            if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
              _tmpAdditionalData = null;
            } else {
              _tmpAdditionalData = _cursor.getString(_cursorIndexOfAdditionalData);
            }
            // This reads the isUnreadCount column through its alias as a number. Message reads the
            // same column as a Boolean.
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            }
            final Boolean _tmpEdited;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEdited)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfEdited);
            }
            _tmpEdited = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfQuickReplies);
            }
            final List<QuickReply> _tmpQuickReplies;
            _tmpQuickReplies = MessageDao_Impl.getQuickReplyListConvertor(MessageDao_Impl.this).convertStringToQuickReplyList(_tmp_5);
            final String _tmpDeletedBy;
            if (_cursor.isNull(_cursorIndexOfDeletedBy)) {
              _tmpDeletedBy = null;
            } else {
              _tmpDeletedBy = _cursor.getString(_cursorIndexOfDeletedBy);
            }
            final Boolean _tmpIsDeletedByCurrentUser;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsDeletedByCurrentUser)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeletedByCurrentUser);
            }
            // This is true only when deletedBy equals the current account's id. A NULL deletedBy
            // gives 0, not NULL.
            _tmpIsDeletedByCurrentUser = _tmp_6 == null ? null : _tmp_6 != 0;
            final DateTime _tmpHighlightedAt;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfHighlightedAt);
            }
            // Only the highlight timestamp is selected by this query. Highlight ranges are not
            // available in a ConversationItem built here.
            _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_tmp_7);
            final boolean _tmpIsConfirmed;
            // isConfirmed and isError are primitives here, while Message treats them as nullable.
            _tmpIsConfirmed = _cursor.getInt(_cursorIndexOfIsConfirmed) != 0;
            final boolean _tmpIsError;
            _tmpIsError = _cursor.getInt(_cursorIndexOfIsError) != 0;
            final String _tmpAppIdentityId;
            if (_cursor.isNull(_cursorIndexOfAppIdentityId)) {
              _tmpAppIdentityId = null;
            } else {
              _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
            }
            final Boolean _tmpHasChildren;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfHasChildren)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfHasChildren);
            }
            _tmpHasChildren = _tmp_8 == null ? null : _tmp_8 != 0;
            final String _tmpParentMessageId;
            if (_cursor.isNull(_cursorIndexOfParentMessageId)) {
              _tmpParentMessageId = null;
            } else {
              _tmpParentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
            }
            // likeCount is read as an Integer here, whereas Message reads the same column as a
            // Long.
            final Integer _tmpLikeCount;
            if (_cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            }
            final Boolean _tmpLike;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfLike)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfLike);
            }
            _tmpLike = _tmp_9 == null ? null : _tmp_9 != 0;
            final String _tmpTranslationText;
            if (_cursor.isNull(_cursorIndexOfTranslationText)) {
              _tmpTranslationText = null;
            } else {
              _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
            }
            final Boolean _tmpTranslationHasError;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTranslationHasError)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfTranslationHasError);
            }
            _tmpTranslationHasError = _tmp_10 == null ? null : _tmp_10 != 0;
            final Boolean _tmpTranslationIsLoading;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfTranslationIsLoading)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfTranslationIsLoading);
            }
            _tmpTranslationIsLoading = _tmp_11 == null ? null : _tmp_11 != 0;
            final String _tmpTranslationDirection;
            if (_cursor.isNull(_cursorIndexOfTranslationDirection)) {
              _tmpTranslationDirection = null;
            } else {
              _tmpTranslationDirection = _cursor.getString(_cursorIndexOfTranslationDirection);
            }
            final String _tmpDetectedLanguage;
            if (_cursor.isNull(_cursorIndexOfDetectedLanguage)) {
              _tmpDetectedLanguage = null;
            } else {
              _tmpDetectedLanguage = _cursor.getString(_cursorIndexOfDetectedLanguage);
            }
            final String _tmpMessageHash;
            if (_cursor.isNull(_cursorIndexOfMessageHash)) {
              _tmpMessageHash = null;
            } else {
              _tmpMessageHash = _cursor.getString(_cursorIndexOfMessageHash);
            }
            final UserStatus _tmpUserPresenceStatus;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            // Presence status, message, do-not-disturb settings, timezone, company, department and
            // job title all come from the accounts row when the current account sent the message.
            // Otherwise they come from the sender's users row.
            _tmpUserPresenceStatus = UserStatusConverter.fromString(_tmp_12);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            // The do-not-disturb list is stored as one string and expanded by the converter. A
            // null string is passed through as null.
            _tmpDoNotDisturbs = MessageDao_Impl.getDoNotDisturbListConverter(MessageDao_Impl.this).convertStringToDoNotDisturbList(_tmp_13);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            _tmpDoNotDisturbEnabled = _tmp_14 == null ? null : _tmp_14 != 0;
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpDepartmentName;
            if (_cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            final String _tmpJobTitle;
            if (_cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            final String _tmpAliasSubtitle;
            if (_cursor.isNull(_cursorIndexOfAliasSubtitle)) {
              _tmpAliasSubtitle = null;
            } else {
              _tmpAliasSubtitle = _cursor.getString(_cursorIndexOfAliasSubtitle);
            }
            final String _tmp_14_1;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_14_1 = null;
            } else {
              _tmp_14_1 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmpPermissions;
            // The permissions string comes from the group when one matched, and otherwise from the
            // conversation.
            _tmpPermissions = MessageDao_Impl.getStringListConverter(MessageDao_Impl.this).convertStringToStringList(_tmp_14_1);
            final Boolean _tmpIsRelevantComment;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfIsRelevantComment)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfIsRelevantComment);
            }
            // The value is 1 when the sender is the current account, shares its location or
            // department, or has the account as manager. If the sender has no users row, those
            // comparisons are NULL, so the value is 0 unless the current account sent it.
            _tmpIsRelevantComment = _tmp_15 == null ? null : _tmp_15 != 0;
            final MessageRetention _tmpMessageRetention;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfMessageRetention)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfMessageRetention);
            }
            // Retention is taken from the organisation whose uuid matches the current account. It
            // is null-backed when no organisation row joins.
            _tmpMessageRetention = MessageDao_Impl.getMessageRetentionConverter(MessageDao_Impl.this).stringToMessageRetention(_tmp_16);
            // Arguments are passed by position, so their order must follow the ConversationItem
            // constructor, not the column order. The literal nulls fill fields that this query
            // does not select.
            _result = new ConversationItem(_tmpId,_tmpConversationId,_tmpConversationSubject,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType,_tmpIsUser,_tmpAliasId,_tmpIsGroup,_tmpType,_tmpIsConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt,null,null,_tmpIsPrivate,_tmpPermissions,null,_tmpQuickReplies,null,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpTranslationText,_tmpTranslationHasError,_tmpTranslationIsLoading,_tmpTranslationDirection,_tmpMessageHash,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubtitle,_tmpIsRelevantComment,_tmpMessageRetention);
          } else {
            _result = null;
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
}
