package com.welleno.android.core.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration

/**
 * Builds BlinkDatabase as the app's storage provider does: Room's builder with every migration of
 * DatabaseMigration registered.
 */
object TestDatabases {
    val migrations: Array<Migration>
        get() = DatabaseMigration::class.java.declaredFields
            .filter { Migration::class.java.isAssignableFrom(it.type) }
            .map { it.isAccessible = true; it.get(null) as Migration }
            .toTypedArray()

    fun inMemory(context: Context): BlinkDatabase =
        Room.inMemoryDatabaseBuilder(context, BlinkDatabase::class.java)
            .addMigrations(*migrations)
            .allowMainThreadQueries()
            .build()

    fun onDisk(context: Context, name: String): BlinkDatabase =
        Room.databaseBuilder(context, BlinkDatabase::class.java, name)
            .addMigrations(*migrations)
            .allowMainThreadQueries()
            .build()
}

/**
 * Waits (up to five seconds) until the stream's latest value passes the check, and returns it.
 */
fun <T : Any> io.reactivex.subscribers.TestSubscriber<T>.awaitLatest(check: (T) -> Boolean): T {
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        assertNoErrors()
        values().lastOrNull()?.let { if (check(it)) return it }
        Thread.sleep(10)
    }
    throw AssertionError("no value passed the check; latest: " + values().lastOrNull())
}
