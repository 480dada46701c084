/*
 * Loads the current account as a stream of UI states for a presenter that holds its own
 * subscription. LoaderSupport.subscribeAccount is the entry point. It disposes whatever
 * getSubscription2 returns, feeds one trigger value through accountTransformer and transformEvents
 * into LoadAccountFunction, and stores the new subscription with setSubscription2.
 * LoadAccountFunction asks getDataManager() for observeAccount() and wraps each account as a
 * success model or a failure as an error model. It emits an in-progress model first. Every model
 * reaches accountResultConsumer on the Android main thread.
 */
package accountselect;

import app.sync.SyncManager;
import app.ui.state.UiModel;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.ui.base.BaseView;
import com.welleno.android.ui.base.ViewContainer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;

public interface AccountLoader<T extends BaseView> extends ViewContainer<T> {
    /**
     * The subscription currently feeding accountResultConsumer; subscribeAccount reads it only to
     * dispose it before storing a replacement.
     */
    Disposable getSubscription2();

    void setSubscription2(Disposable disposable);

    /**
     * Receives the in-progress, success and error models, always on the main thread because of the
     * observeOn in transformEvents.
     */
    Consumer<UiModel<Account>> accountResultConsumer();

    /**
     * Queried once per trigger event, inside LoadAccountFunction, for the account stream.
     */
    SyncManager getDataManager();

    // Helpers that (re)subscribe a loader to the account stream.
    /** The same helpers under the name the Java callers use. */
    final class DefaultImpls extends LoaderSupport {
    }

    public static class LoaderSupport {
        /**
         * Does nothing when the loader is not ready, and in that case leaves any existing
         * subscription running.
         */
        public static <T extends BaseView> void subscribeAccount(AccountLoader<T> accountLoader) {
            if (!accountLoader.isReady()) {
                return;
            }
            // Disposing first means repeated calls keep at most one account stream feeding the
            // consumer, instead of stacking duplicate deliveries.
            Disposable sub = accountLoader.getSubscription2();
            if (sub != null)
                sub.dispose();
            // A single trigger value, so each call starts exactly one load; the value is only
            // checked for null.
            Flowable<Boolean> f = Flowable.just(true);
            Flowable<UiModel<Account>> accountStream = buildAccountStream(accountLoader, f);
            accountLoader.setSubscription2(accountStream.subscribe(accountLoader.accountResultConsumer()));
        }

        // Maps each trigger event to the account stream wrapped in UiModel states.
        static final class LoadAccountFunction extends Lambda implements Function1 {
            final AccountLoader loader;
            LoadAccountFunction(AccountLoader loader) { super(1); this.loader = loader; }

            /**
             * Emission order for one trigger is inProgress, then success(account) for each account
             * observed, and on failure a single error(t), after which that inner stream completes
             * because of onErrorReturn.
             */
            public final Publisher invoke(Boolean event) {
                Intrinsics.checkNotNullParameter(event, "event");
                Flowable accountStream = loader.getDataManager().observeAccount();
                Function1 success = ToSuccessMapper.instance;
                Flowable result = accountStream.map(it -> invokeSuccessMapper(success, it))
                        .onErrorReturn(it -> invokeErrorMapper(ToErrorMapper.instance, it));
                // startWith places the in-progress model ahead of everything, so the consumer sees
                // it before any account or error.
                return result.startWith(UiModel.Companion.inProgress());
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Boolean) o);
            }

            static final class ToSuccessMapper extends Lambda<UiModel<? extends Account>> implements Function1<Account, UiModel<? extends Account>> {
                public static final ToSuccessMapper instance = new ToSuccessMapper();
                ToSuccessMapper(){super(1);}
                public final UiModel<Account> invoke(Account it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return UiModel.Companion.success(it);
                }
            }
            /**
             * Applies the success mapper and casts the result back to UiModel for the map step.
             */
            private static final UiModel invokeSuccessMapper(Function1 tmp0, Object p1) {
                Intrinsics.checkNotNullParameter(tmp0,"$tmp0");
                UiModel mapped = (UiModel) tmp0.invoke(p1);
                return mapped;
            }
            static final class ToErrorMapper extends Lambda<UiModel<? extends Account>> implements Function1<Throwable, UiModel<? extends Account>> {
                public static final ToErrorMapper instance = new ToErrorMapper();
                ToErrorMapper(){super(1);}
                public final UiModel<Account> invoke(Throwable it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    return UiModel.Companion.error(it);
                }
            }
            /**
             * Applies the error mapper for onErrorReturn and casts the result to UiModel.
             */
            private static final UiModel invokeErrorMapper(Function1 tmp0, Object p1) {
                Intrinsics.checkNotNullParameter(tmp0,"$tmp0");
                UiModel mapped = (UiModel) tmp0.invoke(p1);
                return mapped;
            }
        }

        /**
         * Applies accountTransformer to the trigger stream; the caller subscribes to the result.
         */
        private static <T extends BaseView> Flowable<UiModel<Account>> buildAccountStream(final AccountLoader<T> accountLoader, Flowable<Boolean> flowableSource) {
            Flowable<UiModel<Account>> stream1 = flowableSource.compose(accountTransformer(accountLoader));
            return stream1;
        }

        /**
         * Lets flatMap call the Kotlin function and get back a Publisher.
         */
        private static Publisher applyMapper(Function1 tmp0, Object p1) {
            Intrinsics.checkNotNullParameter(tmp0,"$tmp0");
            Publisher mapped = (Publisher) tmp0.invoke(p1);
            return mapped;
        }

        /**
         * flatMap merges the inner stream of every trigger event without cancelling earlier ones.
         * Switching to the main thread afterwards lets the consumer touch the view.
         */
        private static Publisher transformEvents(AccountLoader loader, Flowable events) {
            Intrinsics.checkNotNullParameter(loader, "this$0");
            Intrinsics.checkNotNullParameter(events, "events");
            Function1 mapper = new LoadAccountFunction(loader);
            Flowable<UiModel<Account>> stream = events.flatMap(it -> applyMapper(mapper, it)).observeOn(AndroidSchedulers.mainThread());
            return stream;
        }

        /**
         * Wraps transformEvents as a FlowableTransformer so it can be passed to compose.
         */
        private static <T extends BaseView> FlowableTransformer<Boolean, UiModel<Account>> accountTransformer(AccountLoader<T> loader) {
            return events -> AccountLoader.LoaderSupport.transformEvents(loader, events);
        }
    }

}
