/*
 * Stores message highlights in the SQLite `highlights` table through Room and reads them back in
 * two forms: display rows joined with users, apps, accounts, conversations and groups, or a short
 * list of senders whose display name could not be resolved. The constructor builds one insertion
 * adapter, a deletion and an update adapter keyed on `id`, and four reusable shared statements,
 * all bound to the same database handle. Every write method wraps its work in a transaction on
 * that handle, so a failure part-way through a batch rolls the whole batch back. markTableDirty
 * flags every row and deleteDirty removes only rows still flagged, so rows rewritten between the
 * two calls with isDirty false or null survive. Quick replies, ranges and permissions go through
 * converter fields, while timestamps go through the static DateTimeConverter.
 */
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
import com.welleno.android.core.data.local.convertor.FromToConvertor;
import com.welleno.android.core.data.local.convertor.QuickReplyListConvertor;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.message.AdditionalData;
import com.welleno.android.core.data.model.entity.message.Highlight;
import com.welleno.android.core.data.model.entity.message.MessageHighlight;
import com.welleno.android.core.data.model.entity.message.QuickReply;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.remote.message.FromTo;
import com.welleno.android.core.data.model.ui.inbox.ConversationItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Implements the abstract HighlightDao methods against the `highlights` table; each override pairs
 * SQL text with binding or cursor-mapping code whose column positions must stay in step with that
 * SQL.
 */
@SuppressWarnings("unchecked")
public final class HighlightDao_Impl extends HighlightDao {
  /**
   * Single database handle shared by every adapter, shared statement and query below; each public
   * method first asserts it is not inside a suspending transaction before touching it.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row whose key already exists is deleted and written again with
   * all twenty new values instead of being rejected.
   */
  private final EntityInsertionAdapter<MessageHighlight> __insertionAdapterOfMessageHighlight;

  /**
   * Matches rows on `id` alone; every other field of the passed entity is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<MessageHighlight> __deletionAdapterOfMessageHighlight;

  /**
   * Rewrites all twenty columns of the row whose `id` matches; UPDATE OR ABORT makes a constraint
   * failure throw, and the surrounding transaction then rolls back.
   */
  private final EntityDeletionOrUpdateAdapter<MessageHighlight> __updateAdapterOfMessageHighlight;

  /**
   * Shared statements are compiled once and lent out through acquire/release, so each caller must
   * release what it acquires or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Encodes the quick-reply list to text for column 5 when writing and decodes it back when
   * reading highlights().
   */
  private final QuickReplyListConvertor __quickReplyListConvertor = new QuickReplyListConvertor();

  /**
   * Encodes highlight ranges to text for the `ranges` column and decodes them into a FromTo list
   * when reading.
   */
  private final FromToConvertor __fromToConvertor = new FromToConvertor();

  /**
   * Used only when reading, to turn the coalesced permissions text into a list of strings.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Takes the database that owns the `highlights` table; nothing runs SQL here, the adapters and
   * statements only supply query text and binding code that are used later.
   */
  public HighlightDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageHighlight = new EntityInsertionAdapter<MessageHighlight>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter numbers used in bind: `id` is 1 and `ranges` is 20,
        // so adding or reordering a column means renumbering every bind call below.
        return "INSERT OR REPLACE INTO `highlights` (`id`,`conversationId`,`isMentioned`,`text`,`quickReplies`,`messageType`,`createdAt`,`updatedAt`,`userId`,`isConfirmed`,`isError`,`appIdentityId`,`isUnreadCount`,`isEdited`,`isDirty`,`fromPolling`,`attachmentId`,`additional_data`,`highlightedAt`,`ranges`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageHighlight value) {
        // Strings that may be null are bound as SQL NULL, because bindString cannot take a null
        // value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConversationId());
        }
        // A nullable Boolean is kept in three states: TRUE binds 1, FALSE binds 0 and null binds
        // NULL, so reading back can still tell "unknown" from false.
        final Integer _tmp;
        if (value.isMentioned() == null) {
          _tmp = null;
        } else {
          _tmp = value.isMentioned() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        // The converter's output may itself be null, and that case is stored as NULL rather than
        // as text.
        final String _tmp_1 = __quickReplyListConvertor.convertQuickReplyListToString(value.getQuickReplies());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageType());
        }
        // Timestamps are stored as strings produced by DateTimeConverter; a null result, for
        // example from a null date, becomes NULL.
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        final Integer _tmp_4;
        if (value.isConfirmed() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isConfirmed() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isError() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isError() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        if (value.getAppIdentityId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppIdentityId());
        }
        final Integer _tmp_6;
        if (value.isUnreadCount() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isUnreadCount() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.isEdited() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isEdited() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.isDirty() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_8);
        }
        final Integer _tmp_9;
        // fromPolling follows the same 1/0/NULL encoding as the other Boolean fields even though
        // its getter has a different name.
        if (value.getFromPolling() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getFromPolling() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_9);
        }
        if (value.getAttachmentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAttachmentId());
        }
        // Only the inner data string of AdditionalData is stored, in `additional_data`; a null
        // wrapper and a wrapper holding null data both write NULL, so the two cases cannot be told
        // apart once stored.
        final AdditionalData _tmp_10 = value.getAdditionalData();
        if (_tmp_10 != null) {
          if (_tmp_10.getData() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_10.getData());
          }
        } else {
          stmt.bindNull(18);
        }
        // The embedded Highlight fills columns 19 and 20; when the whole Highlight is null both
        // columns are written as NULL, not just one of them.
        final Highlight _tmp_11 = value.getHighlight();
        if (_tmp_11 != null) {
          final String _tmp_12 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_11.getHighlightedAt());
          if (_tmp_12 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_12);
          }
          // Ranges are serialised as one text value, so a whole list of FromTo spans is kept in a
          // single column.
          final String _tmp_13 = __fromToConvertor.convertFromToToString(_tmp_11.getRanges());
          if (_tmp_13 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_13);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Deletion needs only the key, so bind fills the single placeholder with the entity's id, or
    // NULL when it has none.
    this.__deletionAdapterOfMessageHighlight = new EntityDeletionOrUpdateAdapter<MessageHighlight>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `highlights` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageHighlight value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Binds the same twenty values as the insertion adapter and then the id once more for the
    // WHERE clause, so the id written always equals the id matched and this path cannot change a
    // row's key.
    this.__updateAdapterOfMessageHighlight = new EntityDeletionOrUpdateAdapter<MessageHighlight>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `highlights` SET `id` = ?,`conversationId` = ?,`isMentioned` = ?,`text` = ?,`quickReplies` = ?,`messageType` = ?,`createdAt` = ?,`updatedAt` = ?,`userId` = ?,`isConfirmed` = ?,`isError` = ?,`appIdentityId` = ?,`isUnreadCount` = ?,`isEdited` = ?,`isDirty` = ?,`fromPolling` = ?,`attachmentId` = ?,`additional_data` = ?,`highlightedAt` = ?,`ranges` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageHighlight value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConversationId());
        }
        final Integer _tmp;
        if (value.isMentioned() == null) {
          _tmp = null;
        } else {
          _tmp = value.isMentioned() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        final String _tmp_1 = __quickReplyListConvertor.convertQuickReplyListToString(value.getQuickReplies());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getMessageType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessageType());
        }
        final String _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        final Integer _tmp_4;
        if (value.isConfirmed() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isConfirmed() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.isError() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isError() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        if (value.getAppIdentityId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppIdentityId());
        }
        final Integer _tmp_6;
        if (value.isUnreadCount() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isUnreadCount() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.isEdited() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isEdited() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.isDirty() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.getFromPolling() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = value.getFromPolling() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_9);
        }
        if (value.getAttachmentId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAttachmentId());
        }
        final AdditionalData _tmp_10 = value.getAdditionalData();
        if (_tmp_10 != null) {
          if (_tmp_10.getData() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_10.getData());
          }
        } else {
          stmt.bindNull(18);
        }
        final Highlight _tmp_11 = value.getHighlight();
        if (_tmp_11 != null) {
          final String _tmp_12 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_11.getHighlightedAt());
          if (_tmp_12 == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_12);
          }
          final String _tmp_13 = __fromToConvertor.convertFromToToString(_tmp_11.getRanges());
          if (_tmp_13 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_13);
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Parameter 21 feeds `WHERE id = ?`; a null id binds NULL, which matches no row, so such
        // an update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getId());
        }
      }
    };
    // Deletes one row by key; `id = NULL` is never true in SQL, so delete(null) removes nothing.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM highlights WHERE highlights.id = ?";
        return _query;
      }
    };
    // Flags every existing row as dirty in one statement, whatever each row's current isDirty
    // value is.
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE highlights SET isDirty = 1";
        return _query;
      }
    };
    // Removes only rows whose isDirty is exactly 1; rows holding 0 or NULL are kept.
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM highlights WHERE isDirty = 1";
        return _query;
      }
    };
    // Empties the table with one unconditional DELETE.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM highlights";
        return _query;
      }
    };
  }

  /**
   * Inserts all entities inside one transaction; if any row throws, endTransaction runs without
   * setTransactionSuccessful and none of the batch is kept.
   */
  @Override
  public void insert(final MessageHighlight... highlights) {
    __db.assertNotSuspendingTransaction();
    // Without beginTransaction, each row would commit on its own, and a failure in the middle of
    // the batch would leave earlier rows stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageHighlight.insert(highlights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-entity form of insert, run in its own transaction with the same replace-on-key
   * behaviour.
   */
  @Override
  public void insert(final MessageHighlight highlight) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageHighlight.insert(highlight);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Accepts any list of MessageHighlight subtypes and writes them in one transaction, just as the
   * varargs form does.
   */
  @Override
  public void insert(final List<? extends MessageHighlight> highlights) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageHighlight.insert(highlights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each passed entity by its id in one transaction; entities whose id is not stored are
   * simply skipped.
   */
  @Override
  public void delete(final MessageHighlight... highlights) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessageHighlight.handleMultiple(highlights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows changed across all entities; for example, three entities of
   * which only two ids are stored give 2.
   */
  @Override
  public int update(final MessageHighlight... highlights) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the update once per entity and sums the affected-row counts that each
      // run reports.
      _total += __updateAdapterOfMessageHighlight.handleMultiple(highlights);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows matched this entity's id, which is 0 when its id is absent or null.
   */
  @Override
  public int update(final MessageHighlight highlight) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfMessageHighlight.handle(highlight);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Key-only deletion that needs no entity instance; the id is bound before the transaction
   * begins.
   */
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the pool even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Flags every row as dirty; together with inserts and deleteDirty this lets rows that were not
   * rewritten be removed afterwards.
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
   * Deletes only the rows that are still flagged; a row re-inserted with isDirty false after
   * markTableDirty is replaced, so it survives.
   */
  @Override
  public void deleteDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  /**
   * After this call succeeds, hasHighlights returns false until something is inserted again.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * COUNT(*) with no GROUP BY always yields exactly one row, even on an empty table, so an empty
   * table gives 0 and therefore false.
   */
  @Override
  public boolean hasHighlights() {
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM highlights";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, outside any transaction, and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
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
   * Same single-row COUNT pattern as hasHighlights, but limited to rows whose isDirty is exactly
   * 1, so NULL and 0 rows are not counted.
   */
  @Override
  public boolean hasDirtyHighlights() {
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM highlights WHERE isDirty = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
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
   * Returns a stream that re-runs the joined query whenever Room marks any of the six joined
   * tables as changed, with newest highlightedAt first.
   */
  @Override
  public Flowable<List<ConversationItem>> highlights() {
    // Recipient is chosen by the first CASE branch that applies: header rows use the app or group
    // name with a fixed fallback label, rows by the account whose uid is 1 use its displayName,
    // and other rows try the user's displayName, then a full name, then single names, then email,
    // then apps.name. Because `||` with NULL yields NULL, firstName 'Ann' with secondName NULL
    // skips the full name and gives 'Ann'. Initials take the first letter of each name, so 'Ann'
    // and 'Lee' give 'AL'. Photo and permissions also fall back through coalesce chains.
    final String _sql = "SELECT   highlights.id,   highlights.conversationId,   coalesce(conversations.subject, conversations.messengerList) as conversationSubject,   CASE WHEN highlights.userId = accounts.id     THEN 1   ELSE 0 END                                                   AS isUser,   CASE WHEN highlights.messageType = 'header' AND (conversations.type = 'direct' OR groups == '')     THEN coalesce(apps.displayName, 'Private Chat')   WHEN highlights.messageType = 'header' AND groups != ''     THEN coalesce(groups.displayName, 'Channel')   WHEN highlights.userId = accounts.id     THEN accounts.displayName   ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,                                                      users.firstName, users.secondName, users.email)),                 apps.name) END                                 AS recipient,   CASE WHEN highlights.messageType = 'header' AND groups != ''     THEN 1   ELSE 0 END                                                   AS isGroup,   conversations.messengerList,   CASE   WHEN highlights.messageType = 'header' AND conversations.type = 'direct'     THEN coalesce(coalesce(apps.initials, rtrim(substr(apps.displayName, 1, 1))),                   (SELECT coalesce(users.initials, rtrim(substr(users.firstName, 1, 1)                                                          || substr(users.secondName, 1, 1)))                    FROM users                    WHERE users.id =                          conversations.contactId))   WHEN highlights.userId = accounts.id     THEN coalesce(accounts.initials, rtrim(substr(accounts.firstName, 1, 1) || substr(accounts.secondName, 1, 1)))   ELSE coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),                 coalesce(apps.initials, rtrim(substr(apps.displayName, 1,                                                      1)))) END AS initials,   CASE WHEN groups.displayName IS NULL     THEN 1   ELSE 0 END                                                   AS isPrivate,   CASE WHEN highlights.messageType = 'header' AND conversations.type = 'direct'     THEN coalesce(apps.profilePhotoId, conversations.profilePhotoId, (SELECT users.profilePhotoId                                                                       FROM users                                                                       WHERE users.id = conversations.contactId))   WHEN highlights.messageType = 'header' AND (conversations.type = 'open')     THEN coalesce(conversations.profilePhotoId, groups.profilePhotoId)   WHEN highlights.userId = accounts.id     THEN accounts.profilePhotoId   ELSE coalesce(users.profilePhotoId, apps.profilePhotoId,                 conversations.profilePhotoId) END              AS photoId,   messageType,   conversations.type,   text AS internalText,   highlights.createdAt,   highlights.updatedAt                                           AS updatedAt,   highlights.userId,   highlights.additional_data                                     AS additionalData,   isUnreadCount                                                AS unreadCount,   isEdited                                                     AS edited,   highlights.quickReplies,   highlights.attachmentId,   highlightedAt,   ranges AS highlightRanges,   highlights.isConfirmed,   highlights.isError,   highlights.appIdentityId,   coalesce(groups.permissions, conversations.permissions)      AS permissions FROM highlights   LEFT OUTER JOIN users ON highlights.userId = users.id   LEFT OUTER JOIN apps ON highlights.appIdentityId = apps.identityId   LEFT OUTER JOIN accounts ON accounts.uid = 1   LEFT OUTER JOIN conversations ON highlights.conversationId = conversations.id   LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%' ORDER BY highlights.highlightedAt   DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells Room which invalidations trigger a re-query; a write to any of these
    // tables emits a fresh full list, even when the changed rows are not joined to any highlight.
    return RxRoom.createFlowable(__db, false, new String[]{"users","highlights","apps","accounts","conversations","groups"}, new Callable<List<ConversationItem>>() {
      @Override
      public List<ConversationItem> call() throws Exception {
        // The callable runs again on every emission, reusing the same acquired statement each
        // time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are fixed by position in the SELECT list, so inserting or moving a selected
          // column in the SQL means shifting these constants.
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
          final int _cursorIndexOfConversationType = 11;
          final int _cursorIndexOfInternalText = 12;
          final int _cursorIndexOfCreatedAt = 13;
          final int _cursorIndexOfUpdatedAt = 14;
          final int _cursorIndexOfUserId = 15;
          final int _cursorIndexOfAdditionalData = 16;
          final int _cursorIndexOfUnreadCount = 17;
          final int _cursorIndexOfEdited = 18;
          final int _cursorIndexOfQuickReplies = 19;
          final int _cursorIndexOfHighlightedAt = 21;
          final int _cursorIndexOfHighlightRanges = 22;
          final int _cursorIndexOfIsConfirmed = 23;
          final int _cursorIndexOfIsError = 24;
          final int _cursorIndexOfAppIdentityId = 25;
          final int _cursorIndexOfPermissions = 26;
          // The list is presized to the row count so adding rows never forces it to grow.
          final List<ConversationItem> _result = new ArrayList<ConversationItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationItem _item;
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
            // isUser is read as a primitive with no null check; its CASE expression only ever
            // yields 1 or 0.
            final boolean _tmpIsUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUser);
            _tmpIsUser = _tmp != 0;
            final String _tmpRecipient;
            if (_cursor.isNull(_cursorIndexOfRecipient)) {
              _tmpRecipient = null;
            } else {
              _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
            }
            // isGroup is read into a nullable Boolean, where a NULL column stays null and any
            // non-zero integer counts as true.
            final Boolean _tmpIsGroup;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsGroup)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGroup);
            }
            _tmpIsGroup = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final Boolean _tmpIsPrivate;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsPrivate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsPrivate);
            }
            _tmpIsPrivate = _tmp_2 == null ? null : _tmp_2 != 0;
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
            final String _tmpConversationType;
            if (_cursor.isNull(_cursorIndexOfConversationType)) {
              _tmpConversationType = null;
            } else {
              _tmpConversationType = _cursor.getString(_cursorIndexOfConversationType);
            }
            final String _tmpInternalText;
            if (_cursor.isNull(_cursorIndexOfInternalText)) {
              _tmpInternalText = null;
            } else {
              _tmpInternalText = _cursor.getString(_cursorIndexOfInternalText);
            }
            final DateTime _tmpCreatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The stored timestamp string, or null when the column is NULL, is passed to
            // DateTimeConverter to rebuild a DateTime.
            _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_3);
            final DateTime _tmpUpdatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_4);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpAdditionalData;
            if (_cursor.isNull(_cursorIndexOfAdditionalData)) {
              _tmpAdditionalData = null;
            } else {
              _tmpAdditionalData = _cursor.getString(_cursorIndexOfAdditionalData);
            }
            // unreadCount comes from the isUnreadCount column, which the adapters write as 1, 0 or
            // NULL, so this Integer holds one of those values.
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            }
            final Boolean _tmpEdited;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEdited)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfEdited);
            }
            _tmpEdited = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpQuickReplies;
            if (_cursor.isNull(_cursorIndexOfQuickReplies)) {
              _tmpQuickReplies = null;
            } else {
              _tmpQuickReplies = _cursor.getString(_cursorIndexOfQuickReplies);
            }
            final List<QuickReply> _tmpQuickReplies_1;
            // The stored text is decoded back into QuickReply objects by the same converter that
            // encoded them on insert.
            _tmpQuickReplies_1 = __quickReplyListConvertor.convertStringToQuickReplyList(_tmpQuickReplies);
            final DateTime _tmpHighlightedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfHighlightedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfHighlightedAt);
            }
            _tmpHighlightedAt = DateTimeConverter.fromTimestamp(_tmp_6);
            final String _tmpHighlightRanges;
            if (_cursor.isNull(_cursorIndexOfHighlightRanges)) {
              _tmpHighlightRanges = null;
            } else {
              _tmpHighlightRanges = _cursor.getString(_cursorIndexOfHighlightRanges);
            }
            final List<FromTo> _tmpHighlightRanges_1;
            // Ranges are decoded from their stored text into FromTo spans, mirroring
            // convertFromToToString in the adapters.
            _tmpHighlightRanges_1 = __fromToConvertor.convertStringToFromToList(_tmpHighlightRanges);
            // isConfirmed and isError are read as primitives with no null check, unlike the
            // nullable Boolean columns above.
            final boolean _tmpIsConfirmed;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsConfirmed);
            _tmpIsConfirmed = _tmp_7 != 0;
            final boolean _tmpIsError;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsError);
            _tmpIsError = _tmp_8 != 0;
            final String _tmpAppIdentityId;
            if (_cursor.isNull(_cursorIndexOfAppIdentityId)) {
              _tmpAppIdentityId = null;
            } else {
              _tmpAppIdentityId = _cursor.getString(_cursorIndexOfAppIdentityId);
            }
            final List<String> _tmpPermissions;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // Permissions come from the group when one was joined and from the conversation
            // otherwise, then are decoded from text into a list.
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_9);
            // Arguments are positional; the literal nulls fill ConversationItem fields that this
            // query does not supply, so their order must follow the constructor.
            _item = new ConversationItem(_tmpId,_tmpConversationId,_tmpConversationSubject,_tmpRecipient,_tmpPhotoId,_tmpInitials,_tmpMessageType,_tmpIsUser,null,_tmpIsGroup,_tmpConversationType,_tmpIsConfirmed,_tmpIsError,_tmpAdditionalData,_tmpInternalText,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpUnreadCount,_tmpEdited,_tmpHighlightedAt,_tmpHighlightRanges_1,null,_tmpIsPrivate,_tmpPermissions,null,_tmpQuickReplies_1,
                null,null,null,null,null,null,null,null,
                null,null,null,null,null,null,null,null,
                null,null,null,null,null,null,null,null);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays acquired so later
          // emissions can reuse it.
          _cursor.close();
        }
      }

      // The statement is returned to Room's pool only when the callable is garbage collected,
      // because the stream may run the query any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs synchronously and lists each sender whose recipient resolves to NULL, paired with userId,
   * or appIdentityId when userId is null. Header rows always get a name or a fallback label, so
   * only non-header rows reach this list. For example, a row whose userId matches no user and
   * whose appIdentityId matches no app gives recipient NULL and is returned with that userId.
   */
  @Override
  public List<UnknownLinks> unknownLinksBlocking() {
    // `WHERE recipient ISNULL` filters on the CASE alias, and DISTINCT folds repeated senders with
    // the same id into one entry.
    final String _sql = "SELECT DISTINCT   CASE WHEN highlights.messageType = 'header' AND conversations.type = 'direct'     THEN coalesce(apps.displayName, 'Private Chat')   WHEN highlights.messageType = 'header' AND (conversations.type = 'open' OR conversations.type = 'broadcast')     THEN coalesce(groups.displayName, 'Private Chat')   WHEN highlights.userId = accounts.id     THEN accounts.displayName   ELSE coalesce(coalesce(users.displayName, coalesce(users.firstName || ' ' || users.secondName,                                                      users.firstName, users.secondName, users.email)),                 apps.name) END                                                                                        AS recipient,  coalesce(highlights.userId, highlights.appIdentityId)      AS id FROM highlights   LEFT OUTER JOIN users ON highlights.userId = users.id   LEFT OUTER JOIN apps ON highlights.appIdentityId = apps.identityId   LEFT OUTER JOIN accounts ON accounts.uid = 1   LEFT OUTER JOIN conversations ON highlights.conversationId = conversations.id   LEFT OUTER JOIN groups ON conversations.groups LIKE '%' || groups.id || '%' WHERE recipient ISNULL ORDER BY highlights.createdAt   DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecipient = 0;
      final int _cursorIndexOfId = 1;
      // Column 0 is the recipient and column 1 the id, matching the two expressions in the SELECT.
      final List<UnknownLinks> _result = new ArrayList<UnknownLinks>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UnknownLinks _item;
        final String _tmpRecipient;
        if (_cursor.isNull(_cursorIndexOfRecipient)) {
          _tmpRecipient = null;
        } else {
          _tmpRecipient = _cursor.getString(_cursorIndexOfRecipient);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The middle constructor argument is always null here, since the query supplies only the
        // recipient and the id.
        _item = new UnknownLinks(_tmpRecipient,null,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converters to be supplied from outside; the converters used here are created as
   * fields, and DateTimeConverter is used through its static INSTANCE.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
