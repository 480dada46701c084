/*
 * Success callback for FeedEventPresenter.setCommentsEnabled: it logs the event id and, if a view
 * is attached, shows a confirmation chosen by the enabled flag captured when the handler was
 * built.
 */
package app.feed6;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

final class CommentsToggleSuccessHandler extends Lambda implements Function1 {
    final String eventId;
    final boolean enabled;
    final FeedEventPresenter presenter;

    CommentsToggleSuccessHandler(String eventId, boolean enabled, FeedEventPresenter feedEventPresenter) {
        super(1);
        this.eventId = eventId;
        this.enabled = enabled;
        this.presenter = feedEventPresenter;
    }

    /**
     * The FeedEventModel that firstOrError emits is not read; only the flag decides the text, so
     * true shows comments_turned_on and false shows comments_turned_off, and with no view attached
     * neither branch shows anything.
     */
    public final void onSuccess(FeedEventModel feedEventModel) {
        AppLog.INSTANCE.i("Reported feed event " + this.eventId);
        if (this.enabled) {
            FeedEventView feedEventView = (FeedEventView) this.presenter.getView();
            if (feedEventView != null) {
                feedEventView.showMessage(Integer.valueOf((int) R.string.comments_turned_on));
                return;
            }
            return;
        }
        FeedEventView view = (FeedEventView) this.presenter.getView();
        if (view != null) {
            view.showMessage(Integer.valueOf((int) R.string.comments_turned_off));
        }
    }

    @Override
    public Object invoke(Object obj) {
        onSuccess((FeedEventModel) obj);
        return Unit.INSTANCE;
    }
}
