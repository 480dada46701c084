/*
 * Runs two separate reactive pipelines for a presenter: one loads the alias list and the other
 * syncs alias changes. Each entry point does nothing until the presenter is ready. When ready, it
 * disposes the earlier subscription of the same kind and pushes one AliasSyncEvent through a
 * transformer. The transformer subscribes to the SyncManager stream on the io scheduler and
 * delivers results on the Android main thread. It then stores the new Disposable through the
 * matching setter. Results arrive wrapped in UiModel: loading first, then success for each
 * emission, or a single error model in place of a failure. Implementers supply the subscribers,
 * the data manager and the storage for the disposables.
 */
package app.feed.alias;

import app.sync.SyncManager;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.ui.base.BaseView;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

import alias.Alias;

/**
 * Implementers keep two disposable slots, one per pipeline, and the helpers in DefaultImpls read
 * and replace them.
 */
public interface AliasSyncPresenter<V extends BaseView> extends ViewContainer<V>
{
    /**
     * Handle of the latest alias load. It can be null before the first fetchAliases, and each new
     * fetch disposes it and replaces it.
     */
    Disposable getAliasesDisposable();

    /**
     * Receives the alias list models. subscribeWith returns this same subscriber, so it is also
     * what gets stored as the aliases disposable.
     */
    DisposableSubscriber<UiModel<List<Alias>>> getAliasesSubscriber();

    /**
     * Source of both the observeAliases stream and the observeAliasChanges stream used below.
     */
    SyncManager getDataManager();

    Disposable getSyncDisposable();

    /**
     * Receives sync models. Upstream failures are already turned into error models by
     * onErrorReturn, so this consumer sees a failure as an ordinary value.
     */
    Consumer<UiModel<SyncResponse>> getSyncSubscriber();

    void setAliasesDisposable(Disposable disposable);

    void setSyncDisposable(Disposable disposable);

    /**
     * Static helpers that hold the shared behaviour. Each one takes the presenter whose state it
     * reads and writes.
     */
    public static final class DefaultImpls
    {
        /**
         * Disposes both pipelines and skips a slot that is null. The stored references are not
         * cleared, so a later fetch or sync disposes them again, which RxJava treats as a no-op.
         */
        public static <V extends BaseView> void disposeAll(final AliasSyncPresenter<V> aliasSyncPresenter) {
            final Disposable aliasesDisposable = aliasSyncPresenter.getAliasesDisposable();
            if (aliasesDisposable != null) {
                aliasesDisposable.dispose();
            }
            final Disposable syncDisposable = aliasSyncPresenter.getSyncDisposable();
            if (syncDisposable != null) {
                syncDisposable.dispose();
            }
        }

        /**
         * Applies the alias transformer to the event stream. The not-null check fails fast if
         * compose ever returns null.
         */
        private static <V extends BaseView> Flowable<UiModel<List<Alias>>> composeAliases(final AliasSyncPresenter<V> aliasSyncPresenter, final Flowable<AliasSyncEvent> flowable) {
            final Flowable<UiModel<List<Alias>>> compose = flowable.compose(getAliasesTransformer(aliasSyncPresenter));
            Intrinsics.checkNotNullExpressionValue(compose, "events.compose(getAliasesTransformer())");
            return compose;
        }

        /**
         * Adapts aliasesTransform into a FlowableTransformer so it can be passed to compose.
         */
        private static <V extends BaseView> FlowableTransformer<AliasSyncEvent, UiModel<List<Alias>>> getAliasesTransformer(final AliasSyncPresenter<V> aliasSyncPresenter) {
            return flowable -> aliasesTransform(aliasSyncPresenter, flowable);
        }

        /**
         * Same shape as composeAliases, but for the sync pipeline.
         */
        private static <V extends BaseView> Flowable<UiModel<SyncResponse>> composeSyncAliases(final AliasSyncPresenter<V> aliasSyncPresenter, final Flowable<AliasSyncEvent> flowable) {
            final Flowable<UiModel<SyncResponse>> compose = flowable.compose(getSyncAliasesTransformer(aliasSyncPresenter));
            Intrinsics.checkNotNullExpressionValue(compose, "events.compose(syncAliasesTransformer())");
            return compose;
        }

        /**
         * Adapts syncAliasesTransform into a FlowableTransformer for compose.
         */
        private static <V extends BaseView> FlowableTransformer<AliasSyncEvent, UiModel<SyncResponse>> getSyncAliasesTransformer(final AliasSyncPresenter<V> aliasSyncPresenter) {
            return flowable -> syncAliasesTransform(aliasSyncPresenter, flowable);
        }

        /**
         * Does nothing while the presenter is not ready. Otherwise the old load is disposed before
         * the new one starts, so two loads never feed the same subscriber at once.
         */
        public static <V extends BaseView> void fetchAliases(final AliasSyncPresenter<V> aliasSyncPresenter) {
            if (aliasSyncPresenter.isReady()) {
                final Disposable aliasesDisposable = aliasSyncPresenter.getAliasesDisposable();
                if (aliasesDisposable != null) {
                    aliasesDisposable.dispose();
                }
                // Flowable.just emits the event once and then completes, so flatMap starts exactly
                // one inner load per call.
                final Flowable<AliasSyncEvent> events = Flowable.just(AliasSyncEvent.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(events, "just(AliasSyncAction)");
                aliasSyncPresenter.setAliasesDisposable(composeAliases(aliasSyncPresenter, events).subscribeWith(aliasSyncPresenter.getAliasesSubscriber()));
            }
        }

        /**
         * Mirrors fetchAliases for the sync pipeline and uses its own disposable slot, so a sync
         * never cancels a load and a load never cancels a sync.
         */
        public static <V extends BaseView> void syncAliases(final AliasSyncPresenter<V> aliasSyncPresenter) {
            if (aliasSyncPresenter.isReady()) {
                final Disposable syncDisposable = aliasSyncPresenter.getSyncDisposable();
                if (syncDisposable != null) {
                    syncDisposable.dispose();
                }
                final Flowable<AliasSyncEvent> events = Flowable.just(AliasSyncEvent.INSTANCE);
                Intrinsics.checkNotNullExpressionValue(events, "just(AliasSyncAction)");
                // subscribe(Consumer) wraps the consumer in a new subscriber, and that returned
                // Disposable is what gets stored.
                aliasSyncPresenter.setSyncDisposable(composeSyncAliases(aliasSyncPresenter, events).subscribe(aliasSyncPresenter.getSyncSubscriber()));
            }
        }

        // Each event loads the aliases off the main thread, starting with a loading state.
        private static <V extends BaseView> Publisher<UiModel<List<Alias>>> aliasesTransform(final AliasSyncPresenter<V> aliasSyncPresenter, final Flowable<AliasSyncEvent> flowable) {
            // Maps the single event to the inner alias stream that flatMap subscribes to.
            final Function1<AliasSyncEvent, Publisher<UiModel<List<Alias>>>> eventMapper = new Function1<AliasSyncEvent, Publisher<UiModel<List<Alias>>>>() {
                @Override
                public Publisher<UiModel<List<Alias>>> invoke(final AliasSyncEvent aliasSyncEvent) {
                    Intrinsics.checkNotNullParameter(aliasSyncEvent, "event");
                    // Aliases come from observeAliases. Each list is wrapped by successMapper,
                    // and a Throwable is turned into an error model by errorMapper.
                    final Flowable aliases = aliasSyncPresenter.getDataManager().observeAliases();
                    final Function1 successMapper = AliasesSuccessMapper.INSTANCE;
                    final Function1 errorMapper = AliasesErrorMapper.INSTANCE;
                    // Trace for a source that emits two lists: loading, success(list1),
                    // success(list2). If the source fails after the first list, the output is
                    // loading, success(list1), error(t), and then the stream completes.
                    return aliases.map(o -> successMapper.invoke(o)).onErrorReturn(o -> errorMapper.invoke(o)).startWith(UiModel.factory.loading());
                }
            };
            // subscribeOn moves the subscription, including the startWith emission, onto the io
            // scheduler. observeOn hands every model to the subscriber on the main thread.
            return flowable.flatMap(o -> eventMapper.invoke(o)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        // Each event syncs the aliases off the main thread, starting with a loading state.
        private static <V extends BaseView> Publisher<UiModel<SyncResponse>> syncAliasesTransform(final AliasSyncPresenter<V> aliasSyncPresenter, final Flowable<AliasSyncEvent> flowable) {
            final Function1<AliasSyncEvent, Publisher<UiModel<SyncResponse>>> eventMapper = new Function1<AliasSyncEvent, Publisher<UiModel<SyncResponse>>>() {
                @Override
                public Publisher<UiModel<SyncResponse>> invoke(final AliasSyncEvent aliasSyncEvent) {
                    Intrinsics.checkNotNullParameter(aliasSyncEvent, "event");
                    // Changes come from observeAliasChanges, and each SyncResponse is wrapped the
                    // same way the alias lists are.
                    final Flowable aliasChanges = aliasSyncPresenter.getDataManager().observeAliasChanges();
                    final Function1 successMapper = SyncSuccessMapper.INSTANCE;
                    final Function1 errorMapper = SyncErrorMapper.INSTANCE;
                    // Yields loading first, then a success for each response; a failure becomes
                    // one error model and ends the stream.
                    return aliasChanges.map(o -> successMapper.invoke(o)).onErrorReturn(o -> errorMapper.invoke(o)).startWith(UiModel.factory.loading());
                }
            };
            // Same thread hop as the alias pipeline: the work runs on the io scheduler and
            // delivery happens on the main thread.
            return flowable.flatMap(o -> eventMapper.invoke(o)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * Shared stateless instance that onErrorReturn uses to turn a Throwable into an error
         * UiModel for the alias list.
         */
        static final class AliasesErrorMapper extends Lambda<UiModel<? extends List<? extends Alias>>> implements Function1<Throwable, UiModel<? extends List<? extends Alias>>>
        {
            public static final AliasesErrorMapper INSTANCE = new AliasesErrorMapper();

            AliasesErrorMapper() {
                super(1);
            }

            @Override
            public final UiModel<List<Alias>> invoke(final Throwable t) {
                Intrinsics.checkNotNullParameter(t, "it");
                return UiModel.factory.error(t);
            }
        }

        /**
         * Wraps each emitted alias list in a success UiModel. map reaches it through the Object
         * overload below.
         */
        static final class AliasesSuccessMapper extends Lambda implements Function1
        {
            public static final AliasesSuccessMapper INSTANCE = new AliasesSuccessMapper();

            AliasesSuccessMapper() {
                super(1);
            }

            public final UiModel<List<Alias>> invoke(final List<Alias> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                return UiModel.factory.success(list);
            }

            /**
             * Casts its argument to List, so the source stream must emit lists of aliases.
             */
            @Override
            public Object invoke(final Object o) {
                return invoke((List)o);
            }
        }

        /**
         * Turns a sync failure into an error UiModel for SyncResponse.
         */
        static final class SyncErrorMapper extends Lambda<UiModel<? extends com.welleno.android.core.data.model.ui.SyncResponse>> implements Function1<Throwable, UiModel<? extends com.welleno.android.core.data.model.ui.SyncResponse>>
        {
            public static final SyncErrorMapper INSTANCE = new SyncErrorMapper();

            SyncErrorMapper() {
                super(1);
            }

            @Override
            public final UiModel<SyncResponse> invoke(final Throwable t) {
                Intrinsics.checkNotNullParameter(t, "it");
                return UiModel.factory.error(t);
            }
        }

        /**
         * Wraps each SyncResponse in a success UiModel. The not-null check rejects a null
         * response.
         */
        static final class SyncSuccessMapper extends Lambda<UiModel<? extends com.welleno.android.core.data.model.ui.SyncResponse>> implements Function1<SyncResponse, UiModel<? extends com.welleno.android.core.data.model.ui.SyncResponse>>
        {
            public static final SyncSuccessMapper INSTANCE = new SyncSuccessMapper();

            SyncSuccessMapper() {
                super(1);
            }

            @Override
            public final UiModel<SyncResponse> invoke(final SyncResponse syncResponse) {
                Intrinsics.checkNotNullParameter(syncResponse, "it");
                return UiModel.factory.success(syncResponse);
            }
        }
    }
}
