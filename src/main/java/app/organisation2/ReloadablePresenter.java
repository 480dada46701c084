/*
 * Interface that gives a presenter a reload pipeline for the organisation. Implementers supply the
 * SyncManager, storage for the current Disposable and the consumer for results, and
 * DefaultImpls.load does the rest. load sends a single true trigger through a FlowableTransformer
 * into UI models built by LoadFunction.
 */
package app.organisation2;

import app.organisation.Organisation;
import app.sync.SyncManager;
import app.ui.state.UiModel;

import com.welleno.android.ui.base.BaseView;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.reactivestreams.Publisher;

public interface ReloadablePresenter<V extends BaseView> extends ViewContainer<V> {
    SyncManager getDataManager();

    Disposable getSubscription();

    Consumer<UiModel<Organisation>> resultConsumer();

    void setSubscription(Disposable disposable);

    public static final class DefaultImpls {
        public static <V extends BaseView> void load(ReloadablePresenter<V> $this) {
            // Does nothing while isReady returns false, leaving any earlier subscription running.
            if (!$this.isReady()) {
                return;
            }
            Disposable subscription = $this.getSubscription();
            // Disposing the previous load first stops an older fetch from delivering models after
            // a newer one has started.
            if (subscription != null) {
                subscription.dispose();
            }
            $this.setSubscription(composeOrganisations($this, Flowable.just(true)).subscribe($this.resultConsumer()));
        }

        private static <V extends BaseView> Publisher applyLoad(ReloadablePresenter<V> $this, Flowable<Boolean> events) {
            Intrinsics.checkNotNullParameter($this, "this$0");
            Intrinsics.checkNotNullParameter(events, "events");
            Function1 load = new LoadFunction($this);
            // flatMap runs LoadFunction for each trigger; work subscribes on the io scheduler and
            // results arrive on the Android main thread, so the consumer can touch views.
            return events.flatMap(o -> invokeLoad(load, o)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        private static Publisher invokeLoad(Function1 $tmp0, Object o) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            return (Publisher) $tmp0.invoke(o);
        }

        private static <V extends BaseView> FlowableTransformer<Boolean, UiModel<Organisation>> organisationTransformer(ReloadablePresenter<V> $this) {
            return flowable -> applyLoad($this, flowable);
        }

        private static <V extends BaseView> Flowable<UiModel<Organisation>> composeOrganisations(ReloadablePresenter<V> $this, Flowable<Boolean> events) {
            return events.compose(organisationTransformer($this));
        }
    }
}
