package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import app.organisation.MessageRetention;

public final class MessageDao_Impl extends MessageDao {
  private final RoomDatabase __db;

  /*
   * Streams the messages of one conversation that did not come from polling, with their sender,
   * alias, app, presence and retention details; re-emits whenever one of the joined tables changes.
   */
  @Override
  public Flowable<List<ConversationItem>> getMessagesNotFromPolling(final String conversationId) {
    // A conversation row joins every group whose id appears anywhere inside its groups text, so
    // one message can produce several rows; GROUP BY messages.id folds them back to one row per
    // message. The account join picks the row with uid 1 only. Without that row every accounts
    // column is null, so comparisons against accounts.id are never true and isUser,
    // isDeletedByCurrentUser and the account branches fall to their ELSE values. Rows come back
    // newest first by createdAt.
    final String _sql = "SELECT\n"
            + "              messages.id,\n"
            + "              messages.conversationId,\n"
            + "              coalesce(conversations.subject, conversations.messengerList)                           AS conversationSubject,\n"
            + "              CASE WHEN messages.userId = accounts.id          \n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                   AS isUser,\n"
            + "              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n"
            + "                THEN coalesce(apps.displayName, 'Direct Chat')\n"
            + "              WHEN messages.messageType = 'header' AND groups == ''\n"
            + "                THEN coalesce(apps.displayName, 'Private Chat')\n"
            + "              WHEN messages.messageType = 'header' AND groups != ''\n"
            + "                THEN coalesce(groups.displayName, 'Channel')\n"
            + "              WHEN messages.aliasId IS NOT NULL\n"
            + "                THEN aliases.title\n"
            + "              WHEN messages.userId = accounts.id\n"
            + "                THEN accounts.displayName\n"
            + "              ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,\n"
            + "                                                                 users.firstName, users.secondName, users.email)),\n"
            + "                            apps.name) END                                 AS recipient,\n"
            + "              CASE WHEN messages.messageType = 'header' AND groups != ''\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                   AS isGroup,\n"
            + "              conversations.messengerList,\n"
            + "              CASE\n"
            + "              WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n"
            + "                THEN coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n"
            + "                              (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1)\n"
            + "                                                                     || substr(users.secondName, 1, 1)))\n"
            + "                               FROM users\n"
            + "                               WHERE users.id =\n"
            + "                                     conversations.contactId))\n"
            + "              WHEN messages.aliasId IS NOT NULL\n"
            + "                THEN NULL\n"
            + "              WHEN messages.userId = accounts.id\n"
            + "                THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) || substr(accounts.secondName, 1, 1)))\n"
            + "              ELSE coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                            coalesce(apps.initials, rtrim(substr(apps.displayName, 1,\n"
            + "                                                                 1)))) END AS initials,\n"
            + "              CASE WHEN groups.displayName IS NULL\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                   AS isPrivate,\n"
            + "              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n"
            + "                THEN coalesce(apps.profilePhotoId, conversations.profilePhotoId, (SELECT users.profilePhotoId\n"
            + "                                                                                  FROM users\n"
            + "                                                                                  WHERE users.id = conversations.contactId))\n"
            + "              WHEN messages.messageType = 'header' AND (conversations.type = 'open')\n"
            + "                THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n"
            + "              WHEN messages.aliasId IS NOT NULL\n"
            + "                THEN aliases.profilePhotoId\n"
            + "              WHEN messages.userId = accounts.id\n"
            + "                THEN accounts.profilePhotoId\n"
            + "              ELSE coalesce(users.profilePhotoId, apps.profilePhotoId) END              AS photoId,\n"
            + "              messageType,\n"
            + "              conversations.type,\n"
            + "              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n"
            + "                THEN coalesce(apps.description, conversations.messengerList)\n"
            + "              WHEN messages.messageType = 'header'\n"
            + "                THEN apps.description\n"
            + "              ELSE messages.text END                                                AS internalText,\n"
            + "              messages.createdAt,\n"
            + "              messages.updatedAt                                           AS updatedAt,\n"
            + "              messages.userId,\n"
            + "              messages.aliasId,\n"
            + "              messages.additional_data                                     AS additionalData,\n"
            + "              isUnreadCount                                                AS unreadCount,\n"
            + "              isEdited                                                     AS edited,\n"
            + "              messages.quickReplies,\n"
            + "              messages.deletedBy,\n"
            + "              CASE WHEN messages.deletedBy = accounts.id THEN 1 ELSE 0 END AS isDeletedByCurrentUser,\n"
            + "              messages.attachmentId,\n"
            + "              highlightedAt,\n"
            + "              messages.isConfirmed,\n"
            + "              messages.isError,\n"
            + "              messages.appIdentityId,\n"
            + "              messages.hasChildren,\n"
            + "              messages.parentMessageId,\n"
            + "              messages.likeCount,\n"
            + "              messages.like,\n"
            + "              message_translation_meta.text                                AS translationText,\n"
            + "              message_translation_meta.hasError                            AS translationHasError,\n"
            + "              message_translation_meta.isLoading                           AS translationIsLoading,\n"
            + "              message_translation_meta.direction                           AS translationDirection,\n"
            + "              messages.detectedLanguage,\n"
            + "              messages.messageHash,\n"
            + "              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus else users.userPresenceStatus END as userPresenceStatus,\n"
            + "              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage else users.userPresenceMessage END as userPresenceMessage,\n"
            + "              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs else users.doNotDisturbs END as doNotDisturbs,\n"
            + "              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled else users.doNotDisturbEnabled END as doNotDisturbEnabled,\n"
            + "              CASE WHEN messages.userId = accounts.id THEN accounts.timezone else users.timezone END as timezone,\n"
            + "              CASE WHEN messages.userId = accounts.id THEN accounts.companyName else users.companyName END as companyName,\n"
            + "              CASE WHEN messages.userId = accounts.id THEN accounts.departmentName else users.departmentName END as departmentName,\n"
            + "              CASE WHEN messages.userId = accounts.id THEN accounts.jobTitle else users.jobTitle END as jobTitle,\n"
            + "              aliases.subtitle AS aliasSubtitle,\n"
            + "              coalesce(groups.permissions, conversations.permissions)      AS permissions, \n"
            + "              CASE WHEN messages.userId = accounts.id OR accounts.locationId = users.locationId OR accounts.departmentId = users.departmentId OR accounts.id = users.managerId THEN 1 else 0 END as isRelevantComment,\n"
            + "              organisations.messageRetention AS messageRetention\n"
            + "                FROM messages\n"
            + "                LEFT OUTER JOIN users ON messages.userId = users.id\n"
            + "                LEFT OUTER JOIN aliases ON messages.aliasId = aliases.id\n"
            + "                LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId\n"
            + "                LEFT OUTER JOIN accounts ON accounts.uid = 1\n"
            + "                LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id\n"
            + "                LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "                LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid\n"
            + "                LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n"
            + "                WHERE messages.conversationId = ? AND messages.fromPolling = 0 AND messages.isSingle = 0 GROUP BY messages.id ORDER BY messages.createdAt   DESC";
    // The query has exactly one placeholder, the conversation id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL. "conversationId = NULL" is never true, so that call emits
    // only empty lists.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // Only writes to these nine tables re-run the query and emit a new list, so any table added to
    // the joins must also be listed here. Otherwise changes to it never reach subscribers.
    return RxRoom.createFlowable(__db, false, new String[]{"users","messages","aliases","apps","accounts","conversations","groups","organisations","message_translation_meta"}, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() throws Exception {
        // The query runs again on every emission, on the thread RxRoom schedules, using the
        // statement bound above.
        final Cursor _cursor = DBUtil.query(MessageDao_Impl.getDb(MessageDao_Impl.this), _statement, false, null);
        try {
          // Sized from the row count, so the list never grows while rows are added.
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
          // Columns are read by position, in SELECT order: 0 is id, 13 is createdAt, 49 is
          // messageRetention. Adding, removing or reordering a selected expression shifts every
          // index after it, and each read below must move with it.
          while(_cursor.moveToNext()) {
            final String _tmpConversationItemId;
            if (_cursor.isNull(0)) {
              _tmpConversationItemId = null;
            } else {
              _tmpConversationItemId = _cursor.getString(0);
            }
            final String _tmpConversationItemConversationId;
            if (_cursor.isNull(1)) {
              _tmpConversationItemConversationId = null;
            } else {
              _tmpConversationItemConversationId = _cursor.getString(1);
            }
            final String _tmpSubject;
            if (_cursor.isNull(2)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(2);
            }
            final boolean _tmpIsMe;
            // isUser comes from a CASE whose branches are both non-null, 1 or 0, so it is read as
            // a primitive boolean without a null check.
            _tmpIsMe = _cursor.getInt(3) != 0;
            final String _tmpName;
            if (_cursor.isNull(4)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(4);
            }
            final Boolean _tmpIsGroup;
            final Integer _tmp;
            if (_cursor.isNull(5)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(5);
            }
            // Nullable integer flags keep SQL NULL as a null Boolean instead of false. For
            // example, a message with no translation meta row yields null for translationHasError
            // and translationIsLoading, not false.
            _tmpIsGroup = _tmp == null ? null : _tmp != 0;
            final String _tmpInitials;
            if (_cursor.isNull(7)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(7);
            }
            final Boolean _tmpIsPrivate;
            final Integer _tmp_1;
            if (_cursor.isNull(8)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(8);
            }
            _tmpIsPrivate = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpPhoto;
            if (_cursor.isNull(9)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(9);
            }
            final String _tmpConversationItemMessageType;
            if (_cursor.isNull(10)) {
              _tmpConversationItemMessageType = null;
            } else {
              _tmpConversationItemMessageType = _cursor.getString(10);
            }
            final String _tmpConversationType;
            if (_cursor.isNull(11)) {
              _tmpConversationType = null;
            } else {
              _tmpConversationType = _cursor.getString(11);
            }
            final String _tmpText;
            if (_cursor.isNull(12)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(12);
            }
            final DateTime _tmpConversationItemCreatedAt;
            // Timestamps are read as text and parsed by the converter. A null column reaches the
            // converter as a null string.
            _tmpConversationItemCreatedAt = DateTimeConverter.fromTimestamp(_cursor.isNull(13) ? null : _cursor.getString(13));
            final DateTime _tmpConversationItemUpdatedAt;
            _tmpConversationItemUpdatedAt = DateTimeConverter.fromTimestamp(_cursor.isNull(14) ? null : _cursor.getString(14));
            final String _tmpConversationItemUserId;
            if (_cursor.isNull(15)) {
              _tmpConversationItemUserId = null;
            } else {
              _tmpConversationItemUserId = _cursor.getString(15);
            }
            final String _tmpAliasId;
            if (_cursor.isNull(16)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(16);
            }
            final String _tmpConversationItemAdditionalData;
            if (_cursor.isNull(17)) {
              _tmpConversationItemAdditionalData = null;
            } else {
              _tmpConversationItemAdditionalData = _cursor.getString(17);
            }
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(18)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(18);
            }
            final Boolean _tmpEdited;
            final Integer _tmp_2;
            if (_cursor.isNull(19)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(19);
            }
            _tmpEdited = _tmp_2 == null ? null : _tmp_2 != 0;
            final List<QuickReply> _tmpQuickReplies;
            final String _tmp_3;
            if (_cursor.isNull(20)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(20);
            }
            // Quick replies, do-not-disturb entries, permissions and retention are stored as
            // single text columns. Each is turned into its object form by the DAO's converter
            // instance, and a null column is passed through to the converter as null.
            _tmpQuickReplies = MessageDao_Impl.getQuickReplyListConvertor(MessageDao_Impl.this).convertStringToQuickReplyList(_tmp_3);
            final String _tmpDeletedBy;
            if (_cursor.isNull(21)) {
              _tmpDeletedBy = null;
            } else {
              _tmpDeletedBy = _cursor.getString(21);
            }
            final Boolean _tmpIsDeletedByCurrentUser;
            final Integer _tmp_4;
            if (_cursor.isNull(22)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(22);
            }
            _tmpIsDeletedByCurrentUser = _tmp_4 == null ? null : _tmp_4 != 0;
            final DateTime _tmpHighlightedAt;
            _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_cursor.isNull(24) ? null : _cursor.getString(24));
            final boolean _tmpConversationItemIsConfirmed;
            // isConfirmed and isError are read as primitive booleans with no null check, unlike
            // the nullable flags around them.
            _tmpConversationItemIsConfirmed = _cursor.getInt(25) != 0;
            final boolean _tmpIsError;
            _tmpIsError = _cursor.getInt(26) != 0;
            final String _tmpAppIdentityId;
            if (_cursor.isNull(27)) {
              _tmpAppIdentityId = null;
            } else {
              _tmpAppIdentityId = _cursor.getString(27);
            }
            final Boolean _tmpHasChildren;
            final Integer _tmp_5;
            if (_cursor.isNull(28)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(28);
            }
            _tmpHasChildren = _tmp_5 == null ? null : _tmp_5 != 0;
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
            final Integer _tmp_6;
            if (_cursor.isNull(31)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(31);
            }
            _tmpLike = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpTranslationText;
            if (_cursor.isNull(32)) {
              _tmpTranslationText = null;
            } else {
              _tmpTranslationText = _cursor.getString(32);
            }
            final Boolean _tmpTranslationHasError;
            final Integer _tmp_7;
            if (_cursor.isNull(33)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(33);
            }
            _tmpTranslationHasError = _tmp_7 == null ? null : _tmp_7 != 0;
            final Boolean _tmpTranslationIsLoading;
            final Integer _tmp_8;
            if (_cursor.isNull(34)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(34);
            }
            _tmpTranslationIsLoading = _tmp_8 == null ? null : _tmp_8 != 0;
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
            final String _tmp_9;
            if (_cursor.isNull(38)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(38);
            }
            _tmpUserPresenceStatus = UserStatusConverter.fromString(_tmp_9);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(39)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(39);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_10;
            if (_cursor.isNull(40)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(40);
            }
            _tmpDoNotDisturbs = MessageDao_Impl.getDoNotDisturbListConverter(MessageDao_Impl.this).convertStringToDoNotDisturbList(_tmp_10);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_11;
            if (_cursor.isNull(41)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(41);
            }
            _tmpDoNotDisturbEnabled = _tmp_11 == null ? null : _tmp_11 != 0;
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
            final String _tmp_12;
            if (_cursor.isNull(47)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(47);
            }
            _tmpPermissions = MessageDao_Impl.getStringListConverter(MessageDao_Impl.this).convertStringToStringList(_tmp_12);
            final Boolean _tmpIsRelevantComment;
            final Integer _tmp_13;
            if (_cursor.isNull(48)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(48);
            }
            _tmpIsRelevantComment = _tmp_13 == null ? null : _tmp_13 != 0;
            final MessageRetention _tmpMessageRetention;
            final String _tmp_14;
            if (_cursor.isNull(49)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(49);
            }
            _tmpMessageRetention = MessageDao_Impl.getMessageRetentionConverter(MessageDao_Impl.this).stringToMessageRetention(_tmp_14);
            // Arguments follow the constructor's parameter order, not the column order. The
            // literal nulls fill fields this query does not select, so those fields are always
            // null in items from this stream.
            final ConversationItem _item = new ConversationItem(_tmpConversationItemId,_tmpConversationItemConversationId,_tmpSubject,_tmpName,_tmpPhoto,_tmpInitials,_tmpConversationItemMessageType,_tmpIsMe,_tmpAliasId,_tmpIsGroup,_tmpConversationType,_tmpConversationItemIsConfirmed,_tmpIsError,_tmpConversationItemAdditionalData,_tmpText,_tmpConversationItemCreatedAt,_tmpConversationItemUpdatedAt,_tmpConversationItemUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt,null,null,_tmpIsPrivate,_tmpPermissions,null,_tmpQuickReplies,null,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpTranslationText,_tmpTranslationHasError,_tmpTranslationIsLoading,_tmpTranslationDirection,_tmpMessageHash,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubtitle,_tmpIsRelevantComment,_tmpMessageRetention);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a read or a converter throws, and the
          // exception still reaches the Flowable.
          _cursor.close();
        }
      }

      // The bound statement is shared by every re-run of the query for as long as the Flowable
      // lives. It is released only when this callable is collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
