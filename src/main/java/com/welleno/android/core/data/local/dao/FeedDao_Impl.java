/*
 * Stores the feed's read state in the feed table through Room and streams it back. insert writes a
 * FeedReadState by its id and replaces a conflicting row. getFeed reads only the row whose id is
 * 0, so it reports whatever was last written with id 0.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.feed.model.FeedReadState;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FeedDao_Impl extends FeedDao {
  private final RoomDatabase __db;

  /**
   * Writes a FeedReadState and replaces any conflicting row.
   */
  private final EntityInsertionAdapter<FeedReadState> __insertionAdapterOfFeed;

  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeed = new EntityInsertionAdapter<FeedReadState>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `feed` (`id`,`lastRead`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedReadState value) {
        // The id is bound as a number with no null check, while lastRead is nullable text.
        stmt.bindLong(1, value.getId());
        if (value.getLastRead() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastRead());
        }
      }
    };
  }

  /**
   * Writes a single row in its own transaction, which is rolled back if binding or execution
   * throws.
   */
  @Override
  public void insert(FeedReadState feed) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeed.insert(feed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Re-runs the query after each change to the feed table and maps the id-0 row.
   */
  @Override
  public Flowable<FeedReadState> getFeed() {
    final String _sql = "SELECT * FROM feed WHERE id = 0";
    // There are zero argument slots because the id is fixed in the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"feed"}, new Callable<FeedReadState>() {
      @Override
      public FeedReadState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRead");
          final FeedReadState _result;
          // Only the first row is read; with no id-0 row the callable returns null instead of a
          // state object.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLastRead;
            if (_cursor.isNull(_cursorIndexOfLastRead)) {
              _tmpLastRead = null;
            } else {
              _tmpLastRead = _cursor.getString(_cursorIndexOfLastRead);
            }
            _result = new FeedReadState(_tmpId,_tmpLastRead);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected, since
      // re-queries keep using it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

    /**
     * Reports that this class needs no converter instances supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
