/*
 * Creates a version-14 database file with bare tables and one encrypted_token row, then opens it
 * through Room with every registered migration. The test passes when the file reaches version 102
 * and the stored token is still readable.
 */
package com.welleno.android.core.data.local

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every job reading stored data rests on an installed database upgrading to version 102. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationTest {

    @Test
    fun databaseFromVersion14MigratesTo102AndKeepsTheToken() {
        val context = RuntimeEnvironment.getApplication()
        val file = context.getDatabasePath("blink-database")
        // The database directory may not exist yet in a fresh test environment, so it is created
        // before SQLite opens the file.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            for (table in listOf("apps", "conversations", "conversations_states", "group_conversations", "groups",
                    "accounts", "configs", "group_members", "messages", "pagination", "users")) {
                old.execSQL("CREATE TABLE `$table` (`id` TEXT)")
            }
            old.execSQL("CREATE TABLE `encrypted_token` (`uid` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`uid`))")
            old.execSQL("INSERT INTO `encrypted_token` VALUES (1, 'cipher')")
            // Setting the SQLite user version to 14 makes Room treat the file as an old schema and
            // run migrations from 14 upward instead of creating a new one.
            old.version = 14
        }

        val db = TestDatabases.onDisk(context, "blink-database")
        val token = db.encryptedTokenDao().token()
        assertEquals("cipher", token.value)
        // Both fields read back the single old value, so after the upgrade the one stored token
        // also serves as the refresh token.
        assertEquals("cipher", token.refreshToken)
        assertEquals(102, db.openHelper.readableDatabase.version)
        db.close()
    }
}
