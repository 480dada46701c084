/*
 * Stores and reads chat messages in SQLite through Room. Adapters bind every Message field to
 * numbered placeholders for insert, update and delete, and the queries turn cursor rows back into
 * Message, ConversationItem or UnknownLinks objects. Blocking methods run on the caller's thread
 * and wrap each write in begin, mark-successful and end, so an error thrown midway rolls the write
 * back. Flowable methods give RxRoom a Callable that re-runs the same bound query whenever one of
 * its listed tables changes. Converter instances held in fields are shared by every method, and
 * several methods set, test or delete rows by the isDirty and fromPolling flags.
 */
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
import androidx.room.util.StringUtil;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.remote.message.FromTo;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;
import io.reactivex.Flowable;
import java.util.concurrent.Callable;
import org.joda.time.DateTime;
import app.organisation.MessageRetention;
import java.util.ArrayList;
import androidx.sqlite.db.SupportSQLiteQuery;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;

// Room-generated DAO implementation for messages.
public final class MessageDao_Impl extends MessageDao {
  /**
   * Database that every statement and query in this class runs on. Write methods begin and end
   * their transactions on it, blocking reads query it directly, and the Flowable methods pass it
   * to RxRoom, which watches it for changes to the tables each query names.
   */
  private final RoomDatabase __db;

  /**
   * Binds a whole Message to the 29 placeholders of an INSERT OR REPLACE into messages. The three
   * insert overloads share it, and each calls it inside its own transaction. A batch therefore
   * lands completely or, if one row throws, not at all.
   */
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  /**
   * Deletes Message rows by id alone and ignores every other field of the entity passed in. A
   * stale copy of a message therefore still removes the current row that has the same id.
   */
  private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

  /**
   * Rewrites every column of the row whose id equals the entity's id. It is used by updateMessage
   * and by both update overloads. Its handle methods return the number of rows changed, which is 0
   * when no row has that id.
   */
  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  /**
   * Shared compiled statement that sets hasChildren to 1 for one id. A SharedSQLiteStatement is
   * compiled on first acquire and then reused. Each acquire below must be paired with a release in
   * a finally block; otherwise the statement stays locked and later callers each get a new,
   * uncached statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetHasChildren;

  /**
   * Statement that marks every confirmed message dirty across all conversations. Rows whose
   * isConfirmed is 0 or NULL keep whatever isDirty value they had.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  /**
   * Same dirty marking as the table-wide statement, limited to the single conversationId bound at
   * position 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDirtyForConversationId;

  /**
   * Deletes the rows of one conversation that are still flagged isDirty = 1. Rows with isDirty 0
   * or NULL stay.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyForConversation;

  /**
   * Delete-by-id statement behind deleteLocalMessage, which discards the count of affected rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocalMessage;

  /**
   * Removes every message of one conversation, whatever its flags. deleteForConversation uses it
   * and reports how many rows went.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteForConversation;

  /**
   * Clears fromPolling on messages whose conversation appears in feed_events. This lets those rows
   * pass the fromPolling = 0 filters of the list queries and the NotFromPolling checks.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkNotFromPollingForFeedComments;

  /**
   * Delete-by-id statement behind deleteById, which returns the number of rows removed. It is a
   * separate statement from deleteLocalMessage's, so the two methods never wait on one cached
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Deletes messages that neither a conversation nor a feed event refers to through the message's
   * conversationId.
   */
  private final SharedSQLiteStatement __preparedStmtOfCleanupUnreferencedMessages;

  /**
   * Turns the quickReplies column text into a List of QuickReply and back. One instance serves
   * every method, both through this field and through the static accessors at the end of the
   * class.
   */
  private final QuickReplyListConvertor __quickReplyListConvertor = new QuickReplyListConvertor();

  /**
   * Converts Highlight ranges between a List of FromTo and the text kept in the ranges column.
   * Both the adapters' bind methods and the Message readers use it, as do the raw-query readers
   * for the highlightRanges column.
   */
  private final FromToConvertor __fromToConvertor = new FromToConvertor();

  /**
   * Parses the doNotDisturbs text into a List of DoNotDisturb. The ConversationItem queries take
   * that text from accounts or from users, and only the read path uses this converter.
   */
  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  /**
   * Parses the permissions text, taken from groups or else from conversations, into a List of
   * String for ConversationItem.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Maps the organisations.messageRetention text, reached through the account row, to a
   * MessageRetention value for ConversationItem.
   */
  private final MessageRetentionConverter __messageRetentionConverter = new MessageRetentionConverter();

  /**
   * Creates the three entity adapters and the nine shared statements, each tied to the given
   * database. Only the SQL text is supplied here. Each statement is compiled the first time it is
   * acquired, so building the DAO does not touch the database.
   */
  public MessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 29 follow the column list in createQuery exactly. A new Message column
    // must be added at the same position in both places, or every later value lands in the wrong
    // column.
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement statement, final Message entity) {
        // A null id binds NULL and the row is still written. Every id lookup here compares id = ?,
        // which never matches a NULL id, so such a row can be reached only by conversation or by
        // the full-table read.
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
        // A nullable Boolean becomes a three-state integer: TRUE binds 1, FALSE binds 0 and null
        // binds NULL. The readers reverse this, so a stored NULL comes back as a null Boolean
        // rather than as false.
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
        // The quick-reply list is stored as one text value produced by the converter. When the
        // converter returns null, the column is NULL. The readers hand that NULL back to the same
        // converter, so the converter decides what an absent list reads back as.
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
        // Timestamps are stored as the text DateTimeConverter produces, not as numbers. The
        // createdAt comparisons in the hasMessages and hasDirtyMessages methods are therefore text
        // comparisons. Callers must pass dates in that same text form for the before and after
        // tests to work.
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
        // isConfirmed uses the same 1, 0, NULL mapping. markTableDirty and
        // markDirtyForConversationId touch only rows where it is 1, so a false or null value keeps
        // a message out of every dirty sweep.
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
        // isUnreadCount is stored as a flag column. The ConversationItem queries select it as
        // unreadCount and read it into an Integer, so they receive 1, 0 or null rather than a
        // Boolean.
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
        // isDirty is the flag that the sweep statements set and that deleteDirtyForConversation
        // deletes by. Writing an entity with false here clears the flag for that row, which keeps
        // the row out of the next dirty delete.
        final Integer _tmp_8 = entity.isDirty() == null ? null : (entity.isDirty() ? 1 : 0);
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_8);
        }
        // fromPolling may be written as NULL. The fromPolling = 0 filters exclude NULL as well as
        // 1, because NULL = 0 is not true in SQL.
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
        // isSingle and like are primitive booleans, so they always bind 1 or 0 and never NULL. The
        // conversation list queries filter on isSingle = 0.
        statement.bindLong(18, entity.isSingle() ? 1L : 0L);
        statement.bindLong(19, entity.getLike() ? 1L : 0L);
        // likeCount is a Long and binds as an integer. A null count binds NULL, which the Message
        // readers return as null, not 0.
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
        // hasChildren is also primitive. setHasChildren can later change it to 1 in place, but a
        // later insert or update of this entity writes the entity's own value back over it.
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
        // AdditionalData is flattened into the single additional_data column. A null object and an
        // object whose data is null both bind NULL. The readers build an AdditionalData only when
        // that column holds a value, so both cases read back as a null AdditionalData.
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
        // Highlight is spread over highlightedAt and ranges. A null Highlight writes NULL to both.
        // A present one converts each part, and either part may still come out NULL. The readers
        // build a Highlight when at least one of the two columns is non-NULL.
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
      }

      @Override
      public String createQuery() {
        // When a row breaks a unique constraint, SQLite's REPLACE deletes the existing row and
        // inserts this one. Re-inserting a stored message therefore overwrites every column with
        // the entity's values, including flags such as isDirty and hasChildren.
        return "INSERT OR REPLACE INTO `messages` (`id`,`conversationId`,`isMentioned`,`text`,`quickReplies`,`messageType`,`createdAt`,`updatedAt`,`userId`,`isConfirmed`,`isError`,`appIdentityId`,`isUnreadCount`,`isEdited`,`isDirty`,`fromPolling`,`attachmentId`,`isSingle`,`like`,`likeCount`,`parentMessageId`,`aliasId`,`deletedBy`,`hasChildren`,`detectedLanguage`,`messageHash`,`additional_data`,`highlightedAt`,`ranges`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Delete adapter. handleMultiple runs it once per entity and sums the rows removed.
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `messages` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Message entity) {
        // A null id binds NULL, and id = NULL matches no row, so such an entity deletes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // Update adapter whose SQL sets every column and matches by id. The id is also rewritten, with
    // the same value it is matched by.
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception. The calling
        // method's transaction then ends without being marked successful and is rolled back.
        return "UPDATE OR ABORT `messages` SET `id` = ?,`conversationId` = ?,`isMentioned` = ?,`text` = ?,`quickReplies` = ?,`messageType` = ?,`createdAt` = ?,`updatedAt` = ?,`userId` = ?,`isConfirmed` = ?,`isError` = ?,`appIdentityId` = ?,`isUnreadCount` = ?,`isEdited` = ?,`isDirty` = ?,`fromPolling` = ?,`attachmentId` = ?,`isSingle` = ?,`like` = ?,`likeCount` = ?,`parentMessageId` = ?,`aliasId` = ?,`deletedBy` = ?,`hasChildren` = ?,`detectedLanguage` = ?,`messageHash` = ?,`additional_data` = ?,`highlightedAt` = ?,`ranges` = ? WHERE `id` = ?";
      }

      // Placeholders 1 to 29 mirror the insert binding. Placeholder 30 carries the id again for
      // the WHERE clause.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Message entity) {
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
        // The WHERE id comes from the same getter as placeholder 1, so an update cannot move a row
        // to a different id. An entity with a null id updates nothing.
        if (entity.getId() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getId());
        }
      }
    };
    // Sets hasChildren to 1 only; no statement in this class sets it back to 0.
    this.__preparedStmtOfSetHasChildren = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET hasChildren = 1 WHERE id = ?";
        return _query;
      }
    };
    // Table-wide sweep that flags only rows with isConfirmed = 1. Unconfirmed messages are
    // therefore never removed by deleteDirtyForConversation unless their flag is set some other
    // way.
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET isDirty = 1 WHERE isConfirmed = 1";
        return _query;
      }
    };
    // Per-conversation form of the sweep. A NULL conversationId binds NULL and marks nothing.
    this.__preparedStmtOfMarkDirtyForConversationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE messages SET isDirty = 1 WHERE isConfirmed = 1 AND conversationId = ?";
        return _query;
      }
    };
    // Pairs with the two marking statements. Messages written with isDirty false after a sweep
    // survive this delete, while the swept rows that were not rewritten are removed.
    this.__preparedStmtOfDeleteDirtyForConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE conversationId = ? AND isDirty = 1";
        return _query;
      }
    };
    // Same delete-by-id SQL as deleteById's statement, kept as its own shared statement.
    this.__preparedStmtOfDeleteLocalMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE id = ?";
        return _query;
      }
    };
    // Unconditional per-conversation delete. Dirty and clean rows alike are removed.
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
        // The subquery collects conversationId values from feed_events. Each message whose
        // conversationId is in that set gets fromPolling = 0, and rows already at 0 still count
        // toward the returned total. A NULL conversationId is never IN the set.
        final String _query = "\n"
                + "            UPDATE messages SET fromPolling = 0 WHERE\n"
                + "            conversationId in (SELECT conversationId FROM feed_events)\n"
                + "        ";
        return _query;
      }
    };
    // Backs deleteById. Its result is the number of rows removed, which is 0 when the id is
    // unknown.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfCleanupUnreferencedMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The inner select left-joins each message to conversations by id and to feed_events by
        // commentsId. When neither join finds a row, conversations.id and feed_events.eventId are
        // NULL and the message id is collected. Example: a message in conversation c7 is deleted
        // when there is no conversations row c7 and no feed event whose commentsId is c7. A
        // message whose conversationId is NULL is deleted as well.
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

  /**
   * Runs the unreferenced-message delete in its own transaction and returns how many rows it
   * removed.
   */
  @Override
  public int cleanupUnreferencedMessages() {
    // Room's guard that throws when the calling thread carries a suspending transaction's context
    // but is not itself inside that transaction.
    __db.assertNotSuspendingTransaction();
    // Takes the cached compiled statement. The finally block returns it only after endTransaction,
    // so the statement is not handed out while its transaction is still open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanupUnreferencedMessages.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns SQLite's change count for this statement, here the number of
      // messages removed. It is 0 when every message is referenced.
      final int _result = _stmt.executeUpdateDelete();
      // Marking success before returning makes endTransaction commit. If the statement throws,
      // this line is skipped and the delete is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs on success and on exception alike. It commits only when
      // setTransactionSuccessful was reached.
      __db.endTransaction();
      __preparedStmtOfCleanupUnreferencedMessages.release(_stmt);
    }
  }

  /**
   * Counts how many of the given ids exist as message rows. The IN list gets one placeholder per
   * element, so the SQL text changes with the list size.
   */
  @Override
  public int countExisting(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM messages WHERE id IN (");
    final int _inputSize = ids.size();
    // Example: three ids give "WHERE id IN (?,?,?)" and three bound arguments. An empty list gives
    // "IN ()", which SQLite treats as an empty set, so the count is 0.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // RoomSQLiteQuery instances come from a shared pool sized by argument count. The release in
    // the finally block returns this one to the pool.
    final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
    int _argIndex = 1;
    // Arguments are bound from index 1 in list order. A null element binds NULL, which no id
    // equals. Duplicate ids still count a row once, because COUNT counts rows, not matches.
    // Example: [m1, m1, m2] with m1 and m2 stored gives 2.
    for (String _item : ids) {
      if (_item == null) {
        roomQuery.bindNull(_argIndex);
      } else {
        roomQuery.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction. COUNT(*) always returns exactly one row, so the else
    // branch that yields 0 only covers an empty cursor.
    Cursor _cursor = DBUtil.query(__db, roomQuery, false, null);
    try {
      final int _result;
      // getInt(0) reads the single aggregate value. It can never be negative and never exceeds the
      // number of distinct non-null ids passed.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      roomQuery.release();
    }
  }

  /**
   * Deletes the message with the given id inside a transaction and returns the number of rows
   * removed.
   */
  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL. Since id = NULL is never true, nothing is deleted and 0 is returned.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // The count is taken from the executed statement first. It is returned after
      // setTransactionSuccessful, and the finally block then commits.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Removes the still-dirty messages of one conversation and discards the count.
   */
  @Override
  public void deleteDirtyForConversation(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyForConversation.acquire();
    // A null conversationId binds NULL and matches nothing, including rows whose conversationId is
    // itself NULL.
    if (conversationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationId);
    }
    __db.beginTransaction();
    try {
      // Only rows with isDirty = 1 go; rows with isDirty 0 or NULL stay.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyForConversation.release(_stmt);
    }
  }

  /**
   * Deletes every message of one conversation, whatever its flags, and returns how many were
   * removed.
   */
  @Override
  public int deleteForConversation(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForConversation.acquire();
    if (conversationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationId);
    }
    __db.beginTransaction();
    try {
      // The count covers only rows of this conversation. Other conversations and rows with a NULL
      // conversationId are untouched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteForConversation.release(_stmt);
    }
  }

  /**
   * Removes one message by id and reports no count. The SQL is identical to deleteById's, but it
   * uses its own shared statement.
   */
  @Override
  public void deleteLocalMessage(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocalMessage.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // When no row matches, this deletes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocalMessage.release(_stmt);
    }
  }


  /**
   * Streams the newest message of one conversation as a full Message entity whose columns are
   * found by name.
   */
  @Override
  public Flowable<Message> getLatestMessage(String conversationId) {
    // ORDER BY createdAt DESC sorts the stored timestamp text, so the newest message is the one
    // with the greatest text value. LIMIT 1 keeps a single row, and rows with equal createdAt come
    // in whatever order SQLite returns.
    final String _sql = "SELECT * FROM messages WHERE conversationId = ? ORDER BY createdAt DESC LIMIT 1";
    // The statement is bound once here and reused on every re-run of the Callable. It is released
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // RxRoom runs the Callable on subscription and again each time the messages table is
    // invalidated. Flowable cannot carry null, so while the conversation has no messages, the
    // Callable's null result produces no item.
    return RxRoom.createFlowable(__db, false, new String[]{"messages"}, new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        // Each run opens a new cursor on the shared statement. The finally block closes it even
        // when mapping throws.
        final Cursor _cursor = DBUtil.query(MessageDao_Impl.getDb(MessageDao_Impl.this), _statement, false, null);
        try {
          // getColumnIndexOrThrow resolves columns by name, so SELECT * works whatever the
          // physical column order is. It throws if the table lacks one of these names.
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
          Message _result;
          // Only the first row is read; with no row the result is null.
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
            // Integer flags become Booleans again: NULL stays null, 0 becomes false and any other
            // value becomes true. Example: a stored 2 reads as true.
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
            // The converter gets the raw text, possibly null, and decides which list it returns.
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
            // fromTimestamp receives null for a NULL column. Text written by dateToTimestamp on
            // insert comes back as a DateTime.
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
            final boolean _tmpIsSingle;
            // isSingle, like and hasChildren are primitive booleans. Each value is read with
            // getInt and compared with 0, without a NULL check.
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
            // An AdditionalData is built only when additional_data holds a value. A NULL column
            // yields a null object rather than an AdditionalData wrapping null data.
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
            // A Highlight is built when either highlightedAt or ranges is non-NULL, and a missing
            // part goes through its converter as null. Only when both columns are NULL is the
            // Highlight itself null.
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
              // The FromTo converter receives the ranges text or null and returns the list the
              // Highlight holds.
              _tmpRanges = MessageDao_Impl.getFromToConvertor(MessageDao_Impl.this).convertStringToFromToList(_tmp_13);
              _tmpHighlight = new Highlight(_tmp_11,_tmpRanges);
            }  else  {
              _tmpHighlight = null;
            }
            // The constructor's argument order differs from the column order: additionalData comes
            // fifth and the Highlight fifteenth. Any reader change for Message must follow this
            // call, not the SELECT list.
            _result = new Message(_tmpId,_tmpConversationId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpIsConfirmed,_tmpIsError,_tmpAppIdentityId,_tmpIsUnreadCount,_tmpHighlight,_tmpIsEdited,_tmpIsDirty,_tmpFromPolling,_tmpAttachmentId,_tmpIsSingle,_tmpLike,_tmpLikeCount,_tmpParentMessageId,_tmpAliasId,_tmpDeletedBy,_tmpHasChildren,_tmpDetectedLanguage,_tmpMessageHash);
          } else {
            // A conversation with no messages gives null here, and RxRoom then emits nothing for
            // that run.
            _result = null;
          }
          return _result;
        } finally {
          // Closing per run matters because the Callable may run many times over the life of one
          // subscription.
          _cursor.close();
        }
      }

      // Releasing in finalize ties the pooled statement's lifetime to this Callable. The statement
      // stays bound and reusable across every re-run and returns to the pool only when the
      // Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Streams one message, looked up by id, as a ConversationItem. The item carries sender,
   * conversation, group, app, alias, translation, presence and retention data.
   */
  @Override
  public Flowable<ConversationItem> getMessage(String messageId) {
    // accounts is joined with uid = 1 to every message, giving one account row treated as the
    // current user. isUser is 1 when the message's userId equals that account's id, and
    // isDeletedByCurrentUser and isRelevantComment compare against the same row. The groups join
    // matches any group whose id occurs inside conversations.groups as text, so one message can
    // join several groups. GROUP BY messages.id folds those rows back into one, and SQLite takes
    // the group-derived values from one of them.
    final String _sql = "SELECT\n              messages.id,\n              messages.conversationId,\n              coalesce(conversations.subject, conversations.messengerList)                           AS conversationSubject,\n              CASE WHEN messages.userId = accounts.id          \n                THEN 1\n              ELSE 0 END                                                   AS isUser,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.displayName, 'Direct Chat')\n              WHEN messages.messageType = 'header' AND groups == ''\n                THEN coalesce(apps.displayName, 'Private Chat')\n              WHEN messages.messageType = 'header' AND groups != ''\n                THEN coalesce(groups.displayName, 'Channel')\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.title\n              WHEN messages.userId = accounts.id\n                THEN accounts.displayName\n              ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,\n                                                                 users.firstName, users.secondName, users.email)),\n                            apps.name) END                                 AS recipient,\n              CASE WHEN messages.messageType = 'header' AND groups != ''\n                THEN 1\n              ELSE 0 END                                                   AS isGroup,\n              conversations.messengerList,\n              CASE\n              WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n                              (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1)\n                                                                     || substr(users.secondName, 1, 1)))\n                               FROM users\n                               WHERE users.id =\n                                     conversations.contactId))\n              WHEN messages.aliasId IS NOT NULL\n                THEN NULL\n              WHEN messages.userId = accounts.id\n                THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) || substr(accounts.secondName, 1, 1)))\n              ELSE coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n                            coalesce(apps.initials, rtrim(substr(apps.displayName, 1,\n                                                                 1)))) END AS initials,\n              CASE WHEN groups.displayName IS NULL\n                THEN 1\n              ELSE 0 END                                                   AS isPrivate,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.profilePhotoId, conversations.profilePhotoId, (SELECT users.profilePhotoId\n                                                                                  FROM users\n                                                                                  WHERE users.id = conversations.contactId))\n              WHEN messages.messageType = 'header' AND (conversations.type = 'open')\n                THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.profilePhotoId\n              WHEN messages.userId = accounts.id\n                THEN accounts.profilePhotoId\n              ELSE coalesce(users.profilePhotoId, apps.profilePhotoId) END              AS photoId,\n              messageType,\n              conversations.type,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.description, conversations.messengerList)\n              WHEN messages.messageType = 'header'\n                THEN apps.description\n              ELSE messages.text END                                                AS internalText,\n              messages.createdAt,\n              messages.updatedAt                                           AS updatedAt,\n              messages.userId,\n              messages.aliasId,\n              messages.additional_data                                     AS additionalData,\n              isUnreadCount                                                AS unreadCount,\n              isEdited                                                     AS edited,\n              messages.quickReplies,\n              messages.deletedBy,\n              CASE WHEN messages.deletedBy = accounts.id THEN 1 ELSE 0 END AS isDeletedByCurrentUser,\n              messages.attachmentId,\n              highlightedAt,\n              messages.isConfirmed,\n              messages.isError,\n              messages.appIdentityId,\n              messages.hasChildren,\n              messages.parentMessageId,\n              messages.likeCount,\n              messages.like,\n              message_translation_meta.text                                AS translationText,\n              message_translation_meta.hasError                            AS translationHasError,\n              message_translation_meta.isLoading                           AS translationIsLoading,\n              message_translation_meta.direction                           AS translationDirection,\n              messages.detectedLanguage,\n              messages.messageHash,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus else users.userPresenceStatus END as userPresenceStatus,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage else users.userPresenceMessage END as userPresenceMessage,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs else users.doNotDisturbs END as doNotDisturbs,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled else users.doNotDisturbEnabled END as doNotDisturbEnabled,\n              CASE WHEN messages.userId = accounts.id THEN accounts.timezone else users.timezone END as timezone,\n              CASE WHEN messages.userId = accounts.id THEN accounts.companyName else users.companyName END as companyName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.departmentName else users.departmentName END as departmentName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.jobTitle else users.jobTitle END as jobTitle,\n              aliases.subtitle AS aliasSubtitle,\n              coalesce(groups.permissions, conversations.permissions)      AS permissions, \n              CASE WHEN messages.userId = accounts.id OR accounts.locationId = users.locationId OR accounts.departmentId = users.departmentId OR accounts.id = users.managerId THEN 1 else 0 END as isRelevantComment,\n              organisations.messageRetention AS messageRetention\n                FROM messages\n                LEFT OUTER JOIN users ON messages.userId = users.id\n                LEFT OUTER JOIN aliases ON messages.aliasId = aliases.id\n                LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId\n                LEFT OUTER JOIN accounts ON accounts.uid = 1\n                LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id\n                LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n                LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid\n                LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n                WHERE messages.id = ?  GROUP BY messages.id ORDER BY messages.createdAt   DESC";
    // recipient takes the first case that matches. A header in a direct conversation shows the
    // app's displayName or 'Direct Chat'. Other headers show the app's displayName or 'Private
    // Chat', or the group's displayName or 'Channel', depending on whether the groups value is
    // empty. Aliased messages show the alias title, own messages the account's displayName, and
    // anything else the user's displayName, then the joined first and second name, then the first
    // name, second name or email, and finally the app's name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null messageId binds NULL and matches no row, so the Flowable never emits.
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // The Flowable re-queries when any of these nine tables changes. They are all the tables the
    // SELECT reads, so an edited user name or a new translation row re-emits the item.
    return RxRoom.createFlowable(__db, false, new String[]{"users","messages","aliases","apps","accounts","conversations","groups","organisations","message_translation_meta"}, new Callable<ConversationItem>() {
      @Override
      public ConversationItem call() throws Exception {
        // getDb is a static accessor for the private database field. Each run opens a fresh cursor
        // over the statement bound above.
        final Cursor _cursor = DBUtil.query(MessageDao_Impl.getDb(MessageDao_Impl.this), _statement, false, null);
        try {
          // Positions are fixed to the SELECT list instead of being looked up by name. Index 6
          // (messengerList) and index 23 (attachmentId) are selected but never read. Inserting or
          // reordering a select column shifts every later index.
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
          // moveToFirst reads the single row that GROUP BY leaves for this id. No row means a null
          // result, which RxRoom does not emit.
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
            // isUser always holds 0 or 1 from its CASE, so it is read as a primitive boolean.
            _tmpIsUser = _cursor.getInt(_cursorIndexOfIsUser) != 0;
            final String _tmpRecipient;
            if (_cursor.isNull(_cursorIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            }
            final Boolean _tmpIsGroup;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsGroup)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsGroup);
            }
            // isGroup is 1 only for header messages whose groups value is non-empty. Its CASE
            // never yields NULL, so every other message reads false rather than null.
            _tmpIsGroup = _tmp == null ? null : _tmp != 0;
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final Boolean _tmpIsPrivate;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            // isPrivate is 1 whenever groups.displayName is NULL. That covers messages with no
            // joined group and a joined group whose displayName is NULL.
            _tmpIsPrivate = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpPhotoId;
            if (_cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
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
            // The raw quickReplies text goes through the shared converter.
            // getQuickReplyListConvertor returns the same instance as the field.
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
            _tmpIsDeletedByCurrentUser = _tmp_6 == null ? null : _tmp_6 != 0;
            final DateTime _tmpHighlightedAt;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfHighlightedAt);
            }
            // highlightedAt is read on its own. The ranges column is not selected, so the
            // ConversationItem receives null highlight ranges below.
            _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_tmp_7);
            final boolean _tmpIsConfirmed;
            // isConfirmed and isError are primitive booleans here, while Message keeps them
            // nullable. The value is read with getInt and compared with 0.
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
            // UserStatusConverter is called statically with the presence text. The SELECT took
            // that text from the account for the user's own messages and from the users row
            // otherwise.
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
            // The doNotDisturbs text, chosen between account and user in the same way, is parsed
            // into DoNotDisturb entries.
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
            // permissions come from the joined group when it has them, else from the conversation.
            _tmpPermissions = MessageDao_Impl.getStringListConverter(MessageDao_Impl.this).convertStringToStringList(_tmp_14_1);
            final Boolean _tmpIsRelevantComment;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfIsRelevantComment)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfIsRelevantComment);
            }
            _tmpIsRelevantComment = _tmp_15 == null ? null : _tmp_15 != 0;
            final MessageRetention _tmpMessageRetention;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfMessageRetention)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfMessageRetention);
            }
            // messageRetention comes from the organisation the account row links to, so it is the
            // same for every message this query returns.
            _tmpMessageRetention = MessageDao_Impl.getMessageRetentionConverter(MessageDao_Impl.this).stringToMessageRetention(_tmp_16);
            // The four nulls fill ConversationItem fields this SELECT does not produce: highlight
            // ranges, isFollowOnItem, isDirty and quotedMessageId. Only the raw-query readers fill
            // them from the cursor.
            _result = new ConversationItem(_tmpId,_tmpConversationId,_tmpConversationSubject,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType,_tmpIsUser,_tmpAliasId,_tmpIsGroup,_tmpType,_tmpIsConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt,null,null,_tmpIsPrivate,_tmpPermissions,null,_tmpQuickReplies,null,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpTranslationText,_tmpTranslationHasError,_tmpTranslationIsLoading,_tmpTranslationDirection,_tmpMessageHash,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubtitle,_tmpIsRelevantComment,_tmpMessageRetention);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getLatestMessage, the pooled statement lives until this Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /**
   * Blocking lookup of one full Message by id. It returns null when no row has that id.
   */
  @Override
  public Message getMessageBlocking(final String msgId) {
    final String _sql = "SELECT * FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    // Runs on the calling thread. Room's query call rejects the main thread unless the database
    // was built to allow it.
    __db.assertNotSuspendingTransaction();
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
      final Message _result;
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
        // The converter field is used directly here; it is the same instance the static accessors
        // return.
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
        // The primitive flags go through an int temporary and a comparison with 0, giving 1 → true
        // and 0 → false.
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
        // Same rule as the streamed reader: additional_data must hold a value for an
        // AdditionalData to exist.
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
        // A Highlight exists when either highlightedAt or ranges is non-NULL. The part that is
        // NULL reaches its converter as null.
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
        // Same argument order as getLatestMessage's reader. Both readers must change together
        // whenever Message does.
        _result = new Message(_tmpId,_tmpConversationId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies1,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpIsConfirmed,_tmpIsError,_tmpAppIdentityId,_tmpIsUnreadCount,_tmpHighlight,_tmpIsEdited,_tmpIsDirty,_tmpFromPolling,_tmpAttachmentId,_tmpIsSingle,_tmpLike,_tmpLikeCount,_tmpParentMessageId,_tmpAliasId,_tmpDeletedBy,_tmpHasChildren,_tmpDetectedLanguage,_tmpMessageHash);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are both released here because this query object is not reused after
      // the call.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Streams every row of messages, across all conversations, as full Message entities.
   */
  @Override
  public Flowable<List<Message>> getMessages() {
    final String _sql = "SELECT * FROM messages";
    // There are no arguments to bind. The statement is shared by every re-run and released in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the messages table is watched, and the whole list is re-read on every change to it.
    return RxRoom.createFlowable(__db, false, new String[]{"messages"}, new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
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
          // getCount sizes the list up front. An empty table yields an empty list, which is
          // emitted, unlike the null of the single-row readers.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          // moveToNext from before the first row visits each row once. SELECT * has no ORDER BY,
          // so this query does not fix the list order.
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
            // A Highlight is built unless both highlight columns are NULL, exactly as in the
            // single-row readers.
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
            // Each row becomes a new Message built with the same argument order as the other
            // Message readers, and is then appended in cursor order.
            _item = new Message(_tmpId,_tmpConversationId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies1,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpIsConfirmed,_tmpIsError,_tmpAppIdentityId,_tmpIsUnreadCount,_tmpHighlight,_tmpIsEdited,_tmpIsDirty,_tmpFromPolling,_tmpAttachmentId,_tmpIsSingle,_tmpLike,_tmpLikeCount,_tmpParentMessageId,_tmpAliasId,_tmpDeletedBy,_tmpHasChildren,_tmpDetectedLanguage,_tmpMessageHash);
            _result.add(_item);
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
   * Runs a caller-built query on the calling thread and maps each row to a ConversationItem by
   * column name. The query may select any subset of the known column names, in any order.
   */
  @Override
  public List<ConversationItem> getMessagesBlocking(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller owns the query object. This method closes the cursor but does not release the
    // query.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // A raw query may omit columns; a missing column has index -1 and maps to null or false.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndex(_cursor, "conversationId");
      final int _cursorIndexOfConversationSubject = CursorUtil.getColumnIndex(_cursor, "conversationSubject");
      final int _cursorIndexOfRecipient = CursorUtil.getColumnIndex(_cursor, "recipient");
      final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndex(_cursor, "photoId");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndex(_cursor, "initials");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndex(_cursor, "messageType");
      final int _cursorIndexOfIsUser = CursorUtil.getColumnIndex(_cursor, "isUser");
      final int _cursorIndexOfAliasId = CursorUtil.getColumnIndex(_cursor, "aliasId");
      final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndex(_cursor, "isGroup");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndex(_cursor, "isConfirmed");
      final int _cursorIndexOfIsError = CursorUtil.getColumnIndex(_cursor, "isError");
      final int _cursorIndexOfAdditionalData = CursorUtil.getColumnIndex(_cursor, "additionalData");
      final int _cursorIndexOfInternalText = CursorUtil.getColumnIndex(_cursor, "internalText");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
      final int _cursorIndexOfAppIdentityId = CursorUtil.getColumnIndex(_cursor, "appIdentityId");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndex(_cursor, "unreadCount");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndex(_cursor, "edited");
      final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndex(_cursor, "highlightedAt");
      // highlightRanges, isFollowOnItem, isDirty and quotedMessageId are read only by the two
      // raw-query methods; the fixed SELECTs in this class never produce them.
      final int _cursorIndexOfHighlightRanges = CursorUtil.getColumnIndex(_cursor, "highlightRanges");
      final int _cursorIndexOfIsFollowOnItem = CursorUtil.getColumnIndex(_cursor, "isFollowOnItem");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndex(_cursor, "isPrivate");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndex(_cursor, "permissions");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndex(_cursor, "isDirty");
      final int _cursorIndexOfQuickReplies = CursorUtil.getColumnIndex(_cursor, "quickReplies");
      final int _cursorIndexOfQuotedMessageId = CursorUtil.getColumnIndex(_cursor, "quotedMessageId");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndex(_cursor, "likeCount");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndex(_cursor, "like");
      final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
      final int _cursorIndexOfDeletedBy = CursorUtil.getColumnIndex(_cursor, "deletedBy");
      final int _cursorIndexOfIsDeletedByCurrentUser = CursorUtil.getColumnIndex(_cursor, "isDeletedByCurrentUser");
      final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndex(_cursor, "hasChildren");
      final int _cursorIndexOfTranslationText = CursorUtil.getColumnIndex(_cursor, "translationText");
      final int _cursorIndexOfTranslationHasError = CursorUtil.getColumnIndex(_cursor, "translationHasError");
      final int _cursorIndexOfTranslationIsLoading = CursorUtil.getColumnIndex(_cursor, "translationIsLoading");
      final int _cursorIndexOfTranslationDirection = CursorUtil.getColumnIndex(_cursor, "translationDirection");
      final int _cursorIndexOfMessageHash = CursorUtil.getColumnIndex(_cursor, "messageHash");
      final int _cursorIndexOfDetectedLanguage = CursorUtil.getColumnIndex(_cursor, "detectedLanguage");
      final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndex(_cursor, "userPresenceStatus");
      final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndex(_cursor, "userPresenceMessage");
      final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndex(_cursor, "doNotDisturbs");
      final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndex(_cursor, "doNotDisturbEnabled");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndex(_cursor, "timezone");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "companyName");
      final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndex(_cursor, "departmentName");
      final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndex(_cursor, "jobTitle");
      final int _cursorIndexOfAliasSubtitle = CursorUtil.getColumnIndex(_cursor, "aliasSubtitle");
      final int _cursorIndexOfIsRelevantComment = CursorUtil.getColumnIndex(_cursor, "isRelevantComment");
      final int _cursorIndexOfMessageRetention = CursorUtil.getColumnIndex(_cursor, "messageRetention");
      final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
      // Each row becomes one ConversationItem, kept in the order the caller's query returns.
      while (_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpConversationId;
        if (_cursorIndexOfConversationId == -1 || _cursor.isNull(_cursorIndexOfConversationId)) {
          _tmpConversationId = null;
        } else {
          _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        final String _tmpConversationSubject;
        if (_cursorIndexOfConversationSubject == -1 || _cursor.isNull(_cursorIndexOfConversationSubject)) {
          _tmpConversationSubject = null;
        } else {
          _tmpConversationSubject = _cursor.getString(_cursorIndexOfConversationSubject);
        }
        final String _tmpRecipient;
        if (_cursorIndexOfRecipient == -1 || _cursor.isNull(_cursorIndexOfRecipient)) {
          _tmpRecipient = null;
        } else {
          _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
        }
        final String _tmpPhotoId;
        if (_cursorIndexOfPhotoId == -1 || _cursor.isNull(_cursorIndexOfPhotoId)) {
          _tmpPhotoId = null;
        } else {
          _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
        }
        final String _tmpInitials;
        if (_cursorIndexOfInitials == -1 || _cursor.isNull(_cursorIndexOfInitials)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        }
        final String _tmpMessageType;
        if (_cursorIndexOfMessageType == -1 || _cursor.isNull(_cursorIndexOfMessageType)) {
          _tmpMessageType = null;
        } else {
          _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        }
        final boolean _tmpIsUser;
        final int _tmp;
        // isUser is primitive, so an absent column gives 0. A present column is read with getInt
        // without a NULL check.
        if (_cursorIndexOfIsUser == -1) {
          _tmp = 0;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsUser);
        }
        _tmpIsUser = _tmp != 0;
        final String _tmpAliasId;
        if (_cursorIndexOfAliasId == -1 || _cursor.isNull(_cursorIndexOfAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
        }
        final Boolean _tmpIsGroup;
        final Integer _tmp_1;
        // Nullable flags keep three states: an absent column or a NULL value gives null, 0 gives
        // false and anything else gives true.
        if (_cursorIndexOfIsGroup == -1) {
          _tmp_1 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsGroup)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
          }
        }
        if (_tmp_1 == null) {
          _tmpIsGroup = null;
        } else {
          _tmpIsGroup = _tmp_1 != 0;
        }
        final String _tmpType;
        if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final boolean _tmpIsConfirmed;
        final int _tmp_2;
        if (_cursorIndexOfIsConfirmed == -1) {
          _tmp_2 = 0;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        }
        _tmpIsConfirmed = _tmp_2 != 0;
        final boolean _tmpIsError;
        final int _tmp_3;
        if (_cursorIndexOfIsError == -1) {
          _tmp_3 = 0;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsError);
        }
        _tmpIsError = _tmp_3 != 0;
        final String _tmpAdditionalData;
        if (_cursorIndexOfAdditionalData == -1 || _cursor.isNull(_cursorIndexOfAdditionalData)) {
          _tmpAdditionalData = null;
        } else {
          _tmpAdditionalData = _cursor.getString(_cursorIndexOfAdditionalData);
        }
        final String _tmpInternalText;
        if (_cursorIndexOfInternalText == -1 || _cursor.isNull(_cursorIndexOfInternalText)) {
          _tmpInternalText = null;
        } else {
          _tmpInternalText = _cursor.getString(_cursorIndexOfInternalText);
        }
        final DateTime _tmpCreatedAt;
        // An absent createdAt column leaves the date null without calling the converter. A present
        // NULL still goes through fromTimestamp as null.
        if (_cursorIndexOfCreatedAt == -1) {
          _tmpCreatedAt = null;
        } else {
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_4);
        }
        final DateTime _tmpUpdatedAt;
        if (_cursorIndexOfUpdatedAt == -1) {
          _tmpUpdatedAt = null;
        } else {
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_5);
        }
        final String _tmpUserId;
        if (_cursorIndexOfUserId == -1 || _cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpAppIdentityId;
        if (_cursorIndexOfAppIdentityId == -1 || _cursor.isNull(_cursorIndexOfAppIdentityId)) {
          _tmpAppIdentityId = null;
        } else {
          _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
        }
        final Integer _tmpUnreadCount;
        if (_cursorIndexOfUnreadCount == -1 || _cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        }
        final Boolean _tmpEdited;
        final Integer _tmp_6;
        if (_cursorIndexOfEdited == -1) {
          _tmp_6 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfEdited)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
          }
        }
        if (_tmp_6 == null) {
          _tmpEdited = null;
        } else {
          _tmpEdited = _tmp_6 != 0;
        }
        final DateTime _tmpHighlightedAt;
        if (_cursorIndexOfHighlightedAt == -1) {
          _tmpHighlightedAt = null;
        } else {
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfHighlightedAt);
          }
          _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_tmp_7);
        }
        final List<FromTo> _tmpHighlightRanges;
        // Highlight ranges come from a column named highlightRanges, not ranges. The caller's
        // SELECT must alias the column to that name for the list to be filled.
        if (_cursorIndexOfHighlightRanges == -1) {
          _tmpHighlightRanges = null;
        } else {
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfHighlightRanges)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfHighlightRanges);
          }
          _tmpHighlightRanges = __fromToConvertor.convertStringToFromToList(_tmp_8);
        }
        final Boolean _tmpIsFollowOnItem;
        final Integer _tmp_9;
        if (_cursorIndexOfIsFollowOnItem == -1) {
          _tmp_9 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsFollowOnItem)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsFollowOnItem);
          }
        }
        if (_tmp_9 == null) {
          _tmpIsFollowOnItem = null;
        } else {
          _tmpIsFollowOnItem = _tmp_9 != 0;
        }
        final Boolean _tmpIsPrivate;
        final Integer _tmp_10;
        if (_cursorIndexOfIsPrivate == -1) {
          _tmp_10 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsPrivate);
          }
        }
        if (_tmp_10 == null) {
          _tmpIsPrivate = null;
        } else {
          _tmpIsPrivate = _tmp_10 != 0;
        }
        final List<String> _tmpPermissions;
        if (_cursorIndexOfPermissions == -1) {
          _tmpPermissions = null;
        } else {
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfPermissions);
          }
          // permissions text is parsed by the StringListConverter field only when the column
          // exists. An absent column gives a null list without calling the converter.
          _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_11);
        }
        final Boolean _tmpIsDirty;
        final Integer _tmp_12;
        if (_cursorIndexOfIsDirty == -1) {
          _tmp_12 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsDirty)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsDirty);
          }
        }
        if (_tmp_12 == null) {
          _tmpIsDirty = null;
        } else {
          _tmpIsDirty = _tmp_12 != 0;
        }
        final List<QuickReply> _tmpQuickReplies;
        if (_cursorIndexOfQuickReplies == -1) {
          _tmpQuickReplies = null;
        } else {
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfQuickReplies);
          }
          _tmpQuickReplies = __quickReplyListConvertor.convertStringToQuickReplyList(_tmp_13);
        }
        final String _tmpQuotedMessageId;
        if (_cursorIndexOfQuotedMessageId == -1 || _cursor.isNull(_cursorIndexOfQuotedMessageId)) {
          _tmpQuotedMessageId = null;
        } else {
          _tmpQuotedMessageId = _cursor.getString(_cursorIndexOfQuotedMessageId);
        }
        final Integer _tmpLikeCount;
        if (_cursorIndexOfLikeCount == -1 || _cursor.isNull(_cursorIndexOfLikeCount)) {
          _tmpLikeCount = null;
        } else {
          _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        }
        final Boolean _tmpLike;
        final Integer _tmp_14;
        if (_cursorIndexOfLike == -1) {
          _tmp_14 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfLike)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getInt(_cursorIndexOfLike);
          }
        }
        if (_tmp_14 == null) {
          _tmpLike = null;
        } else {
          _tmpLike = _tmp_14 != 0;
        }
        final String _tmpParentMessageId;
        if (_cursorIndexOfParentMessageId == -1 || _cursor.isNull(_cursorIndexOfParentMessageId)) {
          _tmpParentMessageId = null;
        } else {
          _tmpParentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
        }
        final String _tmpDeletedBy;
        if (_cursorIndexOfDeletedBy == -1 || _cursor.isNull(_cursorIndexOfDeletedBy)) {
          _tmpDeletedBy = null;
        } else {
          _tmpDeletedBy = _cursor.getString(_cursorIndexOfDeletedBy);
        }
        final Boolean _tmpIsDeletedByCurrentUser;
        final Integer _tmp_15;
        if (_cursorIndexOfIsDeletedByCurrentUser == -1) {
          _tmp_15 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsDeletedByCurrentUser)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsDeletedByCurrentUser);
          }
        }
        if (_tmp_15 == null) {
          _tmpIsDeletedByCurrentUser = null;
        } else {
          _tmpIsDeletedByCurrentUser = _tmp_15 != 0;
        }
        final Boolean _tmpHasChildren;
        final Integer _tmp_16;
        if (_cursorIndexOfHasChildren == -1) {
          _tmp_16 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfHasChildren)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getInt(_cursorIndexOfHasChildren);
          }
        }
        if (_tmp_16 == null) {
          _tmpHasChildren = null;
        } else {
          _tmpHasChildren = _tmp_16 != 0;
        }
        final String _tmpTranslationText;
        if (_cursorIndexOfTranslationText == -1 || _cursor.isNull(_cursorIndexOfTranslationText)) {
          _tmpTranslationText = null;
        } else {
          _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
        }
        final Boolean _tmpTranslationHasError;
        final Integer _tmp_17;
        if (_cursorIndexOfTranslationHasError == -1) {
          _tmp_17 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfTranslationHasError)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getInt(_cursorIndexOfTranslationHasError);
          }
        }
        if (_tmp_17 == null) {
          _tmpTranslationHasError = null;
        } else {
          _tmpTranslationHasError = _tmp_17 != 0;
        }
        final Boolean _tmpTranslationIsLoading;
        final Integer _tmp_18;
        if (_cursorIndexOfTranslationIsLoading == -1) {
          _tmp_18 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfTranslationIsLoading)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getInt(_cursorIndexOfTranslationIsLoading);
          }
        }
        if (_tmp_18 == null) {
          _tmpTranslationIsLoading = null;
        } else {
          _tmpTranslationIsLoading = _tmp_18 != 0;
        }
        final String _tmpTranslationDirection;
        if (_cursorIndexOfTranslationDirection == -1 || _cursor.isNull(_cursorIndexOfTranslationDirection)) {
          _tmpTranslationDirection = null;
        } else {
          _tmpTranslationDirection = _cursor.getString(_cursorIndexOfTranslationDirection);
        }
        final String _tmpMessageHash;
        if (_cursorIndexOfMessageHash == -1 || _cursor.isNull(_cursorIndexOfMessageHash)) {
          _tmpMessageHash = null;
        } else {
          _tmpMessageHash = _cursor.getString(_cursorIndexOfMessageHash);
        }
        final String _tmpDetectedLanguage;
        if (_cursorIndexOfDetectedLanguage == -1 || _cursor.isNull(_cursorIndexOfDetectedLanguage)) {
          _tmpDetectedLanguage = null;
        } else {
          _tmpDetectedLanguage = _cursor.getString(_cursorIndexOfDetectedLanguage);
        }
        final UserStatus _tmpUserPresenceStatus;
        if (_cursorIndexOfUserPresenceStatus == -1) {
          _tmpUserPresenceStatus = null;
        } else {
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
          }
          _tmpUserPresenceStatus = UserStatusConverter.fromString(_tmp_19);
        }
        final String _tmpUserPresenceMessage;
        if (_cursorIndexOfUserPresenceMessage == -1 || _cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
          _tmpUserPresenceMessage = null;
        } else {
          _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
        }
        final List<DoNotDisturb> _tmpDoNotDisturbs;
        if (_cursorIndexOfDoNotDisturbs == -1) {
          _tmpDoNotDisturbs = null;
        } else {
          final String _tmp_20;
          if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
            _tmp_20 = null;
          } else {
            _tmp_20 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
          }
          _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_20);
        }
        final Boolean _tmpDoNotDisturbEnabled;
        final Integer _tmp_21;
        if (_cursorIndexOfDoNotDisturbEnabled == -1) {
          _tmp_21 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
            _tmp_21 = null;
          } else {
            _tmp_21 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
          }
        }
        if (_tmp_21 == null) {
          _tmpDoNotDisturbEnabled = null;
        } else {
          _tmpDoNotDisturbEnabled = _tmp_21 != 0;
        }
        final String _tmpTimezone;
        if (_cursorIndexOfTimezone == -1 || _cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpCompanyName;
        if (_cursorIndexOfCompanyName == -1 || _cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        final String _tmpDepartmentName;
        if (_cursorIndexOfDepartmentName == -1 || _cursor.isNull(_cursorIndexOfDepartmentName)) {
          _tmpDepartmentName = null;
        } else {
          _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        }
        final String _tmpJobTitle;
        if (_cursorIndexOfJobTitle == -1 || _cursor.isNull(_cursorIndexOfJobTitle)) {
          _tmpJobTitle = null;
        } else {
          _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
        }
        final String _tmpAliasSubtitle;
        if (_cursorIndexOfAliasSubtitle == -1 || _cursor.isNull(_cursorIndexOfAliasSubtitle)) {
          _tmpAliasSubtitle = null;
        } else {
          _tmpAliasSubtitle = _cursor.getString(_cursorIndexOfAliasSubtitle);
        }
        final Boolean _tmpIsRelevantComment;
        final Integer _tmp_22;
        if (_cursorIndexOfIsRelevantComment == -1) {
          _tmp_22 = null;
        } else {
          if (_cursor.isNull(_cursorIndexOfIsRelevantComment)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getInt(_cursorIndexOfIsRelevantComment);
          }
        }
        if (_tmp_22 == null) {
          _tmpIsRelevantComment = null;
        } else {
          _tmpIsRelevantComment = _tmp_22 != 0;
        }
        final MessageRetention _tmpMessageRetention;
        if (_cursorIndexOfMessageRetention == -1) {
          _tmpMessageRetention = null;
        } else {
          final String _tmp_23;
          if (_cursor.isNull(_cursorIndexOfMessageRetention)) {
            _tmp_23 = null;
          } else {
            _tmp_23 = _cursor.getString(_cursorIndexOfMessageRetention);
          }
          _tmpMessageRetention = __messageRetentionConverter.stringToMessageRetention(_tmp_23);
        }
        // The argument order matches the fixed-index readers. Here, though, the four fields they
        // pass as null come from the cursor.
        _result.add(new ConversationItem(_tmpId,_tmpConversationId,_tmpConversationSubject,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType,_tmpIsUser,_tmpAliasId,_tmpIsGroup,_tmpType,_tmpIsConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt,_tmpHighlightRanges,_tmpIsFollowOnItem,_tmpIsPrivate,_tmpPermissions,_tmpIsDirty,_tmpQuickReplies,_tmpQuotedMessageId,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpTranslationText,_tmpTranslationHasError,_tmpTranslationIsLoading,_tmpTranslationDirection,_tmpMessageHash,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubtitle,_tmpIsRelevantComment,_tmpMessageRetention));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /*
   * Streams the messages of one conversation that did not come from polling, with their sender,
   * alias, app, presence and retention details; re-emits whenever one of the joined tables changes.
   */
  @Override
  public Flowable<List<ConversationItem>> getMessagesNotFromPolling(final String conversationId) {
    // photoId follows the same case order as recipient. Direct headers use the app's photo, then
    // the conversation's, then the contact user's; 'open' headers use the conversation's, then the
    // group's. Aliased messages use the alias's photo, own messages the account's, and all others
    // the user's and then the app's. internalText is the app description, or messengerList for
    // direct headers, when the message is a header, and messages.text otherwise.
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
    // The WHERE keeps rows with fromPolling exactly 0 and isSingle 0. A NULL fromPolling excludes
    // the row, and markNotFromPollingForFeedComments is one way rows reach 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // The watched tables match the joins. A change to any of them re-runs the query and re-emits
    // the whole list, even when the change did not touch this conversation.
    return RxRoom.createFlowable(__db, false, new String[]{"users","messages","aliases","apps","accounts","conversations","groups","organisations","message_translation_meta"}, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(MessageDao_Impl.getDb(MessageDao_Impl.this), _statement, false, null);
        try {
          // A conversation with no qualifying rows yields an empty list, which RxRoom does emit.
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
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
            // Column 3 is the isUser CASE. It is named IsMe here but still compares the message's
            // userId with the account row's id.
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
            // Inline null test, then the converter, so a NULL becomes a null DateTime.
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
            // isConfirmed and isError are read as primitives: whatever getInt gives is compared
            // with 0.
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
            // The local names differ from the other readers, but the arguments land in the same
            // constructor positions: Name is the recipient, Photo the photoId and Text the
            // internalText. The four nulls again stand for columns this SELECT lacks.
            final ConversationItem _item = new ConversationItem(_tmpConversationItemId,_tmpConversationItemConversationId,_tmpSubject,_tmpName,_tmpPhoto,_tmpInitials,_tmpConversationItemMessageType,_tmpIsMe,_tmpAliasId,_tmpIsGroup,_tmpConversationType,_tmpConversationItemIsConfirmed,_tmpIsError,_tmpConversationItemAdditionalData,_tmpText,_tmpConversationItemCreatedAt,_tmpConversationItemUpdatedAt,_tmpConversationItemUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt,null,null,_tmpIsPrivate,_tmpPermissions,null,_tmpQuickReplies,null,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpTranslationText,_tmpTranslationHasError,_tmpTranslationIsLoading,_tmpTranslationDirection,_tmpMessageHash,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubtitle,_tmpIsRelevantComment,_tmpMessageRetention);
            _result.add(_item);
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
     * Blocking read of at most the two newest top-level messages of a conversation, with the same
     * ConversationItem enrichment as getMessage.
     */
    @Override
    public List<ConversationItem> getTwoMessages(String conversationId) {
        // Rows must have isSingle 0, no parentMessageId and fromPolling 0. They are ordered newest
        // first by createdAt text and cut to LIMIT 2, so the list holds 0, 1 or 2 items. initials
        // follow the recipient case order: the app or contact user for direct headers, NULL for
        // aliases, then the account, the user and the app.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT\n              messages.id,\n              messages.conversationId,\n              coalesce(conversations.subject, conversations.messengerList)                           AS conversationSubject,\n              CASE WHEN messages.userId = accounts.id          \n                THEN 1\n              ELSE 0 END                                                   AS isUser,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.displayName, 'Direct Chat')\n              WHEN messages.messageType = 'header' AND groups == ''\n                THEN coalesce(apps.displayName, 'Private Chat')\n              WHEN messages.messageType = 'header' AND groups != ''\n                THEN coalesce(groups.displayName, 'Channel')\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.title\n              WHEN messages.userId = accounts.id\n                THEN accounts.displayName\n              ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,\n                                                                 users.firstName, users.secondName, users.email)),\n                            apps.name) END                                 AS recipient,\n              CASE WHEN messages.messageType = 'header' AND groups != ''\n                THEN 1\n              ELSE 0 END                                                   AS isGroup,\n              conversations.messengerList,\n              CASE\n              WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n                              (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1)\n                                                                     || substr(users.secondName, 1, 1)))\n                               FROM users\n                               WHERE users.id =\n                                     conversations.contactId))\n              WHEN messages.aliasId IS NOT NULL\n                THEN NULL\n              WHEN messages.userId = accounts.id\n                THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) || substr(accounts.secondName, 1, 1)))\n              ELSE coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n                            coalesce(apps.initials, rtrim(substr(apps.displayName, 1,\n                                                                 1)))) END AS initials,\n              CASE WHEN groups.displayName IS NULL\n                THEN 1\n              ELSE 0 END                                                   AS isPrivate,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.profilePhotoId, conversations.profilePhotoId, (SELECT users.profilePhotoId\n                                                                                  FROM users\n                                                                                  WHERE users.id = conversations.contactId))\n              WHEN messages.messageType = 'header' AND (conversations.type = 'open')\n                THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.profilePhotoId\n              WHEN messages.userId = accounts.id\n                THEN accounts.profilePhotoId\n              ELSE coalesce(users.profilePhotoId, apps.profilePhotoId) END              AS photoId,\n              messageType,\n              conversations.type,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.description, conversations.messengerList)\n              WHEN messages.messageType = 'header'\n                THEN apps.description\n              ELSE messages.text END                                                AS internalText,\n              messages.createdAt,\n              messages.updatedAt                                           AS updatedAt,\n              messages.userId,\n              messages.aliasId,\n              messages.additional_data                                     AS additionalData,\n              isUnreadCount                                                AS unreadCount,\n              isEdited                                                     AS edited,\n              messages.quickReplies,\n              messages.deletedBy,\n              CASE WHEN messages.deletedBy = accounts.id THEN 1 ELSE 0 END AS isDeletedByCurrentUser,\n              messages.attachmentId,\n              highlightedAt,\n              messages.isConfirmed,\n              messages.isError,\n              messages.appIdentityId,\n              messages.hasChildren,\n              messages.parentMessageId,\n              messages.likeCount,\n              messages.like,\n              message_translation_meta.text                                AS translationText,\n              message_translation_meta.hasError                            AS translationHasError,\n              message_translation_meta.isLoading                           AS translationIsLoading,\n              message_translation_meta.direction                           AS translationDirection,\n              messages.detectedLanguage,\n              messages.messageHash,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus else users.userPresenceStatus END as userPresenceStatus,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage else users.userPresenceMessage END as userPresenceMessage,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs else users.doNotDisturbs END as doNotDisturbs,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled else users.doNotDisturbEnabled END as doNotDisturbEnabled,\n              CASE WHEN messages.userId = accounts.id THEN accounts.timezone else users.timezone END as timezone,\n              CASE WHEN messages.userId = accounts.id THEN accounts.companyName else users.companyName END as companyName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.departmentName else users.departmentName END as departmentName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.jobTitle else users.jobTitle END as jobTitle,\n              aliases.subtitle AS aliasSubtitle,\n              coalesce(groups.permissions, conversations.permissions)      AS permissions, \n              CASE WHEN messages.userId = accounts.id OR accounts.locationId = users.locationId OR accounts.departmentId = users.departmentId OR accounts.id = users.managerId THEN 1 else 0 END as isRelevantComment,\n              organisations.messageRetention AS messageRetention\n                FROM messages\n          LEFT OUTER JOIN users ON messages.userId = users.id\n          LEFT OUTER JOIN aliases ON messages.aliasId = aliases.id\n          LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId\n          LEFT OUTER JOIN accounts ON accounts.uid = 1\n          LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id\n          LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n          LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid\n          LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n        WHERE messages.conversationId = ?\n              AND messages.isSingle = 0\n              AND messages.parentMessageId IS NULL\n              AND messages.fromPolling = 0\n        GROUP BY messages.id\n        ORDER BY messages.createdAt\n          DESC\n        LIMIT 2\n    ", 1);
        if (conversationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, conversationId);
        }
        // Runs on the calling thread, like the other non-Flowable reads.
        this.__db.assertNotSuspendingTransaction();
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
            // The list is sized from getCount, which here is at most 2.
            List<ConversationItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                String _tmpConversationId = _cursor.isNull(_cursorIndexOfConversationId) ? null : _cursor.getString(_cursorIndexOfConversationId);
                String _tmpConversationSubject = _cursor.isNull(_cursorIndexOfConversationSubject) ? null : _cursor.getString(_cursorIndexOfConversationSubject);
                boolean _tmpIsUser = _cursor.getInt(_cursorIndexOfIsUser) != 0;
                String _tmpRecipient = _cursor.isNull(_cursorIndexOfRecipient) ? null : _cursor.getString(_cursorIndexOfRecipient);
                String _tmpInitials = _cursor.isNull(_cursorIndexOfInitials) ? null : _cursor.getString(_cursorIndexOfInitials);
                // Nullable flags pass through Integer and then Boolean, so a NULL column stays
                // null instead of becoming false.
                Integer _tmpInt = _cursor.isNull(_cursorIndexOfIsGroup) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsGroup));
                Boolean _tmpIsGroup = _tmpInt == null ? null : Boolean.valueOf(_tmpInt.intValue() != 0);
                Integer _tmpInt2 = _cursor.isNull(_cursorIndexOfIsPrivate) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsPrivate));
                Boolean _tmpIsPrivate = _tmpInt2 == null ? null : Boolean.valueOf(_tmpInt2.intValue() != 0);
                String _tmpPhotoId = _cursor.isNull(_cursorIndexOfPhotoId) ? null : _cursor.getString(_cursorIndexOfPhotoId);
                String _tmpMessageType = _cursor.isNull(_cursorIndexOfMessageType) ? null : _cursor.getString(_cursorIndexOfMessageType);
                String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                String _tmpInternalText = _cursor.isNull(_cursorIndexOfInternalText) ? null : _cursor.getString(_cursorIndexOfInternalText);
                DateTime _tmpCreatedAt = DateTimeConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt));
                DateTime _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt));
                String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                String _tmpAliasId = _cursor.isNull(_cursorIndexOfAliasId) ? null : _cursor.getString(_cursorIndexOfAliasId);
                String _tmpAdditionalData = _cursor.isNull(_cursorIndexOfAdditionalData) ? null : _cursor.getString(_cursorIndexOfAdditionalData);
                Integer _tmpUnreadCount = _cursor.isNull(_cursorIndexOfUnreadCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUnreadCount));
                Integer _tmpInt4 = _cursor.isNull(_cursorIndexOfEdited) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEdited));
                Boolean _tmpEdited = _tmpInt4 == null ? null : Boolean.valueOf(_tmpInt4.intValue() != 0);
                String _tmp = _cursor.isNull(_cursorIndexOfQuickReplies) ? null : _cursor.getString(_cursorIndexOfQuickReplies);
                List<QuickReply> _tmpQuickReplies = this.__quickReplyListConvertor.convertStringToQuickReplyList(_tmp);
                String _tmpDeletedBy = _cursor.isNull(_cursorIndexOfDeletedBy) ? null : _cursor.getString(_cursorIndexOfDeletedBy);
                Integer _tmpInt5 = _cursor.isNull(_cursorIndexOfIsDeletedByCurrentUser) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsDeletedByCurrentUser));
                Boolean _tmpIsDeletedByCurrentUser = _tmpInt5 == null ? null : Boolean.valueOf(_tmpInt5.intValue() != 0);
                DateTime _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_cursor.isNull(_cursorIndexOfHighlightedAt) ? null : _cursor.getString(_cursorIndexOfHighlightedAt));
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
                List<String> _tmpPermissions = this.__stringListConverter.convertStringToStringList(_tmp3);
                Integer _tmpInt12 = _cursor.isNull(_cursorIndexOfIsRelevantComment) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsRelevantComment));
                Boolean _tmpIsRelevantComment = _tmpInt12 == null ? null : Boolean.valueOf(_tmpInt12.intValue() != 0);
                String _tmp4 = _cursor.isNull(_cursorIndexOfMessageRetention) ? null : _cursor.getString(_cursorIndexOfMessageRetention);
                MessageRetention _tmpMessageRetention = this.__messageRetentionConverter.stringToMessageRetention(_tmp4);
                // Constructor call identical in order to getMessage's reader, with nulls for
                // highlight ranges, isFollowOnItem, isDirty and quotedMessageId.
                ConversationItem item = new ConversationItem(_tmpId, _tmpConversationId, _tmpConversationSubject, _tmpRecipient, _tmpPhotoId, _tmpInitials, _tmpMessageType, _tmpIsUser, _tmpAliasId, _tmpIsGroup, _tmpType, _tmpIsConfirmed, _tmpIsError, _tmpAdditionalData, _tmpInternalText, _tmpCreatedAt, _tmpUpdatedAt, _tmpUserId, _tmpAppIdentityId, _tmpUnreadCount, _tmpEdited, _tmpHighlightedAt, null, null, _tmpIsPrivate, _tmpPermissions, null, _tmpQuickReplies, null, _tmpLikeCount, _tmpLike, _tmpParentMessageId, _tmpDeletedBy, _tmpIsDeletedByCurrentUser, _tmpHasChildren, _tmpTranslationText, _tmpTranslationHasError, _tmpTranslationIsLoading, _tmpTranslationDirection, _tmpMessageHash, _tmpDetectedLanguage, _tmpUserPresenceStatus, _tmpUserPresenceMessage, _tmpDoNotDisturbs, _tmpDoNotDisturbEnabled, _tmpTimezone, _tmpCompanyName, _tmpDepartmentName, _tmpJobTitle, _tmpAliasSubtitle, _tmpIsRelevantComment, _tmpMessageRetention);
                _result.add(item);
            }
            return _result;
        } finally {
            _cursor.close();
            // This statement is not reused after the call, so it returns to the pool as soon as
            // the cursor is closed.
            _statement.release();
        }
    }

    /**
     * Lists senders in a conversation whose display name could not be resolved, or whose user or
     * alias row is flagged dirty.
     */
    @Override
    public List<UnknownLinks> getUnknown(String conversationId) {
        // id is the alias id, else the user id, else the app identity id. The WHERE refers to the
        // result aliases recipient and isItemDirty, which SQLite allows. A row qualifies when
        // recipient is NULL or isItemDirty is non-zero, and DISTINCT compares all three selected
        // columns. In this query, both direct and 'open' headers fall back to 'Private Chat'.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT   CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'     THEN coalesce(apps.displayName, 'Private Chat')   WHEN messages.messageType = 'header' AND (conversations.type = 'open')     THEN coalesce(groups.displayName, 'Private Chat')   WHEN messages.aliasId IS NOT NULL     THEN aliases.title   WHEN messages.userId = accounts.id     THEN accounts.displayName   ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,                                                      users.firstName, users.secondName, users.email)),                 apps.name) END                                                                                        AS recipient,  coalesce(messages.aliasId, messages.userId, messages.appIdentityId)      AS id,  coalesce(aliases.isDirty, users.isDirty) AS isItemDirty FROM messages   LEFT OUTER JOIN users ON messages.userId = users.id  LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId   LEFT OUTER JOIN accounts ON accounts.uid = 1   LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id   LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'   LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid   LEFT OUTER JOIN aliases ON aliases.id = messages.aliasId WHERE messages.conversationId = ? AND (recipient ISNULL OR isItemDirty) ORDER BY messages.createdAt   DESC", 1);
        if (conversationId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, conversationId);
        }
        // Blocking read on the calling thread.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            List<UnknownLinks> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Only columns 0 and 1 are read. isItemDirty serves the filter alone, and the
                // middle UnknownLinks argument is passed as null.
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
     * True when the conversation has at least one message with isDirty exactly 0. Rows with
     * isDirty 1 or NULL do not count.
     */
    @Override
    public boolean hasAnyCleanMessages(String conversationId) {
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
            // The CASE over COUNT always yields one row holding 0 or 1.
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
     * True when the conversation has a dirty message created after the given timestamp text.
     */
    @Override
    public boolean hasDirtyMessagesForConversationAfter(String conversationId, String createdAt) {
        // createdAt > ? compares text with text, so the argument must be in the stored format. A
        // null argument makes the comparison unknown for every row, and the result is false.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS isDirty FROM messages WHERE conversationId = ? AND isDirty = 1 AND createdAt > ?", 2);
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
     * True when the conversation has a dirty message created before the given timestamp text. A
     * null timestamp gives false.
     */
    @Override
    public boolean hasDirtyMessagesForConversationBefore(String conversationId, String createdAt) {
        // Mirror of the after check with < instead of >. A row whose createdAt equals the argument
        // counts for neither method.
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
     * Streams whether a message with the given id exists.
     */
    @Override
    public Flowable<Boolean> hasMessage(String id) {
        // The CASE always returns one row of 0 or 1, so the null branch below is never taken for
        // this SQL. Each change to messages re-emits true or false, even when the answer is
        // unchanged.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT (*) > 0 THEN 1 ELSE 0 END FROM messages WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // Only the messages table is watched. The statement bound above is reused for every re-run
        // and released in finalize.
        return RxRoom.createFlowable(this.__db, false, new String[]{"messages"}, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Cursor _cursor = DBUtil.query(MessageDao_Impl.this.__db, _statement, false, null);
                try {
                    Boolean _result = null;
                    if (_cursor.moveToFirst()) {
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
     * Blocking form of hasMessage. It returns false when the id is null or absent.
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
     * True when the conversation has any message at all, whatever its flags.
     */
    @Override
    public boolean hasMessagesForConversation(String conversationId) {
        // count(*) IS NOT 0 yields 1 when any row exists and 0 otherwise. A null conversationId
        // gives 0.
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
     * True when the conversation has any message created after the given timestamp text, polled or
     * not.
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


  /**
   * Inserts or replaces one message in its own transaction. An exception from the adapter rolls
   * the write back.
   */
  @Override
  public void insert(final Message message) {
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
   * Deletes each given message by id in one transaction. An empty array runs no statement but
   * still opens and commits the transaction.
   */
  @Override
  public void delete(final Message... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds each entity's id in turn and runs the delete once per entity. The
      // summed count is dropped here.
      __deletionAdapterOfMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one stored message in place by id. When no row has that id nothing changes, and the
   * count is discarded.
   */
  @Override
  public void updateMessage(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the full-column UPDATE OR ABORT. A constraint failure throws and skips the
      // success mark below.
      __updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets hasChildren to 1 on one message in its own transaction. A null or unknown id changes
   * nothing.
   */
  @Override
  public void setHasChildren(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHasChildren.acquire();
    int _argIndex = 1;
    // The id is bound at position 1 of the shared statement before the transaction begins.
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
      __preparedStmtOfSetHasChildren.release(_stmt);
    }
  }

  /**
   * Marks every confirmed message dirty in one transaction. Unconfirmed rows keep their flag.
   */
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
   * Marks the confirmed messages of one conversation dirty, inside a transaction.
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
   * Clears fromPolling on messages of conversations listed in feed_events and returns how many
   * rows the UPDATE matched.
   */
  @Override
  public int markNotFromPollingForFeedComments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotFromPollingForFeedComments.acquire();
    __db.beginTransaction();
    try {
      // The count includes rows that already had fromPolling 0, because SQLite counts every row
      // the UPDATE matches.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkNotFromPollingForFeedComments.release(_stmt);
    }
  }

  /**
   * Lists comment authors whose names are missing or whose user or alias row is flagged dirty,
   * across every message that belongs to a feed event's comments.
   */
  @Override
  public List<UnknownLinks> unknownCommentLinks() {
    // The left join to feed_events plus commentsId IS NOT NULL keeps only messages whose
    // conversationId is some feed event's commentsId. recipient is the alias title for aliased
    // messages, the account's name for own messages, and otherwise the alias title, the user's
    // displayName, or the user's joined or single names and email. id is the alias id, else the
    // user id.
    final String _sql = "\n            SELECT DISTINCT CASE\n                          WHEN messages.aliasId IS NOT NULL\n                              THEN aliases.title\n                          WHEN messages.userId = accounts.id\n                              THEN accounts.displayName\n                          ELSE coalesce(aliases.title, users.displayName,\n                                        coalesce(users.firstName || ' ' || users.secondName,\n                                                 users.firstName, users.secondName, users.email))\n                          END                                     AS recipient,\n                      coalesce(messages.aliasId, messages.userId) AS id,\n                      coalesce(aliases.isDirty, users.isDirty)    AS isItemDirty\n              FROM messages\n                       LEFT OUTER JOIN users ON messages.userId = users.id\n                       LEFT OUTER JOIN accounts ON accounts.uid = 1\n                       LEFT OUTER JOIN aliases ON aliases.id = messages.aliasId\n                       LEFT OUTER JOIN feed_events ON feed_events.commentsId = messages.conversationId\n              WHERE feed_events.commentsId IS NOT NULL\n                AND (recipient ISNULL OR isItemDirty)\n              ORDER BY messages.createdAt\n                      DESC;\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The query binds no arguments and runs on the calling thread.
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
        // Column 2, isItemDirty, only filters rows. The middle UnknownLinks argument is null, as
        // in getUnknown.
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
   * Streams all non-single messages of one conversation, polled or not, newest first, as
   * ConversationItems.
   */
  @Override
  public Flowable<List<ConversationItem>> getMessages(final String conversationId) {
    // isRelevantComment is 1 for the user's own messages, or when the sender shares the account's
    // location or department, or has the account as manager. The presence, timezone, company,
    // department and job columns each come from the account for own messages and from users
    // otherwise. The WHERE keeps isSingle = 0 and, unlike getMessagesNotFromPolling, has no
    // fromPolling test.
    final String _sql = "SELECT\n              messages.id,\n              messages.conversationId,\n              coalesce(conversations.subject, conversations.messengerList)                           AS conversationSubject,\n              CASE WHEN messages.userId = accounts.id          \n                THEN 1\n              ELSE 0 END                                                   AS isUser,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.displayName, 'Direct Chat')\n              WHEN messages.messageType = 'header' AND groups == ''\n                THEN coalesce(apps.displayName, 'Private Chat')\n              WHEN messages.messageType = 'header' AND groups != ''\n                THEN coalesce(groups.displayName, 'Channel')\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.title\n              WHEN messages.userId = accounts.id\n                THEN accounts.displayName\n              ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,\n                                                                 users.firstName, users.secondName, users.email)),\n                            apps.name) END                                 AS recipient,\n              CASE WHEN messages.messageType = 'header' AND groups != ''\n                THEN 1\n              ELSE 0 END                                                   AS isGroup,\n              conversations.messengerList,\n              CASE\n              WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),\n                              (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1)\n                                                                     || substr(users.secondName, 1, 1)))\n                               FROM users\n                               WHERE users.id =\n                                     conversations.contactId))\n              WHEN messages.aliasId IS NOT NULL\n                THEN NULL\n              WHEN messages.userId = accounts.id\n                THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) || substr(accounts.secondName, 1, 1)))\n              ELSE coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n                            coalesce(apps.initials, rtrim(substr(apps.displayName, 1,\n                                                                 1)))) END AS initials,\n              CASE WHEN groups.displayName IS NULL\n                THEN 1\n              ELSE 0 END                                                   AS isPrivate,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.profilePhotoId, conversations.profilePhotoId, (SELECT users.profilePhotoId\n                                                                                  FROM users\n                                                                                  WHERE users.id = conversations.contactId))\n              WHEN messages.messageType = 'header' AND (conversations.type = 'open')\n                THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)\n              WHEN messages.aliasId IS NOT NULL\n                THEN aliases.profilePhotoId\n              WHEN messages.userId = accounts.id\n                THEN accounts.profilePhotoId\n              ELSE coalesce(users.profilePhotoId, apps.profilePhotoId) END              AS photoId,\n              messageType,\n              conversations.type,\n              CASE WHEN messages.messageType = 'header' AND conversations.type = 'direct'\n                THEN coalesce(apps.description, conversations.messengerList)\n              WHEN messages.messageType = 'header'\n                THEN apps.description\n              ELSE messages.text END                                                AS internalText,\n              messages.createdAt,\n              messages.updatedAt                                           AS updatedAt,\n              messages.userId,\n              messages.aliasId,\n              messages.additional_data                                     AS additionalData,\n              isUnreadCount                                                AS unreadCount,\n              isEdited                                                     AS edited,\n              messages.quickReplies,\n              messages.deletedBy,\n              CASE WHEN messages.deletedBy = accounts.id THEN 1 ELSE 0 END AS isDeletedByCurrentUser,\n              messages.attachmentId,\n              highlightedAt,\n              messages.isConfirmed,\n              messages.isError,\n              messages.appIdentityId,\n              messages.hasChildren,\n              messages.parentMessageId,\n              messages.likeCount,\n              messages.like,\n              message_translation_meta.text                                AS translationText,\n              message_translation_meta.hasError                            AS translationHasError,\n              message_translation_meta.isLoading                           AS translationIsLoading,\n              message_translation_meta.direction                           AS translationDirection,\n              messages.detectedLanguage,\n              messages.messageHash,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceStatus else users.userPresenceStatus END as userPresenceStatus,\n              CASE WHEN messages.userId = accounts.id THEN accounts.userPresenceMessage else users.userPresenceMessage END as userPresenceMessage,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbs else users.doNotDisturbs END as doNotDisturbs,\n              CASE WHEN messages.userId = accounts.id THEN accounts.doNotDisturbEnabled else users.doNotDisturbEnabled END as doNotDisturbEnabled,\n              CASE WHEN messages.userId = accounts.id THEN accounts.timezone else users.timezone END as timezone,\n              CASE WHEN messages.userId = accounts.id THEN accounts.companyName else users.companyName END as companyName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.departmentName else users.departmentName END as departmentName,\n              CASE WHEN messages.userId = accounts.id THEN accounts.jobTitle else users.jobTitle END as jobTitle,\n              aliases.subtitle AS aliasSubtitle,\n              coalesce(groups.permissions, conversations.permissions)      AS permissions, \n              CASE WHEN messages.userId = accounts.id OR accounts.locationId = users.locationId OR accounts.departmentId = users.departmentId OR accounts.id = users.managerId THEN 1 else 0 END as isRelevantComment,\n              organisations.messageRetention AS messageRetention\n                FROM messages\n                LEFT OUTER JOIN users ON messages.userId = users.id\n                LEFT OUTER JOIN aliases ON messages.aliasId = aliases.id\n                LEFT OUTER JOIN apps ON messages.appIdentityId = apps.identityId\n                LEFT OUTER JOIN accounts ON accounts.uid = 1\n                LEFT OUTER JOIN conversations ON messages.conversationId = conversations.id\n                LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n                LEFT OUTER JOIN organisations ON organisations.uuid = accounts.organisationUuid\n                LEFT JOIN message_translation_meta on messages.messageHash = message_translation_meta.hash\n                WHERE messages.conversationId = ? AND messages.isSingle = 0 GROUP BY messages.id ORDER BY messages.createdAt   DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // Watches every table the SELECT joins. The statement bound above is kept for all re-runs and
    // released in finalize.
    return RxRoom.createFlowable(__db, false, new String[] {"users","messages","aliases","apps","accounts","conversations","groups","organisations","message_translation_meta"}, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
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
            _tmp = _cursor.getInt(3);
            _tmpIsUser = _tmp != 0;
            final String _tmpRecipient;
            if (_cursor.isNull(4)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _cursor.getString(4);
            }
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
            // The access accessors return the same converter instances as the get accessors and
            // the fields.
            _tmpQuickReplies = MessageDao_Impl.accessQuickReplyListConvertor(MessageDao_Impl.this).convertStringToQuickReplyList(_tmp_9);
            final String _tmpDeletedBy;
            if (_cursor.isNull(21)) {
              _tmpDeletedBy = null;
            } else {
              _tmpDeletedBy = _cursor.getString(21);
            }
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
            // Same constructor order as the other fixed-index readers, with nulls for the four
            // columns this SELECT does not produce.
            _item = new ConversationItem(_tmpId,_tmpConversationId,_tmpConversationSubject,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType,_tmpIsUser,_tmpAliasId,_tmpIsGroup,_tmpType,_tmpIsConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt, null,null,_tmpIsPrivate,_tmpPermissions,null,_tmpQuickReplies,null,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpTranslationText,_tmpTranslationHasError,_tmpTranslationIsLoading,_tmpTranslationDirection,_tmpMessageHash,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubtitle,_tmpIsRelevantComment,_tmpMessageRetention);
            _result.add(_item);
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
   * True when the conversation has a message newer than the given timestamp text whose fromPolling
   * is exactly 0.
   */
  @Override
  public boolean hasMessagesForConversationAfterNotFromPolling(final String conversationId,
      final String date) {
    // A row with fromPolling NULL does not count, because NULL = 0 is not true.
    final String _sql = "SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS result FROM messages WHERE conversationId = ? AND createdAt > ? AND fromPolling = 0";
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
   * True when the conversation has any message older than the given timestamp text. A null date
   * gives false.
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
   * True when the conversation has a non-polled message older than the given timestamp text. Rows
   * with fromPolling 1 or NULL do not count.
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

  /**
   * Streams a caller-built query mapped by column name, as getMessagesBlocking does, re-running it
   * on changes. The caller's query object is reused for every run and never released here.
   */
  @Override
  public Flowable<List<ConversationItem>> getMessages(final SupportSQLiteQuery query) {
    // Only changes to these eight tables re-run the query. The caller's SQL decides which of them
    // it actually reads.
    return RxRoom.createFlowable(__db, false, new String[] {"messages","accounts","apps","users","conversations","groups","aliases","message_translation_meta"}, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() throws Exception {
        // Each run executes the caller's query afresh. Absent columns read as null, or false for
        // isUser, isConfirmed and isError.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndex(_cursor, "conversationId");
          final int _cursorIndexOfConversationSubject = CursorUtil.getColumnIndex(_cursor, "conversationSubject");
          final int _cursorIndexOfRecipient = CursorUtil.getColumnIndex(_cursor, "recipient");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndex(_cursor, "photoId");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndex(_cursor, "initials");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndex(_cursor, "messageType");
          final int _cursorIndexOfIsUser = CursorUtil.getColumnIndex(_cursor, "isUser");
          final int _cursorIndexOfAliasId = CursorUtil.getColumnIndex(_cursor, "aliasId");
          final int _cursorIndexOfIsGroup = CursorUtil.getColumnIndex(_cursor, "isGroup");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfIsConfirmed = CursorUtil.getColumnIndex(_cursor, "isConfirmed");
          final int _cursorIndexOfIsError = CursorUtil.getColumnIndex(_cursor, "isError");
          final int _cursorIndexOfAdditionalData = CursorUtil.getColumnIndex(_cursor, "additionalData");
          final int _cursorIndexOfInternalText = CursorUtil.getColumnIndex(_cursor, "internalText");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
          final int _cursorIndexOfAppIdentityId = CursorUtil.getColumnIndex(_cursor, "appIdentityId");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndex(_cursor, "unreadCount");
          final int _cursorIndexOfEdited = CursorUtil.getColumnIndex(_cursor, "edited");
          final int _cursorIndexOfHighlightedAt = CursorUtil.getColumnIndex(_cursor, "highlightedAt");
          final int _cursorIndexOfHighlightRanges = CursorUtil.getColumnIndex(_cursor, "highlightRanges");
          final int _cursorIndexOfIsFollowOnItem = CursorUtil.getColumnIndex(_cursor, "isFollowOnItem");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndex(_cursor, "isPrivate");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndex(_cursor, "permissions");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndex(_cursor, "isDirty");
          final int _cursorIndexOfQuickReplies = CursorUtil.getColumnIndex(_cursor, "quickReplies");
          final int _cursorIndexOfQuotedMessageId = CursorUtil.getColumnIndex(_cursor, "quotedMessageId");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndex(_cursor, "likeCount");
          final int _cursorIndexOfLike = CursorUtil.getColumnIndex(_cursor, "like");
          final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndex(_cursor, "parentMessageId");
          final int _cursorIndexOfDeletedBy = CursorUtil.getColumnIndex(_cursor, "deletedBy");
          final int _cursorIndexOfIsDeletedByCurrentUser = CursorUtil.getColumnIndex(_cursor, "isDeletedByCurrentUser");
          final int _cursorIndexOfHasChildren = CursorUtil.getColumnIndex(_cursor, "hasChildren");
          // _cursorIndexOfText and the three indexes after it point at the translation columns,
          // not at the message text. They feed the translation arguments of the constructor.
          final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "translationText");
          final int _cursorIndexOfHasError = CursorUtil.getColumnIndex(_cursor, "translationHasError");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndex(_cursor, "translationIsLoading");
          final int _cursorIndexOfDirection = CursorUtil.getColumnIndex(_cursor, "translationDirection");
          final int _cursorIndexOfMessageHash = CursorUtil.getColumnIndex(_cursor, "messageHash");
          final int _cursorIndexOfDetectedLanguage = CursorUtil.getColumnIndex(_cursor, "detectedLanguage");
          final int _cursorIndexOfUserPresenceStatus = CursorUtil.getColumnIndex(_cursor, "userPresenceStatus");
          final int _cursorIndexOfUserPresenceMessage = CursorUtil.getColumnIndex(_cursor, "userPresenceMessage");
          final int _cursorIndexOfDoNotDisturbs = CursorUtil.getColumnIndex(_cursor, "doNotDisturbs");
          final int _cursorIndexOfDoNotDisturbEnabled = CursorUtil.getColumnIndex(_cursor, "doNotDisturbEnabled");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndex(_cursor, "timezone");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndex(_cursor, "companyName");
          final int _cursorIndexOfDepartmentName = CursorUtil.getColumnIndex(_cursor, "departmentName");
          final int _cursorIndexOfJobTitle = CursorUtil.getColumnIndex(_cursor, "jobTitle");
          final int _cursorIndexOfAliasSubtitle = CursorUtil.getColumnIndex(_cursor, "aliasSubtitle");
          final int _cursorIndexOfIsRelevantComment = CursorUtil.getColumnIndex(_cursor, "isRelevantComment");
          final int _cursorIndexOfMessageRetention = CursorUtil.getColumnIndex(_cursor, "messageRetention");
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationItem _item;
            final String _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpConversationId;
            if (_cursorIndexOfConversationId == -1 || _cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final String _tmpConversationSubject;
            if (_cursorIndexOfConversationSubject == -1 || _cursor.isNull(_cursorIndexOfConversationSubject)) {
              _tmpConversationSubject = null;
            } else {
              _tmpConversationSubject = _cursor.getString(_cursorIndexOfConversationSubject);
            }
            final String _tmpRecipient;
            if (_cursorIndexOfRecipient == -1 || _cursor.isNull(_cursorIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            }
            final String _tmpPhotoId;
            if (_cursorIndexOfPhotoId == -1 || _cursor.isNull(_cursorIndexOfPhotoId)) {
              _tmpPhotoId = null;
            } else {
              _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            }
            final String _tmpInitials;
            if (_cursorIndexOfInitials == -1 || _cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final String _tmpMessageType;
            if (_cursorIndexOfMessageType == -1 || _cursor.isNull(_cursorIndexOfMessageType)) {
              _tmpMessageType = null;
            } else {
              _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
            }
            final boolean _tmpIsUser;
            if (_cursorIndexOfIsUser == -1) {
              _tmpIsUser = false;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsUser);
              _tmpIsUser = _tmp != 0;
            }
            final String _tmpAliasId;
            if (_cursorIndexOfAliasId == -1 || _cursor.isNull(_cursorIndexOfAliasId)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
            }
            final Boolean _tmpIsGroup;
            if (_cursorIndexOfIsGroup == -1) {
              _tmpIsGroup = null;
            } else {
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfIsGroup)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
              }
              _tmpIsGroup = _tmp_1 == null ? null : _tmp_1 != 0;
            }
            final String _tmpType;
            if (_cursorIndexOfType == -1 || _cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpIsConfirmed;
            if (_cursorIndexOfIsConfirmed == -1) {
              _tmpIsConfirmed = false;
            } else {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsConfirmed);
              _tmpIsConfirmed = _tmp_2 != 0;
            }
            final boolean _tmpIsError;
            if (_cursorIndexOfIsError == -1) {
              _tmpIsError = false;
            } else {
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsError);
              _tmpIsError = _tmp_3 != 0;
            }
            final String _tmpAdditionalData;
            if (_cursorIndexOfAdditionalData == -1 || _cursor.isNull(_cursorIndexOfAdditionalData)) {
              _tmpAdditionalData = null;
            } else {
              _tmpAdditionalData = _cursor.getString(_cursorIndexOfAdditionalData);
            }
            final String _tmpInternalText;
            if (_cursorIndexOfInternalText == -1 || _cursor.isNull(_cursorIndexOfInternalText)) {
              _tmpInternalText = null;
            } else {
              _tmpInternalText = _cursor.getString(_cursorIndexOfInternalText);
            }
            final DateTime _tmpCreatedAt;
            if (_cursorIndexOfCreatedAt == -1) {
              _tmpCreatedAt = null;
            } else {
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_4);
            }
            final DateTime _tmpUpdatedAt;
            if (_cursorIndexOfUpdatedAt == -1) {
              _tmpUpdatedAt = null;
            } else {
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_5);
            }
            final String _tmpUserId;
            if (_cursorIndexOfUserId == -1 || _cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAppIdentityId;
            if (_cursorIndexOfAppIdentityId == -1 || _cursor.isNull(_cursorIndexOfAppIdentityId)) {
              _tmpAppIdentityId = null;
            } else {
              _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
            }
            final Integer _tmpUnreadCount;
            if (_cursorIndexOfUnreadCount == -1 || _cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            }
            final Boolean _tmpEdited;
            if (_cursorIndexOfEdited == -1) {
              _tmpEdited = null;
            } else {
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfEdited)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfEdited);
              }
              _tmpEdited = _tmp_6 == null ? null : _tmp_6 != 0;
            }
            final DateTime _tmpHighlightedAt;
            if (_cursorIndexOfHighlightedAt == -1) {
              _tmpHighlightedAt = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfHighlightedAt);
              }
              _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_tmp_7);
            }
            final List<FromTo> _tmpHighlightRanges;
            if (_cursorIndexOfHighlightRanges == -1) {
              _tmpHighlightRanges = null;
            } else {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfHighlightRanges)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfHighlightRanges);
              }
              _tmpHighlightRanges = __fromToConvertor.convertStringToFromToList(_tmp_8);
            }
            final Boolean _tmpIsFollowOnItem;
            if (_cursorIndexOfIsFollowOnItem == -1) {
              _tmpIsFollowOnItem = null;
            } else {
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfIsFollowOnItem)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsFollowOnItem);
              }
              _tmpIsFollowOnItem = _tmp_9 == null ? null : _tmp_9 != 0;
            }
            final Boolean _tmpIsPrivate;
            if (_cursorIndexOfIsPrivate == -1) {
              _tmpIsPrivate = null;
            } else {
              final Integer _tmp_10;
              if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getInt(_cursorIndexOfIsPrivate);
              }
              _tmpIsPrivate = _tmp_10 == null ? null : _tmp_10 != 0;
            }
            final List<String> _tmpPermissions;
            if (_cursorIndexOfPermissions == -1) {
              _tmpPermissions = null;
            } else {
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfPermissions);
              }
              _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_11);
            }
            final Boolean _tmpIsDirty;
            if (_cursorIndexOfIsDirty == -1) {
              _tmpIsDirty = null;
            } else {
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfIsDirty)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsDirty);
              }
              _tmpIsDirty = _tmp_12 == null ? null : _tmp_12 != 0;
            }
            final List<QuickReply> _tmpQuickReplies;
            if (_cursorIndexOfQuickReplies == -1) {
              _tmpQuickReplies = null;
            } else {
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfQuickReplies);
              }
              _tmpQuickReplies = __quickReplyListConvertor.convertStringToQuickReplyList(_tmp_13);
            }
            final String _tmpQuotedMessageId;
            if (_cursorIndexOfQuotedMessageId == -1 || _cursor.isNull(_cursorIndexOfQuotedMessageId)) {
              _tmpQuotedMessageId = null;
            } else {
              _tmpQuotedMessageId = _cursor.getString(_cursorIndexOfQuotedMessageId);
            }
            final Integer _tmpLikeCount;
            if (_cursorIndexOfLikeCount == -1 || _cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            }
            final Boolean _tmpLike;
            if (_cursorIndexOfLike == -1) {
              _tmpLike = null;
            } else {
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfLike)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfLike);
              }
              _tmpLike = _tmp_14 == null ? null : _tmp_14 != 0;
            }
            final String _tmpParentMessageId;
            if (_cursorIndexOfParentMessageId == -1 || _cursor.isNull(_cursorIndexOfParentMessageId)) {
              _tmpParentMessageId = null;
            } else {
              _tmpParentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
            }
            final String _tmpDeletedBy;
            if (_cursorIndexOfDeletedBy == -1 || _cursor.isNull(_cursorIndexOfDeletedBy)) {
              _tmpDeletedBy = null;
            } else {
              _tmpDeletedBy = _cursor.getString(_cursorIndexOfDeletedBy);
            }
            final Boolean _tmpIsDeletedByCurrentUser;
            if (_cursorIndexOfIsDeletedByCurrentUser == -1) {
              _tmpIsDeletedByCurrentUser = null;
            } else {
              final Integer _tmp_15;
              if (_cursor.isNull(_cursorIndexOfIsDeletedByCurrentUser)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsDeletedByCurrentUser);
              }
              _tmpIsDeletedByCurrentUser = _tmp_15 == null ? null : _tmp_15 != 0;
            }
            final Boolean _tmpHasChildren;
            if (_cursorIndexOfHasChildren == -1) {
              _tmpHasChildren = null;
            } else {
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfHasChildren)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfHasChildren);
              }
              _tmpHasChildren = _tmp_16 == null ? null : _tmp_16 != 0;
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1 || _cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Boolean _tmpHasError;
            if (_cursorIndexOfHasError == -1) {
              _tmpHasError = null;
            } else {
              final Integer _tmp_17;
              if (_cursor.isNull(_cursorIndexOfHasError)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getInt(_cursorIndexOfHasError);
              }
              _tmpHasError = _tmp_17 == null ? null : _tmp_17 != 0;
            }
            final Boolean _tmpIsLoading;
            if (_cursorIndexOfIsLoading == -1) {
              _tmpIsLoading = null;
            } else {
              final Integer _tmp_18;
              if (_cursor.isNull(_cursorIndexOfIsLoading)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getInt(_cursorIndexOfIsLoading);
              }
              _tmpIsLoading = _tmp_18 == null ? null : _tmp_18 != 0;
            }
            final String _tmpDirection;
            if (_cursorIndexOfDirection == -1 || _cursor.isNull(_cursorIndexOfDirection)) {
              _tmpDirection = null;
            } else {
              _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
            }
            final String _tmpMessageHash;
            if (_cursorIndexOfMessageHash == -1 || _cursor.isNull(_cursorIndexOfMessageHash)) {
              _tmpMessageHash = null;
            } else {
              _tmpMessageHash = _cursor.getString(_cursorIndexOfMessageHash);
            }
            final String _tmpDetectedLanguage;
            if (_cursorIndexOfDetectedLanguage == -1 || _cursor.isNull(_cursorIndexOfDetectedLanguage)) {
              _tmpDetectedLanguage = null;
            } else {
              _tmpDetectedLanguage = _cursor.getString(_cursorIndexOfDetectedLanguage);
            }
            final UserStatus _tmpUserPresenceStatus;
            if (_cursorIndexOfUserPresenceStatus == -1) {
              _tmpUserPresenceStatus = null;
            } else {
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
              }
              _tmpUserPresenceStatus = UserStatusConverter.fromString(_tmp_19);
            }
            final String _tmpUserPresenceMessage;
            if (_cursorIndexOfUserPresenceMessage == -1 || _cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            if (_cursorIndexOfDoNotDisturbs == -1) {
              _tmpDoNotDisturbs = null;
            } else {
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
              }
              _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_20);
            }
            final Boolean _tmpDoNotDisturbEnabled;
            if (_cursorIndexOfDoNotDisturbEnabled == -1) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              final Integer _tmp_21;
              if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
              }
              _tmpDoNotDisturbEnabled = _tmp_21 == null ? null : _tmp_21 != 0;
            }
            final String _tmpTimezone;
            if (_cursorIndexOfTimezone == -1 || _cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpCompanyName;
            if (_cursorIndexOfCompanyName == -1 || _cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpDepartmentName;
            if (_cursorIndexOfDepartmentName == -1 || _cursor.isNull(_cursorIndexOfDepartmentName)) {
              _tmpDepartmentName = null;
            } else {
              _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
            }
            final String _tmpJobTitle;
            if (_cursorIndexOfJobTitle == -1 || _cursor.isNull(_cursorIndexOfJobTitle)) {
              _tmpJobTitle = null;
            } else {
              _tmpJobTitle = _cursor.getString(_cursorIndexOfJobTitle);
            }
            final String _tmpAliasSubtitle;
            if (_cursorIndexOfAliasSubtitle == -1 || _cursor.isNull(_cursorIndexOfAliasSubtitle)) {
              _tmpAliasSubtitle = null;
            } else {
              _tmpAliasSubtitle = _cursor.getString(_cursorIndexOfAliasSubtitle);
            }
            final Boolean _tmpIsRelevantComment;
            if (_cursorIndexOfIsRelevantComment == -1) {
              _tmpIsRelevantComment = null;
            } else {
              final Integer _tmp_22;
              if (_cursor.isNull(_cursorIndexOfIsRelevantComment)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getInt(_cursorIndexOfIsRelevantComment);
              }
              _tmpIsRelevantComment = _tmp_22 == null ? null : _tmp_22 != 0;
            }
            final MessageRetention _tmpMessageRetention;
            if (_cursorIndexOfMessageRetention == -1) {
              _tmpMessageRetention = null;
            } else {
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfMessageRetention)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfMessageRetention);
              }
              _tmpMessageRetention = __messageRetentionConverter.stringToMessageRetention(_tmp_23);
            }
            // The constructor receives every field from the cursor, including the four that the
            // fixed-index readers pass as null.
            _item = new ConversationItem(_tmpId,_tmpConversationId,_tmpConversationSubject,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType,_tmpIsUser,_tmpAliasId,_tmpIsGroup,_tmpType,_tmpIsConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt,_tmpHighlightRanges,_tmpIsFollowOnItem,_tmpIsPrivate,_tmpPermissions,_tmpIsDirty,_tmpQuickReplies,_tmpQuotedMessageId,_tmpLikeCount,_tmpLike,_tmpParentMessageId,_tmpDeletedBy,_tmpIsDeletedByCurrentUser,_tmpHasChildren,_tmpText,_tmpHasError,_tmpIsLoading,_tmpDirection,_tmpMessageHash,_tmpDetectedLanguage,_tmpUserPresenceStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone,_tmpCompanyName,_tmpDepartmentName,_tmpJobTitle,_tmpAliasSubtitle,_tmpIsRelevantComment,_tmpMessageRetention);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Inserts or replaces all given messages in one transaction. If any row throws, none of them is
   * kept.
   */
  @Override
  public void insert(final Message... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one message by id and returns the number of rows changed, 0 or 1 when ids are unique.
   */
  @Override
  public int update(final Message message) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count is added to 0 and returned after the success mark. An exception skips both and
      // rolls back.
      _total +=__updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates all given messages in one transaction and returns the summed row count. An empty array
   * returns 0.
   */
  @Override
  public int update(final Message... messages) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity. A constraint failure on any one aborts the
      // batch.
      _total +=__updateAdapterOfMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * True when the conversation has a dirty reply to the given parent message created before the
   * given timestamp text.
   */
  @Override
  public boolean hasDirtyMessagesForConversationBefore(final String conversationId,
      final String parentMessageId, final String before) {
    // All three conditions must hold on the same row: conversation, parent and isDirty = 1, plus
    // createdAt text before the argument.
    final String _sql = "SELECT CASE WHEN COUNT(*) >= 1 THEN 1 ELSE 0 END AS isDirty FROM messages WHERE conversationId = ? AND parentMessageId = ? AND isDirty = 1 AND createdAt < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (conversationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conversationId);
    }
    // A null parentMessageId binds NULL, and parentMessageId = NULL is never true, so top-level
    // messages cannot be tested with this overload.
    if (parentMessageId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, parentMessageId);
    }
    if (before == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, before);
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
   * Inserts or replaces every message of the list in one transaction. An empty list commits an
   * empty transaction.
   */
  @Override
  public void insert(final List<? extends Message> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Room asks for the converters the database builder must supply. The list is empty because every
   * converter this class uses is created in its own fields or called statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Static accessor that lets the anonymous Callable classes reach the private database field.
   */
  static RoomDatabase getDb(final MessageDao_Impl dao) {
    return dao.__db;
  }

  /**
   * Returns the shared quick-reply converter. getLatestMessage, getMessage and
   * getMessagesNotFromPolling reach it through this name.
   */
  static QuickReplyListConvertor getQuickReplyListConvertor(final MessageDao_Impl dao) {
    return dao.__quickReplyListConvertor;
  }

  /**
   * Returns the shared DoNotDisturb converter. getMessages(conversationId) reaches it under this
   * name.
   */
  static DoNotDisturbListConverter accessDoNotDisturbListConverter(final MessageDao_Impl dao) {
    return dao.__doNotDisturbListConverter;
  }

  /**
   * Returns the shared retention converter, used by getMessages(conversationId).
   */
  static MessageRetentionConverter accessMessageRetentionConverter(final MessageDao_Impl dao) {
    return dao.__messageRetentionConverter;
  }

  /**
   * Returns the same quick-reply converter as getQuickReplyListConvertor, under the name
   * getMessages(conversationId) uses.
   */
  static QuickReplyListConvertor accessQuickReplyListConvertor(final MessageDao_Impl dao) {
    return dao.__quickReplyListConvertor;
  }

  /**
   * Returns the shared string-list converter for permissions, used by getMessages(conversationId).
   */
  static StringListConverter accessStringListConverter(final MessageDao_Impl dao) {
    return dao.__stringListConverter;
  }

  /**
   * Returns the same DoNotDisturb converter as accessDoNotDisturbListConverter, used by getMessage
   * and getMessagesNotFromPolling.
   */
  static DoNotDisturbListConverter getDoNotDisturbListConverter(final MessageDao_Impl dao) {
    return dao.__doNotDisturbListConverter;
  }

  /**
   * Returns the shared FromTo converter that the Message reader in getLatestMessage and the insert
   * and update adapters use.
   */
  static FromToConvertor getFromToConvertor(final MessageDao_Impl dao) {
    return dao.__fromToConvertor;
  }

  /**
   * Returns the same retention converter as accessMessageRetentionConverter, used by getMessage
   * and getMessagesNotFromPolling.
   */
  static MessageRetentionConverter getMessageRetentionConverter(final MessageDao_Impl dao) {
    return dao.__messageRetentionConverter;
  }

  /**
   * Returns the same string-list converter as accessStringListConverter, used by getMessage and
   * getMessagesNotFromPolling.
   */
  static StringListConverter getStringListConverter(final MessageDao_Impl dao) {
    return dao.__stringListConverter;
  }
}
