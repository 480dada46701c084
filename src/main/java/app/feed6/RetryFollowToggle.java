/*
 * The retry action handed to showErrorWithRetry when a follow toggle fails; it replays
 * setFollowing with the same event id and direction.
 */
package app.feed6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryFollowToggle extends Lambda implements Function0 {
    final FeedEventPresenter presenter;
    final String eventId;
    final boolean following;

    RetryFollowToggle(FeedEventPresenter feedEventPresenter, String eventId, boolean following) {
        super(0);
        this.presenter = feedEventPresenter;
        this.eventId = eventId;
        this.following = following;
    }

    @Override
    public Object invoke() {
        retry();
        return Unit.INSTANCE;
    }

    /**
     * Runs the whole method again, so the isReady check and a new subscription happen on every
     * retry.
     */
    public final void retry() {
        this.presenter.setFollowing(this.eventId, this.following);
    }
}
