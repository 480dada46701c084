/*
 * Keeps analytics records keyed by event in feed_event_analytics through Room. insert replaces any
 * conflicting record. It binds each count as an integer or NULL and the view percentage as a real.
 * getAnalytics streams the record for one eventId, rebuilding it field by field and re-running
 * whenever the table changes. Every stored number may be null, and nulls come back as nulls, not
 * zeros.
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

import app.feed.model.FeedEventAnalytics;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class FeedEventAnalyticsDao_Impl extends FeedEventAnalyticsDao {
  private final RoomDatabase __db;

  /**
   * Replaces a conflicting record wholesale, so a field left null in the new object overwrites an
   * earlier value with NULL.
   */
  private final EntityInsertionAdapter<FeedEventAnalytics> __insertionAdapterOfFeedEventAnalyticsEntity;

  public FeedEventAnalyticsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedEventAnalyticsEntity = new EntityInsertionAdapter<FeedEventAnalytics>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match the bind indexes below: eventId at 1, the seven counts at 2
        // to 8 and viewPercentage at 9.
        return "INSERT OR REPLACE INTO `feed_event_analytics` (`eventId`,`clickCount`,`commentCount`,`likeCount`,`uniqueClickCount`,`uniqueRecipientCount`,`uniqueViewCount`,`viewCount`,`viewPercentage`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedEventAnalytics value) {
        // Each value is checked for null first: a null count cannot be unboxed for bindLong, and
        // bindString does not accept null.
        if (value.getEventId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEventId());
        }
        if (value.getClickCount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getClickCount());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCommentCount());
        }
        if (value.getLikeCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLikeCount());
        }
        if (value.getUniqueClickCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUniqueClickCount());
        }
        if (value.getUniqueRecipientCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUniqueRecipientCount());
        }
        if (value.getUniqueViewCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUniqueViewCount());
        }
        if (value.getViewCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getViewCount());
        }
        if (value.getViewPercentage() == null) {
          stmt.bindNull(9);
        } else {
          // The percentage is widened to double for binding.
          stmt.bindDouble(9, value.getViewPercentage());
        }
      }
    };
  }

  /**
   * Writes one record in its own transaction, which is rolled back if the adapter throws.
   */
  @Override
  public void insert(FeedEventAnalytics analyticsEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEventAnalyticsEntity.insert(analyticsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the current record for eventId, and again after any write to feed_event_analytics,
   * including writes for other events.
   */
  @Override
  public Flowable<FeedEventAnalytics> getAnalytics(final String eventId) {
    final String _sql = "SELECT * FROM feed_event_analytics WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null eventId binds NULL, which matches no row, so every run of the callable then returns
    // null.
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"feed_event_analytics"}, new Callable<FeedEventAnalytics>() {
      @Override
      public FeedEventAnalytics call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfUniqueClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueClickCount");
          final int _cursorIndexOfUniqueRecipientCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueRecipientCount");
          final int _cursorIndexOfUniqueViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueViewCount");
          final int _cursorIndexOfViewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "viewCount");
          final int _cursorIndexOfViewPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "viewPercentage");
          final FeedEventAnalytics _result;
          // Only the first matching row is mapped; when there is none the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final Integer _tmpClickCount;
            if (_cursor.isNull(_cursorIndexOfClickCount)) {
              _tmpClickCount = null;
            } else {
              // getInt is called only after isNull, so a NULL column stays null instead of
              // becoming 0.
              _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
            }
            final Integer _tmpCommentCount;
            if (_cursor.isNull(_cursorIndexOfCommentCount)) {
              _tmpCommentCount = null;
            } else {
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            }
            final Integer _tmpLikeCount;
            if (_cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            }
            final Integer _tmpUniqueClickCount;
            if (_cursor.isNull(_cursorIndexOfUniqueClickCount)) {
              _tmpUniqueClickCount = null;
            } else {
              _tmpUniqueClickCount = _cursor.getInt(_cursorIndexOfUniqueClickCount);
            }
            final Integer _tmpUniqueRecipientCount;
            if (_cursor.isNull(_cursorIndexOfUniqueRecipientCount)) {
              _tmpUniqueRecipientCount = null;
            } else {
              _tmpUniqueRecipientCount = _cursor.getInt(_cursorIndexOfUniqueRecipientCount);
            }
            final Integer _tmpUniqueViewCount;
            if (_cursor.isNull(_cursorIndexOfUniqueViewCount)) {
              _tmpUniqueViewCount = null;
            } else {
              _tmpUniqueViewCount = _cursor.getInt(_cursorIndexOfUniqueViewCount);
            }
            final Integer _tmpViewCount;
            if (_cursor.isNull(_cursorIndexOfViewCount)) {
              _tmpViewCount = null;
            } else {
              _tmpViewCount = _cursor.getInt(_cursorIndexOfViewCount);
            }
            final Float _tmpViewPercentage;
            if (_cursor.isNull(_cursorIndexOfViewPercentage)) {
              _tmpViewPercentage = null;
            } else {
              // The value is read back with getFloat, so a number stored at double precision is
              // narrowed; for example, 33.333333333 comes back as about 33.33333.
              _tmpViewPercentage = _cursor.getFloat(_cursorIndexOfViewPercentage);
            }
            // The argument order matches the column order of the table.
            _result = new FeedEventAnalytics(_tmpEventId,_tmpClickCount,_tmpCommentCount,_tmpLikeCount,_tmpUniqueClickCount,_tmpUniqueRecipientCount,_tmpUniqueViewCount,_tmpViewCount,_tmpViewPercentage);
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
