/*
 * Implements the feed_event_state_meta DAO on a RoomDatabase. The constructor builds the insert,
 * delete and update adapters and the reusable statements once, and every call shares them. Each
 * write asserts it is not inside a suspending transaction, then opens a transaction and runs the
 * statement. It marks the transaction successful and ends it in finally, so an exception rolls the
 * write back. Reads pass a RoomSQLiteQuery, or a raw query built by the base class, to
 * DBUtil.query and always close the cursor.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.feed.model.FeedEventState;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FeedEventStateMetaDao_Impl extends FeedEventStateMetaDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<FeedEventState> __insertionAdapterOfFeedEventStateMeta;
    private final EntityDeletionOrUpdateAdapter<FeedEventState> __deletionAdapterOfFeedEventStateMeta;
    private final EntityDeletionOrUpdateAdapter<FeedEventState> __updateAdapterOfFeedEventStateMeta;
    /**
     * Each SharedSQLiteStatement is compiled once and lent out through acquire/release, so every
     * user must release it after execution.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFilteredFeed;
    private final SharedSQLiteStatement __preparedStmtOfDeleteForEventId;
    private final SharedSQLiteStatement __preparedStmtOfIncrementOrderIndex;
    private final SharedSQLiteStatement __preparedStmtOfShiftOrderIndicesFor;

    /**
     * This DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public FeedEventStateMetaDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Uses INSERT OR REPLACE, so a row that hits a uniqueness conflict replaces the old row
        // instead of failing. Values are bound in column order orderIndex, eventId, identifier,
        // postTypeId, and null strings become SQL NULL.
        this.__insertionAdapterOfFeedEventStateMeta = new EntityInsertionAdapter<FeedEventState>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `feed_event_state_meta` (`orderIndex`,`eventId`,`identifier`,`postTypeId`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FeedEventState value) {
                statement.bindLong(1, (long)value.getOrderIndex());
                if (value.getEventId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEventId());
                }

                if (value.getIdentifier() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getIdentifier());
                }

                if (value.getPostTypeId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPostTypeId());
                }

            }
        };
        // Matches a row on all four columns. The bind order here puts postTypeId at 3 and
        // identifier at 4 to follow the WHERE clause, which differs from the insert order.
        this.__deletionAdapterOfFeedEventStateMeta = new EntityDeletionOrUpdateAdapter<FeedEventState>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `feed_event_state_meta` WHERE `orderIndex` = ? AND `eventId` = ? AND `postTypeId` = ? AND `identifier` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FeedEventState value) {
                statement.bindLong(1, (long)value.getOrderIndex());
                if (value.getEventId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEventId());
                }

                if (value.getPostTypeId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPostTypeId());
                }

                if (value.getIdentifier() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getIdentifier());
                }

            }
        };
        // Slots 1–4 hold the new values and slots 5–8 the WHERE values. Both sets come from the
        // same object, so only a row that already holds exactly these four values is matched.
        this.__updateAdapterOfFeedEventStateMeta = new EntityDeletionOrUpdateAdapter<FeedEventState>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `feed_event_state_meta` SET `orderIndex` = ?,`eventId` = ?,`identifier` = ?,`postTypeId` = ? WHERE `orderIndex` = ? AND `eventId` = ? AND `postTypeId` = ? AND `identifier` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FeedEventState value) {
                statement.bindLong(1, (long)value.getOrderIndex());
                if (value.getEventId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEventId());
                }

                if (value.getIdentifier() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getIdentifier());
                }

                if (value.getPostTypeId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPostTypeId());
                }

                // Binds the WHERE half, following the WHERE column order rather than the SET
                // order.
                statement.bindLong(5, (long)value.getOrderIndex());
                if (value.getEventId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getEventId());
                }

                if (value.getPostTypeId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getPostTypeId());
                }

                if (value.getIdentifier() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getIdentifier());
                }

            }
        };
        // Removes rows whose postTypeId differs from their identifier and whose event is marked
        // isPreview = 1.
        this.__preparedStmtOfDeleteFilteredFeed = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM feed_event_state_meta\n        WHERE postTypeId != identifier\n        AND eventId IN (SELECT eventId from feed_events WHERE isPreview = 1)\n    ";
            }
        };
        this.__preparedStmtOfDeleteForEventId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM feed_event_state_meta WHERE eventId = ?";
            }
        };
        // Not scoped by postTypeId: every row with the identifier moves up by one.
        this.__preparedStmtOfIncrementOrderIndex = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE feed_event_state_meta SET orderIndex = orderIndex + 1 WHERE identifier = ?";
            }
        };
        // Shifts every index at or above the given one. For example, indices 3, 4, 5 with
        // orderIndex 4 become 3, 5, 6, which leaves 4 free for a new row.
        this.__preparedStmtOfShiftOrderIndicesFor = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE feed_event_state_meta SET orderIndex = orderIndex + 1\n                     WHERE postTypeId = ?\n                     AND identifier = ?\n                     AND orderIndex >= ?";
            }
        };
    }

    @Override
    public int deleteFilteredFeed() {
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteFilteredFeed.acquire();
        this.__db.beginTransaction();

        int _result;
        try {
            // executeUpdateDelete returns the number of rows deleted.
            _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released in finally so it returns to the shared pool even when
            // execution throws.
            this.__preparedStmtOfDeleteFilteredFeed.release(_stmt);
        }

        return _result;
    }

    @Override
    public int deleteForEventId(String eventId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteForEventId.acquire();
        // A null eventId is bound as NULL, and `eventId = NULL` matches no row.
        if (eventId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, eventId);
        }
        this.__db.beginTransaction();

        int _result;
        try {
            _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteForEventId.release(_stmt);
        }

        return _result;
    }

    /**
     * Runs the base class's raw statement through a cursor. The result is the int in the first
     * column of the first row, or 0 when the cursor has no row.
     */
    @Override
    public int deleteForFeedQuery(SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, query, false, null);

        int _result;
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
        } finally {
            _cursor.close();
        }

        return _result;
    }

    /**
     * Returns null in both of these cases: the query finds no row, or the value is NULL. Callers
     * therefore cannot tell the two cases apart.
     */
    @Override
    public Integer getNextOrderIndexBlocking(SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        Integer _result = null;
        Cursor _cursor = DBUtil.query(this.__db, query, false, null);

        try {
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getInt(0);
                }
            }
        } finally {
            _cursor.close();
        }

        return _result;
    }

    @Override
    public Integer getNextOrderIndexBlockingIgnoringConfirmed(SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        Integer _result = null;
        Cursor _cursor = DBUtil.query(this.__db, query, false, null);

        try {
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getInt(0);
                }
            }
        } finally {
            _cursor.close();
        }

        return _result;
    }

    @Override
    public boolean hasEvent(String eventId) {
        // Rows with identifier 'TRENDING' never count, so an event that appears only in that feed
        // reports false.
        String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END AS hasEvent FROM feed_event_state_meta WHERE eventId = ? AND identifier != 'TRENDING'";
        // The pooled RoomSQLiteQuery is sized for one argument and released in finally after the
        // cursor closes.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (eventId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, eventId);
        }

        this.__db.assertNotSuspendingTransaction();
        boolean _result = false;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {
            if (_cursor.moveToFirst()) {
                int _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public void incrementOrderIndex(String identifier) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfIncrementOrderIndex.acquire();
        if (identifier == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, identifier);
        }
        this.__db.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfIncrementOrderIndex.release(_stmt);
        }

    }

    @Override
    public int orderIndex(String postTypeId, String identifier, String createdAt) {
        // Joins each row to its event. It keeps only the events created strictly after createdAt
        // and not deleted, then takes the earliest of them and returns its orderIndex + 1. The
        // WHERE test on feed_events.createdAt drops rows that have no matching event, despite the
        // LEFT JOIN. For example, if the events after createdAt have indices 5 (earliest) and 2,
        // the result is 6.
        String _sql = "SELECT orderIndex + 1\n                FROM feed_event_state_meta\n                LEFT JOIN feed_events ON feed_events.eventId = feed_event_state_meta.eventId\n                WHERE postTypeId = ?\n                AND identifier = ?\n                AND feed_events.createdAt > ?\n                AND isDeleted = 0\n                ORDER by createdAt ASC\n                ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (postTypeId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, postTypeId);
        }

        if (identifier == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, identifier);
        }

        if (createdAt == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, createdAt);
        }

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {
            int _tmp;
            if (_cursor.moveToFirst()) {
                _tmp = _cursor.getInt(0);
            } else {
                // No later event in the feed gives 0.
                _tmp = 0;
            }

            // Returning from inside try still runs the finally block, which closes the cursor and
            // releases the statement.
            return _tmp;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int shiftOrderIndicesFor(String postTypeId, String identifier, int orderIndex) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfShiftOrderIndicesFor.acquire();
        if (postTypeId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, postTypeId);
        }

        if (identifier == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, identifier);
        }

        // orderIndex is bound as a long for the `>=` comparison.
        _stmt.bindLong(3, (long)orderIndex);
        this.__db.beginTransaction();

        int _result;
        try {
            _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfShiftOrderIndicesFor.release(_stmt);
        }

        return _result;
    }

    /**
     * All deletions share one transaction, so a failure partway through undoes those already done.
     */
    @Override
    public void delete(final FeedEventState... state) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfFeedEventStateMeta.handleMultiple(state);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public void insert(final FeedEventState state) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfFeedEventStateMeta.insert(state);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * The result is the total number of rows the update statement matched across all given states.
     */
    @Override
    public int update(final FeedEventState... state) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        int _result;
        try {
            _result = this.__updateAdapterOfFeedEventStateMeta.handleMultiple(state) + 0;
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * The whole batch is inserted in one transaction, so rows are either all written or none are.
     */
    @Override
    public void insert(FeedEventState... feedEventStateMetas) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfFeedEventStateMeta.insert(feedEventStateMetas);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    @Override
    public int update(FeedEventState feedEventStateMeta) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        int _result;
        try {
            // Returns 1 if a row with identical values was found and rewritten, and 0 otherwise.
            _result = this.__updateAdapterOfFeedEventStateMeta.handle(feedEventStateMeta) + 0;
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return _result;
    }

    /**
     * A nonzero first column means true. An empty result leaves the default false.
     */
    @Override
    public boolean hasEvent(SupportSQLiteQuery query) {
        this.__db.assertNotSuspendingTransaction();
        boolean _result = false;
        Cursor _cursor = DBUtil.query(this.__db, query, false, null);

        try {
            if (_cursor.moveToFirst()) {
                int _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            }
        } finally {
            _cursor.close();
        }

        return _result;
    }

    /**
     * Same all-or-nothing transaction as the varargs insert, applied to a List.
     */
    @Override
    public void insert(List<? extends FeedEventState> states) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfFeedEventStateMeta.insert(states);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }
}
