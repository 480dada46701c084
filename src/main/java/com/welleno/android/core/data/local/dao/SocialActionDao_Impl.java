/*
 * Room storage for social action counters in the social_actions table, one row per action type,
 * plus one raw query that combines these counters with the sessions table. A single
 * SocialActionConverter instance turns each SocialActionType into an int when the key is bound in
 * the insert, delete and update adapters, and turns it back when getSocialActionBlocking reads a
 * row. Each write runs in its own transaction. hasBeenActiveInPastFourWeeks builds its SQL at call
 * time because the number of placeholders follows the sizes of the lists it receives.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.welleno.android.core.data.local.convertor.SocialActionConverter;

import app.social.SocialActionEntity;
import app.social.SocialActionType;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialActionDao_Impl extends SocialActionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SocialActionEntity> __insertionAdapterOfSocialActionEntity;

  private final EntityDeletionOrUpdateAdapter<SocialActionEntity> __deletionAdapterOfSocialActionEntity;

  private final EntityDeletionOrUpdateAdapter<SocialActionEntity> __updateAdapterOfSocialActionEntity;

  // One converter instance shared by the three adapters and the read path. The int it yields for a
  // type is the stored key, so the two conversion methods must map types and ints onto each other.
  private final SocialActionConverter __socialActionConverter = new SocialActionConverter();

  public SocialActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialActionEntity = new EntityInsertionAdapter<SocialActionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE keyed on socialActionType keeps one row per type: writing a type that already
        // has a row overwrites its totalCount.
        return "INSERT OR REPLACE INTO `social_actions` (`totalCount`,`socialActionType`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SocialActionEntity entity) {
        statement.bindLong(1, entity.getTotalCount());
        final int _tmp;
        // The type is stored as the int the converter returns, bound as a long.
        _tmp = SocialActionDao_Impl.this.__socialActionConverter.socialActionToString(entity.getSocialActionType());
        statement.bindLong(2, _tmp);
      }
    };
    this.__deletionAdapterOfSocialActionEntity = new EntityDeletionOrUpdateAdapter<SocialActionEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by the converted type alone.
        return "DELETE FROM `social_actions` WHERE `socialActionType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SocialActionEntity entity) {
        final int _tmp;
        _tmp = SocialActionDao_Impl.this.__socialActionConverter.socialActionToString(entity.getSocialActionType());
        statement.bindLong(1, _tmp);
      }
    };
    this.__updateAdapterOfSocialActionEntity = new EntityDeletionOrUpdateAdapter<SocialActionEntity>(__db) {
      @Override
      public String createQuery() {
        // The type is bound twice, as the new value and as the WHERE key, from the same getter, so
        // only totalCount changes.
        return "UPDATE OR ABORT `social_actions` SET `totalCount` = ?,`socialActionType` = ? WHERE `socialActionType` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SocialActionEntity entity) {
        statement.bindLong(1, entity.getTotalCount());
        final int _tmp;
        _tmp = SocialActionDao_Impl.this.__socialActionConverter.socialActionToString(entity.getSocialActionType());
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = SocialActionDao_Impl.this.__socialActionConverter.socialActionToString(entity.getSocialActionType());
        statement.bindLong(3, _tmp_1);
      }
    };
  }

  @Override
  public void insert(final SocialActionEntity socialActionEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialActionEntity.insert(socialActionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SocialActionEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialActionEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends SocialActionEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialActionEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SocialActionEntity socialActionEntity) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns 0 when the type has no row yet; update does not create one, which is why increment
      // writes through insert.
      final int _tmp = __updateAdapterOfSocialActionEntity.handle(socialActionEntity);
      _result += _tmp;
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final SocialActionEntity... entities) {
    int _result = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _tmp = __updateAdapterOfSocialActionEntity.handleMultiple(entities);
      _result += _tmp;
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SocialActionEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSocialActionEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SocialActionEntity getSocialActionBlocking(final int socialActionType) {
    // SQLite treats == the same as =. The argument must be the same int the converter stores for
    // the type, or no row matches.
    final String _sql = "SELECT * FROM social_actions WHERE socialActionType == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, socialActionType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final int _cursorIndexOfSocialActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "socialActionType");
      final SocialActionEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpTotalCount;
        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
        final SocialActionType _tmpSocialActionType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSocialActionType);
        // The shared converter turns the stored int back into a SocialActionType.
        _tmpSocialActionType = __socialActionConverter.stringToSocialActionType(_tmp);
        _result = new SocialActionEntity(_tmpTotalCount,_tmpSocialActionType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasBeenActiveInPastFourWeeks(final List<Integer> weeks, final List<Integer> years) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // True only when both parts hold. Exactly 4 session rows must match the given year-week pairs
    // with totalCount of at least 20, and some action type must have reached its threshold. Each
    // subquery yields one row, so their cross join yields one row.
    _stringBuilder.append("SELECT isConsecutivelyActive > 0 AND isSociallyActive > 0 as isSociallyConsecutivelyActive");
    // The newline and space appends only lay out the SQL text and do not change its meaning.
    _stringBuilder.append("\n");
    _stringBuilder.append("                                FROM (");
    _stringBuilder.append("\n");
    // Worked example: if three of the four given weeks have totalCount of at least 20 and the
    // fourth has 19, COUNT is 3. This yields 0, and the whole result is false whatever the social
    // counts are.
    _stringBuilder.append("                                         SELECT CASE WHEN COUNT(*) == 4 THEN 1 ELSE 0 END AS isConsecutivelyActive");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                         FROM sessions");
    _stringBuilder.append("\n");
    // Placeholders are added per element, so the SQL text depends on the list sizes. Entry i of
    // years and entry i of weeks come from one date, so they are matched as a pair: ?i is the year
    // and ?(years + i) its week. Empty lists leave only the 0, which matches nothing and makes the
    // result false.
    _stringBuilder.append("                                         WHERE (0");
    final int _inputSize = years.size();
    final int _inputSize_1 = weeks.size();
    for (int _i = 1; _i <= _inputSize; _i++) {
      // A row is counted once however many OR branches it meets, so passing the same week twice
      // cannot make up for a missing week. Four distinct qualifying rows are needed, and five
      // distinct qualifying weeks give a COUNT of 5, which also yields false.
      _stringBuilder.append(" OR (year = ?").append(_i).append(" AND weekOfYear = ?").append(_inputSize + _i).append(")");
    }
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // Because the OR list is closed in parentheses first, the totalCount filter applies to every
    // year-week branch.
    _stringBuilder.append("                                           AND totalCount >= 20),");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                     (");
    _stringBuilder.append("\n");
    // Passes when any one row meets the bound for its type; for example, a type 2 row at 39 fails
    // and one at 40 passes. A type with no row contributes nothing, and types outside 0 to 3 never
    // count.
    _stringBuilder.append("                                         SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END AS isSociallyActive");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                         FROM social_actions");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                         WHERE (socialActionType = 0 AND totalCount >= 2)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                            OR (socialActionType = 1 AND totalCount >= 20)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                            OR (socialActionType = 2 AND totalCount >= 40)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                            OR (socialActionType = 3 AND totalCount >= 20)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                     )");
    _stringBuilder.append("\n");
    _stringBuilder.append("                                     ");
    final String _sql = _stringBuilder.toString();
    // Years are bound before weeks, at the numbers the SQL gives them. With 4 dates there are 8
    // arguments: the years at 1 to 4 and the weeks at 5 to 8.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    // The pooled query is sized to the total of both lists and is released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : years) {
      // A null element binds NULL, which never equals a stored value.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Weeks start after the years' slots.
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : weeks) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Both subqueries are aggregates without GROUP BY, so a row always comes back and the false
      // branch is only a fallback. Column 0 holds the combined AND expression, which SQLite yields
      // as 1 or 0.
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

  // No external converter is needed, because this class creates its converter field itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
