/*
 * Success callback for FeedEventPresenter.report that logs the reported id and shows
 * success_reporting_item when a view is attached.
 */
package app.feed6;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.ApiResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import logging.AppLog;

final class ReportSuccessHandler extends Lambda implements Function1 {
    final String eventId;
    final FeedEventPresenter presenter;

    ReportSuccessHandler(String eventId, FeedEventPresenter feedEventPresenter) {
        super(1);
        this.eventId = eventId;
        this.presenter = feedEventPresenter;
    }

    /**
     * The ApiResource payload is not inspected, so any successful emission counts as a completed
     * report. eventId and presenter are fixed when the handler is built, one handler for each
     * report call.
     */
    public final void onSuccess(ApiResource<Object> apiResource) {
        AppLog.INSTANCE.i("Reported feed event " + this.eventId);
        FeedEventView feedEventView = (FeedEventView) this.presenter.getView();
        if (feedEventView != null) {
            feedEventView.showMessage(Integer.valueOf((int) R.string.success_reporting_item));
        }
    }

    @Override
    public Object invoke(Object obj) {
        onSuccess((ApiResource) obj);
        return Unit.INSTANCE;
    }
}
