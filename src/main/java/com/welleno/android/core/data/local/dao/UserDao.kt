/*
 * Room DAO for the users table, reading users, contacts, favourites, the directory and direct
 * reports through one shared select, and writing them by update-then-insert. The shared select
 * self-joins users to get manager fields and left-joins conversations on directChatId, so each
 * caller only appends its own WHERE. Writes carry page keys that set per-list flag columns
 * recording where a user was loaded from. Each list has mark-dirty and delete-dirty queries that
 * are meant to bracket a refresh, plus remove queries that clear a list flag on rows that are not
 * dirty.
 */
package com.welleno.android.core.data.local.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import app.connection.UserUiModel
import app.connection.UserUiModel.UserPageKey
import logging.Logger
import util.booleanToInt
import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import io.reactivex.Flowable

@Suppress("AndroidUnresolvedRoomSqlReference", "RxQueryDoesNotReturnFlowable")
@Dao
abstract class UserDao : BlinkDao<UserUiModel>() {

    /**
     * Runs caller-built SQL and returns Room's Int result; observedEntities ties the query to the
     * users entity.
     */
    @RawQuery(observedEntities = [UserUiModel::class])
    abstract fun updateUserByQuery(query: SupportSQLiteQuery?): Int

    companion object {
        /**
         * displayName falls back from displayName, to "first second", to firstName, to secondName,
         * to email; since || with NULL gives NULL, a user with firstName "Ann" and no secondName
         * gets "Ann". Initials come from the stored value, then the first letters of both names
         * ("Ann" and "Lee" give "AL"), then the first letter of email when either name is NULL.
         * The LEFT OUTER JOINs keep users with no manager or conversation, with those fields NULL.
         * The text has no WHERE, so appended clauses must supply their own.
         */
        const val USER_QUERY = "SELECT\n" +
                "            user.id,\n" +
                "            user.companyName,\n" +
                "            user.firstName,\n" +
                "            user.secondName,\n" +
                "            coalesce(user.displayName, user.firstName || ' ' || user.secondName, user.firstName, user.secondName, user.email) " +
                "                AS displayName,\n" +
                "            user.jobTitle,\n" +
                "            user.profilePhotoId,\n" +
                "            user.organisationUuid,\n" +
                "            user.isFromFavourites,\n" +
                "            user.visibility,\n" +
                "            user.createdAt,\n" +
                "            conversations.isFavourite,\n" +
                "            user.updatedAt,\n" +
                "            user.connectable,\n" +
                "            user.lastActive,\n" +
                "            user.timezone,\n" +
                "            coalesce(user.initials, rtrim(substr(user.firstName, 1, 1) || substr(user.secondName, 1, 1)), substr(user.email, 1, 1)) " +
                "AS initials,\n" +
                "            user.email,\n" +
                "            user.skypeName,\n" +
                "            user.phoneWork,\n" +
                "            user.phoneMobile,\n" +
                "            user.connectionString,\n" +
                "            user.connectionStatus,\n" +
                "            user.departmentId,\n" +
                "            user.departmentName,\n" +
                "            user.locationId,\n" +
                "            user.locationName,\n" +
                "            user.managerId,\n" +
                "            user.description,\n" +
                "            user.userPresenceStatus,\n" +
                "            user.userPresenceMessage,\n" +
                "            user.doNotDisturbs,\n" +
                "            user.doNotDisturbEnabled,\n" +
                "            coalesce(manager.displayName, manager.firstName || ' ' || manager.secondName, manager.firstName, manager.secondName" +
                ", manager.email)" +
                "  as managerDisplayName,\n" +
                "            manager.profilePhotoId AS managerProfilePhotoId,\n" +
                "            manager.directChatId AS managerDirectChatId,\n" +
                "            user.directChatId,\n" +
                "            user.relationshipStrength\n" +
                "            FROM users user\n" +
                "            LEFT OUTER JOIN users manager ON user.managerId = manager.id\n" +
                "            LEFT OUTER JOIN conversations ON conversations.id = user.directChatId\n" +
                "        "
    }

    /**
     * Blocking lookup; returns null when there is no row with this id and deleted = 0.
     */
    @Transaction
    @Query(
        USER_QUERY +
                "            WHERE user.id = :userId AND user.deleted = 0"
    )
    abstract fun getUserBlocking(userId: String): UserUiModel?

    @Transaction
    @Query(
        USER_QUERY +
                "            WHERE user.id = :userId AND user.deleted = 0"
    )
    /**
     * Observable form of getUserBlocking with the same filter.
     */
    abstract fun getUser(userId: String): Flowable<UserUiModel>

    /**
     * Writes the row built by UserUiModel.forPageKey through the normal update-or-insert path,
     * passing pageKey as its only flag column, so an existing row gets the flag updated and a new
     * row is inserted with it set.
     */
    fun updateLoadingState(
        database: BlinkDatabase,
        pageKey: UserPageKey,
        nextPageKey: String? = null
    ) {
        updateOrInsertUsers(
            database,
            listOf(UserUiModel.forPageKey(pageKey, nextPageKey)),
            listOf(pageKey),
            nextPageKey
        )
    }

    fun updateOrInsertUsers(
        database: BlinkDatabase,
        users: List<UserUiModel>,
        additionalColumns: List<UserPageKey> = emptyList(),
        nextPageKey: String? = null
    ) {
        // The update is tried first, and the changed-row count is logged each time. nextPageKey is
        // passed on to the insert, which does not store it; an update ignores it.
        users.forEach { user ->
            val updateSuccess = updateUser(database, user, additionalColumns).also {
                Logger.AppLog.log("Update user was successful $it")
            } >= 1

            if (!updateSuccess) {
                insertUser(additionalColumns, user, nextPageKey)
            }
        }
    }

    /**
     * Sets the flag properties on the given user object itself before inserting it, so the
     * caller's instance is changed.
     */
    private fun insertUser(
        additionalColumns: List<UserPageKey>,
        user: UserUiModel,
        nextPageKey: String?
    ) {
        // Mark which list the user was loaded from
        additionalColumns.forEach {
            // DirectReportsKey stores "1" when true, as getDirectReports and markDirectReportsDirty
            // look for, and NULL when false. The update path writes 0 or 1 into the same column.
            when (it) {
                is UserPageKey.PageKey -> user.isFromPage = it.value
                is UserPageKey.DirectoryKey -> user.isFromDirectory = it.value
                is UserPageKey.FavouritesKey -> user.isFromFavourites = it.value
                is UserPageKey.DirectReportsKey -> user.isFromDirectReports =
                    if (it.value) "1" else null
            }
        }

        insert(user)
    }

    /**
     * Maps each stored field by column name and updates by id; the list flags are written only
     * through additionalColumns, never from the user's own fields.
     */
    private fun updateUser(
            database: BlinkDatabase,
            user: UserUiModel,
            additionalColumns: List<UserPageKey>
    ): Int {
        val db = database.openHelper.writableDatabase
        val values = ContentValues()

        values.put("companyName", user.companyName)
        values.put("firstName", user.firstName)
        values.put("secondName", user.secondName)
        values.put("description", user.description)
        values.put("displayName", user.displayName)
        values.put("jobTitle", user.jobTitle)
        values.put("profilePhotoId", user.profilePhotoId)
        values.put("userPresenceMessage", user.userPresenceMessage)
        // Stores the status's value, or NULL when there is no status.
        values.put("userPresenceStatus", user.userPresenceStatus?.value)
        values.put("doNotDisturbEnabled", user.doNotDisturbEnabled)
        values.put("doNotDisturbs", DoNotDisturbListConverter()
            .convertDoNotDisturbListToString(user.doNotDisturbs))
        values.put("organisationUuid", user.organisationUuid)
        values.put("visibility", user.visibility)
        values.put("createdAt", DateTimeConverter.dateToTimestamp(user.createdAt))
        values.put("updatedAt", DateTimeConverter.dateToTimestamp(user.updatedAt))
        values.put("connectable", user.connectable)
        values.put("lastActive", user.lastActive)
        values.put("timezone", user.timezone)
        values.put("initials", user.initials)
        values.put("email", user.email)
        values.put("skypeName", user.skypeName)
        values.put("phoneWork", user.phoneWork)
        values.put("phoneMobile", user.phoneMobile)
        // With no connection, connectionStatus, directChatId and relationshipStrength become NULL.
        values.put("connectionStatus", user.connection?.connectionStatus)
        values.put("directChatId", user.connection?.directChatId)
        values.put("relationshipStrength", user.connection?.relationshipStrength)
        values.put("connectionString", user.connectionString)
        values.put("departmentId", user.departmentId)
        values.put("departmentName", user.departmentName)
        values.put("locationId", user.locationId)
        values.put("locationName", user.locationName)
        values.put("managerId", user.managerId)
        values.put("isDirty", user.isDirty)

        // Extra flag columns, stored as 0/1
        additionalColumns.forEach {
            // Each key's name is used as the column name.
            values.put(it.name, it.value.booleanToInt())
        }

        // A result of 0 means no row has this id, and updateOrInsertUsers then inserts.
        return db.update("users", SQLiteDatabase.CONFLICT_FAIL, values, "id = ?", arrayOf(user.id))
    }

    /**
     * No deleted filter; ids with no row are simply missing from the result.
     */
    @Query(
        USER_QUERY +
                "            WHERE user.id IN (:ids)"
    )
    abstract fun getUsersBlocking(ids: List<String>): List<UserUiModel>

    /**
     * Picks users with no connectionString that are outside ids and in no list; a user whose
     * isFromDirectReports was set to 0 rather than NULL is not matched.
     */
    @Query(
        USER_QUERY +
                "            WHERE user.connectionString IS NULL AND user.id NOT IN (:ids) AND user.isFromFavourites = 0"
                + " AND user.isFromDirectory = 0 AND user.isFromDirectReports IS NULL"
    )
    abstract fun getUnknown(ids: List<String>): List<String>

    /**
     * Same conditions as getUnknown, with no exclusion list.
     */
    @Query(
        "SELECT id FROM users where connectionString IS NULL AND isFromFavourites = 0"
                + " AND isFromDirectory = 0 AND isFromDirectReports IS NULL"
    )
    abstract fun getUnknownLinks(): List<String>

    /**
     * Counts any row, including ones marked deleted or hidden.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM users WHERE id = :id)")
    abstract fun hasUser(id: String): Boolean

    /**
     * Unlike the group version, this overwrites any row with this id, not only rows marked
     * unknown.
     */
    @Query(
        "UPDATE users SET companyName = :companyName, firstName = :firstName, " +
                "secondName = :secondName, displayName = :displayName, " +
                "email = :email, profilePhotoId = :profilePhotoId " +
                "WHERE id = :id"
    )
    abstract fun updateUnknown(
        id: String,
        companyName: String,
        firstName: String,
        secondName: String,
        displayName: String,
        email: String,
        profilePhotoId: String
    ): Int

    @Query(
        USER_QUERY +
                "            WHERE user.isFromFavourites = 1 ORDER BY user.firstName COLLATE" +
                " NOCASE ASC"
    )
    abstract fun getFavouriteContacts(): Flowable<List<DirectoryItem.ContactItem>>

    /**
     * Ordered by first name ignoring case and capped at 500 rows, so contacts past the 500th are
     * never emitted.
     */
    @Query(
        USER_QUERY +
                "            WHERE user.connectable = 1 ORDER BY user.firstName COLLATE " +
                "NOCASE ASC LIMIT 500"
    )
    abstract fun getContacts(): Flowable<List<DirectoryItem.ContactItem>>

    @Query(USER_QUERY + "            WHERE user.id = :id")
    abstract fun getContact(id: String): Flowable<DirectoryItem.ContactItem>

    /**
     * Paired with deleteDirtyFavourites: favourites that no write clears before that delete are
     * removed.
     */
    @Query("UPDATE users set isDirty=1 where isFromFavourites=1")
    abstract fun markFavouritesDirty()

    @Query("DELETE FROM users WHERE users.isDirty=1 AND users.isFromFavourites=1")
    abstract fun deleteDirtyFavourites()

    /**
     * Hard delete, while setUserHidden keeps the row and sets isDeleted and isSuspended.
     */
    @Query("DELETE FROM users WHERE users.id=:id")
    abstract fun deleteUser(id: String)

    @Query("Update users set isDeleted=1, isSuspended=1 where id=:id")
    abstract fun setUserHidden(id: String)

    /**
     * Clears the favourite flag on every user that is not dirty, across the whole table.
     */
    @Query("UPDATE users set isFromFavourites=0 where isDirty=0")
    abstract fun removeFavourites()

    /**
     * Writes 0, not NULL, so these users still fail the isFromDirectReports IS NULL tests in
     * getUnknown and getUnknownLinks.
     */
    @Query("UPDATE users set isFromDirectReports=0 where isDirty=0 AND managerId=:id")
    abstract fun removeDirectReports(id: String)

    /**
     * Returns the number of deleted rows; rows with a NULL connectionStatus do not match = 0 and
     * stay.
     */
    @Query("DELETE FROM users WHERE connectionString IS NULL AND connectionStatus = 0")
    abstract fun deleteUnreferencedUnknownUsers(): Int

    @Query("UPDATE users set isDirty=1 where isFromDirectory=1")
    abstract fun markDirectoryDirty()

    /**
     * As with the groups sweep, rows with connectionStatus 1 or NULL are kept.
     */
    @Query("DELETE FROM users WHERE users.isDirty=1 AND users.isFromDirectory=1 AND users.connectionStatus != 1")
    abstract fun deleteDirtyDirectory()

    @Query("UPDATE users set isFromDirectory=0 where isDirty=0")
    abstract fun removeDirectory()

    /**
     * Returns the deleted row count; keeps connected (1) and NULL-status rows, like
     * deleteDirtyDirectory.
     */
    @Query("DELETE FROM users WHERE users.isDirty=1 AND users.connectable=1  AND users.connectionStatus != 1")
    abstract fun deleteDirtyContacts(): Int

    @Query("UPDATE users set isDirty=1 where connectable=1")
    abstract fun markContactsDirty()

    @Query("UPDATE users set connectable=0 where isDirty=0")
    abstract fun removeContacts()

    @Query("UPDATE users SET isDirty = 1")
    abstract fun markAllUsersDirty()

    /**
     * True as soon as any user has connectionStatus 1.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM users where connectionStatus = 1)")
    abstract fun hasContactableUsers(): Boolean

    /**
     * Matches only reports of this manager whose flag equals 1, the value both write paths store
     * for true.
     */
    @Query(
        USER_QUERY + "         WHERE  user.managerId=:id AND user.isFromDirectReports = 1" +
                " ORDER BY user.firstName COLLATE NOCASE ASC"
    )
    abstract fun getDirectReports(id: String): Flowable<List<DirectoryItem.ContactItem>>

    @Query(
        USER_QUERY +
                "         WHERE  user.isFromDirectory = 1 ORDER BY user.firstName COLLATE NOCASE ASC"
    )
    abstract fun getDirectory(): Flowable<List<DirectoryItem.ContactItem>>

    /**
     * Scoped to one manager, so other managers' reports keep their isDirty value.
     */
    @Query("UPDATE users set isDirty=1 where isFromDirectReports=1 AND managerId=:id")
    abstract fun markDirectReportsDirty(id: String)

    /**
     * Removes this manager's reports that are still dirty, with no connectionStatus exception.
     */
    @Query(
        "DELETE FROM users WHERE users.isDirty=1 AND users.isFromDirectReports=1 AND " +
                "users.managerId=:id"
    )
    abstract fun deleteDirtyDirectReports(id: String)
}
