/*
 * The onNext callback for FeedEventPresenter.deleteEvent, which logs the event id and tells an
 * attached view to show its deleted state.
 */
package app.feed6;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

final class DeleteSuccessHandler extends Lambda implements Function1 {
    final String eventId;
    final FeedEventPresenter presenter;

    DeleteSuccessHandler(String eventId, FeedEventPresenter feedEventPresenter) {
        super(1);
        this.eventId = eventId;
        this.presenter = feedEventPresenter;
    }

    /**
     * Runs once for each item the progress Flowable emits, so it can fire more than once; the item
     * itself is ignored.
     */
    public final void onDeleted(Object obj) {
        AppLog.INSTANCE.i("Deleted feed event " + this.eventId);
        FeedEventView feedEventView = (FeedEventView) this.presenter.getView();
        if (feedEventView != null) {
            feedEventView.showDeleted();
        }
    }

    @Override
    public Object invoke(Object obj) {
        onDeleted(obj);
        return Unit.INSTANCE;
    }
}
