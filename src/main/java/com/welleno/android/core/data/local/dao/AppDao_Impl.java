/*
 * Stores App records in the apps SQLite table through Room and reads them back. Reads either run
 * once on the calling thread or come as RxJava Flowables that re-run the query whenever Room
 * reports a change to the watched tables. Writes go through three entity adapters that bind each
 * App field to a numbered placeholder, or through shared compiled statements for deletes and bulk
 * flag updates. Each write runs in its own transaction that commits only if the statement
 * finishes. Readers rebuild each App from a cursor row, turning 0/1 integers into Booleans,
 * strings into DateTimes and lists, and three columns into an embedded Connection.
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

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.MediaItemListConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.ui.inbox.AppConversationItem;

import app.model.App;
import app.model.Connection;
import app.model.AppMediaItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Concrete implementation of AppDao. It holds no state beyond the database handle, the write
 * adapters and statements built in the constructor, and two converter instances reused by every
 * binder and reader.
 */
public final class AppDao_Impl extends AppDao {

    /**
     * Database handle used for every transaction, query and invalidation subscription in this
     * class.
     */
    private final RoomDatabase __db;

    /**
     * Upsert adapter shared by all three insert overloads; its bind method defines the column
     * order for inserts.
     */
    private final EntityInsertionAdapter<App> __insertionAdapterOfApp;

    /**
     * Adapter behind delete(App...); it matches rows by identityId alone.
     */
    private final EntityDeletionOrUpdateAdapter<App> __deletionAdapterOfApp;

    /**
     * Adapter behind both update overloads; it rewrites every column of the rows whose identityId
     * matches the App's.
     */
    private final EntityDeletionOrUpdateAdapter<App> __updateAdapterOfApp;

    /**
     * Compiled once and reused by deleteApp; acquire and release pass it between callers.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteApp;

    /**
     * Reused by deleteAppById; it matches the id column, not identityId.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAppById;

    /**
     * Reused by markTableDirty; it has no parameters.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkTableDirty;

    /**
     * Reused by deleteDirtyApps; it has no parameters.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyApps;

    /**
     * Reused by updateUnknown, which fills its thirteen placeholders.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateUnknown;

    /**
     * Single instance used both to encode media lists for writing and to decode them when reading,
     * so both directions share one format.
     */
    private final MediaItemListConverter __mediaItemListConverter = new MediaItemListConverter();

    /**
     * Single instance that encodes and decodes the permissions list, shared by writers and
     * readers.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();

    /**
     * Builds every adapter and shared statement against the given database. Only the query text is
     * supplied here; SharedSQLiteStatement compiles a statement when it is first acquired, not at
     * construction.
     */
    public AppDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfApp = new EntityInsertionAdapter<App>(database) {
            @Override
            public String createQuery() {
                // The placeholder order fixes the bind indices in bind below. There are 37
                // columns, so index 1 is id and index 37 is relationshipStrength. Adding a column
                // means adding a name, a placeholder and a bind call at the matching index. OR
                // REPLACE lets a row that clashes with an existing unique or primary key replace
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `apps` (`id`,`appId`,`identityId`,`name`,`displayName`,`initials`,`description`,`developedBy`,`developerOrganisationId`,`companyName`,`jobTitle`,`organisationId`,`profilePhotoId`,`externalUrl`,`launchUrl`,`type`,`visibility`,`status`,`frameSize`,`createdAt`,`updatedAt`,`isFeatured`,`isEnabled`,`isDefault`,`isConnectable`,`isDisconnectable`,`isDirty`,`media`,`viewType`,`headerPrimaryColor`,`headerSecondaryColor`,`finalType`,`permissions`,`isFromUnknown`,`connectionStatus`,`directChatId`,`relationshipStrength`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, App app) {
                if (app.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, app.getId());
                }
                if (app.getAppId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, app.getAppId());
                }
                if (app.getIdentityId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, app.getIdentityId());
                }
                if (app.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, app.getName());
                }
                if (app.getDisplayName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, app.getDisplayName());
                }
                if (app.getInitials() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, app.getInitials());
                }
                if (app.getDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, app.getDescription());
                }
                if (app.getDevelopedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, app.getDevelopedBy());
                }
                if (app.getDeveloperOrganisationId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, app.getDeveloperOrganisationId());
                }
                if (app.getCompanyName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, app.getCompanyName());
                }
                if (app.getJobTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, app.getJobTitle());
                }
                if (app.getOrganisationId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, app.getOrganisationId());
                }
                if (app.getProfilePhotoId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, app.getProfilePhotoId());
                }
                if (app.getExternalUrl() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, app.getExternalUrl());
                }
                if (app.getLaunchUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, app.getLaunchUrl());
                }
                if (app.getType() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, app.getType());
                }
                if (app.getVisibility() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, app.getVisibility());
                }
                if (app.getStatus() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, app.getStatus());
                }
                if (app.getFrameSize() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, app.getFrameSize());
                }
                // DateTimes go through the shared DateTimeConverter and are bound as strings. A
                // null result from the converter binds NULL, and readers pass that NULL back into
                // fromTimestamp.
                String createdAt = DateTimeConverter.INSTANCE.dateToTimestamp(app.getCreatedAt());
                if (createdAt == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, createdAt);
                }
                String updatedAt = DateTimeConverter.INSTANCE.dateToTimestamp(app.getUpdatedAt());
                if (updatedAt == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, updatedAt);
                }
                // Declared ahead of the other flags but assigned only at index 34. It stays null,
                // and binds NULL, when isFromUnknown() returns null.
                Integer fromUnknownFlag = null;
                // Maps a tri-state Boolean to a column value: true binds 1, false binds 0 and null
                // binds NULL. Readers turn any nonzero value back into true and keep NULL as null,
                // so each value round-trips exactly.
                Integer featuredFlag = app.isFeatured() == null ? null : app.isFeatured().booleanValue() ? 1 : 0;
                if (featuredFlag == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, featuredFlag.intValue());
                }
                Integer enabledFlag = app.isEnabled() == null ? null : app.isEnabled().booleanValue() ? 1 : 0;
                if (enabledFlag == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, enabledFlag.intValue());
                }
                Integer defaultFlag = app.isDefault() == null ? null : app.isDefault().booleanValue() ? 1 : 0;
                if (defaultFlag == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, defaultFlag.intValue());
                }
                Integer connectableFlag = app.isConnectable() == null ? null : app.isConnectable().booleanValue() ? 1 : 0;
                if (connectableFlag == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, connectableFlag.intValue());
                }
                Integer disconnectableFlag = app.isDisconnectable() == null ? null : app.isDisconnectable().booleanValue() ? 1 : 0;
                if (disconnectableFlag == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, disconnectableFlag.intValue());
                }
                // isDirty is stored exactly as the App carries it. markTableDirty, hasDirtyApps
                // and deleteDirtyApps all test this column for the value 1.
                Integer dirtyFlag = app.isDirty() == null ? null : app.isDirty().booleanValue() ? 1 : 0;
                if (dirtyFlag == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, dirtyFlag.intValue());
                }
                // The whole media list is encoded by the converter into one string column. A null
                // result from the converter binds NULL.
                String media = AppDao_Impl.this.__mediaItemListConverter.convertMediaItemListToString(app.getMedia());
                if (media == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, media);
                }
                // viewType is an Integer widened to a long for binding. getAppsForViewType does
                // not filter on this column; it filters on finalType.
                if (app.getViewType() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, app.getViewType().intValue());
                }
                if (app.getHeaderPrimaryColor() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, app.getHeaderPrimaryColor());
                }
                if (app.getHeaderSecondaryColor() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, app.getHeaderSecondaryColor());
                }
                // finalType is stored as an integer whose bits getAppsForViewType tests against
                // the requested view type.
                if (app.getFinalType() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, app.getFinalType().intValue());
                }
                // The permissions list is flattened to one string by the shared converter. A null
                // result binds NULL.
                String permissions = AppDao_Impl.this.__stringListConverter.convertStringListToString(app.getPermissions());
                if (permissions == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, permissions);
                }
                if (app.isFromUnknown() != null) {
                    fromUnknownFlag = app.isFromUnknown().booleanValue() ? 1 : 0;
                }
                if (fromUnknownFlag == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, fromUnknownFlag.intValue());
                }
                // The embedded Connection fills indices 35 to 37. A missing Connection nulls all
                // three, and readers build no Connection when all three are NULL. So a Connection
                // whose three fields are all null is also read back as null, not as an empty
                // Connection.
                Connection connection = app.getConnection();
                if (connection != null) {
                    if (connection.getConnectionStatus() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, connection.getConnectionStatus());
                    }
                    if (connection.getDirectChatId() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindString(36, connection.getDirectChatId());
                    }
                    if (connection.getRelationshipStrength() == null) {
                        statement.bindNull(37);
                    } else {
                        // The Double getter is auto-unboxed for bindDouble. That is safe only
                        // inside this non-null branch.
                        statement.bindDouble(37, connection.getRelationshipStrength());
                    }
                } else {
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                }
            }
        };
        // Deletes by identityId and ignores every other field of the App passed in. An App whose
        // identityId is null binds NULL, and since NULL = NULL is not true in SQL, nothing is
        // deleted for it.
        this.__deletionAdapterOfApp = new EntityDeletionOrUpdateAdapter<App>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `apps` WHERE `identityId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, App app) {
                if (app.getIdentityId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, app.getIdentityId());
                }
            }
        };
        // Indices 1 to 37 set every column in the same order as the insert, and index 38 is the
        // WHERE key. identityId is both written and matched, so this only changes rows that
        // already hold that identityId. OR ABORT makes a constraint violation fail the statement,
        // and with it the transaction the update methods open.
        this.__updateAdapterOfApp = new EntityDeletionOrUpdateAdapter<App>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `apps` SET `id` = ?,`appId` = ?,`identityId` = ?,`name` = ?,`displayName` = ?,`initials` = ?,`description` = ?,`developedBy` = ?,`developerOrganisationId` = ?,`companyName` = ?,`jobTitle` = ?,`organisationId` = ?,`profilePhotoId` = ?,`externalUrl` = ?,`launchUrl` = ?,`type` = ?,`visibility` = ?,`status` = ?,`frameSize` = ?,`createdAt` = ?,`updatedAt` = ?,`isFeatured` = ?,`isEnabled` = ?,`isDefault` = ?,`isConnectable` = ?,`isDisconnectable` = ?,`isDirty` = ?,`media` = ?,`viewType` = ?,`headerPrimaryColor` = ?,`headerSecondaryColor` = ?,`finalType` = ?,`permissions` = ?,`isFromUnknown` = ?,`connectionStatus` = ?,`directChatId` = ?,`relationshipStrength` = ? WHERE `identityId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, App app) {
                if (app.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, app.getId());
                }
                if (app.getAppId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, app.getAppId());
                }
                if (app.getIdentityId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, app.getIdentityId());
                }
                if (app.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, app.getName());
                }
                if (app.getDisplayName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, app.getDisplayName());
                }
                if (app.getInitials() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, app.getInitials());
                }
                if (app.getDescription() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, app.getDescription());
                }
                if (app.getDevelopedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, app.getDevelopedBy());
                }
                if (app.getDeveloperOrganisationId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, app.getDeveloperOrganisationId());
                }
                if (app.getCompanyName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, app.getCompanyName());
                }
                if (app.getJobTitle() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, app.getJobTitle());
                }
                if (app.getOrganisationId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, app.getOrganisationId());
                }
                if (app.getProfilePhotoId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, app.getProfilePhotoId());
                }
                if (app.getExternalUrl() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, app.getExternalUrl());
                }
                if (app.getLaunchUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, app.getLaunchUrl());
                }
                if (app.getType() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, app.getType());
                }
                if (app.getVisibility() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, app.getVisibility());
                }
                if (app.getStatus() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, app.getStatus());
                }
                if (app.getFrameSize() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, app.getFrameSize());
                }
                String createdAt = DateTimeConverter.INSTANCE.dateToTimestamp(app.getCreatedAt());
                if (createdAt == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, createdAt);
                }
                String updatedAt = DateTimeConverter.INSTANCE.dateToTimestamp(app.getUpdatedAt());
                if (updatedAt == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, updatedAt);
                }
                Integer fromUnknownFlag = null;
                Integer featuredFlag = app.isFeatured() == null ? null : app.isFeatured().booleanValue() ? 1 : 0;
                if (featuredFlag == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, featuredFlag.intValue());
                }
                Integer enabledFlag = app.isEnabled() == null ? null : app.isEnabled().booleanValue() ? 1 : 0;
                if (enabledFlag == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, enabledFlag.intValue());
                }
                Integer defaultFlag = app.isDefault() == null ? null : app.isDefault().booleanValue() ? 1 : 0;
                if (defaultFlag == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, defaultFlag.intValue());
                }
                Integer connectableFlag = app.isConnectable() == null ? null : app.isConnectable().booleanValue() ? 1 : 0;
                if (connectableFlag == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, connectableFlag.intValue());
                }
                Integer disconnectableFlag = app.isDisconnectable() == null ? null : app.isDisconnectable().booleanValue() ? 1 : 0;
                if (disconnectableFlag == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, disconnectableFlag.intValue());
                }
                Integer dirtyFlag = app.isDirty() == null ? null : app.isDirty().booleanValue() ? 1 : 0;
                if (dirtyFlag == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, dirtyFlag.intValue());
                }
                String media = AppDao_Impl.this.__mediaItemListConverter.convertMediaItemListToString(app.getMedia());
                if (media == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, media);
                }
                if (app.getViewType() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, app.getViewType().intValue());
                }
                if (app.getHeaderPrimaryColor() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, app.getHeaderPrimaryColor());
                }
                if (app.getHeaderSecondaryColor() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, app.getHeaderSecondaryColor());
                }
                if (app.getFinalType() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, app.getFinalType().intValue());
                }
                String permissions = AppDao_Impl.this.__stringListConverter.convertStringListToString(app.getPermissions());
                if (permissions == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, permissions);
                }
                if (app.isFromUnknown() != null) {
                    fromUnknownFlag = app.isFromUnknown().booleanValue() ? 1 : 0;
                }
                if (fromUnknownFlag == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindLong(34, fromUnknownFlag.intValue());
                }
                Connection connection = app.getConnection();
                if (connection != null) {
                    if (connection.getConnectionStatus() == null) {
                        statement.bindNull(35);
                    } else {
                        statement.bindString(35, connection.getConnectionStatus());
                    }
                    if (connection.getDirectChatId() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindString(36, connection.getDirectChatId());
                    }
                    if (connection.getRelationshipStrength() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindDouble(37, connection.getRelationshipStrength());
                    }
                } else {
                    statement.bindNull(35);
                    statement.bindNull(36);
                    statement.bindNull(37);
                }
                // Index 38 is the WHERE identityId key, taken from the same App. An App with a
                // null identityId therefore matches no row and contributes 0 to the update count.
                if (app.getIdentityId() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, app.getIdentityId());
                }
            }
        };
        // Shared delete by identityId used by deleteApp. It gives the same result as the deletion
        // adapter, but takes a bare id instead of an App.
        this.__preparedStmtOfDeleteApp = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM apps WHERE identityId = ?";
            }
        };
        // Matches the id column, not identityId, so deleteApp and deleteAppById select rows by
        // different keys.
        this.__preparedStmtOfDeleteAppById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM apps WHERE id = ?";
            }
        };
        // Flags every row with no WHERE clause, including rows that are marked isFromUnknown.
        this.__preparedStmtOfMarkTableDirty = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE apps SET isDirty = 1";
            }
        };
        // Removes rows flagged dirty only when isFromUnknown is exactly 0. Rows with isFromUnknown
        // 1 or NULL survive, because NULL = 0 is not true in SQL. For example, a dirty row written
        // from an App whose isFromUnknown() was null is kept.
        this.__preparedStmtOfDeleteDirtyApps = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM apps WHERE isDirty = 1 AND isFromUnknown = 0";
            }
        };
        // Updates twelve columns for one identityId and leaves the rest unchanged, including
        // finalType, media, permissions and the connection columns. Placeholder positions 1 to 13
        // must match the bind order in updateUnknown.
        this.__preparedStmtOfUpdateUnknown = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE apps SET name = ?, displayName = ?, initials = ?, description = ?, profilePhotoId = ?, externalUrl = ?, launchUrl = ?, type = ?, visibility = ?, isEnabled = ?, isDefault = ?, isDirty = ? WHERE identityId = ?";
            }
        };
    }

    /**
     * Empty because every converter this class uses is created here or reached through
     * DateTimeConverter.INSTANCE; the database supplies none.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteApp(String identityId) {
        // Room's check that this blocking call is not running inside a coroutine transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteApp.acquire();
        if (identityId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, identityId);
        }
        // The transaction begins after binding. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // These run on success and on failure, so the transaction always closes and the shared
            // statement is always returned. Without release the statement would stay marked in
            // use, and later acquires would compile a fresh one each time.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteApp.release(statement);
        }
    }

    @Override
    public void deleteAppById(String id) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAppById.acquire();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAppById.release(statement);
        }
    }

    @Override
    public void deleteDirtyApps() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteDirtyApps.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteDirtyApps.release(statement);
        }
    }

    @Override
    public Flowable<App> getApp(String identityId) {
        // The query comes from Room's shared pool and is bound once, outside the callable. Every
        // re-run reuses this bound statement until finalize returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM apps WHERE identityId = ?", 1);
        if (identityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, identityId);
        }
        // false means each run is not wrapped in a transaction. The array names the tables Room's
        // invalidation tracker watches, so writes to other tables do not re-run this query.
        return RxRoom.createFlowable(this.__db, false, new String[]{"apps"}, new Callable<App>() {
            @Override
            public App call() throws Exception {
                App app;
                Connection connection;
                // DBUtil.query runs the bound query with no cancellation signal; the cursor is
                // closed in the finally below.
                Cursor cursor = DBUtil.query(AppDao_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are looked up by name because SELECT * returns them in table order.
                    // A missing column throws here instead of letting a wrong index be read.
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
                    int indexOfIdentityId = CursorUtil.getColumnIndexOrThrow(cursor, "identityId");
                    int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int indexOfInitials = CursorUtil.getColumnIndexOrThrow(cursor, "initials");
                    int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int indexOfDevelopedBy = CursorUtil.getColumnIndexOrThrow(cursor, "developedBy");
                    int indexOfDeveloperOrganisationId = CursorUtil.getColumnIndexOrThrow(cursor, "developerOrganisationId");
                    int indexOfCompanyName = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
                    int indexOfJobTitle = CursorUtil.getColumnIndexOrThrow(cursor, "jobTitle");
                    int indexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(cursor, "organisationId");
                    int indexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(cursor, "profilePhotoId");
                    int indexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "externalUrl");
                    int indexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(cursor, "launchUrl");
                    int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int indexOfVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                    int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int indexOfFrameSize = CursorUtil.getColumnIndexOrThrow(cursor, "frameSize");
                    int indexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int indexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int indexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "isFeatured");
                    int indexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
                    int indexOfIsDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
                    int indexOfIsConnectable = CursorUtil.getColumnIndexOrThrow(cursor, "isConnectable");
                    int indexOfIsDisconnectable = CursorUtil.getColumnIndexOrThrow(cursor, "isDisconnectable");
                    int indexOfIsDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isDirty");
                    int indexOfMedia = CursorUtil.getColumnIndexOrThrow(cursor, "media");
                    int indexOfViewType = CursorUtil.getColumnIndexOrThrow(cursor, "viewType");
                    int indexOfHeaderPrimaryColor = CursorUtil.getColumnIndexOrThrow(cursor, "headerPrimaryColor");
                    int indexOfHeaderSecondaryColor = CursorUtil.getColumnIndexOrThrow(cursor, "headerSecondaryColor");
                    int indexOfFinalType = CursorUtil.getColumnIndexOrThrow(cursor, "finalType");
                    int indexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                    int indexOfIsFromUnknown = CursorUtil.getColumnIndexOrThrow(cursor, "isFromUnknown");
                    int indexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "connectionStatus");
                    int indexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(cursor, "directChatId");
                    int indexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(cursor, "relationshipStrength");
                    // Only the first row is mapped. If more than one row shares the identityId,
                    // the rest are ignored.
                    if (cursor.moveToFirst()) {
                        // The embedded connection is absent only when all of its columns are null
                        if (cursor.isNull(indexOfConnectionStatus) && cursor.isNull(indexOfDirectChatId) && cursor.isNull(indexOfRelationshipStrength)) {
                            connection = null;
                        } else {
                            // One non-null column is enough to build a Connection; columns that
                            // are NULL become null fields.
                            connection = new Connection(cursor.isNull(indexOfConnectionStatus) ? null : cursor.getString(indexOfConnectionStatus), cursor.isNull(indexOfDirectChatId) ? null : cursor.getString(indexOfDirectChatId), cursor.isNull(indexOfRelationshipStrength) ? null : Double.valueOf(cursor.getDouble(indexOfRelationshipStrength)));
                        }
                        app = new App();
                        // Text columns map straight to setters, with NULL becoming null.
                        app.setId(cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId));
                        app.setAppId(cursor.isNull(indexOfAppId) ? null : cursor.getString(indexOfAppId));
                        app.setIdentityId(cursor.isNull(indexOfIdentityId) ? null : cursor.getString(indexOfIdentityId));
                        app.setName(cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName));
                        app.setDisplayName(cursor.isNull(indexOfDisplayName) ? null : cursor.getString(indexOfDisplayName));
                        app.setInitials(cursor.isNull(indexOfInitials) ? null : cursor.getString(indexOfInitials));
                        app.setDescription(cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription));
                        app.setDevelopedBy(cursor.isNull(indexOfDevelopedBy) ? null : cursor.getString(indexOfDevelopedBy));
                        app.setDeveloperOrganisationId(cursor.isNull(indexOfDeveloperOrganisationId) ? null : cursor.getString(indexOfDeveloperOrganisationId));
                        app.setCompanyName(cursor.isNull(indexOfCompanyName) ? null : cursor.getString(indexOfCompanyName));
                        app.setJobTitle(cursor.isNull(indexOfJobTitle) ? null : cursor.getString(indexOfJobTitle));
                        app.setOrganisationId(cursor.isNull(indexOfOrganisationId) ? null : cursor.getString(indexOfOrganisationId));
                        app.setProfilePhotoId(cursor.isNull(indexOfProfilePhotoId) ? null : cursor.getString(indexOfProfilePhotoId));
                        app.setExternalUrl(cursor.isNull(indexOfExternalUrl) ? null : cursor.getString(indexOfExternalUrl));
                        app.setLaunchUrl(cursor.isNull(indexOfLaunchUrl) ? null : cursor.getString(indexOfLaunchUrl));
                        app.setType(cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType));
                        app.setVisibility(cursor.isNull(indexOfVisibility) ? null : cursor.getString(indexOfVisibility));
                        app.setStatus(cursor.isNull(indexOfStatus) ? null : cursor.getString(indexOfStatus));
                        app.setFrameSize(cursor.isNull(indexOfFrameSize) ? null : cursor.getString(indexOfFrameSize));
                        // The stored string, or null, is handed to fromTimestamp, which decides
                        // what a NULL column becomes.
                        app.setCreatedAt(DateTimeConverter.INSTANCE.fromTimestamp(cursor.isNull(indexOfCreatedAt) ? null : cursor.getString(indexOfCreatedAt)));
                        app.setUpdatedAt(DateTimeConverter.INSTANCE.fromTimestamp(cursor.isNull(indexOfUpdatedAt) ? null : cursor.getString(indexOfUpdatedAt)));
                        // Converts a 0/1/NULL column back to a Boolean. Any nonzero integer reads
                        // as true; for example, a stored 2 reads as true, and NULL stays null.
                        Integer featuredValue = cursor.isNull(indexOfIsFeatured) ? null : Integer.valueOf(cursor.getInt(indexOfIsFeatured));
                        app.setFeatured(featuredValue == null ? null : Boolean.valueOf(featuredValue.intValue() != 0));
                        Integer enabledValue = cursor.isNull(indexOfIsEnabled) ? null : Integer.valueOf(cursor.getInt(indexOfIsEnabled));
                        app.setEnabled(enabledValue == null ? null : Boolean.valueOf(enabledValue.intValue() != 0));
                        Integer defaultValue = cursor.isNull(indexOfIsDefault) ? null : Integer.valueOf(cursor.getInt(indexOfIsDefault));
                        app.setDefault(defaultValue == null ? null : Boolean.valueOf(defaultValue.intValue() != 0));
                        Integer connectableValue = cursor.isNull(indexOfIsConnectable) ? null : Integer.valueOf(cursor.getInt(indexOfIsConnectable));
                        app.setConnectable(connectableValue == null ? null : Boolean.valueOf(connectableValue.intValue() != 0));
                        Integer disconnectableValue = cursor.isNull(indexOfIsDisconnectable) ? null : Integer.valueOf(cursor.getInt(indexOfIsDisconnectable));
                        app.setDisconnectable(disconnectableValue == null ? null : Boolean.valueOf(disconnectableValue.intValue() != 0));
                        Integer dirtyValue = cursor.isNull(indexOfIsDirty) ? null : Integer.valueOf(cursor.getInt(indexOfIsDirty));
                        app.setDirty(dirtyValue == null ? null : Boolean.valueOf(dirtyValue.intValue() != 0));
                        // The media string, or null for a NULL column, is decoded by the same
                        // converter that encoded it in the binders.
                        app.setMedia(AppDao_Impl.this.__mediaItemListConverter.convertStringToMediaItemList(cursor.isNull(indexOfMedia) ? null : cursor.getString(indexOfMedia)));
                        app.setViewType(cursor.isNull(indexOfViewType) ? null : Integer.valueOf(cursor.getInt(indexOfViewType)));
                        app.setHeaderPrimaryColor(cursor.isNull(indexOfHeaderPrimaryColor) ? null : cursor.getString(indexOfHeaderPrimaryColor));
                        app.setHeaderSecondaryColor(cursor.isNull(indexOfHeaderSecondaryColor) ? null : cursor.getString(indexOfHeaderSecondaryColor));
                        app.setFinalType(cursor.isNull(indexOfFinalType) ? null : Integer.valueOf(cursor.getInt(indexOfFinalType)));
                        app.setPermissions(AppDao_Impl.this.__stringListConverter.convertStringToStringList(cursor.isNull(indexOfPermissions) ? null : cursor.getString(indexOfPermissions)));
                        Integer fromUnknownValue = cursor.isNull(indexOfIsFromUnknown) ? null : Integer.valueOf(cursor.getInt(indexOfIsFromUnknown));
                        app.setFromUnknown(fromUnknownValue == null ? null : Boolean.valueOf(fromUnknownValue.intValue() != 0));
                        // The Connection was built before the App and is attached last.
                        app.setConnection(connection);
                    } else {
                        // A missing row yields null. RxJava 2 does not allow null items, so a
                        // missing app never reaches subscribers as a null emission.
                        app = null;
                    }
                    return app;
                } finally {
                    // Closed in finally, so a cursor is never left open even when a converter or a
                    // column lookup throws.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public App getAppBlocking(String identityId) {
        App app;
        Connection connection;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM apps WHERE identityId = ?", 1);
        if (identityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, identityId);
        }
        // The guard runs after binding but before any database access.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
            int indexOfIdentityId = CursorUtil.getColumnIndexOrThrow(cursor, "identityId");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int indexOfInitials = CursorUtil.getColumnIndexOrThrow(cursor, "initials");
            int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int indexOfDevelopedBy = CursorUtil.getColumnIndexOrThrow(cursor, "developedBy");
            int indexOfDeveloperOrganisationId = CursorUtil.getColumnIndexOrThrow(cursor, "developerOrganisationId");
            int indexOfCompanyName = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
            int indexOfJobTitle = CursorUtil.getColumnIndexOrThrow(cursor, "jobTitle");
            int indexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(cursor, "organisationId");
            int indexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(cursor, "profilePhotoId");
            int indexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "externalUrl");
            int indexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(cursor, "launchUrl");
            int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int indexOfVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
            int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int indexOfFrameSize = CursorUtil.getColumnIndexOrThrow(cursor, "frameSize");
            int indexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            int indexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            int indexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "isFeatured");
            int indexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
            int indexOfIsDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
            int indexOfIsConnectable = CursorUtil.getColumnIndexOrThrow(cursor, "isConnectable");
            int indexOfIsDisconnectable = CursorUtil.getColumnIndexOrThrow(cursor, "isDisconnectable");
            int indexOfIsDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isDirty");
            int indexOfMedia = CursorUtil.getColumnIndexOrThrow(cursor, "media");
            int indexOfViewType = CursorUtil.getColumnIndexOrThrow(cursor, "viewType");
            int indexOfHeaderPrimaryColor = CursorUtil.getColumnIndexOrThrow(cursor, "headerPrimaryColor");
            int indexOfHeaderSecondaryColor = CursorUtil.getColumnIndexOrThrow(cursor, "headerSecondaryColor");
            int indexOfFinalType = CursorUtil.getColumnIndexOrThrow(cursor, "finalType");
            int indexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            int indexOfIsFromUnknown = CursorUtil.getColumnIndexOrThrow(cursor, "isFromUnknown");
            int indexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "connectionStatus");
            int indexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(cursor, "directChatId");
            int indexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(cursor, "relationshipStrength");
            if (cursor.moveToFirst()) {
                if (cursor.isNull(indexOfConnectionStatus) && cursor.isNull(indexOfDirectChatId) && cursor.isNull(indexOfRelationshipStrength)) {
                    connection = null;
                } else {
                    connection = new Connection(cursor.isNull(indexOfConnectionStatus) ? null : cursor.getString(indexOfConnectionStatus), cursor.isNull(indexOfDirectChatId) ? null : cursor.getString(indexOfDirectChatId), cursor.isNull(indexOfRelationshipStrength) ? null : Double.valueOf(cursor.getDouble(indexOfRelationshipStrength)));
                }
                app = new App();
                app.setId(cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId));
                app.setAppId(cursor.isNull(indexOfAppId) ? null : cursor.getString(indexOfAppId));
                app.setIdentityId(cursor.isNull(indexOfIdentityId) ? null : cursor.getString(indexOfIdentityId));
                app.setName(cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName));
                app.setDisplayName(cursor.isNull(indexOfDisplayName) ? null : cursor.getString(indexOfDisplayName));
                app.setInitials(cursor.isNull(indexOfInitials) ? null : cursor.getString(indexOfInitials));
                app.setDescription(cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription));
                app.setDevelopedBy(cursor.isNull(indexOfDevelopedBy) ? null : cursor.getString(indexOfDevelopedBy));
                app.setDeveloperOrganisationId(cursor.isNull(indexOfDeveloperOrganisationId) ? null : cursor.getString(indexOfDeveloperOrganisationId));
                app.setCompanyName(cursor.isNull(indexOfCompanyName) ? null : cursor.getString(indexOfCompanyName));
                app.setJobTitle(cursor.isNull(indexOfJobTitle) ? null : cursor.getString(indexOfJobTitle));
                app.setOrganisationId(cursor.isNull(indexOfOrganisationId) ? null : cursor.getString(indexOfOrganisationId));
                app.setProfilePhotoId(cursor.isNull(indexOfProfilePhotoId) ? null : cursor.getString(indexOfProfilePhotoId));
                app.setExternalUrl(cursor.isNull(indexOfExternalUrl) ? null : cursor.getString(indexOfExternalUrl));
                app.setLaunchUrl(cursor.isNull(indexOfLaunchUrl) ? null : cursor.getString(indexOfLaunchUrl));
                app.setType(cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType));
                app.setVisibility(cursor.isNull(indexOfVisibility) ? null : cursor.getString(indexOfVisibility));
                app.setStatus(cursor.isNull(indexOfStatus) ? null : cursor.getString(indexOfStatus));
                app.setFrameSize(cursor.isNull(indexOfFrameSize) ? null : cursor.getString(indexOfFrameSize));
                app.setCreatedAt(DateTimeConverter.INSTANCE.fromTimestamp(cursor.isNull(indexOfCreatedAt) ? null : cursor.getString(indexOfCreatedAt)));
                app.setUpdatedAt(DateTimeConverter.INSTANCE.fromTimestamp(cursor.isNull(indexOfUpdatedAt) ? null : cursor.getString(indexOfUpdatedAt)));
                Integer featuredValue = cursor.isNull(indexOfIsFeatured) ? null : Integer.valueOf(cursor.getInt(indexOfIsFeatured));
                app.setFeatured(featuredValue == null ? null : Boolean.valueOf(featuredValue.intValue() != 0));
                Integer enabledValue = cursor.isNull(indexOfIsEnabled) ? null : Integer.valueOf(cursor.getInt(indexOfIsEnabled));
                app.setEnabled(enabledValue == null ? null : Boolean.valueOf(enabledValue.intValue() != 0));
                Integer defaultValue = cursor.isNull(indexOfIsDefault) ? null : Integer.valueOf(cursor.getInt(indexOfIsDefault));
                app.setDefault(defaultValue == null ? null : Boolean.valueOf(defaultValue.intValue() != 0));
                Integer connectableValue = cursor.isNull(indexOfIsConnectable) ? null : Integer.valueOf(cursor.getInt(indexOfIsConnectable));
                app.setConnectable(connectableValue == null ? null : Boolean.valueOf(connectableValue.intValue() != 0));
                Integer disconnectableValue = cursor.isNull(indexOfIsDisconnectable) ? null : Integer.valueOf(cursor.getInt(indexOfIsDisconnectable));
                app.setDisconnectable(disconnectableValue == null ? null : Boolean.valueOf(disconnectableValue.intValue() != 0));
                Integer dirtyValue = cursor.isNull(indexOfIsDirty) ? null : Integer.valueOf(cursor.getInt(indexOfIsDirty));
                app.setDirty(dirtyValue == null ? null : Boolean.valueOf(dirtyValue.intValue() != 0));
                app.setMedia(this.__mediaItemListConverter.convertStringToMediaItemList(cursor.isNull(indexOfMedia) ? null : cursor.getString(indexOfMedia)));
                app.setViewType(cursor.isNull(indexOfViewType) ? null : Integer.valueOf(cursor.getInt(indexOfViewType)));
                app.setHeaderPrimaryColor(cursor.isNull(indexOfHeaderPrimaryColor) ? null : cursor.getString(indexOfHeaderPrimaryColor));
                app.setHeaderSecondaryColor(cursor.isNull(indexOfHeaderSecondaryColor) ? null : cursor.getString(indexOfHeaderSecondaryColor));
                app.setFinalType(cursor.isNull(indexOfFinalType) ? null : Integer.valueOf(cursor.getInt(indexOfFinalType)));
                app.setPermissions(this.__stringListConverter.convertStringToStringList(cursor.isNull(indexOfPermissions) ? null : cursor.getString(indexOfPermissions)));
                Integer fromUnknownValue = cursor.isNull(indexOfIsFromUnknown) ? null : Integer.valueOf(cursor.getInt(indexOfIsFromUnknown));
                app.setFromUnknown(fromUnknownValue == null ? null : Boolean.valueOf(fromUnknownValue.intValue() != 0));
                app.setConnection(connection);
            } else {
                app = null;
            }
        } finally {
            // Unlike the streaming readers, this releases the pooled query as soon as the single
            // run ends, because nothing re-runs it.
            cursor.close();
            _statement.release();
        }
        return app;
    }

    @Override
    public Flowable<AppConversationItem> getAppConversationItem(String identityId) {
        // The LEFT JOIN keeps the app row when no conversation matches; conversationId is then
        // NULL and the CASE turns the missing isFavourite into 0. For example, directChatId c1
        // with conversation c1 whose isFavourite is 1 gives conversationId c1 and isFavourite
        // true. Any isFavourite other than 1, including 2, gives 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT  apps.id,  appId,  identityId,  CASE WHEN isFavourite = 1    THEN 1  ELSE 0 END as isFavourite,  name,  displayName,  initials,  apps.description,  developedBy,  companyName,  jobTitle,  apps.profilePhotoId,  conversations.id as conversationId,  visibility,  status,  frameSize,  apps.createdAt,  apps.updatedAt,  isDisconnectable,  media,  connectionStatus,  directChatId,  relationshipStrength  FROM apps   LEFT JOIN conversations ON directChatId == conversations.id  WHERE identityId = ?", 1);
        if (identityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, identityId);
        }
        // Both tables are watched, so changing a conversation's favourite flag re-emits the item
        // even when the app row is unchanged.
        return RxRoom.createFlowable(this.__db, false, new String[]{"apps", "conversations"}, new Callable<AppConversationItem>() {
            @Override
            public AppConversationItem call() throws Exception {
                AppConversationItem item;
                Cursor cursor = DBUtil.query(AppDao_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are read by fixed position 0 to 22, in SELECT-list order. Reordering
                    // or adding a selected column means shifting every index after it.
                    if (cursor.moveToFirst()) {
                        String id = cursor.isNull(0) ? null : cursor.getString(0);
                        String appId = cursor.isNull(1) ? null : cursor.getString(1);
                        String appIdentityId = cursor.isNull(2) ? null : cursor.getString(2);
                        // The CASE always yields 0 or 1, so isFavourite ends up true or false.
                        Integer favouriteValue = cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3));
                        Boolean isFavourite = favouriteValue == null ? null : Boolean.valueOf(favouriteValue.intValue() != 0);
                        String name = cursor.isNull(4) ? null : cursor.getString(4);
                        String displayName = cursor.isNull(5) ? null : cursor.getString(5);
                        String initials = cursor.isNull(6) ? null : cursor.getString(6);
                        String description = cursor.isNull(7) ? null : cursor.getString(7);
                        String developedBy = cursor.isNull(8) ? null : cursor.getString(8);
                        String companyName = cursor.isNull(9) ? null : cursor.getString(9);
                        String jobTitle = cursor.isNull(10) ? null : cursor.getString(10);
                        String profilePhotoId = cursor.isNull(11) ? null : cursor.getString(11);
                        String conversationId = cursor.isNull(12) ? null : cursor.getString(12);
                        String visibility = cursor.isNull(13) ? null : cursor.getString(13);
                        String status = cursor.isNull(14) ? null : cursor.getString(14);
                        String frameSize = cursor.isNull(15) ? null : cursor.getString(15);
                        DateTime createdAt = DateTimeConverter.INSTANCE.fromTimestamp(cursor.isNull(16) ? null : cursor.getString(16));
                        DateTime updatedAt = DateTimeConverter.INSTANCE.fromTimestamp(cursor.isNull(17) ? null : cursor.getString(17));
                        // Passed to the item as a primitive boolean; any nonzero value gives true.
                        boolean isDisconnectable = cursor.getInt(18) != 0;
                        List<AppMediaItem> media = AppDao_Impl.this.__mediaItemListConverter.convertStringToMediaItemList(cursor.isNull(19) ? null : cursor.getString(19));
                        Connection connection;
                        // Positions 20 to 22 are connectionStatus, directChatId and
                        // relationshipStrength. The same all-NULL rule as the other readers
                        // decides whether a Connection exists.
                        if (cursor.isNull(20) && cursor.isNull(21) && cursor.isNull(22)) {
                            connection = null;
                        } else {
                            connection = new Connection(cursor.isNull(20) ? null : cursor.getString(20), cursor.isNull(21) ? null : cursor.getString(21), cursor.isNull(22) ? null : Double.valueOf(cursor.getDouble(22)));
                        }
                        // Arguments follow the constructor's order, not the column order. name and
                        // conversationId come before isFavourite here, so a mismatch would compile
                        // only if the types happened to line up.
                        item = new AppConversationItem(id, appId, appIdentityId, name, conversationId, isFavourite, displayName, initials, description, developedBy, companyName, jobTitle, profilePhotoId, visibility, status,
                                frameSize, createdAt, updatedAt, isDisconnectable, media, connection);
                    } else {
                        item = null;
                    }
                    return item;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<App>> getAppsForViewType(int viewType) {
        // This is a bitwise filter. With viewType 4 (binary 100), finalType 6 (110) gives 4 & 6 =
        // 4 and is kept, while finalType 3 (011) gives 0 and is dropped. A NULL finalType makes
        // the test NULL, so that row is dropped, and viewType 0 matches nothing. NOCASE folds only
        // ASCII letters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM apps WHERE 0 != (? & finalType) ORDER BY displayName COLLATE NOCASE ASC", 1);
        // The int is widened to a long and bound once for every re-run of the stream.
        _statement.bindLong(1, viewType);
        return RxRoom.createFlowable(this.__db, false, new String[]{"apps"}, new Callable<List<App>>() {
            @Override
            public List<App> call() throws Exception {
                Cursor cursor = DBUtil.query(AppDao_Impl.this.__db, _statement, false, null);
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
                    int indexOfIdentityId = CursorUtil.getColumnIndexOrThrow(cursor, "identityId");
                    int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int indexOfInitials = CursorUtil.getColumnIndexOrThrow(cursor, "initials");
                    int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int indexOfDevelopedBy = CursorUtil.getColumnIndexOrThrow(cursor, "developedBy");
                    int indexOfDeveloperOrganisationId = CursorUtil.getColumnIndexOrThrow(cursor, "developerOrganisationId");
                    int indexOfCompanyName = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
                    int indexOfJobTitle = CursorUtil.getColumnIndexOrThrow(cursor, "jobTitle");
                    int indexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(cursor, "organisationId");
                    int indexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(cursor, "profilePhotoId");
                    int indexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "externalUrl");
                    int indexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(cursor, "launchUrl");
                    int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int indexOfVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                    int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int indexOfFrameSize = CursorUtil.getColumnIndexOrThrow(cursor, "frameSize");
                    int indexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int indexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int indexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "isFeatured");
                    int indexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
                    int indexOfIsDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
                    int indexOfIsConnectable = CursorUtil.getColumnIndexOrThrow(cursor, "isConnectable");
                    int indexOfIsDisconnectable = CursorUtil.getColumnIndexOrThrow(cursor, "isDisconnectable");
                    int indexOfIsDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isDirty");
                    int indexOfMedia = CursorUtil.getColumnIndexOrThrow(cursor, "media");
                    int indexOfViewType = CursorUtil.getColumnIndexOrThrow(cursor, "viewType");
                    int indexOfHeaderPrimaryColor = CursorUtil.getColumnIndexOrThrow(cursor, "headerPrimaryColor");
                    int indexOfHeaderSecondaryColor = CursorUtil.getColumnIndexOrThrow(cursor, "headerSecondaryColor");
                    int indexOfFinalType = CursorUtil.getColumnIndexOrThrow(cursor, "finalType");
                    int indexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                    int indexOfIsFromUnknown = CursorUtil.getColumnIndexOrThrow(cursor, "isFromUnknown");
                    int indexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "connectionStatus");
                    int indexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(cursor, "directChatId");
                    int indexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(cursor, "relationshipStrength");
                    // Sized to the row count up front. No matching rows give an empty list, never
                    // null.
                    List<App> list = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row
                    // exactly once.
                    while (cursor.moveToNext()) {
                        Connection connection;
                        if (cursor.isNull(indexOfConnectionStatus) && cursor.isNull(indexOfDirectChatId) && cursor.isNull(indexOfRelationshipStrength)) {
                            connection = null;
                        } else {
                            connection = new Connection(cursor.isNull(indexOfConnectionStatus) ? null : cursor.getString(indexOfConnectionStatus), cursor.isNull(indexOfDirectChatId) ? null : cursor.getString(indexOfDirectChatId), cursor.isNull(indexOfRelationshipStrength) ? null : Double.valueOf(cursor.getDouble(indexOfRelationshipStrength)));
                        }
                        App app = new App();
                        app.setId(cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId));
                        app.setAppId(cursor.isNull(indexOfAppId) ? null : cursor.getString(indexOfAppId));
                        app.setIdentityId(cursor.isNull(indexOfIdentityId) ? null : cursor.getString(indexOfIdentityId));
                        app.setName(cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName));
                        app.setDisplayName(cursor.isNull(indexOfDisplayName) ? null : cursor.getString(indexOfDisplayName));
                        app.setInitials(cursor.isNull(indexOfInitials) ? null : cursor.getString(indexOfInitials));
                        app.setDescription(cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription));
                        app.setDevelopedBy(cursor.isNull(indexOfDevelopedBy) ? null : cursor.getString(indexOfDevelopedBy));
                        app.setDeveloperOrganisationId(cursor.isNull(indexOfDeveloperOrganisationId) ? null : cursor.getString(indexOfDeveloperOrganisationId));
                        app.setCompanyName(cursor.isNull(indexOfCompanyName) ? null : cursor.getString(indexOfCompanyName));
                        app.setJobTitle(cursor.isNull(indexOfJobTitle) ? null : cursor.getString(indexOfJobTitle));
                        app.setOrganisationId(cursor.isNull(indexOfOrganisationId) ? null : cursor.getString(indexOfOrganisationId));
                        app.setProfilePhotoId(cursor.isNull(indexOfProfilePhotoId) ? null : cursor.getString(indexOfProfilePhotoId));
                        app.setExternalUrl(cursor.isNull(indexOfExternalUrl) ? null : cursor.getString(indexOfExternalUrl));
                        app.setLaunchUrl(cursor.isNull(indexOfLaunchUrl) ? null : cursor.getString(indexOfLaunchUrl));
                        app.setType(cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType));
                        app.setVisibility(cursor.isNull(indexOfVisibility) ? null : cursor.getString(indexOfVisibility));
                        app.setStatus(cursor.isNull(indexOfStatus) ? null : cursor.getString(indexOfStatus));
                        app.setFrameSize(cursor.isNull(indexOfFrameSize) ? null : cursor.getString(indexOfFrameSize));
                        app.setCreatedAt(DateTimeConverter.INSTANCE.fromTimestamp(cursor.isNull(indexOfCreatedAt) ? null : cursor.getString(indexOfCreatedAt)));
                        app.setUpdatedAt(DateTimeConverter.INSTANCE.fromTimestamp(cursor.isNull(indexOfUpdatedAt) ? null : cursor.getString(indexOfUpdatedAt)));
                        Integer featuredValue = cursor.isNull(indexOfIsFeatured) ? null : Integer.valueOf(cursor.getInt(indexOfIsFeatured));
                        app.setFeatured(featuredValue == null ? null : Boolean.valueOf(featuredValue.intValue() != 0));
                        Integer enabledValue = cursor.isNull(indexOfIsEnabled) ? null : Integer.valueOf(cursor.getInt(indexOfIsEnabled));
                        app.setEnabled(enabledValue == null ? null : Boolean.valueOf(enabledValue.intValue() != 0));
                        Integer defaultValue = cursor.isNull(indexOfIsDefault) ? null : Integer.valueOf(cursor.getInt(indexOfIsDefault));
                        app.setDefault(defaultValue == null ? null : Boolean.valueOf(defaultValue.intValue() != 0));
                        Integer connectableValue = cursor.isNull(indexOfIsConnectable) ? null : Integer.valueOf(cursor.getInt(indexOfIsConnectable));
                        app.setConnectable(connectableValue == null ? null : Boolean.valueOf(connectableValue.intValue() != 0));
                        Integer disconnectableValue = cursor.isNull(indexOfIsDisconnectable) ? null : Integer.valueOf(cursor.getInt(indexOfIsDisconnectable));
                        app.setDisconnectable(disconnectableValue == null ? null : Boolean.valueOf(disconnectableValue.intValue() != 0));
                        Integer dirtyValue = cursor.isNull(indexOfIsDirty) ? null : Integer.valueOf(cursor.getInt(indexOfIsDirty));
                        app.setDirty(dirtyValue == null ? null : Boolean.valueOf(dirtyValue.intValue() != 0));
                        app.setMedia(AppDao_Impl.this.__mediaItemListConverter.convertStringToMediaItemList(cursor.isNull(indexOfMedia) ? null : cursor.getString(indexOfMedia)));
                        app.setViewType(cursor.isNull(indexOfViewType) ? null : Integer.valueOf(cursor.getInt(indexOfViewType)));
                        app.setHeaderPrimaryColor(cursor.isNull(indexOfHeaderPrimaryColor) ? null : cursor.getString(indexOfHeaderPrimaryColor));
                        app.setHeaderSecondaryColor(cursor.isNull(indexOfHeaderSecondaryColor) ? null : cursor.getString(indexOfHeaderSecondaryColor));
                        app.setFinalType(cursor.isNull(indexOfFinalType) ? null : Integer.valueOf(cursor.getInt(indexOfFinalType)));
                        app.setPermissions(AppDao_Impl.this.__stringListConverter.convertStringToStringList(cursor.isNull(indexOfPermissions) ? null : cursor.getString(indexOfPermissions)));
                        Integer fromUnknownValue = cursor.isNull(indexOfIsFromUnknown) ? null : Integer.valueOf(cursor.getInt(indexOfIsFromUnknown));
                        app.setFromUnknown(fromUnknownValue == null ? null : Boolean.valueOf(fromUnknownValue.intValue() != 0));
                        app.setConnection(connection);
                        list.add(app);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public boolean hasApp(String identityId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM apps WHERE identityId = ?", 1);
        if (identityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, identityId);
        }
        this.__db.assertNotSuspendingTransaction();
        // Stays false if the cursor has no row to read.
        boolean exists = false;
        Cursor cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (cursor.moveToFirst()) {
                exists = cursor.getInt(0) != 0;
            }
            return exists;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public boolean hasDirtyApps() {
        boolean hasDirty = false;
        // There are no placeholders, hence zero arguments.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM apps where isDirty = 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                hasDirty = true;
            }
            return hasDirty;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public void markTableDirty() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfMarkTableDirty.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkTableDirty.release(statement);
        }
    }

    @Override
    public int updateUnknown(String name, String displayName, String initials, String description, String profilePhotoId, String externalUrl, String launchUrl, String type, String visibility, int isEnabled, int isDefault, String identityId, boolean isDirty) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfUpdateUnknown.acquire();
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        if (displayName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, displayName);
        }
        if (initials == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, initials);
        }
        if (description == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, description);
        }
        if (profilePhotoId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, profilePhotoId);
        }
        if (externalUrl == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, externalUrl);
        }
        if (launchUrl == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, launchUrl);
        }
        if (type == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, type);
        }
        if (visibility == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, visibility);
        }
        // isEnabled and isDefault are bound as given. Readers treat any nonzero value as true, so
        // 1 and 5 both read back as enabled.
        statement.bindLong(10, isEnabled);
        statement.bindLong(11, isDefault);
        // The primitive boolean becomes 1 or 0, so isDirty is never written as NULL here.
        statement.bindLong(12, isDirty ? 1L : 0L);
        // identityId is the twelfth parameter but fills placeholder 13, the WHERE key after
        // isDirty.
        if (identityId == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, identityId);
        }
        this.__db.beginTransaction();
        try {
            // The count comes from executeUpdateDelete and is returned only after the transaction
            // is marked successful; endTransaction then commits.
            int affectedRows = statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return affectedRows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateUnknown.release(statement);
        }
    }

    @Override
    public void delete(App... apps) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfApp.handleMultiple(apps);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(App app) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfApp.insert(app);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(App... apps) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int total = this.__updateAdapterOfApp.handleMultiple(apps) + 0;
            this.__db.setTransactionSuccessful();
            return total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flowable<List<App>> apps() {
        // No placeholders are bound, so the same pooled query serves every re-run until finalize
        // releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM apps ORDER BY displayName", 0);
        return RxRoom.createFlowable(this.__db, false, new String[]{"apps"}, new Callable<List<App>>() {
            @Override
            public List<App> call() throws Exception {
                Cursor cursor = DBUtil.query(AppDao_Impl.this.__db, _statement, false, null);
                try {
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "appId");
                    int indexOfIdentityId = CursorUtil.getColumnIndexOrThrow(cursor, "identityId");
                    int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int indexOfInitials = CursorUtil.getColumnIndexOrThrow(cursor, "initials");
                    int indexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int indexOfDevelopedBy = CursorUtil.getColumnIndexOrThrow(cursor, "developedBy");
                    int indexOfDeveloperOrganisationId = CursorUtil.getColumnIndexOrThrow(cursor, "developerOrganisationId");
                    int indexOfCompanyName = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
                    int indexOfJobTitle = CursorUtil.getColumnIndexOrThrow(cursor, "jobTitle");
                    int indexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(cursor, "organisationId");
                    int indexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(cursor, "profilePhotoId");
                    int indexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(cursor, "externalUrl");
                    int indexOfLaunchUrl = CursorUtil.getColumnIndexOrThrow(cursor, "launchUrl");
                    int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int indexOfVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                    int indexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int indexOfFrameSize = CursorUtil.getColumnIndexOrThrow(cursor, "frameSize");
                    int indexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int indexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int indexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(cursor, "isFeatured");
                    int indexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
                    int indexOfIsDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
                    int indexOfIsConnectable = CursorUtil.getColumnIndexOrThrow(cursor, "isConnectable");
                    int indexOfIsDisconnectable = CursorUtil.getColumnIndexOrThrow(cursor, "isDisconnectable");
                    int indexOfIsDirty = CursorUtil.getColumnIndexOrThrow(cursor, "isDirty");
                    int indexOfMedia = CursorUtil.getColumnIndexOrThrow(cursor, "media");
                    int indexOfViewType = CursorUtil.getColumnIndexOrThrow(cursor, "viewType");
                    int indexOfHeaderPrimaryColor = CursorUtil.getColumnIndexOrThrow(cursor, "headerPrimaryColor");
                    int indexOfHeaderSecondaryColor = CursorUtil.getColumnIndexOrThrow(cursor, "headerSecondaryColor");
                    int indexOfFinalType = CursorUtil.getColumnIndexOrThrow(cursor, "finalType");
                    int indexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
                    int indexOfIsFromUnknown = CursorUtil.getColumnIndexOrThrow(cursor, "isFromUnknown");
                    int indexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(cursor, "connectionStatus");
                    int indexOfDirectChatId = CursorUtil.getColumnIndexOrThrow(cursor, "directChatId");
                    int indexOfRelationshipStrength = CursorUtil.getColumnIndexOrThrow(cursor, "relationshipStrength");
                    List<App> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Connection connection;
                        if (cursor.isNull(indexOfConnectionStatus) && cursor.isNull(indexOfDirectChatId) && cursor.isNull(indexOfRelationshipStrength)) {
                            connection = null;
                        } else {
                            connection = new Connection(cursor.isNull(indexOfConnectionStatus) ? null : cursor.getString(indexOfConnectionStatus), cursor.isNull(indexOfDirectChatId) ? null : cursor.getString(indexOfDirectChatId), cursor.isNull(indexOfRelationshipStrength) ? null : Double.valueOf(cursor.getDouble(indexOfRelationshipStrength)));
                        }
                        App app = new App();
                        app.setId(cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId));
                        app.setAppId(cursor.isNull(indexOfAppId) ? null : cursor.getString(indexOfAppId));
                        app.setIdentityId(cursor.isNull(indexOfIdentityId) ? null : cursor.getString(indexOfIdentityId));
                        app.setName(cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName));
                        app.setDisplayName(cursor.isNull(indexOfDisplayName) ? null : cursor.getString(indexOfDisplayName));
                        app.setInitials(cursor.isNull(indexOfInitials) ? null : cursor.getString(indexOfInitials));
                        app.setDescription(cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription));
                        app.setDevelopedBy(cursor.isNull(indexOfDevelopedBy) ? null : cursor.getString(indexOfDevelopedBy));
                        app.setDeveloperOrganisationId(cursor.isNull(indexOfDeveloperOrganisationId) ? null : cursor.getString(indexOfDeveloperOrganisationId));
                        app.setCompanyName(cursor.isNull(indexOfCompanyName) ? null : cursor.getString(indexOfCompanyName));
                        app.setJobTitle(cursor.isNull(indexOfJobTitle) ? null : cursor.getString(indexOfJobTitle));
                        app.setOrganisationId(cursor.isNull(indexOfOrganisationId) ? null : cursor.getString(indexOfOrganisationId));
                        app.setProfilePhotoId(cursor.isNull(indexOfProfilePhotoId) ? null : cursor.getString(indexOfProfilePhotoId));
                        app.setExternalUrl(cursor.isNull(indexOfExternalUrl) ? null : cursor.getString(indexOfExternalUrl));
                        app.setLaunchUrl(cursor.isNull(indexOfLaunchUrl) ? null : cursor.getString(indexOfLaunchUrl));
                        app.setType(cursor.isNull(indexOfType) ? null : cursor.getString(indexOfType));
                        app.setVisibility(cursor.isNull(indexOfVisibility) ? null : cursor.getString(indexOfVisibility));
                        app.setStatus(cursor.isNull(indexOfStatus) ? null : cursor.getString(indexOfStatus));
                        app.setFrameSize(cursor.isNull(indexOfFrameSize) ? null : cursor.getString(indexOfFrameSize));
                        app.setCreatedAt(DateTimeConverter.INSTANCE.fromTimestamp(cursor.isNull(indexOfCreatedAt) ? null : cursor.getString(indexOfCreatedAt)));
                        app.setUpdatedAt(DateTimeConverter.INSTANCE.fromTimestamp(cursor.isNull(indexOfUpdatedAt) ? null : cursor.getString(indexOfUpdatedAt)));
                        Integer featuredValue = cursor.isNull(indexOfIsFeatured) ? null : Integer.valueOf(cursor.getInt(indexOfIsFeatured));
                        app.setFeatured(featuredValue == null ? null : Boolean.valueOf(featuredValue.intValue() != 0));
                        Integer enabledValue = cursor.isNull(indexOfIsEnabled) ? null : Integer.valueOf(cursor.getInt(indexOfIsEnabled));
                        app.setEnabled(enabledValue == null ? null : Boolean.valueOf(enabledValue.intValue() != 0));
                        Integer defaultValue = cursor.isNull(indexOfIsDefault) ? null : Integer.valueOf(cursor.getInt(indexOfIsDefault));
                        app.setDefault(defaultValue == null ? null : Boolean.valueOf(defaultValue.intValue() != 0));
                        Integer connectableValue = cursor.isNull(indexOfIsConnectable) ? null : Integer.valueOf(cursor.getInt(indexOfIsConnectable));
                        app.setConnectable(connectableValue == null ? null : Boolean.valueOf(connectableValue.intValue() != 0));
                        Integer disconnectableValue = cursor.isNull(indexOfIsDisconnectable) ? null : Integer.valueOf(cursor.getInt(indexOfIsDisconnectable));
                        app.setDisconnectable(disconnectableValue == null ? null : Boolean.valueOf(disconnectableValue.intValue() != 0));
                        Integer dirtyValue = cursor.isNull(indexOfIsDirty) ? null : Integer.valueOf(cursor.getInt(indexOfIsDirty));
                        app.setDirty(dirtyValue == null ? null : Boolean.valueOf(dirtyValue.intValue() != 0));
                        app.setMedia(AppDao_Impl.this.__mediaItemListConverter.convertStringToMediaItemList(cursor.isNull(indexOfMedia) ? null : cursor.getString(indexOfMedia)));
                        app.setViewType(cursor.isNull(indexOfViewType) ? null : Integer.valueOf(cursor.getInt(indexOfViewType)));
                        app.setHeaderPrimaryColor(cursor.isNull(indexOfHeaderPrimaryColor) ? null : cursor.getString(indexOfHeaderPrimaryColor));
                        app.setHeaderSecondaryColor(cursor.isNull(indexOfHeaderSecondaryColor) ? null : cursor.getString(indexOfHeaderSecondaryColor));
                        app.setFinalType(cursor.isNull(indexOfFinalType) ? null : Integer.valueOf(cursor.getInt(indexOfFinalType)));
                        app.setPermissions(AppDao_Impl.this.__stringListConverter.convertStringToStringList(cursor.isNull(indexOfPermissions) ? null : cursor.getString(indexOfPermissions)));
                        Integer fromUnknownValue = cursor.isNull(indexOfIsFromUnknown) ? null : Integer.valueOf(cursor.getInt(indexOfIsFromUnknown));
                        app.setFromUnknown(fromUnknownValue == null ? null : Boolean.valueOf(fromUnknownValue.intValue() != 0));
                        app.setConnection(connection);
                        list.add(app);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insert(App... apps) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfApp.insert(apps);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(App app) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int count = this.__updateAdapterOfApp.handle(app) + 0;
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(List<? extends App> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfApp.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
