/*
 * Checks that getUnknown for a conversation returns only the senders of that conversation's
 * messages, here an alias, and never senders from another chat. A fresh in-memory database with
 * one account is opened before the test and closed after it.
 */
package com.welleno.android.core.data.local.dao

import alias.Alias
import android.app.Application
import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.local.TestDatabases
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.message.Message
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J20 conversation: the senders a chat refreshes are those of that chat. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageDaoTest {
    private lateinit var db: BlinkDatabase

    @Before
    fun open() {
        db = TestDatabases.inMemory(RuntimeEnvironment.getApplication())
        db.accountDao().insert(Account(id = "u-1", displayName = "Ada"))
    }

    @After
    fun close() = db.close()

    @Test
    fun unknownSendersAreOnlyThoseOfTheGivenConversation() {
        // The alias a-1 is stored, and the message in c-2 is sent by that alias rather than by a
        // user.
        db.aliasDao().insert(Alias("a-1", "alias", "Helpdesk", null, null, null, null, null, null, true, null, true))
        db.messageDao().insert(Message("m-1", "c-2", text = "hi", createdAt = DateTime.now(), aliasId = "a-1"))
        db.messageDao().insert(Message("m-2", "c-1", text = "hello", createdAt = DateTime.now(), userId = "u-1"))

        // c-1 returns nothing even though a-1 is in the database, because c-1's only message comes
        // from the account u-1. c-2 returns a-1 from its alias-sent message, so a query that
        // ignored the conversation id would fail one of these two checks.
        assertEquals(emptyList<String>(), db.messageDao().getUnknown("c-1").map { it.id })
        assertEquals(listOf("a-1"), db.messageDao().getUnknown("c-2").map { it.id })
    }
}
