/*
 * Success callback for FeedEventPresenter.setFollowing: it logs the event id and, if a view is
 * attached, confirms the direction given by the following flag captured at construction.
 */
package app.feed6;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

final class FollowToggleSuccessHandler extends Lambda implements Function1 {
    final String eventId;
    final boolean following;
    final FeedEventPresenter presenter;

    FollowToggleSuccessHandler(String eventId, boolean following, FeedEventPresenter feedEventPresenter) {
        super(1);
        this.eventId = eventId;
        this.following = following;
        this.presenter = feedEventPresenter;
    }

    /**
     * The emitted FeedEventModel is not read; following true shows following_post and false shows
     * unfollowing_post. A null view means nothing is shown, and both branches simply end the
     * method.
     */
    public final void onSuccess(FeedEventModel feedEventModel) {
        AppLog.INSTANCE.i("Reported feed event " + this.eventId);
        if (this.following) {
            FeedEventView feedEventView = (FeedEventView) this.presenter.getView();
            if (feedEventView != null) {
                feedEventView.showMessage(Integer.valueOf((int) R.string.following_post));
                return;
            }
            return;
        }
        FeedEventView view = (FeedEventView) this.presenter.getView();
        if (view != null) {
            view.showMessage(Integer.valueOf((int) R.string.unfollowing_post));
        }
    }

    @Override
    public Object invoke(Object obj) {
        onSuccess((FeedEventModel) obj);
        return Unit.INSTANCE;
    }
}
