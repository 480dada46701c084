/*
 * Drives a FeedUsersPresenter whose fetchUsers and syncUsers are overridden in place. Its view
 * records every callback as a string in calls, so each test compares the exact order of what
 * reached the view. Events are pushed through PublishProcessors that are bound with bindUserEvents
 * or bindSyncEvents. The main looper is then idled so that anything posted there runs before the
 * assertions. The view is attached in setUp, before any binding, and detachView is expected to
 * cancel both bindings.
 */
package feed.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.feed.FeedUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;

/**
 * J34 audiences: the audience list of a post is fetched per event; a failed fetch or sync reaches
 * the view as an error and later events still load; a finished sync shows nothing by itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedUsersPresenterTest {

    /**
     * This is a log of view callbacks in arrival order, such as "user:u-post1" or "error:fetch
     * failed". JUnit builds a new test object for each test method, so every test starts with an
     * empty log.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Builds a minimal FeedUser whose id and display name are both the given string. Photo id and
     * initials are null, so only the id matters to the assertions.
     */
    private static FeedUser user(String id) {
        return new FeedUser() {
            @Override public String getId() { return id; }
            @Override public String getDisplayName() { return id; }
            @Override public String getProfilePhotoId() { return null; }
            @Override public String getInitials() { return null; }
        };
    }

    /** Event "down" fails to fetch and to sync; others give one user named after the event. */
    private final FeedUsersPresenter presenter = new FeedUsersPresenter() {
        @Override
        public Flowable<List<FeedUser>> fetchUsers(String eventId) {
            // For "down" the fetch errors at once, which lets a test check that the error does not
            // end the user stream. Any other id emits one list; for example, "post1" gives a
            // single user "u-post1".
            return "down".equals(eventId) ? Flowable.error(new RuntimeException("fetch failed"))
                    : Flowable.just(List.of(user("u-" + eventId)));
        }

        @Override
        public Flowable<ApiResource<Object>> syncUsers(String eventId) {
            // For any id other than "down" the sync never emits or completes, so a quiet sync adds
            // nothing to calls.
            return "down".equals(eventId) ? Flowable.error(new RuntimeException("sync failed"))
                    : Flowable.never();
        }
    };

    @Before
    public void setUp() {
        presenter.attachView(new FeedUsersView() {
            @Override
            public void showUsers(List<? extends FeedUser> users) {
                // Logs one entry per user, so a list of two users would add two entries.
                for (FeedUser u : users) calls.add("user:" + u.getId());
            }

            @Override
            public void onError(Throwable throwable) {
                calls.add("error:" + throwable.getMessage());
            }
        });
    }

    @Test
    public void fetchErrorIsShownAndLaterEventsStillLoad() {
        PublishProcessor<FeedUsersUiEvent> events = PublishProcessor.create();
        presenter.bindUserEvents(events);

        // The failing event goes first, and the expected log is its error followed by the post1
        // user. That order proves the stream outlived the failure.
        events.onNext(new FeedUsersUiEvent("down"));
        events.onNext(new FeedUsersUiEvent("post1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("error:fetch failed", "user:u-post1"), calls);
    }

    @Test
    public void onlySyncErrorsReachTheView() {
        PublishProcessor<FeedUsersUiEvent> events = PublishProcessor.create();
        presenter.bindSyncEvents(events);

        events.onNext(new FeedUsersUiEvent("post1"));
        events.onNext(new FeedUsersUiEvent("down"));
        shadowOf(Looper.getMainLooper()).idle();

        // The sync for post1 never emits, so the only entry is the sync error from "down".
        assertEquals(List.of("error:sync failed"), calls);
    }

    @Test
    public void detachingStopsBothStreams() {
        PublishProcessor<FeedUsersUiEvent> users = PublishProcessor.create();
        PublishProcessor<FeedUsersUiEvent> sync = PublishProcessor.create();
        presenter.bindUserEvents(users);
        presenter.bindSyncEvents(sync);

        // Both processors were subscribed by the binds above. Detaching must dispose both
        // subscriptions, which hasSubscribers then reports as false.
        presenter.detachView();

        assertFalse(users.hasSubscribers());
        assertFalse(sync.hasSubscribers());
    }
}
