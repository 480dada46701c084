/*
 * Checks that the feed query returns events in the positions stored as order-index rows for a
 * query identifier. It also checks that archiving an event removes it from the open feed stream
 * while the event row stays stored. Each test runs on a fresh in-memory database holding one
 * account.
 */
package com.welleno.android.core.data.local

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.feed.model.FeedEventState
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.feed.FeedEvent
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.PostType
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J29 feed and J33 post menu (archive) rest on feed_events and feed_event_state_meta. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedDaoTest {
    private lateinit var db: BlinkDatabase

    @Before
    fun open() {
        db = TestDatabases.inMemory(RuntimeEnvironment.getApplication())
        db.accountDao().insert(Account(id = "u-1"))
    }

    @After
    fun close() = db.close()

    /**
     * Builds a post event from an id and creation time, with every other constructor argument
     * fixed; u-1 is the account inserted in open.
     */
    private fun event(id: String, createdAt: DateTime) = FeedEvent(
        id, null, "u-1", null, null, "post", createdAt, "u-1", null, false, null, 0, 0, null, null, 0, false,
        null, true, null, null, emptyList<String>(), emptyList<String>(), null, null, false, false, false, false,
        false, null, "published", null, null, false, false, null, null, false, false
    )

    @Test
    fun feedListsEventsInStoredOrderAndDropsArchivedOnes() {
        val query = FeedQuery(PostType(id = PostType.ALL_ID, name = "All"))
        db.feedEventDao().insert(listOf(event("e-1", DateTime.now().minusHours(1)), event("e-2", DateTime.now())))
        // Position 0 goes to e-2 and 1 to e-1 under the all-posts identifier, so the feed is
        // expected as e-2 then e-1.
        db.feedEventOrderIndexDao().insert(listOf(
            FeedEventState(0, "e-2", query.identifier, PostType.ALL_ID),
            FeedEventState(1, "e-1", query.identifier, PostType.ALL_ID)
        ))

        val feed = db.feedEventDao().getAllFeedEvents(query).test()
        assertEquals(listOf("e-2", "e-1"), feed.awaitLatest { it.size == 2 }.map { it.eventId })

        db.feedEventDao().setArchived("e-2", true)
        assertEquals(listOf("e-1"), feed.awaitLatest { it.size == 1 }.map { it.eventId })
        // The archived event is still found by id, so archiving hides it from the feed without
        // deleting it.
        assertEquals(true, db.feedEventDao().getFeedEventBlocking("e-2").isArchived)
        feed.dispose()
    }
}
