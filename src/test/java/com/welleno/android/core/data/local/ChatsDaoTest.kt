/*
 * Checks against an in-memory Room database, built with every migration registered, that the
 * conversation, conversation-state and message DAOs store rows and that their observable queries
 * emit again after a write. Each test gets a fresh database in open and loses it in close, so no
 * rows carry over between tests. Stream checks subscribe first, then write, then poll with
 * awaitLatest, which fails after five seconds if no latest emission passes the predicate.
 */
package com.welleno.android.core.data.local

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.conversation.Conversation
import app.conversation.ConversationState
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.message.Message
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J19 inbox and J20 conversation rest on these tables: conversations, conversations_states, messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatsDaoTest {
    private lateinit var db: BlinkDatabase

    @Before
    fun open() {
        db = TestDatabases.inMemory(RuntimeEnvironment.getApplication())
        // The account id u-1 is the userId the second test gives its message.
        db.accountDao().insert(Account(id = "u-1", displayName = "Ada"))
    }

    @After
    fun close() = db.close()

    @Test
    fun inboxListsStoredConversationAndFollowsReadState() {
        db.conversationDao().insert(
            Conversation("c-1", subject = "Team", state = "active", archived = false, unread = true,
                positionDate = DateTime.now(), permissions = listOf("POST"))
        )
        db.conversationStateDao().insert(ConversationState("c-1", 1, 0, 0, 0))

        // The inbox stream is subscribed before any change, so later writes must show up as new
        // emissions; the first emission may be empty, hence waiting for a non-empty list.
        val inbox = db.conversationDao().items.test()
        val unread = inbox.awaitLatest { it.isNotEmpty() }.single()
        assertEquals("Team", unread.subject)
        assertEquals(false, unread.isRead)

        // Marking the chat read after subscribing means the open stream has to emit a row with
        // isRead true for the next awaitLatest to return, so the test sees the change from unread
        // to read.
        db.conversationDao().setConversationRead("c-1", DateTime.now())
        inbox.awaitLatest { it.single().isRead == true }
        assertTrue(db.conversationStateDao().hasCleanInboxStatus("c-1"))
        inbox.dispose()
    }

    @Test
    fun messageRoundTripAndEditReachesTheMessageList() {
        db.conversationDao().insert(Conversation("c-1", state = "active"))
        db.messageDao().insert(Message("m-1", "c-1", text = "hello", createdAt = DateTime.now(), userId = "u-1"))
        assertEquals("hello", db.messageDao().getMessageBlocking("m-1").text)

        val messages = db.messageDao().getMessages("c-1").test()
        assertEquals("hello", messages.awaitLatest { it.isNotEmpty() }.single().text)

        // The edit is checked twice: the open message stream has to emit the new text, and the
        // stored row must also report itself as edited.
        db.messageDao().updateOrInsertLocalEdit("m-1", "hello again")
        messages.awaitLatest { it.single().text == "hello again" }
        assertEquals(true, db.messageDao().getMessageBlocking("m-1").isEdited)
        messages.dispose()
    }
}
