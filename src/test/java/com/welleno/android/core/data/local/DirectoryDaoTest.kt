/*
 * Checks that users written through updateOrInsertUsers come back from the directory query sorted
 * by display name, with derived initials and details line. It also checks that later writes reach
 * both a fresh query and an already open stream. A fresh in-memory database is opened before the
 * test and closed after it.
 */
package com.welleno.android.core.data.local

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.connection.UserUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J37 directory and J38 contact detail rest on the users table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DirectoryDaoTest {
    private lateinit var db: BlinkDatabase

    @Before
    fun open() {
        db = TestDatabases.inMemory(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() = db.close()

    /**
     * Builds a user with every constructor argument null except two fixed integers, then sets
     * names, job title and company through properties; displayName is the first name plus the same
     * surname for everyone, so the sort order follows the first name.
     */
    private fun user(id: String, firstName: String) =
        UserUiModel(id, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, -2, 31, null).apply {
            this.firstName = firstName
            secondName = "Lovelace"
            displayName = "$firstName Lovelace"
            jobTitle = "Engineer"
            companyName = "Lovelace Labs"
        }

    @Test
    fun directoryListsStoredUsersByNameAndFollowsUpdates() {
        val directoryPage = listOf(UserUiModel.UserPageKey.DirectoryKey(true))
        // The second user is written before the first, so the ascending order asserted below comes
        // from the query and not from insertion order.
        db.userDao().updateOrInsertUsers(db, listOf(user("u-2", "Grace"), user("u-1", "Ada")), directoryPage)

        val directory = db.userDao().getDirectory().test()
        val contacts = directory.awaitLatest { it.size == 2 }
        assertEquals(listOf("Ada Lovelace", "Grace Lovelace"), contacts.map { it.displayName })
        // The expected values show the derivation: initials are the first letters of first and
        // second name, and detailsLine is job title, a comma and space, then company.
        assertEquals("AL", contacts.first().initials)
        assertEquals("Engineer, Lovelace Labs", contacts.first().detailsLine)

        // An existing user is updated through the raw writable database, bypassing Room's write
        // path: a fresh query sees the change at once, open flows catch up with the next Room write.
        db.userDao().updateOrInsertUsers(db, listOf(user("u-1", "Ada").apply { jobTitle = "Mathematician" }), directoryPage)
        assertEquals("Mathematician", db.userDao().getDirectory().blockingFirst().first().jobTitle)

        // Adding a third user gives the open directory stream a new emission; the last check shows
        // that this emission also carries the earlier job title change.
        db.userDao().updateOrInsertUsers(db, listOf(user("u-3", "Hedy")), directoryPage)
        val updated = directory.awaitLatest { it.size == 3 }
        assertEquals(listOf("Ada Lovelace", "Grace Lovelace", "Hedy Lovelace"), updated.map { it.displayName })
        assertEquals("Mathematician", updated.first().jobTitle)
        assertTrue(db.userDao().hasUser("u-2"))
        directory.dispose()
    }
}
