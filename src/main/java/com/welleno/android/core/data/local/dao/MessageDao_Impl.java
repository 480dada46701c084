package com.welleno.android.core.data.local.dao;


import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter;
import com.welleno.android.core.data.local.convertor.FromToConvertor;
import com.welleno.android.core.data.local.convertor.MessageRetentionConverter;
import com.welleno.android.core.data.local.convertor.QuickReplyListConvertor;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.Highlight;
import com.welleno.android.core.data.model.entity.message.Message;
import java.util.List;
import roomutil.DbUtil;
import roomutil.StringUtil;
import sqlitedb.SqliteStatement;

// Room-generated DAO implementation for messages.
public final class MessageDao_Impl extends MessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  private final SharedSQLiteStatement __preparedStmtOfSetHasChildren;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirtyForConversationId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyForConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForConversation;

  private final SharedSQLiteStatement __preparedStmtOfMarkNotFromPollingForFeedComments;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfCleanupUnreferencedMessages;

  /**
   * Each converter is created once per DAO and shared by every bind on this instance.
   */
  private final QuickReplyListConvertor __quickReplyListConvertor = new QuickReplyListConvertor();

  private final FromToConvertor __fromToConvertor = new FromToConvertor();

  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final MessageRetentionConverter __messageRetentionConverter = new MessageRetentionConverter();

  public MessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public void bind(final SqliteStatement statement, final Message entity) {
        // Parameter indexes follow the column list in createQuery(). Adding or moving a column
        // means renumbering every bind below, here and in the update adapter.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getConversationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConversationId());
        }
        // Nullable Booleans are stored as NULL, 1 or 0, so a missing flag stays distinct from
        // false. For example, isMentioned true binds 1 and null binds NULL.
        final Integer _tmp = entity.isMentioned() == null ? null : (entity.isMentioned() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getText());
        }
        final String _tmp_1 = MessageDao_Impl.getQuickReplyListConvertor(MessageDao_Impl.this)
                .convertQuickReplyListToString(entity.getQuickReplies());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getMessageType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMessageType());
        }
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        if (entity.getUserId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUserId());
        }
        final Integer _tmp_4 = entity.isConfirmed() == null ? null : (entity.isConfirmed() ? 1 : 0);
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        final Integer _tmp_5 = entity.isError() == null ? null : (entity.isError() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_5);
        }
        if (entity.getAppIdentityId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAppIdentityId());
        }
        final Integer _tmp_6 = entity.isUnreadCount() == null ? null : (entity.isUnreadCount() ? 1 : 0);
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_6);
        }
        final Integer _tmp_7 = entity.isEdited() == null ? null : (entity.isEdited() ? 1 : 0);
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_7);
        }
        final Integer _tmp_8 = entity.isDirty() == null ? null : (entity.isDirty() ? 1 : 0);
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_8);
        }
        final Integer _tmp_9 = entity.getFromPolling() == null ? null : (entity.getFromPolling() ? 1 : 0);
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_9);
        }
        if (entity.getAttachmentId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getAttachmentId());
        }
        // isSingle, like and hasChildren never bind NULL; they always store 0 or 1.
        statement.bindLong(18, entity.isSingle() ? 1L : 0L);
        statement.bindLong(19, entity.getLike() ? 1L : 0L);
        if (entity.getLikeCount() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getLikeCount());
        }
        if (entity.getParentMessageId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getParentMessageId());
        }
        if (entity.getAliasId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAliasId());
        }
        if (entity.getDeletedBy() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getDeletedBy());
        }
        statement.bindLong(24, entity.getHasChildren() ? 1L : 0L);
        if (entity.getDetectedLanguage() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDetectedLanguage());
        }
        if (entity.getMessageHash() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getMessageHash());
        }
        // The embedded AdditionalData maps to the single additional_data column. A null object and
        // an object with null data both store NULL, so the two cannot be told apart once saved.
        final AdditionalData _tmpAdditionalData = entity.getAdditionalData();
        if (_tmpAdditionalData != null) {
          if (_tmpAdditionalData.getData() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpAdditionalData.getData());
          }
        } else {
          statement.bindNull(27);
        }
        // Highlight spans two columns, highlightedAt and ranges. A null Highlight stores NULL in
        // both, as does one whose date and ranges both convert to null.
        final Highlight _tmpHighlight = entity.getHighlight();
        if (_tmpHighlight != null) {
          // Dates go through DateTimeConverter and are bound as text, not as numbers.
          final String _tmp_10 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpHighlight.getHighlightedAt());
          if (_tmp_10 == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmp_10);
          }
          final String _tmp_11 = MessageDao_Impl.getFromToConvertor(MessageDao_Impl.this)
                  .convertFromToToString(_tmpHighlight.getRanges());
          if (_tmp_11 == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmp_11);
          }
        } else {
          statement.bindNull(28);
          statement.bindNull(29);
        }
      }

      @Override
      public String createQuery() {
        // The placeholders follow this column order, and bind() above must use the same indexes: 1
        // for id through 29 for ranges. OR REPLACE means a message that clashes on a unique key
        // overwrites the stored row instead of failing.
        return "INSERT OR REPLACE INTO `messages` (`id`,`conversationId`,`isMentioned`,`text`,`quickReplies`,`messageType`,`createdAt`,`updatedAt`,`userId`,`isConfirmed`,`isError`,`appIdentityId`,`isUnreadCount`,`isEdited`,`isDirty`,`fromPolling`,`attachmentId`,`isSingle`,`like`,`likeCount`,`parentMessageId`,`aliasId`,`deletedBy`,`hasChildren`,`detectedLanguage`,`messageHash`,`additional_data`,`highlightedAt`,`ranges`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only; every other field of the passed Message is ignored.
        return "DELETE FROM `messages` WHERE `id` = ?";
      }

      @Override
      public void bind(final SqliteStatement statement, final Message entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // The SET list binds parameters 1 to 29 in the same order as the insert, and parameter 30
        // is the id for WHERE. OR ABORT makes a constraint clash fail this statement and undo its
        // change rather than replace rows.
        return "UPDATE OR ABORT `messages` SET `id` = ?,`conversationId` = ?,`isMentioned` = ?,`text` = ?,`quickReplies` = ?,`messageType` = ?,`createdAt` = ?,`updatedAt` = ?,`userId` = ?,`isConfirmed` = ?,`isError` = ?,`appIdentityId` = ?,`isUnreadCount` = ?,`isEdited` = ?,`isDirty` = ?,`fromPolling` = ?,`attachmentId` = ?,`isSingle` = ?,`like` = ?,`likeCount` = ?,`parentMessageId` = ?,`aliasId` = ?,`deletedBy` = ?,`hasChildren` = ?,`detectedLanguage` = ?,`messageHash` = ?,`additional_data` = ?,`highlightedAt` = ?,`ranges` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SqliteStatement statement, final Message entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getConversationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConversationId());
        }
        final Integer _tmp = entity.isMentioned() == null ? null : (entity.isMentioned() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        if (entity.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getText());
        }
        final String _tmp_1 = MessageDao_Impl.getQuickReplyListConvertor(MessageDao_Impl.this)
                .convertQuickReplyListToString(entity.getQuickReplies());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        if (entity.getMessageType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMessageType());
        }
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        if (entity.getUserId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUserId());
        }
        final Integer _tmp_4 = entity.isConfirmed() == null ? null : (entity.isConfirmed() ? 1 : 0);
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_4);
        }
        final Integer _tmp_5 = entity.isError() == null ? null : (entity.isError() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_5);
        }
        if (entity.getAppIdentityId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAppIdentityId());
        }
        final Integer _tmp_6 = entity.isUnreadCount() == null ? null : (entity.isUnreadCount() ? 1 : 0);
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_6);
        }
        final Integer _tmp_7 = entity.isEdited() == null ? null : (entity.isEdited() ? 1 : 0);
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_7);
        }
        final Integer _tmp_8 = entity.isDirty() == null ? null : (entity.isDirty() ? 1 : 0);
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_8);
        }
        final Integer _tmp_9 = entity.getFromPolling() == null ? null : (entity.getFromPolling() ? 1 : 0);
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_9);
        }
        if (entity.getAttachmentId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getAttachmentId());
        }
        statement.bindLong(18, entity.isSingle() ? 1L : 0L);
        statement.bindLong(19, entity.getLike() ? 1L : 0L);
        if (entity.getLikeCount() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getLikeCount());
        }
        if (entity.getParentMessageId() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getParentMessageId());
        }
        if (entity.getAliasId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getAliasId());
        }
        if (entity.getDeletedBy() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getDeletedBy());
        }
        statement.bindLong(24, entity.getHasChildren() ? 1L : 0L);
        if (entity.getDetectedLanguage() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDetectedLanguage());
        }
        if (entity.getMessageHash() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getMessageHash());
        }
        final AdditionalData _tmpAdditionalData = entity.getAdditionalData();
        if (_tmpAdditionalData != null) {
          if (_tmpAdditionalData.getData() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpAdditionalData.getData());
          }
        } else {
          statement.bindNull(27);
        }
        final Highlight _tmpHighlight = entity.getHighlight();
        if (_tmpHighlight != null) {
          final String _tmp_10 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpHighlight.getHighlightedAt());
          if (_tmp_10 == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmp_10);
          }
          final String _tmp_11 = MessageDao_Impl.getFromToConvertor(MessageDao_Impl.this)
                  .convertFromToToString(_tmpHighlight.getRanges());
          if (_tmp_11 == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmp_11);
          }
        } else {
          statement.bindNull(28);
          statement.bindNull(29);
        }
        // Parameter 30 is the WHERE key and is the same id bound at 1, so an update never moves a
        // row to another id. A Message with a null id matches no row.
        if (entity.getId() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getId());
        }
      }
    };
    this.__preparedStmtOfSetHasChildren = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This sets the flag only; nothing in this class clears hasChildren back to 0.
        final String _query = "UPDATE messages SET hasChildren = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks only confirmed rows. Rows where isConfirmed is 0 or NULL never become dirty, so
        // deleteDirtyForConversation leaves them in place.
        final String _query = "UPDATE messages SET isDirty = 1 WHERE isConfirmed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirtyForConversationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rule as markTableDirty, limited to one conversation. A null conversationId matches
        // no row.
        final String _query = "UPDATE messages SET isDirty = 1 WHERE isConfirmed = 1 AND conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyForConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose isDirty is 0 or NULL survive this delete.
        final String _query = "DELETE FROM messages WHERE conversationId = ? AND isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocalMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteForConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE conversationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNotFromPollingForFeedComments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears fromPolling for every message whose conversation also appears in feed_events.
        // Messages in other conversations keep their value.
        final String _query = "\n"
                + "            UPDATE messages SET fromPolling = 0 WHERE\n"
                + "            conversationId in (SELECT conversationId FROM feed_events)\n"
                + "        ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE id = ?";
        return _query;
      }
    };
    // Deletes messages whose conversationId matches neither a conversations.id nor a
    // feed_events.commentsId. The LEFT JOINs leave NULL columns where no partner row exists, and
    // SQLite's DELETE takes no JOIN, so the unmatched ids are gathered in a subquery first. A
    // message with a NULL conversationId matches neither join and is always removed. A missing
    // partner is detected by NULL in conversations.id and feed_events.eventId, so a matching
    // feed_events row whose eventId is NULL would count as missing.
    this.__preparedStmtOfCleanupUnreferencedMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "         DELETE\n"
                + "         FROM messages\n"
                + "         WHERE id IN (SELECT messages.id\n"
                + "                      FROM messages\n"
                + "                               LEFT JOIN conversations ON conversations.id = messages.conversationId\n"
                + "                               LEFT JOIN feed_events ON feed_events.commentsId = messages.conversationId\n"
                + "                      WHERE conversations.id IS NULL\n"
                + "                        AND feed_events.eventId IS NULL)\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public int cleanupUnreferencedMessages() {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so a failed
    // delete still hands it back for reuse.
    final SqliteStatement _stmt = __preparedStmtOfCleanupUnreferencedMessages.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, 0 when every message is still referenced.
      final int _result = _stmt.executeUpdateDelete();
      // Without this mark, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanupUnreferencedMessages.release(_stmt);
    }
  }

  @Override
  public int countExisting(final List<String> ids) {
    // Builds one placeholder per id. For ids ["a","b","c"] the SQL becomes "SELECT COUNT(*) FROM
    // messages WHERE id IN (?,?,?)", and "a", "b" and "c" are bound to 1, 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM messages WHERE id IN (");
    final int _inputSize = ids.size();
    // An empty list gives "IN ()", which SQLite accepts and which matches nothing, so the count is
    // 0. Very long lists can exceed SQLite's cap on bound parameters per statement.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id binds NULL, which never equals any id, so it adds nothing to the count. The
      // count is of matching rows, so an id listed twice still counts once.
      if (_item == null) {
        roomQuery.bindNull(_argIndex);
      } else {
        roomQuery.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DbUtil.query(__db, roomQuery, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed in finally, on success and on failure.
      _cursor.close();
      roomQuery.release();
    }
  }

  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL. "id = NULL" is never true, so nothing is deleted and the result is 0.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, 0 when no message has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteDirtyForConversation(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteDirtyForConversation.acquire();
    if (conversationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationId);
    }
    __db.beginTransaction();
    try {
      // The row count is discarded, so the caller cannot tell whether anything was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyForConversation.release(_stmt);
    }
  }

  @Override
  public int deleteForConversation(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SqliteStatement _stmt = __preparedStmtOfDeleteForConversation.acquire();
    if (conversationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationId);
    }
    __db.beginTransaction();
    try {
      // Returns how many messages of the conversation were deleted; a null conversationId deletes
      // none.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForConversation.release(_stmt);
    }
  }

  @Override
  public void deleteLocalMessage(final String id) {
    __db.assertNotSuspendingTransaction();
    // Runs the same SQL as deleteById but returns no row count.
    final SqliteStatement _stmt = __preparedStmtOfDeleteLocalMessage.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocalMessage.release(_stmt);
    }
  }

}
