/*
 * Room DAO for the groups table that serves groups as reactive lists and single rows, and writes
 * them by trying an update first and inserting only when no row changed. The list and single-group
 * reads add an appGroupIds column built by a correlated subquery over appGroups. A refresh can
 * mark every row dirty, write the incoming groups, whose own isDirty values are stored, and then
 * delete the rows still marked dirty.
 */
package com.welleno.android.core.data.local.dao

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.Dao
import androidx.room.Query
import app.group.Group
import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.local.convertor.ConversationListConverter
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.local.convertor.FeedPostingRestrictionConverter
import com.welleno.android.core.data.local.convertor.StringListConverter
import com.welleno.android.core.data.model.ui.groups.GroupItem
import io.reactivex.Flowable

@Dao
abstract class GroupDao : BlinkDao<Group>() {

    /**
     * For each live group, the subquery joins its appGroups rows back to groups and packs each
     * linked app as a JSON object with id, displayName and profilePhotoId, so a group with no
     * links gets '[]'. The ordering puts isDefault rows first, then sorts names ignoring case, so
     * "alpha" sorts before "Beta".
     */
    @Query(
        "SELECT *, " +
                "(SELECT COALESCE(json_group_array(json_object('id', group_aggregate.appId, 'displayName', group_aggregate.appName, 'profilePhotoId', group_aggregate.appProfilePhotoId)), '[]') " +
                    "FROM (" +
                        "SELECT appGroups.appId, app_group.displayName as appName, app_group.profilePhotoId as appProfilePhotoId " +
                        "FROM appGroups " +
                        "INNER JOIN groups AS app_group on app_group.id = appGroups.appId " +
                        "WHERE appGroups.groupId = groups.id" +
                    ") as group_aggregate" +
                ") AS appGroupIds " +
                "FROM groups " +
                "WHERE groups.deleted = 0 ORDER BY isDefault DESC, displayName COLLATE NOCASE ASC"
    )
    abstract fun groups(): Flowable<List<GroupItem>>

    /**
     * Same appGroupIds column as groups(), narrowed to one live group by id.
     */
    @Query(
        "SELECT *, " +
                "(SELECT COALESCE(json_group_array(json_object('id', group_aggregate.appId, 'displayName', group_aggregate.appName, 'profilePhotoId', group_aggregate.appProfilePhotoId)), '[]') " +
                "FROM (" +
                "SELECT appGroups.appId, app_group.displayName as appName, app_group.profilePhotoId as appProfilePhotoId " +
                "FROM appGroups " +
                "INNER JOIN groups AS app_group on app_group.id = appGroups.appId " +
                "WHERE appGroups.groupId = groups.id" +
                ") as group_aggregate" +
                ") AS appGroupIds " +
                " FROM groups " +
                "WHERE groups.id = :id AND groups.deleted = 0 " +
                "LIMIT 1"
    )
    abstract fun getGroup(id: String): Flowable<GroupItem?>

    /**
     * Plain entity without appGroupIds; returns null when there is no row with this id and deleted
     * = 0.
     */
    @Query("SELECT * FROM groups WHERE groups.id = :id AND groups.deleted = 0 LIMIT 1")
    abstract fun getGroupBlocking(id: String): Group?

    @SuppressLint("RxQueryDoesNotReturnFlowable")
    @Query("SELECT * FROM groups WHERE groups.deleted = 0")
    abstract fun groupEntities(): Flowable<List<Group>>

    /**
     * Sets the flag on every row, deleted ones included; deleteDirtyGroups later removes the rows
     * that no write has cleared.
     */
    @Query("UPDATE groups set isDirty=1")
    abstract fun markTableDirty()

    /**
     * Rows with connectionStatus 1 survive, and so do rows whose connectionStatus is NULL, because
     * NULL != 1 is not true in SQL.
     */
    @Query("DELETE FROM groups WHERE isDirty = 1 AND connectionStatus != 1")
    abstract fun deleteDirtyGroups()

    /**
     * Ignores the deleted flag, so a soft-deleted group still counts as present.
     */
    @Query(
        "SELECT EXISTS (" +
                "SELECT 1 FROM groups " +
                "WHERE groups.id = :id)"
    )
    abstract fun hasGroup(id: String): Boolean?

    fun updateOrInsertGroups(database: BlinkDatabase, groups: List<Group>, additionalColumns: List<Group.Base>? = null) {
        // Only a zero row count from updateGroup leads to the inherited insert.
        groups.forEach { group ->
            if (updateGroup(database, group, additionalColumns) < 1) {
                insert(group)
            }
        }
    }

    /**
     * Builds a ContentValues of every mapped column and updates by id on the writable database,
     * returning the affected row count.
     */
    private fun updateGroup(
            database: BlinkDatabase,
            group: Group,
            additionalColumns: List<Group.Base>?
    ): Int {
        val db = database.openHelper.writableDatabase
        val values = ContentValues()

        values.put("displayName", group.displayName)
        values.put("description", group.description)
        values.put("profilePhotoId", group.profilePhotoId)
        values.put("isIsProtected", group.isProtected)
        values.put("isIsOrganisation", group.isOrganisation)
        values.put("isScimManaged", group.isScimManaged)
        values.put("isIsDefault", group.isDefault)
        values.put("createdAt", DateTimeConverter.dateToTimestamp(group.createdAt))
        values.put("updatedAt", DateTimeConverter.dateToTimestamp(group.updatedAt))
        values.put("memberCount", group.memberCount)
        values.put("permissions", StringListConverter().convertStringListToString(group.permissions))
        values.put("groupConversationResources", ConversationListConverter().convertConversationListToString(group.groupConversationResources))
        values.put("conversationCount", group.conversationCount)
        values.put("initials", group.initials)
        values.put("isDirty", group.isDirty)
        // With no connectionResource, all three connection columns are written as NULL.
        values.put("connectionStatus", group.connectionResource?.connectionStatus)
        values.put("relationshipStrength", group.connectionResource?.relationshipStrength)
        values.put("directChatId", group.connectionResource?.directChatId)
        values.put("feedPostingRestriction", group.feedPostingRestriction?.let {
            FeedPostingRestrictionConverter().toString(it)
        })

        // Extra flag columns, each named by its entry
        additionalColumns?.forEach {
            // Each entry's name is used as the column name, so it must match a real column in
            // groups.
            values.put(it.name, it.enabled)
        }

        // Returns 0 when no row has this id, which sends updateOrInsertGroups to insert.
        return db.update("groups", SQLiteDatabase.CONFLICT_FAIL, values, "id = ?", arrayOf(group.id))
    }

    /**
     * Only rows still flagged isUnknown = 1 change, so the count is 0 for a known or missing
     * group.
     */
    @Query(
            "UPDATE groups SET displayName = :displayName, description = :description, profilePhotoId = :profilePhotoId, " +
                    "initials = :initials " +
                    "WHERE id = :id AND isUnknown = 1"
    )
    abstract fun updateUnknown(
            id: String,
            displayName: String,
            description: String,
            profilePhotoId: String,
            initials: String
    ): Int

    /**
     * True when any userGroups row has a groupType other than 2; rows with a NULL groupType do not
     * count.
     */
    @Query(
            "SELECT EXISTS (" +
                    "SELECT 1 FROM userGroups " +
                    "WHERE userGroups.groupType != 2)"
    )
    abstract fun hasMemberInDefaultGroups(): Boolean

    /**
     * Unlike groups(), this has no deleted filter.
     */
    @Query("SELECT * FROM groups" +
            " WHERE isDefault = 1" +
            " ORDER BY displayName COLLATE NOCASE ASC")
    abstract fun defaultGroups(): Flowable<List<Group>>
}
