/*
 * Merges the data manager's mandatory-read, survey-state and account streams into one
 * BottomBannerUiModel and keeps the latest model for bound views. The constructor starts the data
 * subscription. Each combined emission becomes a Triple in StateCombiner, is mapped by
 * UiModelMapper, moves to the main thread and is pushed into a BehaviorRelay. bindView subscribes
 * a view to that relay, so a newly bound view gets the most recent model at once. Errors on the
 * data stream go to the shared error logger.
 */
package com.welleno.android.ui.base.bottombanner;

import app.sync.SyncManager;
import app.util.ErrorHandlerKt;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.welleno.android.ui.base.BasePresenter;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.Flowables;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BottomBannerPresenter extends BasePresenter<BottomBannerView> {
    private final SyncManager dataManager;
    /**
     * Holds the latest model and replays it to each new subscriber, so views bound late still see
     * the current state.
     */
    private BehaviorRelay<BottomBannerUiModel> uiModelSubject;
    /**
     * Data-stream subscription; it is replaced on each subscribeToBannerState call.
     */
    private Disposable subscription;

    public BottomBannerPresenter(SyncManager dataManager) {
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        this.dataManager = dataManager;
        subscribeToBannerState();

        BehaviorRelay<BottomBannerUiModel> subject = BehaviorRelay.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create<BottomBannerUiModel>()");
        this.uiModelSubject = subject;
    }

    private final void subscribeToBannerState() {
        // Disposes any earlier subscription first, so a repeated call never leaves two streams
        // feeding the relay.
        Disposable disposable = subscription;
        if (disposable != null) {
            disposable.dispose();
        }

        Flowables flowables = Flowables.INSTANCE;
        // combineLatest emits only after all three sources have emitted at least once, then again
        // whenever any one of them emits.
        Flowable combined = Flowable.combineLatest(
                dataManager.observeMandatoryReads(),
                dataManager.observeSurveyState(),
                dataManager.getAccount(),
                new StateCombiner<>()
        );
        Intrinsics.checkExpressionValueIsNotNull(combined, "Flowable.combineLatest(s…neFunction(t1, t2, t3) })");

        Function1 mapper = UiModelMapper.INSTANCE;
        // Mapping runs on the upstream thread; only delivery to the relay moves to the main
        // thread.
        Flowable<BottomBannerUiModel> mapped = combined.map(o -> applyCombinedMapper(mapper, o))
        .observeOn(AndroidSchedulers.mainThread());
        Function1 onError = ErrorHandlerKt.getErrorLogger();
        Intrinsics.checkNotNullExpressionValue(mapped, "observeOn(AndroidSchedulers.mainThread())");
        // Forwards each mapped model to the subject that views subscribe to.
        class UiModelConsumer extends Lambda implements Function1 {
            UiModelConsumer() {
                super(1);
            }

            public final void accept(BottomBannerUiModel uiModel) {
                getUiModelSubject(BottomBannerPresenter.this).accept(uiModel);
            }

            @Override
            public Object invoke(Object object) {
                accept((BottomBannerUiModel) object);
                return Unit.INSTANCE;
            }
        }
        // Completion is ignored. An error goes to the logger and ends the stream, after which the
        // relay keeps its last model.
        subscription = SubscribersKt.subscribeBy(mapped, onError, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, new UiModelConsumer());
    }

    /**
     * The returned Disposable is the caller's to dispose when the view goes away; this method does
     * not store it.
     */
    public final Disposable bindView(BottomBannerView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Observable<BottomBannerUiModel> observable = uiModelSubject;
        Function1 updater = new ViewUpdater(view);
        Disposable disposable = observable.subscribe(o -> acceptUiModel(updater, o));
        Intrinsics.checkNotNullExpressionValue(disposable, "view: BottomBannerView):\u2026nnerUiModel(it)\n        }");
        return disposable;
    }

    /**
     * Static accessor that lets the local consumer class reach the private relay.
     */
    public static final BehaviorRelay getUiModelSubject(BottomBannerPresenter presenter) {
        return presenter.uiModelSubject;
    }

    private static final BottomBannerUiModel applyCombinedMapper(Function1 mapper, Object object) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (BottomBannerUiModel) mapper.invoke(object);
    }

    private static final void acceptUiModel(Function1 mapper, Object object) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        mapper.invoke(object);
    }
}
