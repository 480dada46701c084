/*
 * The retry action handed to showErrorWithRetry when a comments toggle fails; it replays
 * setCommentsEnabled with the same event id and flag.
 */
package app.feed6;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryCommentsToggle extends Lambda implements Function0 {
    final FeedEventPresenter presenter;
    final String eventId;
    final boolean enabled;

    RetryCommentsToggle(FeedEventPresenter feedEventPresenter, String eventId, boolean enabled) {
        super(0);
        this.presenter = feedEventPresenter;
        this.eventId = eventId;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        retry();
        return Unit.INSTANCE;
    }

    /**
     * Goes through the whole method again, so the isReady check reruns and a fresh subscription
     * joins the presenter's disposables.
     */
    public final void retry() {
        this.presenter.setCommentsEnabled(this.eventId, this.enabled);
    }
}
