package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.FromToConvertor;
import com.welleno.android.core.data.local.convertor.QuickReplyListConvertor;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.Highlight;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.remote.message.FromTo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Maps rows of the messages table to Message objects. Every query reads all columns by name, so a
 * column rename in the table must be matched here in both methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl extends MessageDao {
  // One converter instance is shared by every query of this DAO, including re-runs of the
  // Flowable, so it must hold no per-call state.
  private final QuickReplyListConvertor __quickReplyListConvertor = new QuickReplyListConvertor();

  private final FromToConvertor __fromToConvertor = new FromToConvertor();

  private final RoomDatabase __db;

  // Reads one message by id on the calling thread and returns null when no row matches.
  @Override
  public Message getMessageBlocking(final String msgId) {
    final String _sql = "SELECT * FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null msgId is bound as NULL. In SQL "id = NULL" is never true, so a null id always gives a
    // null result rather than an error.
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    // The query blocks on the caller's thread, so Room's transaction-thread check runs before any
    // database access.
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place rather than copied, so it must be closed in the finally block
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws here even when the table is empty.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
      final int _cursorIndexOfIsMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "isMentioned");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfQuickReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "quickReplies");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
      final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "isError");
      final int _cursorIndexOfAppIdentityId = CursorUtil.getColumnIndexOrThrow(_cursor, "appIdentityId");
      final int _cursorIndexOfIsUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnreadCount");
      final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfFromPolling = CursorUtil.getColumnIndexOrThrow(_cursor, "fromPolling");
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfIsSingle = CursorUtil.getColumnIndexOrThrow(_cursor, "isSingle");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMessageId");
      final int _cursorIndexOfAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasId");
      final int _cursorIndexOfDeletedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedBy");
      final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildren");
      final int _cursorIndexOfDetectedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedLanguage");
      final int _cursorIndexOfMessageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "messageHash");
      final int _cursorIndexOfAdditionalData = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_data");
      final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightedAt");
      final int _cursorIndexOfRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "ranges");
      final Message _result;
      // Only the first row is read. If more than one row had the same id, the rest would be
      // ignored.
      if (_cursor.moveToFirst()) {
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
        // A NULL column stays null, so "unknown" is kept apart from false. Zero maps to false and
        // any other integer to true, for example 2 gives true.
        _tmpIsMentioned = _tmp == null ? null : _tmp != 0;
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpQuickReplies;
        if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
          _tmpQuickReplies = null;
        } else {
          _tmpQuickReplies = _cursor.getString(_cursorIndexOfQuickReplies);
        }
        final List<QuickReply> _tmpQuickReplies1;
        // The converter also receives null when the column is NULL, so its handling of null
        // decides what quickReplies holds for such rows.
        _tmpQuickReplies1 = __quickReplyListConvertor.convertStringToQuickReplyList(_tmpQuickReplies);
        final String _tmpMessageType;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final DateTime _tmpCreatedAt;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // A NULL createdAt is passed on as null, so the resulting DateTime depends on how the
        // converter treats null.
        _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_1);
        final DateTime _tmpUpdatedAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final Boolean _tmpIsConfirmed;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsConfirmed)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        }
        _tmpIsConfirmed = _tmp_3 == null ? null : _tmp_3 != 0;
        final Boolean _tmpIsError;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsError)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsError);
        }
        _tmpIsError = _tmp_4 == null ? null : _tmp_4 != 0;
        final String _tmpAppIdentityId;
        if (_cursor.isNull(_cursorIndexOfAppIdentityId)) {
          _tmpAppIdentityId = null;
        } else {
          _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
        }
        final Boolean _tmpIsUnreadCount;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsUnreadCount)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsUnreadCount);
        }
        _tmpIsUnreadCount = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpIsEdited;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsEdited)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsEdited);
        }
        _tmpIsEdited = _tmp_6 == null ? null : _tmp_6 != 0;
        final Boolean _tmpIsDirty;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        _tmpIsDirty = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpFromPolling;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfFromPolling)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfFromPolling);
        }
        _tmpFromPolling = _tmp_8 == null ? null : _tmp_8 != 0;
        final String _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        // isSingle, like and hasChildren are primitive booleans and are read without a NULL check.
        // The Android cursor returns 0 for NULL from getInt, so a NULL in these columns becomes
        // false rather than null.
        final boolean _tmpIsSingle;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsSingle);
        _tmpIsSingle = _tmp_9 != 0;
        final boolean _tmpLike;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfLike);
        _tmpLike = _tmp_10 != 0;
        // A NULL likeCount stays null and is not turned into 0, so callers can tell "not known"
        // from "no likes".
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
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfHasChildren);
        _tmpHasChildren = _tmp_11 != 0;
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
        // A NULL additional_data gives the Message a null AdditionalData, not an AdditionalData
        // wrapping null. The inner null check can therefore never take its null branch.
        if (!(_cursor.isNull(_cursorIndexOfAdditionalData))) {
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfAdditionalData);
          }
          _tmpAdditionalData = new AdditionalData(_tmp_12);
        } else {
          _tmpAdditionalData = null;
        }
        final Highlight _tmpHighlight;
        // A Highlight is dropped only when both highlightedAt and ranges are NULL. If just one is
        // set, a Highlight is still built and the missing half is whatever the converter makes of
        // null.
        if (!(_cursor.isNull(_cursorIndexOfHighlightedAt) && _cursor.isNull(_cursorIndexOfRanges))) {
          final DateTime _tmpHighlightedAt;
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfHighlightedAt);
          }
          _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_tmp_13);
          final List<FromTo> _tmpRanges;
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfRanges)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfRanges);
          }
          _tmpRanges = __fromToConvertor.convertStringToFromToList(_tmp_14);
          _tmpHighlight = new Highlight(_tmpHighlightedAt,_tmpRanges);
        } else {
          _tmpHighlight = null;
        }
        // The constructor order is not the column order. additionalData goes fifth and highlight
        // fifteenth, so this call must follow Message's constructor signature, not the column list
        // above.
        _result = new Message(_tmpId,_tmpConversationId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies1,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpIsConfirmed,_tmpIsError,_tmpAppIdentityId,_tmpIsUnreadCount,_tmpHighlight,_tmpIsEdited,_tmpIsDirty,_tmpFromPolling,_tmpAttachmentId,_tmpIsSingle,_tmpLike,_tmpLikeCount,_tmpParentMessageId,_tmpAliasId,_tmpDeletedBy,_tmpHasChildren,_tmpDetectedLanguage,_tmpMessageHash);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the whole messages table as a list, then emits it again each time Room reports a change
  // to the messages table. An empty table gives an empty list, not null.
  @Override
  public Flowable<List<Message>> getMessages() {
    final String _sql = "SELECT * FROM messages";
    // With no bind arguments, the same statement object is reused by every re-run of the query
    // below. For that reason it is not released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing "messages" as the observed table is what makes the Flowable re-query. Writes that
    // touch only other tables do not trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"messages"}, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        // Each invalidation runs this callable again with a fresh cursor over the shared
        // statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfIsMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "isMentioned");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfQuickReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "quickReplies");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "isConfirmed");
          final int _cursorIndexOfIsError = CursorUtil.getColumnIndexOrThrow(_cursor, "isError");
          final int _cursorIndexOfAppIdentityId = CursorUtil.getColumnIndexOrThrow(_cursor, "appIdentityId");
          final int _cursorIndexOfIsUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnreadCount");
          final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfFromPolling = CursorUtil.getColumnIndexOrThrow(_cursor, "fromPolling");
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
          final int _cursorIndexOfIsSingle = CursorUtil.getColumnIndexOrThrow(_cursor, "isSingle");
          final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMessageId");
          final int _cursorIndexOfAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasId");
          final int _cursorIndexOfDeletedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedBy");
          final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChildren");
          final int _cursorIndexOfDetectedLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedLanguage");
          final int _cursorIndexOfMessageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "messageHash");
          final int _cursorIndexOfAdditionalData = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_data");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightedAt");
          final int _cursorIndexOfRanges = CursorUtil.getColumnIndexOrThrow(_cursor, "ranges");
          // The list is sized to the row count up front, so a large table does not cause repeated
          // growth while filling.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          // The row mapping below must stay identical to getMessageBlocking. A change to one
          // column's handling has to be made in both places.
          while(_cursor.moveToNext()) {
            final Message _item;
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
            _tmpIsMentioned = _tmp == null ? null : _tmp != 0;
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpQuickReplies;
            if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
              _tmpQuickReplies = null;
            } else {
              _tmpQuickReplies = _cursor.getString(_cursorIndexOfQuickReplies);
            }
            final List<QuickReply> _tmpQuickReplies1;
            _tmpQuickReplies1 = __quickReplyListConvertor.convertStringToQuickReplyList(_tmpQuickReplies);
            final String _tmpMessageType;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_1);
            final DateTime _tmpUpdatedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_2);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Boolean _tmpIsConfirmed;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsConfirmed)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            }
            _tmpIsConfirmed = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpIsError;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsError)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsError);
            }
            _tmpIsError = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpAppIdentityId;
            if (_cursor.isNull(_cursorIndexOfAppIdentityId)) {
              _tmpAppIdentityId = null;
            } else {
              _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
            }
            final Boolean _tmpIsUnreadCount;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsUnreadCount)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsUnreadCount);
            }
            _tmpIsUnreadCount = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpIsEdited;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsEdited)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsEdited);
            }
            _tmpIsEdited = _tmp_6 == null ? null : _tmp_6 != 0;
            final Boolean _tmpIsDirty;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            _tmpIsDirty = _tmp_7 == null ? null : _tmp_7 != 0;
            final Boolean _tmpFromPolling;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFromPolling)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfFromPolling);
            }
            _tmpFromPolling = _tmp_8 == null ? null : _tmp_8 != 0;
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            final boolean _tmpIsSingle;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsSingle);
            _tmpIsSingle = _tmp_9 != 0;
            final boolean _tmpLike;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfLike);
            _tmpLike = _tmp_10 != 0;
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
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfHasChildren);
            _tmpHasChildren = _tmp_11 != 0;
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
            // This follows the same rule as the single-row read: no AdditionalData object is made
            // for a NULL column.
            if (!(_cursor.isNull(_cursorIndexOfAdditionalData))) {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfAdditionalData);
              }
              _tmpAdditionalData = new AdditionalData(_tmp_12);
            } else {
              _tmpAdditionalData = null;
            }
            final Highlight _tmpHighlight;
            // The Highlight is null only when both of its columns are NULL, as in the single-row
            // read.
            if (!(_cursor.isNull(_cursorIndexOfHighlightedAt) && _cursor.isNull(_cursorIndexOfRanges))) {
              final DateTime _tmpHighlightedAt;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfHighlightedAt);
              }
              _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_tmp_13);
              final List<FromTo> _tmpRanges;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfRanges)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfRanges);
              }
              _tmpRanges = __fromToConvertor.convertStringToFromToList(_tmp_14);
              _tmpHighlight = new Highlight(_tmpHighlightedAt,_tmpRanges);
            } else {
              _tmpHighlight = null;
            }
            // The argument order follows Message's constructor, the same as in getMessageBlocking.
            _item = new Message(_tmpId,_tmpConversationId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies1,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpIsConfirmed,_tmpIsError,_tmpAppIdentityId,_tmpIsUnreadCount,_tmpHighlight,_tmpIsEdited,_tmpIsDirty,_tmpFromPolling,_tmpAttachmentId,_tmpIsSingle,_tmpLike,_tmpLikeCount,_tmpParentMessageId,_tmpAliasId,_tmpDeletedBy,_tmpHasChildren,_tmpDetectedLanguage,_tmpMessageHash);
            _result.add(_item);
          }
          // The cursor is closed on every run, but the statement is kept, because the next
          // invalidation needs it again.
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
