/*
 * Loads the account's active snooze and passes each state to an attached SnoozeView.
 * subscribeToSnooze pushes one true event through DndSnoozeMapper, which yields loading, success
 * and error UiModels from the SyncManager's account stream. These are observed on the Android main
 * thread and handled by onSnoozeResult. The single subscription lives in disposables, which is
 * cleared on each new subscribe and on detachView.
 */
package snooze;

import com.welleno.android.core.data.model.ui.Snooze;
import com.welleno.android.ui.base.BasePresenter;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;
import app.sync.SyncManager;

public final class SnoozePresenter extends BasePresenter<SnoozeView> {
    private final SyncManager dataManager;
    private CompositeDisposable disposables;

    public SnoozePresenter(SyncManager dataManager) {
        super();
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        this.disposables = new CompositeDisposable();
    }

    private final FlowableTransformer<Boolean, UiModel<Snooze>> getDndTransformer() {
        return it -> applyDndTransformer(it);
    }

    private final Flowable<UiModel<Snooze>> loadSnooze(Flowable<Boolean> events) {
        Flowable composed = events.compose(getDndTransformer());
        Intrinsics.checkNotNullExpressionValue(composed, "events.compose(getDndTransformer())");
        return composed;
    }

    private final Consumer<UiModel<Snooze>> createSnoozeConsumer() {
        return result -> onSnoozeResult(result);
    }

    @Override
    public void detachView() {
        // Cleared before the base detach, so no result reaches the view after it leaves.
        this.disposables.clear();
        super.detachView();
    }

    /**
     * DndSnoozeMapper reads the account stream through this getter.
     */
    public final SyncManager getDataManager() {
        return this.dataManager;
    }

    public final void subscribeToSnooze() {
        // Nothing is subscribed unless the presenter is ready, so the view must be attached first.
        if (this.isReady()) {
            this.disposables.clear();
            CompositeDisposable disposables = this.disposables;
            Flowable events = Flowable.just(Boolean.TRUE);
            Intrinsics.checkNotNullExpressionValue(events, "just(true)");
            // Clearing first keeps only one snooze subscription. A second call restarts loading
            // instead of doubling the callbacks.
            disposables.add(this.loadSnooze(events).subscribe(this.createSnoozeConsumer()));
        }
    }


    private final void onSnoozeResult(UiModel<Snooze> result) {
        if (this.isReady()) {
            SnoozeView view = (SnoozeView) this.getView();
            if (view != null) {
                // Each result, including loading, first updates progress, then success or error is
                // handled.
                view.showProgress(result.getInProgress());
            }

            if (result.getSuccess()) {
                Snooze snooze = (Snooze) result.getItems();
                // A success with no snooze item renders nothing.
                if (snooze != null) {
                    SnoozeView snoozeView = (SnoozeView) this.getView();
                    if (snoozeView != null) {
                        snoozeView.renderSnooze(snooze);
                    }
                }
            } else if (result.getError() != null) {
                ((SnoozeView) this.getView()).onError(result.getError());
            }
        }

    }

    /**
     * flatMap opens a new account stream for each event. observeOn moves every result to the main
     * thread before the view is called.
     */
    private final Publisher applyDndTransformer(Flowable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Function1 mapper = new DndSnoozeMapper(this);
        return it.flatMap(o -> mapper.invoke(o)).observeOn(AndroidSchedulers.mainThread());
    }
}
