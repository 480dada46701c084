/*
 * Reads and writes rows of the pagination table through Room, where each Pagination holds an id, a
 * hasMore flag, a next page number, a page token and nullable important and isDirty flags. The
 * constructor builds insert, delete and update adapters and several shared prepared statements,
 * all tied to the one RoomDatabase it receives. Each write method follows the same order: it
 * asserts it is not inside a suspending transaction, begins a transaction, runs its statement,
 * marks success and ends the transaction in finally, so an exception rolls the work back. Every
 * read filters on isDirty = 0, so rows marked dirty, and rows whose isDirty is NULL, stay stored
 * but are never returned. The two Flowable reads run their query again whenever Room reports a
 * change to the pagination table.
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

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.pagination.Pagination;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaginationDao_Impl extends PaginationDao {
  // The database that every adapter and statement below is built against, and whose transaction
  // calls wrap each method.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a Pagination whose id already exists overwrites the
  // stored row instead of failing.
  private final EntityInsertionAdapter<Pagination> __insertionAdapterOfPagination;

  private final EntityDeletionOrUpdateAdapter<Pagination> __deletionAdapterOfPagination;

  private final EntityDeletionOrUpdateAdapter<Pagination> __updateAdapterOfPagination;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLike;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty_1;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirtyLike;

  public PaginationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPagination = new EntityInsertionAdapter<Pagination>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pagination` (`id`,`hasMore`,`nextPage`,`pageToken`,`important`,`isDirty`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pagination value) {
        // Parameter order follows the column list above: id, hasMore, nextPage, pageToken,
        // important, isDirty.
        if (value.getPageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPageId());
        }
        final int _tmp;
        // hasMore is bound as a plain 0 or 1 and has no NULL case, unlike important and isDirty
        // below.
        _tmp = value.getHasMore() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getNextPage());
        if (value.getPageToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageToken());
        }
        final Integer _tmp_1;
        // important keeps three states: null binds SQL NULL, true binds 1 and false binds 0, and
        // the read methods map them back the same way.
        if (value.getImportant() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getImportant() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        // A null dirty value is stored as NULL; because reads test isDirty = 0 and NULL = 0 is not
        // true in SQL, such a row is invisible to every query method here.
        if (value.getDirty() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDirty() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfPagination = new EntityDeletionOrUpdateAdapter<Pagination>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed object have no effect.
        return "DELETE FROM `pagination` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pagination value) {
        if (value.getPageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPageId());
        }
      }
    };
    this.__updateAdapterOfPagination = new EntityDeletionOrUpdateAdapter<Pagination>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, including id, for the row whose current id matches; OR ABORT
        // makes a constraint failure throw instead of being ignored.
        return "UPDATE OR ABORT `pagination` SET `id` = ?,`hasMore` = ?,`nextPage` = ?,`pageToken` = ?,`important` = ?,`isDirty` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pagination value) {
        if (value.getPageId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPageId());
        }
        final int _tmp;
        _tmp = value.getHasMore() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getNextPage());
        if (value.getPageToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPageToken());
        }
        final Integer _tmp_1;
        if (value.getImportant() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getImportant() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getDirty() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getDirty() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // The seventh parameter feeds the WHERE clause with the same id as parameter 1, so an
        // update never moves a row to a different key.
        if (value.getPageId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPageId());
        }
      }
    };
    // Shared statements are reused between calls; each acquire below is paired with a release in
    // finally so the statement can be handed out again even after a failure.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pagination WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The argument is wrapped in % wildcards, so "abc" deletes "abc", "xabc" and "abc1"; % and
        // _ inside the argument also act as wildcards, and a null argument makes the pattern NULL,
        // which matches nothing.
        final String _query = "DELETE FROM pagination WHERE id LIKE '%' || ? || '%'";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches every row, so after this call the read methods return nothing until rows are
        // inserted again with isDirty false.
        final String _query = "UPDATE pagination SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pagination SET isDirty = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirtyLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same substring match as the LIKE delete: every row whose id contains the argument is
        // marked dirty.
        final String _query = "UPDATE pagination SET isDirty = 1 WHERE id LIKE '%' || ? || '%' ";
        return _query;
      }
    };
  }

  // All objects are written in one transaction: if any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back the whole batch.
  @Override
  public void insert(final Pagination... paginations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPagination.insert(paginations);
      // Only reached when the insert did not throw; endTransaction in finally then commits instead
      // of rolling back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Pagination parameter) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPagination.insert(parameter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Pagination> paginations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPagination.insert(paginations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Pagination... paginations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPagination.handleMultiple(paginations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed; objects whose id is not in the table add 0, so updating
  // three objects where one id is absent returns 2.
  @Override
  public int update(final Pagination... authentications) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfPagination.handleMultiple(authentications);
      __db.setTransactionSuccessful();
      // The total is returned from inside try, but the finally block still ends the transaction
      // before the caller receives it.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Pagination pagination) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle reports at most one row for a single object: 1 if its id exists, 0 otherwise.
      _total +=__updateAdapterOfPagination.handle(pagination);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Exact id match; a null id binds NULL, and id = NULL matches no row, so nothing is deleted.
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction opens; release happens after
    // endTransaction so the statement is not reused while still executing.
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

  @Override
  public void deleteLike(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLike.acquire();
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
      __preparedStmtOfDeleteLike.release(_stmt);
    }
  }

  // Marks the whole table dirty in one statement; no parameters are bound.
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

  // Returns how many rows were marked, 1 when the id exists and 0 otherwise, so callers can tell a
  // miss from a hit.
  @Override
  public int markTableDirty(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty_1.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected row count, which becomes the method result once
      // the transaction is marked successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTableDirty_1.release(_stmt);
    }
  }

  @Override
  public void markTableDirtyLike(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirtyLike.acquire();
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
      __preparedStmtOfMarkTableDirtyLike.release(_stmt);
    }
  }

  // Streams every non-dirty row whose id contains pageId as a substring; a null pageId yields a
  // NULL pattern and an empty list.
  @Override
  public Flowable<List<Pagination>> getAllPagination(final String pageId) {
    final String _sql = "SELECT * FROM pagination WHERE id LIKE '%' || ? || '%' AND isDirty = 0";
    // The query object is kept for the life of the Flowable because the Callable re-runs it on
    // every table change; it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageId);
    }
    // false means the query is not run inside a transaction, and the table array tells Room which
    // table's changes trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"pagination"}, new Callable<List<Pagination>>() {
      @Override
      public List<Pagination> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfPageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pageToken");
          final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          // Presized to the row count, so the list holds exactly one entry per returned row.
          final List<Pagination> _result = new ArrayList<Pagination>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Pagination _item;
            final String _tmpPageId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpPageId = null;
            } else {
              _tmpPageId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpHasMore;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasMore);
            // Any nonzero stored value reads as true, not only 1.
            _tmpHasMore = _tmp != 0;
            final int _tmpNextPage;
            _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            final String _tmpPageToken;
            if (_cursor.isNull(_cursorIndexOfPageToken)) {
              _tmpPageToken = null;
            } else {
              _tmpPageToken = _cursor.getString(_cursorIndexOfPageToken);
            }
            final Boolean _tmpImportant;
            final Integer _tmp_1;
            // NULL in the column comes back as a null Boolean rather than false, preserving the
            // three states written by the adapters.
            if (_cursor.isNull(_cursorIndexOfImportant)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfImportant);
            }
            if (_tmp_1 == null) {
              _tmpImportant = null;
            } else {
              _tmpImportant = _tmp_1 != 0;
            }
            final Boolean _tmpDirty;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDirty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDirty);
            }
            if (_tmp_2 == null) {
              _tmpDirty = null;
            } else {
              _tmpDirty = _tmp_2 != 0;
            }
            // Fields are passed to the constructor in column order: id, hasMore, nextPage,
            // pageToken, important, isDirty.
            _item = new Pagination(_tmpPageId,_tmpHasMore,_tmpNextPage,_tmpPageToken,_tmpImportant,_tmpDirty);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query object when the Callable is garbage collected, since no single
      // call knows it is the last one.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous lookup on the calling thread; returns null when no row has this id or the row is
  // dirty.
  @Override
  public Pagination getPaginationBlocking(final String id) {
    final String _sql = "SELECT * FROM pagination WHERE id = ? AND isDirty = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check runs after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
      final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
      final int _cursorIndexOfPageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pageToken");
      final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final Pagination _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpPageId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _cursor.getString(_cursorIndexOfId);
        }
        final boolean _tmpHasMore;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasMore);
        _tmpHasMore = _tmp != 0;
        final int _tmpNextPage;
        _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
        final String _tmpPageToken;
        if (_cursor.isNull(_cursorIndexOfPageToken)) {
          _tmpPageToken = null;
        } else {
          _tmpPageToken = _cursor.getString(_cursorIndexOfPageToken);
        }
        final Boolean _tmpImportant;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImportant)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfImportant);
        }
        if (_tmp_1 == null) {
          _tmpImportant = null;
        } else {
          _tmpImportant = _tmp_1 != 0;
        }
        final Boolean _tmpDirty;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDirty)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfDirty);
        }
        if (_tmp_2 == null) {
          _tmpDirty = null;
        } else {
          _tmpDirty = _tmp_2 != 0;
        }
        _result = new Pagination(_tmpPageId,_tmpHasMore,_tmpNextPage,_tmpPageToken,_tmpImportant,_tmpDirty);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Flowable variants, the query is used once, so it is released here together with
      // the cursor.
      _statement.release();
    }
  }

  // Reactive form of the single-row lookup: the query runs again after each change to the
  // pagination table.
  @Override
  public Flowable<Pagination> getPagination(final String id) {
    final String _sql = "SELECT * FROM pagination WHERE id = ? AND isDirty = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"pagination"}, new Callable<Pagination>() {
      @Override
      public Pagination call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMore");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfPageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pageToken");
          final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final Pagination _result;
          // When no non-dirty row matches, the Callable returns null instead of a Pagination.
          if (_cursor.moveToFirst()) {
            final String _tmpPageId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpPageId = null;
            } else {
              _tmpPageId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpHasMore;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasMore);
            _tmpHasMore = _tmp != 0;
            final int _tmpNextPage;
            _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            final String _tmpPageToken;
            if (_cursor.isNull(_cursorIndexOfPageToken)) {
              _tmpPageToken = null;
            } else {
              _tmpPageToken = _cursor.getString(_cursorIndexOfPageToken);
            }
            final Boolean _tmpImportant;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImportant)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfImportant);
            }
            if (_tmp_1 == null) {
              _tmpImportant = null;
            } else {
              _tmpImportant = _tmp_1 != 0;
            }
            final Boolean _tmpDirty;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDirty)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfDirty);
            }
            if (_tmp_2 == null) {
              _tmpDirty = null;
            } else {
              _tmpDirty = _tmp_2 != 0;
            }
            _result = new Pagination(_tmpPageId,_tmpHasMore,_tmpNextPage,_tmpPageToken,_tmpImportant,_tmpDirty);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement stays bound for the next run
          // and is released only in finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Room asks this for the type converters the DAO needs; none are used, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
