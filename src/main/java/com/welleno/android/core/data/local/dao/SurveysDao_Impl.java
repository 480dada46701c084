/*
 * Keeps surveys in the surveys table and reads them back as SurveyItem objects. Writes run
 * synchronously, each in its own transaction, through adapters and shared statements built once in
 * the constructor. Reads return Flowables that re-query whenever the table changes, except
 * latestCleanSurveyBlocking, which queries once on the caller's thread. The question list is
 * flattened into one string column by a converter on write and rebuilt on read. Timestamps are
 * strings, so the open-survey filters compare closeAt with the caller's now as text, and markDirty
 * followed by deleteDirty removes any row not rewritten clean in between.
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

import com.welleno.android.core.data.local.convertor.QuestionListConverter;
import com.welleno.android.core.data.model.ui.tasks.SurveyItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import survey.model.QuestionEntity;
import survey.model.SurveyEntity;

/**
 * Room data access for surveys. A survey is open while it has no response and its closeAt, when set,
 * lies after the given time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveysDao_Impl extends SurveysDao {
  // Database that every statement and query below runs against; it also owns the transactions each
  // write opens.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: an entity that clashes with a stored row's key replaces the whole row,
  // respondedAt and isDirty included, with the entity's own values.
  private final EntityInsertionAdapter<SurveyEntity> __insertionAdapterOfSurveyEntity;

  private final EntityDeletionOrUpdateAdapter<SurveyEntity> __deletionAdapterOfSurveyEntity;

  private final EntityDeletionOrUpdateAdapter<SurveyEntity> __updateAdapterOfSurveyEntity;

  // One converter instance serves every write binding and every read. The questions live in a
  // single text column and are turned to and from a List<QuestionEntity> here.
  private final QuestionListConverter __questionListConverter = new QuestionListConverter();

  // The four shared statements are each compiled once and lent out per call through acquire and
  // release, so repeated calls do not reparse the SQL.
  private final SharedSQLiteStatement __preparedStmtOfMarkRespondedAt;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirty;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  public SurveysDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyEntity = new EntityInsertionAdapter<SurveyEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `surveys` (`id`,`title`,`createdAt`,`updatedAt`,`closeAt`,`respondedAt`,`questions`,`isDirty`,`isLoading`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SurveyEntity value) {
        // Parameters follow the column order of the INSERT text above; any null string binds SQL
        // NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        if (value.getCloseAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCloseAt());
        }
        if (value.getRespondedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRespondedAt());
        }
        // The question list is flattened into one string, and a null from the converter is stored
        // as NULL.
        final String _tmp_1 = __questionListConverter.convertRecipientListToString(value.getQuestions());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Both flags are stored as 1 or 0, and the read queries filter on those integers, for
        // example isLoading = 0 in the count.
        final int _tmp_2 = value.isDirty() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isLoading() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        // version is a nullable Integer. It is bound as a long when present and as NULL otherwise,
        // and each read turns NULL back into null.
        if (value.getVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getVersion());
        }
      }
    };
    this.__deletionAdapterOfSurveyEntity = new EntityDeletionOrUpdateAdapter<SurveyEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `surveys` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SurveyEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSurveyEntity = new EntityDeletionOrUpdateAdapter<SurveyEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT matches by id and rewrites every column. A constraint failure throws, and the
        // caller's transaction is then rolled back.
        return "UPDATE OR ABORT `surveys` SET `id` = ?,`title` = ?,`createdAt` = ?,`updatedAt` = ?,`closeAt` = ?,`respondedAt` = ?,`questions` = ?,`isDirty` = ?,`isLoading` = ?,`version` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final SurveyEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUpdatedAt());
        }
        if (value.getCloseAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCloseAt());
        }
        if (value.getRespondedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRespondedAt());
        }
        final String _tmp_4 = __questionListConverter.convertRecipientListToString(value.getQuestions());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final int _tmp_5 = value.isDirty() ? 1 : 0;
        stmt.bindLong(8, _tmp_5);
        final int _tmp_6 = value.isLoading() ? 1 : 0;
        stmt.bindLong(9, _tmp_6);
        if (value.getVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getVersion());
        }
        // Parameter 11 feeds the WHERE clause from the same getter as parameter 1, so an update
        // can never change a row's id. When no row has that id, nothing changes and the count is
        // 0, which SurveysDao.updateOrInsert uses to fall back to insert.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId());
        }
      }
    };
    this.__preparedStmtOfMarkRespondedAt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only respondedAt of the row with this id changes; every other column, isDirty included,
        // is left as stored.
        final String _query = "UPDATE surveys SET respondedAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM surveys WHERE isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM surveys WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE surveys SET isDirty = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SurveyEntity value) {
    // Room's guard against running this blocking write from within a suspending transaction; it
    // throws instead of proceeding.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
      // rolls it back.
      __insertionAdapterOfSurveyEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SurveyEntity... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All values share one transaction, so a failure part way through keeps none of them.
      __insertionAdapterOfSurveyEntity.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SurveyEntity> values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveyEntity.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SurveyEntity value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rows changed: 1 when the id is stored, 0 otherwise. updateOrInsert in
      // SurveysDao reads exactly this count.
      final int _total = __updateAdapterOfSurveyEntity.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SurveyEntity... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The per-entity counts are summed: three surveys of which one is stored return 1.
      final int _total = __updateAdapterOfSurveyEntity.handleMultiple(values);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SurveyEntity... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each survey is deleted by its id alone, all in one transaction; the other fields of the
      // entity are not compared.
      __deletionAdapterOfSurveyEntity.handleMultiple(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markRespondedAt(final String id, final String respondedAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRespondedAt.acquire();
    // respondedAt binds to the first placeholder and id to the second, following their order in
    // the SQL. Passing null clears respondedAt, which puts the survey back into the open filters
    // if its closeAt still allows.
    if (respondedAt == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, respondedAt);
    }
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, id);
    }
    __db.beginTransaction();
    try {
      // The affected row count is dropped, so an unknown id changes nothing and the caller is not
      // told.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, in finally, so the shared statement returns to its
      // slot even when execution throws.
      __preparedStmtOfMarkRespondedAt.release(_stmt);
    }
  }

  @Override
  public void deleteDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirty.acquire();
    __db.beginTransaction();
    try {
      // Removes the rows still flagged by markDirty. Rows inserted or updated with isDirty false
      // since then are kept.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirty.release(_stmt);
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted.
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
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every row is flagged whatever its state. A later deleteDirty removes
      // all of them unless they are rewritten clean first.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  @Override
  public Flowable<SurveyItem> getSurvey(final String id) {
    final String _sql = "SELECT * FROM surveys WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // The Flowable emits again after each committed change to surveys, even a change to other
    // rows, rereading this survey each time.
    return RxRoom.createFlowable(__db, false, new String[]{"surveys"}, new Callable<SurveyItem>() {
      @Override
      public SurveyItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
          final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final SurveyItem _result;
          // Only the first row is read, and a missing id yields null. RxRoom runs the callable as
          // a Maybe, so a null result gives no emission for that change instead of an error.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpCloseAt;
            if (_cursor.isNull(_cursorIndexOfCloseAt)) {
              _tmpCloseAt = null;
            } else {
              _tmpCloseAt = _cursor.getString(_cursorIndexOfCloseAt);
            }
            final String _tmpRespondedAt;
            if (_cursor.isNull(_cursorIndexOfRespondedAt)) {
              _tmpRespondedAt = null;
            } else {
              _tmpRespondedAt = _cursor.getString(_cursorIndexOfRespondedAt);
            }
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfQuestions)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfQuestions);
            }
            // The stored string, which may be null, is passed unchanged to the converter to
            // rebuild the list.
            final List<QuestionEntity> _tmpQuestions = __questionListConverter.convertStringToRecipientList(_tmp_7);
            final boolean _tmpIsDirty = _cursor.getInt(_cursorIndexOfIsDirty) != 0;
            final boolean _tmpIsLoading = _cursor.getInt(_cursorIndexOfIsLoading) != 0;
            final Integer _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            // The constructor arguments follow the column order of the table: id, title, the three
            // timestamps, respondedAt, questions, the two flags and version.
            _result = new SurveyItem(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpUpdatedAt,_tmpCloseAt,_tmpRespondedAt,_tmpQuestions,_tmpIsDirty,_tmpIsLoading,_tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every run of call shares _statement, so it goes back to Room's pool only when this
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> unreadSurveyCount(final String now) {
    // The count leaves out rows still loading and rows already responded to. closeAt is compared
    // with now as text, which matches time order only when both strings share one fixed-width
    // format; as plain text, "9" sorts after "10". A null now makes closeAt > NULL unknown, so
    // only surveys without a closeAt are counted.
    final String _sql = "SELECT COUNT(*) FROM surveys WHERE respondedAt IS NULL AND isLoading = 0 AND (closeAt IS NULL OR closeAt > ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (now == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, now);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"surveys"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields one row with a non-null count even on an empty table, so the first
          // branch is the one that runs in practice.
          if (_cursor.moveToFirst()) {
            final Integer _tmp_8;
            if (_cursor.isNull(0)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(0);
            }
            _result = _tmp_8;
          } else {
            _result = 0;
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

  @Override
  public Flowable<List<SurveyItem>> getUnreadSurveys(final String now) {
    // Unlike the count, loading rows are included whatever their respondedAt and closeAt, so the
    // list can be longer than unreadSurveyCount for the same now. Sorting by isLoading ascending
    // puts settled rows before loading ones, each group with the newest createdAt text first. Two
    // settled surveys and one loading survey come out as the newer settled, the older settled,
    // then the loading one.
    final String _sql = "SELECT * FROM surveys WHERE isLoading = 1 OR (respondedAt IS NULL AND (closeAt IS NULL OR closeAt > ?)) ORDER BY isLoading ASC, createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (now == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, now);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"surveys"}, new Callable<List<SurveyItem>>() {
      @Override
      public List<SurveyItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
          final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          // Zero matching rows give an empty list, never null.
          final List<SurveyItem> _result = new ArrayList<SurveyItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SurveyItem _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final String _tmpCloseAt;
            if (_cursor.isNull(_cursorIndexOfCloseAt)) {
              _tmpCloseAt = null;
            } else {
              _tmpCloseAt = _cursor.getString(_cursorIndexOfCloseAt);
            }
            final String _tmpRespondedAt;
            if (_cursor.isNull(_cursorIndexOfRespondedAt)) {
              _tmpRespondedAt = null;
            } else {
              _tmpRespondedAt = _cursor.getString(_cursorIndexOfRespondedAt);
            }
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfQuestions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfQuestions);
            }
            final List<QuestionEntity> _tmpQuestions = __questionListConverter.convertStringToRecipientList(_tmp_9);
            final boolean _tmpIsDirty = _cursor.getInt(_cursorIndexOfIsDirty) != 0;
            final boolean _tmpIsLoading = _cursor.getInt(_cursorIndexOfIsLoading) != 0;
            final Integer _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            }
            // Each row becomes its own SurveyItem, with the question list rebuilt separately for
            // that row.
            _item = new SurveyItem(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpUpdatedAt,_tmpCloseAt,_tmpRespondedAt,_tmpQuestions,_tmpIsDirty,_tmpIsLoading,_tmpVersion);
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

  @Override
  public SurveyItem latestCleanSurveyBlocking() {
    // Picks the newest survey by createdAt text that is not flagged dirty, not loading and not
    // responded to. There is no closeAt condition, so the chosen survey can be one that the
    // open-survey queries leave out.
    final String _sql = "SELECT * FROM surveys WHERE isDirty = 0 AND isLoading = 0 AND respondedAt IS NULL ORDER BY createdAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs once, synchronously on the caller's thread, with no Flowable and no re-query on later
    // changes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfCloseAt = CursorUtil.getColumnIndexOrThrow(_cursor, "closeAt");
      final int _cursorIndexOfRespondedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "respondedAt");
      final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final SurveyItem _result;
      // LIMIT 1 means at most one row; with none, null is returned.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpUpdatedAt;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt = null;
        } else {
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpCloseAt;
        if (_cursor.isNull(_cursorIndexOfCloseAt)) {
          _tmpCloseAt = null;
        } else {
          _tmpCloseAt = _cursor.getString(_cursorIndexOfCloseAt);
        }
        final String _tmpRespondedAt;
        if (_cursor.isNull(_cursorIndexOfRespondedAt)) {
          _tmpRespondedAt = null;
        } else {
          _tmpRespondedAt = _cursor.getString(_cursorIndexOfRespondedAt);
        }
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfQuestions)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfQuestions);
        }
        final List<QuestionEntity> _tmpQuestions = __questionListConverter.convertStringToRecipientList(_tmp_10);
        final boolean _tmpIsDirty = _cursor.getInt(_cursorIndexOfIsDirty) != 0;
        final boolean _tmpIsLoading = _cursor.getInt(_cursorIndexOfIsLoading) != 0;
        final Integer _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        }
        _result = new SurveyItem(_tmpId,_tmpTitle,_tmpCreatedAt,_tmpUpdatedAt,_tmpCloseAt,_tmpRespondedAt,_tmpQuestions,_tmpIsDirty,_tmpIsLoading,_tmpVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is one-shot, so the statement goes back to the pool right after the cursor
      // closes, rather than in finalize as in the Flowable queries.
      _statement.release();
    }
  }

  // The question converter is created directly as a field, so no converter class is listed as
  // required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
