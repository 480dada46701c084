/*
 * Implements ConversationContentDao over a Room database. Each write wraps its statement in a
 * transaction on the calling thread, and the two reads return Flowables that re-run their query
 * whenever conversation_contents changes. Entities map to and from fifteen columns in one fixed
 * order, shared by the insert, the update and the read mapping. Update and delete find a row by id
 * together with conversationId. The isDirty column drives a sweep: markTableDirty or markDirty
 * flag rows, and deleteDirtyConversationContents removes every row still flagged, so rows not
 * written back with isDirty false in between are lost.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.conversation.ConversationContent;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for conversation_contents, the files shared in a conversation: images and videos
 * are its media, every other attachment a document.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationContentDao_Impl extends ConversationContentDao {
  // Database every method runs against. Writes and the reads' table observation both go through
  // it, so all statements here share its transactions.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by all three insert overloads. Because of INSERT OR
  // REPLACE, a row whose key already exists is replaced rather than rejected.
  private final EntityInsertionAdapter<ConversationContent> __insertionAdapterOfConversationContent;

  // Used only by delete. It matches on both id and conversationId, so an entity whose
  // conversationId differs from the stored row removes nothing.
  private final EntityDeletionOrUpdateAdapter<ConversationContent> __deletionAdapterOfConversationContent;

  // Used by both update overloads. UPDATE OR ABORT makes a constraint failure abort the statement
  // instead of replacing rows.
  private final EntityDeletionOrUpdateAdapter<ConversationContent> __updateAdapterOfConversationContent;

  // Removes every row with isDirty = 1. It takes no parameters, so one compiled statement is
  // reused on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationContents;

  // Flags every row in the table, whatever its conversation.
  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  // Flags only one conversation's rows; its single parameter is bound in markDirty.
  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  public ConversationContentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binds the fifteen fields to the placeholders in column order, from id at 1 to isDirty at 15.
    // Adding a column means changing the query text and every bind index together.
    this.__insertionAdapterOfConversationContent = new EntityInsertionAdapter<ConversationContent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `conversation_contents` (`id`,`conversationId`,`attachmentType`,`userId`,`userDisplayName`,`appIdentity`,`messageId`,`createdAt`,`fileName`,`extension`,`fileSize`,`mimeType`,`width`,`height`,`isDirty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ConversationContent value) {
        // Each nullable field is checked first, because bindString takes no null; a null field
        // becomes SQL NULL. The same pattern repeats for every column below.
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
        if (value.getAttachmentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttachmentType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getUserDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserDisplayName());
        }
        if (value.getAppIdentity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppIdentity());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileName());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExtension());
        }
        // fileSize is a boxed Long. The null check also keeps it from being unboxed for bindLong,
        // which would throw NullPointerException.
        if (value.getFileSize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFileSize());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMimeType());
        }
        // width and height are strings in this entity and are bound with bindString, not as
        // numbers. The reads get them back with getString the same way.
        if (value.getWidth() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHeight());
        }
        // The boolean is stored as 1 or 0. The reads turn it back with getInt != 0, and the dirty
        // statements compare against 1.
        final int _tmp_1 = value.isDirty() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
      }
    };
    this.__deletionAdapterOfConversationContent = new EntityDeletionOrUpdateAdapter<ConversationContent>(__db) {
      @Override
      public String createQuery() {
        // Both key columns are in the WHERE clause. A bound NULL in either makes the equality
        // unknown, so that entity deletes nothing.
        return "DELETE FROM `conversation_contents` WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ConversationContent value) {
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
      }
    };
    this.__updateAdapterOfConversationContent = new EntityDeletionOrUpdateAdapter<ConversationContent>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all fifteen columns of the row found by id and conversationId, taking seventeen
        // parameters in total.
        return "UPDATE OR ABORT `conversation_contents` SET `id` = ?,`conversationId` = ?,`attachmentType` = ?,`userId` = ?,`userDisplayName` = ?,`appIdentity` = ?,`messageId` = ?,`createdAt` = ?,`fileName` = ?,`extension` = ?,`fileSize` = ?,`mimeType` = ?,`width` = ?,`height` = ?,`isDirty` = ? WHERE `id` = ? AND `conversationId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ConversationContent value) {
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
        if (value.getAttachmentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAttachmentType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getUserDisplayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserDisplayName());
        }
        if (value.getAppIdentity() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppIdentity());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMessageId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFileName());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getExtension());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getFileSize());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMimeType());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getHeight());
        }
        final int _tmp_2 = value.isDirty() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        // Parameters 16 and 17 form the WHERE key and are bound from the same getters as 1 and 2.
        // The key written therefore equals the key matched, and an update cannot move a row to
        // another key.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
        if (value.getConversationId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getConversationId());
        }
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationContents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Final step of the sweep: anything still flagged after markTableDirty or markDirty and
        // the writes that follow is deleted.
        final String _query = "DELETE FROM conversation_contents WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this flags the rows of all conversations at once.
        final String _query = "UPDATE conversation_contents SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Limits the flag to one conversation. A sweep after it removes only that conversation's
        // rows, unless other rows were already flagged.
        final String _query = "UPDATE conversation_contents SET isDirty = 1 WHERE conversationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ConversationContent value) {
    // Room guard against calling this blocking method from inside a suspending transaction; it
    // runs before any work starts.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs only if the insert returns. An exception skips it, and
    // endTransaction in finally then rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationContent.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationContent... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All values go in one transaction: if one insert throws, none of the earlier ones in this
      // call are kept.
      __insertionAdapterOfConversationContent.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends ConversationContent> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same all-or-nothing rule applies to a list. An empty list runs no statement and
      // commits an empty transaction.
      __insertionAdapterOfConversationContent.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationContent value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the rows changed by this one UPDATE, which is 0 when no row has the
      // entity's id and conversationId. An update never inserts a missing row.
      final int _total = __updateAdapterOfConversationContent.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final ConversationContent... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the count of each UPDATE. For three entities of which two match
      // stored rows, the result is 2.
      final int _total = __updateAdapterOfConversationContent.handleMultiple(values);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConversationContent... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows removed is not returned, and entities with no matching row are passed
      // over silently.
      __deletionAdapterOfConversationContent.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDirtyConversationContents() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and given back in finally, after
    // endTransaction. It returns for reuse even when the statement throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationContents.acquire();
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is discarded, so callers learn nothing about how
      // many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyConversationContents.release(_stmt);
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

  @Override
  public void markDirty(final String conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    // A null conversationId binds NULL, and conversationId = NULL is never true in SQL, so
    // markDirty(null) flags no row.
    if (conversationId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ConversationContent>> getMedia(final String conversationId) {
    // createdAt is bound and read as text, so DESC orders by its text; newest-first holds only if
    // the stored format sorts by time. The IN test is case-sensitive, so a type of 'Image' is not
    // media.
    final String _sql = "SELECT * FROM conversation_contents WHERE conversationId = ? AND attachmentType IN ('image', 'video') ORDER BY createdAt DESC";
    // Takes a pooled query with one argument slot. It is released in finalize below, not after the
    // first run, because the Flowable may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null conversationId binds NULL, so every emission is an empty list.
    if (conversationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conversationId);
    }
    // Observes conversation_contents: the Callable runs on subscription and again after each
    // committed change to that table, emitting a fresh list. The false argument means the query is
    // not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"conversation_contents"}, new Callable<List<ConversationContent>>() {
      @Override
      public List<ConversationContent> call() throws Exception {
        // No cancellation signal is passed, so a started query cannot be cut short.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run and reused for every row. A
          // missing column throws rather than reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "userDisplayName");
          final int _cursorIndexOfAppIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "appIdentity");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // The list is sized from the row count so it does not grow while filling. A conversation
          // with no media yields an empty list, never null.
          final List<ConversationContent> _result = new ArrayList<ConversationContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationContent _item;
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
            final String _tmpAttachmentType;
            if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
              _tmpAttachmentType = null;
            } else {
              _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpUserDisplayName;
            if (_cursor.isNull(_cursorIndexOfUserDisplayName)) {
              _tmpUserDisplayName = null;
            } else {
              _tmpUserDisplayName = _cursor.getString(_cursorIndexOfUserDisplayName);
            }
            final String _tmpAppIdentity;
            if (_cursor.isNull(_cursorIndexOfAppIdentity)) {
              _tmpAppIdentity = null;
            } else {
              _tmpAppIdentity = _cursor.getString(_cursorIndexOfAppIdentity);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            // Read as a boxed Long so that a NULL fileSize stays null instead of becoming the 0
            // that getLong alone returns.
            final Long _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            }
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final String _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            // Read without a null check, since the writes always bind 1 or 0; getInt != 0 turns
            // that back into the boolean.
            final boolean _tmpIsDirty = _cursor.getInt(_cursorIndexOfIsDirty) != 0;
            // The constructor takes the fifteen values in column order, the same order the insert
            // binds them.
            _item = new ConversationContent(_tmpId,_tmpConversationId,_tmpAttachmentType,_tmpUserId,_tmpUserDisplayName,_tmpAppIdentity,_tmpMessageId,_tmpCreatedAt,_tmpFileName,_tmpExtension,_tmpFileSize,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpIsDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping error in any row still frees it.
          _cursor.close();
        }
      }

      // Returns the pooled query once this Callable is garbage-collected, which happens only after
      // the Flowable no longer holds it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ConversationContent>> getDocuments(final String conversationId) {
    // The IS NULL test is needed because NULL NOT IN (...) is not true in SQL; without it, a row
    // with no type would appear in neither list. For example, types 'image', 'pdf' and NULL put
    // the image row in media and the other two in documents, so the two queries split a
    // conversation's rows between them.
    final String _sql = "SELECT * FROM conversation_contents WHERE conversationId = ? AND (attachmentType IS NULL OR attachmentType NOT IN ('image', 'video')) ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // As in getMedia, a null conversationId matches no row.
    if (conversationId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, conversationId);
    }
    // Observes the same table as getMedia, so inserting an image re-runs both queries even though
    // only the media list changes.
    return RxRoom.createFlowable(__db, false, new String[]{"conversation_contents"}, new Callable<List<ConversationContent>>() {
      @Override
      public List<ConversationContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "userDisplayName");
          final int _cursorIndexOfAppIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "appIdentity");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final List<ConversationContent> _result = new ArrayList<ConversationContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationContent _item;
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
            final String _tmpAttachmentType;
            if (_cursor.isNull(_cursorIndexOfAttachmentType)) {
              _tmpAttachmentType = null;
            } else {
              _tmpAttachmentType = _cursor.getString(_cursorIndexOfAttachmentType);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpUserDisplayName;
            if (_cursor.isNull(_cursorIndexOfUserDisplayName)) {
              _tmpUserDisplayName = null;
            } else {
              _tmpUserDisplayName = _cursor.getString(_cursorIndexOfUserDisplayName);
            }
            final String _tmpAppIdentity;
            if (_cursor.isNull(_cursorIndexOfAppIdentity)) {
              _tmpAppIdentity = null;
            } else {
              _tmpAppIdentity = _cursor.getString(_cursorIndexOfAppIdentity);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final Long _tmpFileSize;
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _tmpFileSize = null;
            } else {
              _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
            }
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final String _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
            }
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            final boolean _tmpIsDirty = _cursor.getInt(_cursorIndexOfIsDirty) != 0;
            _item = new ConversationContent(_tmpId,_tmpConversationId,_tmpAttachmentType,_tmpUserId,_tmpUserDisplayName,_tmpAppIdentity,_tmpMessageId,_tmpCreatedAt,_tmpFileName,_tmpExtension,_tmpFileSize,_tmpMimeType,_tmpWidth,_tmpHeight,_tmpIsDirty);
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

  // Reports no type converters, since every column maps straight to a String, a Long or an int
  // flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
