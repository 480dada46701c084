/*
 * Stores Group entities in the SQLite table groups and reads them back, either as full Group rows
 * or as GroupItem rows joined with the organisation name of the account whose uid is 1. Writes go
 * through three entity adapters and three shared statements built once in the constructor, and
 * each write runs inside its own transaction. Reads either return at once on the calling thread or
 * return a Flowable that re-runs its query whenever one of its listed tables changes. Booleans are
 * stored as 1 or 0, and dates, string lists, conversation lists and posting restrictions pass
 * through converter objects in both directions. markTableDirty, updateUnknown and
 * deleteDirtyGroups share the isDirty column: marking every row, clearing the flag on rows that
 * get refreshed, then deleting what stayed marked removes page rows that were not refreshed.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welleno.android.core.data.local.convertor.ConversationListConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.FeedPostingRestrictionConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction;
import com.welleno.android.core.data.model.ui.groups.GroupItem;

import app.group.Connection;
import app.group.Group;
import app.group.GroupConversation;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds no state beyond the database handle, the compiled-statement holders and the converter
 * instances, so one instance can serve every caller of the DAO.
 */
public final class GroupDao_Impl extends GroupDao {
  /**
   * Every operation runs against this database: its transactions wrap each write, and its
   * invalidation tracker decides when the Flowable queries re-run.
   */
  private final RoomDatabase __db;

  /**
   * Caches one compiled INSERT OR REPLACE statement and rebinds it per Group, so a list or array
   * insert reuses the same statement for each element.
   */
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  /**
   * Deletes by id alone; every other field of the passed Group is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

  /**
   * The converter instances are used both when binding and when reading a row, so the text a
   * converter writes must be the text it can parse back, or a row read later will differ from the
   * one stored.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  private final ConversationListConverter __conversationListConverter = new ConversationListConverter();

  /**
   * Updates a whole row matched by id, rewriting all 21 columns from the passed Group.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  /**
   * Turns FeedPostingRestriction into the text stored in feedPostingRestriction and back;
   * defaultGroups compares that stored text directly in SQL.
   */
  private final FeedPostingRestrictionConverter __feedPostingRestrictionConverter = new FeedPostingRestrictionConverter();

  /**
   * A SharedSQLiteStatement hands out one cached compiled statement while it is free. Each caller
   * acquires it, binds, executes and releases it in finally; if a release were skipped, later
   * acquires would compile a fresh statement each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnknown;

  private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyGroups;

  /**
   * Builds the adapters and statements up front. Their SQL is compiled only on first acquire, so
   * constructing the DAO touches no table.
   */
  public GroupDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
      this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
          @Override
          public String createQuery() {
              // The column order here fixes the parameter numbers used by bind below: 21
              // placeholders, id first and directChatId last. OR REPLACE deletes any row that
              // clashes on a unique or primary key and writes the new one, so inserting a Group
              // again replaces the stored copy instead of failing.
              return "INSERT OR REPLACE INTO `groups` (`id`,`displayName`,`description`,`profilePhotoId`,`isIsProtected`,`isIsOrganisation`,`isScimManaged`,`isIsDefault`,`createdAt`,`updatedAt`,`memberCount`,`permissions`,`groupConversationResources`,`conversationCount`,`initials`,`isDirty`,`isFromPage`,`feedPostingRestriction`,`connectionStatus`,`relationshipStrength`,`directChatId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
          }

          @Override
          public void bind(@NonNull final SupportSQLiteStatement statement, final Group entity) {
              if (entity.getId() == null) {
                  statement.bindNull(1);
              } else {
                  statement.bindString(1, entity.getId());
              }
              if (entity.getDisplayName() == null) {
                  statement.bindNull(2);
              } else {
                  statement.bindString(2, entity.getDisplayName());
              }
              if (entity.getDescription() == null) {
                  statement.bindNull(3);
              } else {
                  statement.bindString(3, entity.getDescription());
              }
              if (entity.getProfilePhotoId() == null) {
                  statement.bindNull(4);
              } else {
                  statement.bindString(4, entity.getProfilePhotoId());
              }
              // A nullable Boolean maps to 1, 0 or NULL, so all three states survive storage. For
              // example, Boolean.FALSE binds 0, while a null flag binds NULL and reads back as
              // null.
              final Integer _tmp;
              if (entity.isProtected() == null) {
                  _tmp = null;
              } else {
                  _tmp = entity.isProtected() ? 1 : 0;
              }
              if (_tmp == null) {
                  statement.bindNull(5);
              } else {
                  statement.bindLong(5, _tmp);
              }
              final Integer _tmp_1;
              if (entity.isOrganisation() == null) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = entity.isOrganisation() ? 1 : 0;
              }
              if (_tmp_1 == null) {
                  statement.bindNull(6);
              } else {
                  statement.bindLong(6, _tmp_1);
              }
              final Integer _tmp_2;
              if (entity.isScimManaged() == null) {
                  _tmp_2 = null;
              } else {
                  _tmp_2 = entity.isScimManaged() ? 1 : 0;
              }
              if (_tmp_2 == null) {
                  statement.bindNull(7);
              } else {
                  statement.bindLong(7, _tmp_2);
              }
              final Integer _tmp_3;
              if (entity.isDefault() == null) {
                  _tmp_3 = null;
              } else {
                  _tmp_3 = entity.isDefault() ? 1 : 0;
              }
              if (_tmp_3 == null) {
                  statement.bindNull(8);
              } else {
                  statement.bindLong(8, _tmp_3);
              }
              // Whatever DateTimeConverter returns decides between NULL and text here. The read
              // paths turn that text back through fromTimestamp, so the two methods must agree on
              // the format.
              final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
              if (_tmp_4 == null) {
                  statement.bindNull(9);
              } else {
                  statement.bindString(9, _tmp_4);
              }
              final String _tmp_5 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getUpdatedAt());
              if (_tmp_5 == null) {
                  statement.bindNull(10);
              } else {
                  statement.bindString(10, _tmp_5);
              }
              // The Integer widens to long for bindLong; the read paths narrow it again with
              // getInt.
              if (entity.getMemberCount() == null) {
                  statement.bindNull(11);
              } else {
                  statement.bindLong(11, entity.getMemberCount());
              }
              // The permission list is stored as one string. The LIKE and != '' tests in
              // defaultGroups and hasMemberInDefaultGroups run against this text form, not against
              // list elements.
              final String _tmp_6 = __stringListConverter.convertStringListToString(entity.getPermissions());
              if (_tmp_6 == null) {
                  statement.bindNull(12);
              } else {
                  statement.bindString(12, _tmp_6);
              }
              // The conversation list is serialised to a single text column and rebuilt by
              // convertStringToConversationList when read.
              final String _tmp_7 = __conversationListConverter.convertConversationListToString(entity.getGroupConversationResources());
              if (_tmp_7 == null) {
                  statement.bindNull(13);
              } else {
                  statement.bindString(13, _tmp_7);
              }
              if (entity.getConversationCount() == null) {
                  statement.bindNull(14);
              } else {
                  statement.bindLong(14, entity.getConversationCount());
              }
              if (entity.getInitials() == null) {
                  statement.bindNull(15);
              } else {
                  statement.bindString(15, entity.getInitials());
              }
              final Integer _tmp_8;
              if (entity.getIsDirty() == null) {
                  _tmp_8 = null;
              } else {
                  _tmp_8 = entity.getIsDirty() ? 1 : 0;
              }
              if (_tmp_8 == null) {
                  statement.bindNull(16);
              } else {
                  statement.bindLong(16, _tmp_8);
              }
              // isFromPage is a primitive boolean, so it is always bound as 1 or 0 and never as
              // NULL. groups(), groupEntities() and deleteDirtyGroups all select on isFromPage =
              // 1.
              final int _tmp_9 = entity.getIsFromPage() ? 1 : 0;
              statement.bindLong(17, _tmp_9);
              final String _tmp_10 = __feedPostingRestrictionConverter.toString(entity.getFeedPostingRestriction());
              if (_tmp_10 == null) {
                  statement.bindNull(18);
              } else {
                  statement.bindString(18, _tmp_10);
              }
              // Connection is flattened into columns 19 to 21. A null Connection writes NULL into
              // all three, and the read paths turn three NULLs back into a null Connection. A
              // Connection whose three fields are all null is stored the same way, so it also
              // reads back as null.
              final Connection _tmpConnectionResource = entity.getConnectionResource();
              if (_tmpConnectionResource != null) {
                  if (_tmpConnectionResource.getConnectionStatus() == null) {
                      statement.bindNull(19);
                  } else {
                      statement.bindString(19, _tmpConnectionResource.getConnectionStatus());
                  }
                  if (_tmpConnectionResource.getRelationshipStrength() == null) {
                      statement.bindNull(20);
                  } else {
                      // The Double relationship strength is bound as a REAL value.
                      statement.bindDouble(20, _tmpConnectionResource.getRelationshipStrength());
                  }
                  if (_tmpConnectionResource.getDirectChatId() == null) {
                      statement.bindNull(21);
                  } else {
                      statement.bindString(21, _tmpConnectionResource.getDirectChatId());
                  }
              } else {
                  statement.bindNull(19);
                  statement.bindNull(20);
                  statement.bindNull(21);
              }
          }
      };
    // Issues one DELETE per entity; the count returned by handleMultiple is not used by delete().
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A Group with a null id binds NULL, and id = NULL is never true in SQL, so nothing is
        // deleted for it.
        return "DELETE FROM `groups` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Group entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT stops this statement on a constraint clash and throws.
        // setTransactionSuccessful is then skipped, so the surrounding transaction in update rolls
        // back. The id is both assigned and used in WHERE, so the matched row keeps its key.
        return "UPDATE OR ABORT `groups` SET `id` = ?,`displayName` = ?,`description` = ?,`profilePhotoId` = ?,`isIsProtected` = ?,`isIsOrganisation` = ?,`isScimManaged` = ?,`isIsDefault` = ?,`createdAt` = ?,`updatedAt` = ?,`memberCount` = ?,`permissions` = ?,`groupConversationResources` = ?,`conversationCount` = ?,`initials` = ?,`isDirty` = ?,`isFromPage` = ?,`feedPostingRestriction` = ?,`connectionStatus` = ?,`relationshipStrength` = ?,`directChatId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Group entity) {
        // Parameters 1 to 21 mirror the insert binding exactly. When a column is added, both bind
        // methods and both SQL strings have to change together.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getProfilePhotoId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProfilePhotoId());
        }
        final Integer _tmp;
        if (entity.isProtected() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isProtected() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Integer _tmp_1;
        if (entity.isOrganisation() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isOrganisation() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isScimManaged() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isScimManaged() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.isDefault() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isDefault() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final String _tmp_4 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getCreatedAt());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        final String _tmp_5 = DateTimeConverter.INSTANCE.dateToTimestamp(entity.getUpdatedAt());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        if (entity.getMemberCount() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMemberCount());
        }
        final String _tmp_6 = __stringListConverter.convertStringListToString(entity.getPermissions());
        if (_tmp_6 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_6);
        }
        final String _tmp_7 = __conversationListConverter.convertConversationListToString(entity.getGroupConversationResources());
        if (_tmp_7 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_7);
        }
        if (entity.getConversationCount() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getConversationCount());
        }
        if (entity.getInitials() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getInitials());
        }
        final Integer _tmp_8;
        if (entity.getIsDirty() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getIsDirty() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_8);
        }
        final int _tmp_9 = entity.getIsFromPage() ? 1 : 0;
        statement.bindLong(17, _tmp_9);
        final String _tmp_10 = __feedPostingRestrictionConverter.toString(entity.getFeedPostingRestriction());
        if (_tmp_10 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_10);
        }
        final Connection _tmpConnectionResource = entity.getConnectionResource();
        if (_tmpConnectionResource != null) {
          if (_tmpConnectionResource.getConnectionStatus() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpConnectionResource.getConnectionStatus());
          }
          if (_tmpConnectionResource.getRelationshipStrength() == null) {
            statement.bindNull(20);
          } else {
            statement.bindDouble(20, _tmpConnectionResource.getRelationshipStrength());
          }
          if (_tmpConnectionResource.getDirectChatId() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpConnectionResource.getDirectChatId());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
        // Parameter 22 feeds the WHERE clause. With a null id it binds NULL, matches no row, and
        // handle reports 0 for this Group.
        if (entity.getId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateUnknown = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rewrites only the four display columns and clears isDirty. Counts, permissions, flags,
        // dates and connection columns keep their stored values. Parameter 5 is the id. Clearing
        // isDirty keeps the row out of a later deleteDirtyGroups.
        final String _query = "UPDATE groups SET  displayName                = ?,   description                = ?,   profilePhotoId             = ?,   initials                   = ?,  isDirty = 0 WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Flags every row, whatever its isFromPage value, so that a later deleteDirtyGroups can
        // tell which rows were not refreshed in between.
        final String _query = "UPDATE groups SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyGroups = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes a row only when it is still dirty and came from a page. Rows with isFromPage = 0
        // survive even when dirty, and rows whose isDirty is 0 or NULL are kept.
        final String _query = "DELETE FROM groups WHERE isDirty = 1 AND isFromPage = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Group group) {
    // Room throws here if this blocking call is made from within a suspending transaction, instead
    // of starting a second transaction.
    __db.assertNotSuspendingTransaction();
    // If binding or executing throws, setTransactionSuccessful is never reached, and
    // endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroup.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All elements go in one transaction, so a failure on any element leaves none of them written.
   * An empty list commits an empty transaction.
   */
  @Override
  public void insert(final List<? extends Group> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroup.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs form behaves like the list form: one transaction, all or nothing.
   */
  @Override
  public void insert(final Group... groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroup.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the count reported by handle: the rows changed for this Group's id, or 0 when no row
   * has that id.
   */
  @Override
  public int update(final Group group) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfGroup.handle(group);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update once per Group and adds up the counts. For example, three
   * Groups of which one id is not stored give 2 when ids are unique. Any failure rolls back all of
   * them.
   */
  @Override
  public int update(final Group... groups) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfGroup.handleMultiple(groups);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each Group by id in one transaction. Ids that are not stored are skipped without
   * error.
   */
  @Override
  public void delete(final Group... groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroup.handleMultiple(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the GroupItem for one id, and emits again whenever groups, accounts or organisations
   * change, since each of those tables feeds a column. When no group has the id, the callable
   * returns null. RxRoom then emits nothing for that run rather than an error, so subscribers keep
   * waiting for a later change.
   */
  @Override
  public Flowable<GroupItem> getGroup(final String id) {
    // Both joins are LEFT OUTER, so the group row is returned even with no account of uid 1 or no
    // matching organisation; orgName is then NULL. feedPostingRestriction is selected twice, which
    // pushes orgName to position 12. The reader below uses positions 0 to 10 and 12 and never
    // reads 11.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            g.id,\n"
            + "            g.displayName,\n"
            + "            g.description,\n"
            + "            g.profilePhotoId,\n"
            + "            g.memberCount,\n"
            + "            g.conversationCount,\n"
            + "            g.permissions,\n"
            + "            g.groupConversationResources,\n"
            + "            g.feedPostingRestriction,\n"
            + "            g.initials,\n"
            + "            g.isScimManaged,\n"
            + "            g.feedPostingRestriction,\n"
            + "            organisation.name as orgName\n"
            + "        FROM groups AS g\n"
            + "        LEFT OUTER JOIN accounts AS account ON account.uid = 1\n"
            + "        LEFT OUTER JOIN organisations AS organisation ON account.organisationUuid = organisation.uuid\n"
            + "        WHERE g.id = ? \n"
            + "        ORDER BY g.displayName \n"
            + "        COLLATE NOCASE ASC\n"
            + "    ";
    // One argument slot. This pooled query object is reused by every re-run of the callable, so it
    // is released only in finalize, never after a single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so no GroupItem is emitted.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false means the callable runs outside a transaction. The table array is what the
    // invalidation tracker watches to trigger a re-run.
    return RxRoom.createFlowable(__db, false, new String[]{"groups","accounts","organisations"}, new Callable<GroupItem>() {
      @Override
      @Nullable
      public GroupItem call() throws Exception {
        // Each run opens a fresh cursor on the same bound statement and closes it in finally, even
        // when reading a column throws.
        @NonNull
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final GroupItem _result;
          // Only the first row is used; the ORDER BY decides which one if more than one comes
          // back.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(1)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(3)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(3);
            }
            final Integer _tmpMemberCount;
            if (_cursor.isNull(4)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getInt(4);
            }
            final Integer _tmpConversationCount;
            if (_cursor.isNull(5)) {
              _tmpConversationCount = null;
            } else {
              _tmpConversationCount = _cursor.getInt(5);
            }
            // The converter receives null when the column is NULL, and its result goes to
            // GroupItem unchanged.
            final List<String> _tmpPermissions;
            final String _tmp;
            if (_cursor.isNull(6)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(6);
            }
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp);
            final List<GroupConversation> _tmpGroupConversationResources;
            final String _tmp_1;
            if (_cursor.isNull(7)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(7);
            }
            _tmpGroupConversationResources = __conversationListConverter.convertStringToConversationList(_tmp_1);
            final FeedPostingRestriction _tmpFeedPostingRestriction;
            final String _tmp_2;
            if (_cursor.isNull(8)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(8);
            }
            _tmpFeedPostingRestriction = __feedPostingRestrictionConverter.fromString(_tmp_2);
            final String _tmpInitials;
            if (_cursor.isNull(9)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(9);
            }
            // A stored int becomes a Boolean: 0 gives false, any non-zero value gives true, and
            // NULL gives null.
            final Boolean _tmpIsScimManaged;
            final Integer _tmp_3;
            if (_cursor.isNull(10)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(10);
            }
            if (_tmp_3 == null) {
              _tmpIsScimManaged = null;
            } else {
              _tmpIsScimManaged = _tmp_3 != 0;
            }
            // Position 12, not 11, because of the repeated feedPostingRestriction column in the
            // projection.
            final String _tmpOrgName;
            if (_cursor.isNull(12)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(12);
            }
            // The constructor order differs from the SELECT order: initials, then orgName, then
            // isScimManaged, then the restriction. Positional mistakes here would compile whenever
            // the swapped types match.
            _result = new GroupItem(_tmpId,_tmpDisplayName,_tmpDescription,_tmpProfilePhotoId,_tmpMemberCount,_tmpConversationCount,_tmpPermissions,_tmpGroupConversationResources,_tmpInitials,_tmpOrgName,_tmpIsScimManaged,_tmpFeedPostingRestriction);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query goes back to Room's pool only when the callable is garbage collected, because
      // every invalidation calls call again with the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists GroupItems for rows that came from a page (isFromPage = 1), and emits again on changes
   * to any of the three tables. An empty result emits an empty list, not nothing.
   */
  @Override
  public Flowable<List<GroupItem>> groups() {
    // This projection lists feedPostingRestriction once, so orgName sits at position 11 here.
    // COLLATE NOCASE folds ASCII letters only: "apple" sorts before "Banana", while non-ASCII
    // letters still compare by code.
    final String _sql = "SELECT \n"
            + "            groups.id,\n"
            + "            groups.displayName,\n"
            + "            groups.description,\n"
            + "            groups.profilePhotoId,\n"
            + "            groups.memberCount,\n"
            + "            groups.conversationCount,\n"
            + "            groups.permissions,\n"
            + "            groups.groupConversationResources,\n"
            + "            groups.feedPostingRestriction,\n"
            + "            groups.initials,\n"
            + "            groups.isScimManaged,\n"
            + "            organisation.name as orgName\n"
            + "        FROM groups\n"
            + "        LEFT OUTER JOIN accounts AS account ON account.uid = 1\n"
            + "        LEFT OUTER JOIN organisations AS organisation ON account.organisationUuid = organisation.uuid\n"
            + "        WHERE isFromPage = 1 \n"
            + "        ORDER BY groups.displayName \n"
            + "        COLLATE NOCASE ASC";
    // No arguments, but the query is still pooled and released only in finalize, as in getGroup.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"groups","accounts","organisations"}, new Callable<List<GroupItem>>() {
      @Override
      @NonNull
      public List<GroupItem> call() throws Exception {
        @NonNull
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list to the number of rows, so adding items never grows it.
          final List<GroupItem> _result = new ArrayList<GroupItem>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and stops
          // after the last.
          while (_cursor.moveToNext()) {
            final GroupItem _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(1)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(2)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(2);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(3)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(3);
            }
            final Integer _tmpMemberCount;
            if (_cursor.isNull(4)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getInt(4);
            }
            final Integer _tmpConversationCount;
            if (_cursor.isNull(5)) {
              _tmpConversationCount = null;
            } else {
              _tmpConversationCount = _cursor.getInt(5);
            }
            final List<String> _tmpPermissions;
            final String _tmp;
            if (_cursor.isNull(6)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(6);
            }
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp);
            final List<GroupConversation> _tmpGroupConversationResources;
            final String _tmp_1;
            if (_cursor.isNull(7)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(7);
            }
            _tmpGroupConversationResources = __conversationListConverter.convertStringToConversationList(_tmp_1);
            final FeedPostingRestriction _tmpFeedPostingRestriction;
            final String _tmp_2;
            if (_cursor.isNull(8)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(8);
            }
            _tmpFeedPostingRestriction = __feedPostingRestrictionConverter.fromString(_tmp_2);
            final String _tmpInitials;
            if (_cursor.isNull(9)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(9);
            }
            final Boolean _tmpIsScimManaged;
            final Integer _tmp_3;
            if (_cursor.isNull(10)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(10);
            }
            if (_tmp_3 == null) {
              _tmpIsScimManaged = null;
            } else {
              _tmpIsScimManaged = _tmp_3 != 0;
            }
            final String _tmpOrgName;
            // orgName is at position 11 in this projection, unlike the 12 used by getGroup.
            if (_cursor.isNull(11)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(11);
            }
            // This uses the same argument order as getGroup: initials, orgName, isScimManaged,
            // then the restriction.
            _item = new GroupItem(_tmpId,_tmpDisplayName,_tmpDescription,_tmpProfilePhotoId,_tmpMemberCount,_tmpConversationCount,_tmpPermissions,_tmpGroupConversationResources,_tmpInitials,_tmpOrgName,_tmpIsScimManaged,_tmpFeedPostingRestriction);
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
   * Same rows and order as groups(), but as full Group entities with every column. It watches only
   * the groups table, so a change to accounts or organisations does not re-emit here.
   */
  @Override
  public Flowable<List<Group>> groupEntities() {
    // SELECT * means the column set follows the table definition, which is why the indexes below
    // are resolved by name.
    final String _sql = "SELECT * FROM groups WHERE isFromPage = 1 ORDER BY displayName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"groups"}, new Callable<List<Group>>() {
      @Override
      @NonNull
      public List<Group> call() throws Exception {
        @NonNull
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once per run, not once per row. A renamed or missing column
          // makes getColumnIndexOrThrow throw IllegalArgumentException instead of reading the
          // wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsProtected");
          final int _cursorIndexOfIsOrganisation = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsOrganisation");
          final int _cursorIndexOfIsScimManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isScimManaged");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsDefault");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfGroupConversationResources = CursorUtil.getColumnIndexOrThrow(_cursor, "groupConversationResources");
          final int _cursorIndexOfConversationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationCount");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsFromPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPage");
          final int _cursorIndexOfFeedPostingRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "feedPostingRestriction");
          final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
          final int _cursorIndexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStrength");
          final int _cursorIndexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "directChatId");
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Group _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            // Each nullable flag is read as an Integer first so that NULL stays null; 0 gives
            // false, and any other value gives true.
            final Boolean _tmpIsProtected;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsProtected)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsProtected);
            }
            if (_tmp == null) {
              _tmpIsProtected = null;
            } else {
              _tmpIsProtected = _tmp != 0;
            }
            final Boolean _tmpIsOrganisation;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsOrganisation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOrganisation);
            }
            if (_tmp_1 == null) {
              _tmpIsOrganisation = null;
            } else {
              _tmpIsOrganisation = _tmp_1 != 0;
            }
            final Boolean _tmpIsScimManaged;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsScimManaged)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsScimManaged);
            }
            if (_tmp_2 == null) {
              _tmpIsScimManaged = null;
            } else {
              _tmpIsScimManaged = _tmp_2 != 0;
            }
            final Boolean _tmpIsDefault;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            if (_tmp_3 == null) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _tmp_3 != 0;
            }
            // fromTimestamp is reached statically here, while binding calls dateToTimestamp
            // through INSTANCE. Both must agree on the stored text format.
            final DateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_4);
            final DateTime _tmpUpdatedAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_5);
            final Integer _tmpMemberCount;
            if (_cursor.isNull(_cursorIndexOfMemberCount)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            }
            final List<String> _tmpPermissions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_6);
            final List<GroupConversation> _tmpGroupConversationResources;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfGroupConversationResources)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfGroupConversationResources);
            }
            _tmpGroupConversationResources = __conversationListConverter.convertStringToConversationList(_tmp_7);
            final Integer _tmpConversationCount;
            if (_cursor.isNull(_cursorIndexOfConversationCount)) {
              _tmpConversationCount = null;
            } else {
              _tmpConversationCount = _cursor.getInt(_cursorIndexOfConversationCount);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            if (_tmp_8 == null) {
              _tmpIsDirty = null;
            } else {
              _tmpIsDirty = _tmp_8 != 0;
            }
            // Read with getInt and no null check, because the entity field is a primitive boolean
            // and the write side never stores NULL.
            final boolean _tmpIsFromPage;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsFromPage);
            _tmpIsFromPage = _tmp_9 != 0;
            final FeedPostingRestriction _tmpFeedPostingRestriction;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfFeedPostingRestriction)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfFeedPostingRestriction);
            }
            _tmpFeedPostingRestriction = __feedPostingRestrictionConverter.fromString(_tmp_10);
            // A Connection is built when at least one of its three columns is non-NULL. For
            // example, only directChatId set gives a Connection with null status and strength.
            // Three NULLs give a null Connection, matching what bind writes for a null one.
            final Connection _tmpConnectionResource;
            if (!_cursor.isNull(_cursorIndexOfConnectionStatus) || !_cursor.isNull(_cursorIndexOfRelationshipStrength) || !_cursor.isNull(_cursorIndexOfDirectChatId)) {
              final String _tmpConnectionStatus;
              if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
                _tmpConnectionStatus = null;
              } else {
                _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
              }
              final Double _tmpRelationshipStrength;
              if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
                _tmpRelationshipStrength = null;
              } else {
                _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
              }
              final String _tmpDirectChatId;
              if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
                _tmpDirectChatId = null;
              } else {
                _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
              }
              _tmpConnectionResource = new Connection(_tmpConnectionStatus,_tmpRelationshipStrength,_tmpDirectChatId);
            } else {
              _tmpConnectionResource = null;
            }
            // The Group constructor takes the Connection before the feed restriction, the reverse
            // of the column order, so edits must follow the constructor and not the table.
            _item = new Group(_tmpId,_tmpDisplayName,_tmpDescription,_tmpProfilePhotoId,_tmpIsProtected,_tmpIsOrganisation,_tmpIsScimManaged,_tmpIsDefault,_tmpCreatedAt,_tmpUpdatedAt,_tmpMemberCount,_tmpPermissions,_tmpGroupConversationResources,_tmpConversationCount,_tmpInitials,_tmpIsDirty,_tmpIsFromPage,_tmpConnectionResource,_tmpFeedPostingRestriction);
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
   * Refreshes the display fields of one group by id and clears its isDirty flag. It returns the
   * number of changed rows: 0 when the id is not stored or is null. Arguments bind in SQL order,
   * not parameter order: displayname goes to 1 and initials to 4, while unknownId, the first
   * parameter, binds last at 5.
   */
  @Override
  public int updateUnknown(final String unknownId, final String displayname, final String description,
      final String profilePhotoId, final String initials) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before beginTransaction. The acquired statement stays reserved until it is
    // released in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnknown.acquire();
    int _argIndex = 1;
    if (displayname == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, displayname);
    }
    _argIndex = 2;
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    _argIndex = 3;
    if (profilePhotoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profilePhotoId);
    }
    _argIndex = 4;
    if (initials == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, initials);
    }
    _argIndex = 5;
    if (unknownId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, unknownId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the rows changed, which becomes the method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so the cached statement is handed back
      // only once the write has committed or rolled back.
      __preparedStmtOfUpdateUnknown.release(_stmt);
    }
  }

  /**
   * Sets isDirty = 1 on every row in one statement and transaction. The count of changed rows is
   * not returned.
   */
  @Override
  public void markTableDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkTableDirty.acquire();
    __db.beginTransaction();
    try {
      // The changed-row count from executeUpdateDelete is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkTableDirty.release(_stmt);
    }
  }

  /**
   * Deletes every page row still flagged dirty. Run after markTableDirty and the refreshing
   * updateUnknown calls, it leaves only the page rows that were refreshed in between.
   */
  @Override
  public void deleteDirtyGroups() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyGroups.acquire();
    __db.beginTransaction();
    try {
      // As in markTableDirty, the number of deleted rows is discarded, so callers cannot tell
      // whether anything was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDirtyGroups.release(_stmt);
    }
  }

  /**
   * Observes groups whose restriction is none or members, or admins when the permissions text
   * contains CAN_POST_TO_RESTRICTED_FEED. It does not filter on isFromPage or isIsDefault, and it
   * has no ORDER BY, so the row order is whatever SQLite returns.
   */
  @Override
  public Flowable<List<Group>> defaultGroups() {
    // The comparisons run on the stored text from the two converters, so they depend on those
    // formats. A NULL restriction or NULL permissions never passes, because a comparison with NULL
    // is not true. LIKE with % on both sides is a substring match, case-insensitive for ASCII
    // letters.
    final String _sql = "SELECT *\n"
            + "        FROM groups\n"
            + "        WHERE  (feedPostingRestriction = 'none' \n"
            + "        OR feedPostingRestriction = 'members' \n"
            + "        OR (feedPostingRestriction = 'admins' AND permissions LIKE '%CAN_POST_TO_RESTRICTED_FEED%')) \n"
            + "        AND permissions != '' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the groups table is watched, since no other table appears in the query.
    return RxRoom.createFlowable(__db, false, new String[]{"groups"}, new Callable<List<Group>>() {
      @Override
      @NonNull
      public List<Group> call() throws Exception {
        @NonNull
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // As in groupEntities, names are resolved to indexes once per run of the callable.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsProtected");
          final int _cursorIndexOfIsOrganisation = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsOrganisation");
          final int _cursorIndexOfIsScimManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isScimManaged");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsDefault");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfGroupConversationResources = CursorUtil.getColumnIndexOrThrow(_cursor, "groupConversationResources");
          final int _cursorIndexOfConversationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationCount");
          final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfIsFromPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPage");
          final int _cursorIndexOfFeedPostingRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "feedPostingRestriction");
          final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
          final int _cursorIndexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStrength");
          final int _cursorIndexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "directChatId");
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Group _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            final Boolean _tmpIsProtected;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsProtected)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsProtected);
            }
            if (_tmp == null) {
              _tmpIsProtected = null;
            } else {
              _tmpIsProtected = _tmp != 0;
            }
            final Boolean _tmpIsOrganisation;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsOrganisation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsOrganisation);
            }
            if (_tmp_1 == null) {
              _tmpIsOrganisation = null;
            } else {
              _tmpIsOrganisation = _tmp_1 != 0;
            }
            final Boolean _tmpIsScimManaged;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsScimManaged)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsScimManaged);
            }
            if (_tmp_2 == null) {
              _tmpIsScimManaged = null;
            } else {
              _tmpIsScimManaged = _tmp_2 != 0;
            }
            final Boolean _tmpIsDefault;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsDefault)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
            }
            if (_tmp_3 == null) {
              _tmpIsDefault = null;
            } else {
              _tmpIsDefault = _tmp_3 != 0;
            }
            final DateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_4);
            final DateTime _tmpUpdatedAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_5);
            final Integer _tmpMemberCount;
            if (_cursor.isNull(_cursorIndexOfMemberCount)) {
              _tmpMemberCount = null;
            } else {
              _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            }
            final List<String> _tmpPermissions;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_6);
            final List<GroupConversation> _tmpGroupConversationResources;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfGroupConversationResources)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfGroupConversationResources);
            }
            _tmpGroupConversationResources = __conversationListConverter.convertStringToConversationList(_tmp_7);
            final Integer _tmpConversationCount;
            if (_cursor.isNull(_cursorIndexOfConversationCount)) {
              _tmpConversationCount = null;
            } else {
              _tmpConversationCount = _cursor.getInt(_cursorIndexOfConversationCount);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final Boolean _tmpIsDirty;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsDirty)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsDirty);
            }
            if (_tmp_8 == null) {
              _tmpIsDirty = null;
            } else {
              _tmpIsDirty = _tmp_8 != 0;
            }
            final boolean _tmpIsFromPage;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsFromPage);
            _tmpIsFromPage = _tmp_9 != 0;
            final FeedPostingRestriction _tmpFeedPostingRestriction;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfFeedPostingRestriction)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfFeedPostingRestriction);
            }
            _tmpFeedPostingRestriction = __feedPostingRestrictionConverter.fromString(_tmp_10);
            final Connection _tmpConnectionResource;
            // The same rule as in groupEntities: any non-NULL connection column yields a
            // Connection, and all three NULL yield null.
            if (!_cursor.isNull(_cursorIndexOfConnectionStatus) || !_cursor.isNull(_cursorIndexOfRelationshipStrength) || !_cursor.isNull(_cursorIndexOfDirectChatId)) {
              final String _tmpConnectionStatus;
              if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
                _tmpConnectionStatus = null;
              } else {
                _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
              }
              final Double _tmpRelationshipStrength;
              if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
                _tmpRelationshipStrength = null;
              } else {
                _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
              }
              final String _tmpDirectChatId;
              if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
                _tmpDirectChatId = null;
              } else {
                _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
              }
              _tmpConnectionResource = new Connection(_tmpConnectionStatus,_tmpRelationshipStrength,_tmpDirectChatId);
            } else {
              _tmpConnectionResource = null;
            }
            // The rows are built exactly as in groupEntities; only the WHERE clause and the
            // missing ORDER BY differ.
            _item = new Group(_tmpId,_tmpDisplayName,_tmpDescription,_tmpProfilePhotoId,_tmpIsProtected,_tmpIsOrganisation,_tmpIsScimManaged,_tmpIsDefault,_tmpCreatedAt,_tmpUpdatedAt,_tmpMemberCount,_tmpPermissions,_tmpGroupConversationResources,_tmpConversationCount,_tmpInitials,_tmpIsDirty,_tmpIsFromPage,_tmpConnectionResource,_tmpFeedPostingRestriction);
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
   * Runs one lookup by id on the calling thread. It returns null when no row matches or when id is
   * null. Unlike the Flowable queries, the pooled statement is released in finally right after
   * this single use.
   */
  @Override
  public @Nullable Group getGroupBlocking(final String id) {
    final String _sql = "SELECT * FROM groups WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check comes after binding but before any database access, so a call made from a
    // suspending transaction fails before a cursor is opened.
    __db.assertNotSuspendingTransaction();
    @NonNull
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
      final int _cursorIndexOfIsProtected = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsProtected");
      final int _cursorIndexOfIsOrganisation = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsOrganisation");
      final int _cursorIndexOfIsScimManaged = CursorUtil.getColumnIndexOrThrow(_cursor, "isScimManaged");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isIsDefault");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "memberCount");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfGroupConversationResources = CursorUtil.getColumnIndexOrThrow(_cursor, "groupConversationResources");
      final int _cursorIndexOfConversationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationCount");
      final int _cursorIndexOfInitials = CursorUtil.getColumnIndexOrThrow(_cursor, "initials");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfIsFromPage = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPage");
      final int _cursorIndexOfFeedPostingRestriction = CursorUtil.getColumnIndexOrThrow(_cursor, "feedPostingRestriction");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipStrength");
      final int _cursorIndexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "directChatId");
      final Group _result;
      // moveToFirst is false on an empty cursor, which is how the null result arises.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
        }
        final Boolean _tmpIsProtected;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsProtected)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsProtected);
        }
        if (_tmp == null) {
          _tmpIsProtected = null;
        } else {
          _tmpIsProtected = _tmp != 0;
        }
        final Boolean _tmpIsOrganisation;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsOrganisation)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsOrganisation);
        }
        if (_tmp_1 == null) {
          _tmpIsOrganisation = null;
        } else {
          _tmpIsOrganisation = _tmp_1 != 0;
        }
        final Boolean _tmpIsScimManaged;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsScimManaged)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsScimManaged);
        }
        if (_tmp_2 == null) {
          _tmpIsScimManaged = null;
        } else {
          _tmpIsScimManaged = _tmp_2 != 0;
        }
        final Boolean _tmpIsDefault;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        if (_tmp_3 == null) {
          _tmpIsDefault = null;
        } else {
          _tmpIsDefault = _tmp_3 != 0;
        }
        final DateTime _tmpCreatedAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_4);
        final DateTime _tmpUpdatedAt;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_5);
        final Integer _tmpMemberCount;
        if (_cursor.isNull(_cursorIndexOfMemberCount)) {
          _tmpMemberCount = null;
        } else {
          _tmpMemberCount = _cursor.getInt(_cursorIndexOfMemberCount);
        }
        final List<String> _tmpPermissions;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_6);
        final List<GroupConversation> _tmpGroupConversationResources;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfGroupConversationResources)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfGroupConversationResources);
        }
        _tmpGroupConversationResources = __conversationListConverter.convertStringToConversationList(_tmp_7);
        final Integer _tmpConversationCount;
        if (_cursor.isNull(_cursorIndexOfConversationCount)) {
          _tmpConversationCount = null;
        } else {
          _tmpConversationCount = _cursor.getInt(_cursorIndexOfConversationCount);
        }
        final String _tmpInitials;
        if (_cursor.isNull(_cursorIndexOfInitials)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        }
        final Boolean _tmpIsDirty;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsDirty)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsDirty);
        }
        if (_tmp_8 == null) {
          _tmpIsDirty = null;
        } else {
          _tmpIsDirty = _tmp_8 != 0;
        }
        final boolean _tmpIsFromPage;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFromPage);
        _tmpIsFromPage = _tmp_9 != 0;
        final FeedPostingRestriction _tmpFeedPostingRestriction;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfFeedPostingRestriction)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfFeedPostingRestriction);
        }
        _tmpFeedPostingRestriction = __feedPostingRestrictionConverter.fromString(_tmp_10);
        final Connection _tmpConnectionResource;
        if (!_cursor.isNull(_cursorIndexOfConnectionStatus) || !_cursor.isNull(_cursorIndexOfRelationshipStrength) || !_cursor.isNull(_cursorIndexOfDirectChatId)) {
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          final Double _tmpRelationshipStrength;
          if (_cursor.isNull(_cursorIndexOfRelationshipStrength)) {
            _tmpRelationshipStrength = null;
          } else {
            _tmpRelationshipStrength = _cursor.getDouble(_cursorIndexOfRelationshipStrength);
          }
          final String _tmpDirectChatId;
          if (_cursor.isNull(_cursorIndexOfDirectChatId)) {
            _tmpDirectChatId = null;
          } else {
            _tmpDirectChatId = _cursor.getString(_cursorIndexOfDirectChatId);
          }
          _tmpConnectionResource = new Connection(_tmpConnectionStatus,_tmpRelationshipStrength,_tmpDirectChatId);
        } else {
          _tmpConnectionResource = null;
        }
        _result = new Group(_tmpId,_tmpDisplayName,_tmpDescription,_tmpProfilePhotoId,_tmpIsProtected,_tmpIsOrganisation,_tmpIsScimManaged,_tmpIsDefault,_tmpCreatedAt,_tmpUpdatedAt,_tmpMemberCount,_tmpPermissions,_tmpGroupConversationResources,_tmpConversationCount,_tmpInitials,_tmpIsDirty,_tmpIsFromPage,_tmpConnectionResource,_tmpFeedPostingRestriction);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the pooled query is not reused
      // while it is still being read.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * An aggregate COUNT always yields exactly one row, so the CASE gives 0 or 1 and the null
   * branches below are not taken for this query. The result is true when at least one row has the
   * id. A null groupId compares as NULL and gives false.
   */
  @Override
  public Boolean hasGroup(final String groupId) {
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM groups WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    @NonNull
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Boolean _result;
      // The fallback for a cursor with no rows yields null, so the return type stays a nullable
      // Boolean.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        if (_tmp == null) {
          _result = null;
        } else {
          _result = _tmp != 0;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns true only when more than one row passes the filter: isIsDefault = 1, non-empty
   * permissions text, and memberCount above 1. For example, one qualifying group gives a COUNT of
   * 1, and 1 > 1 is false, so the result is false; two qualifying groups give true. Rows with NULL
   * memberCount or NULL permissions never qualify.
   */
  @Override
  public boolean hasMemberInDefaultGroups() {
    final String _sql = "SELECT CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END FROM groups WHERE isIsDefault = 1 AND permissions != '' AND memberCount > 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    @NonNull
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Read without a null check, because the CASE expression yields 0 or 1 and never NULL.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // The false default covers a cursor with no rows, even though an aggregate query returns
        // one row.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converters that must be handed to the database from outside. The four used here are
   * created in fields or reached through DateTimeConverter directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
