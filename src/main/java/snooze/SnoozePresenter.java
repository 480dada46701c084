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
import sync.DataManager;

/**
 * Loads the account's active snooze and pushes progress, data or errors to the attached
 * SnoozeView.
 */
public final class SnoozePresenter extends BasePresenter<SnoozeView> {
    private final DataManager dataManager;
    private CompositeDisposable disposables;

    public SnoozePresenter(DataManager dataManager) {
        Intrinsics.f(dataManager, "dataManager");
        super();
        this.dataManager = dataManager;
        this.disposables = new CompositeDisposable();
    }

    private final FlowableTransformer<Boolean, UiModel<Snooze>> getDndTransformer() {
        return it -> applyDndTransformer(it);
    }

    private final Flowable<UiModel<Snooze>> loadSnooze(Flowable<Boolean> events) {
        Flowable composed = events.compose(getDndTransformer());
        Intrinsics.e(composed, "events.compose(getDndTransformer())");
        return composed;
    }

    private final Consumer<UiModel<Snooze>> createSnoozeConsumer() {
        return result -> onSnoozeResult(result);
    }

    @Override
    public void detachView() {
        // Subscriptions are dropped before the view is released, so no result arrives for a
        // detached view.
        this.disposables.e();
        super.detachView();
    }

    public final DataManager getDataManager() {
        return this.dataManager;
    }

    public final void subscribeToSnooze() {
        // Does nothing unless isReady() holds. The dialog therefore attaches views first.
        if (this.isReady()) {
            this.disposables.e();
            CompositeDisposable disposables = this.disposables;
            // A single trigger event, so each call starts one load.
            Flowable events = Flowable.just(Boolean.TRUE);
            Intrinsics.e(events, "just(true)");
            disposables.b(this.loadSnooze(events).subscribe(this.createSnoozeConsumer()));
        }
    }


    /**
     * Results arriving after the view stops being ready are ignored.
     */
    private final void onSnoozeResult(UiModel<Snooze> result) {
        if (this.isReady()) {
            SnoozeView view = (SnoozeView) this.getView();
            if (view != null) {
                view.showProgress(result.getInProgress());
            }

            if (result.getSuccess()) {
                Snooze snooze = (Snooze) result.getItems();
                // A success with no snooze updates progress only and leaves the current rendering
                // as it is.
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

    private final Publisher applyDndTransformer(Flowable it) {
        Intrinsics.f(it, "it");
        Function1 mapper = new DndSnoozeMapper(this);
        // Each trigger goes through DndSnoozeMapper, and the results are delivered with the
        // Android main-thread scheduler.
        return it.H(o -> mapper.invoke(o)).T(AndroidSchedulers.mainThread());
    }
}
