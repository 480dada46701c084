package com.welleno.android.core.data.local.dao

import android.app.Application
import app.social.SessionEntity
import app.social.SocialActionEntity
import app.social.SocialActionType
import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.local.TestDatabases
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The review prompt asks only users active in each of the past four weeks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SocialActionDaoTest {
    private lateinit var db: BlinkDatabase

    @Before
    fun open() {
        db = TestDatabases.inMemory(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() = db.close()

    @Test
    fun fourActiveWeeksAcrossNewYearCountAsActive() {
        // Active in the four weeks around New Year, and in week 1 of the year before.
        listOf(51 to 2025, 52 to 2025, 1 to 2026, 2 to 2026, 1 to 2025).forEach { (week, year) ->
            db.sessionDao().insert(SessionEntity(20, week, year))
        }
        db.socialActionDao().insert(SocialActionEntity(2, SocialActionType.FeedPost))

        assertTrue(db.socialActionDao().hasBeenActiveInPastFourWeeks(listOf(51, 52, 1, 2), listOf(2025, 2025, 2026, 2026)))
    }
}
