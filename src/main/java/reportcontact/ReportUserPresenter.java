/*
 * Default submitReport for presenters that report a user by posting a feed preview. The report
 * text is built from a string template, sent through the SyncManager on the io scheduler, and the
 * result is shown on the attached view. The presenter supplies the data manager and holds the
 * current subscription, so each call cancels the previous one before starting.
 */
package reportcontact;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.feed.FeedEventResource;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewComposeResource;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource;
import com.welleno.android.ui.base.ViewContainer;

import app.sync.SyncManager;
import app.util.TextUtilsKt;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import kotlin.text.StringsKt;
import timber.log.Timber;

public interface ReportUserPresenter<V extends ReportContactView> extends ViewContainer<V> {

    void setDisposable(Disposable disposable);

    Disposable getDisposable();

    SyncManager getDataManager();

    final class DefaultImpls {

        // Sends the report as a feed post to the given recipients
        public static <V extends ReportContactView> void submitReport(ReportUserPresenter<V> presenter, String userId,
                String reportUserDisplayName, String message, List<String> recipients) {

            // Disposing the earlier subscription means a repeated call cancels the earlier request
            // instead of running both.
            Disposable disposable = presenter.getDisposable();
            if (disposable != null) {
                disposable.dispose();
            }

            // defer postpones building the text, the UUID and the post until subscription, so that
            // work runs on the io scheduler and each subscription gets a fresh UUID.
            Flowable<ApiResource<FeedEventResource>> submitReport = Flowable.<ApiResource<FeedEventResource>>defer(() -> {
                SyncManager dataManager = presenter.getDataManager();
                String uuid = TextUtilsKt.generateRandomUuid();
                String text = presenter.getDataManager().getContext().getString(
                        R.string.report_template,
                        presenter.getDataManager().getDeviceName(),
                        presenter.getDataManager().getOrgName(),
                        reportUserDisplayName,
                        userId,
                        message);
                // trimMargin strips each line's leading whitespace up to and including the |
                // margin character.
                String composedText = StringsKt.trimMargin(text, "|");
                FeedPreviewComposeResource compose = new FeedPreviewComposeResource(null, null, composedText, null,
                        null, null, null, null);
                return dataManager.postPreview(new FeedPreviewResource(false, false, false, false, uuid, null, null,
                        null, true, false, recipients, null, null, null, null, null, null, compose));
            }).subscribeOn(Schedulers.io());

            // Errors are always logged and are shown only if a view is still attached.
            Function1<Throwable, Unit> onError = it -> {
                Timber.e(it);
                V view = presenter.getView();
                if (view != null) {
                    view.showError(it);
                }
                return Unit.INSTANCE;
            };

            Function1<ApiResource<FeedEventResource>, Unit> onNext = resource -> {
                V view = presenter.getView();
                if (view != null) {
                    view.showReportSent();
                }
                return Unit.INSTANCE;
            };

            // The positional arguments follow subscribeBy's order of onError, onComplete and
            // onNext, and the completion callback does nothing.
            presenter.setDisposable(SubscribersKt.subscribeBy(submitReport, onError, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, onNext));
        }
    }

}
