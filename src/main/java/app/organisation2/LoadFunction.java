/*
 * Maps each load trigger to a stream of organisation UI models fetched through the presenter's
 * SyncManager. The event's Boolean value is never read, so any trigger starts a fresh fetch. The
 * Object overload lets ReloadablePresenter call this as a plain Function1.
 */
package app.organisation2;

import app.ui.state.UiModel;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.reactivestreams.Publisher;

final class LoadFunction extends Lambda implements Function1 {
    /**
     * The presenter whose data manager supplies the organisation stream.
     */
    final ReloadablePresenter $this_load;

    private static final UiModel mapSuccess(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (UiModel) $tmp0.invoke(o);
    }

    private static final UiModel mapError(Function1 $tmp0, Object o) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (UiModel) $tmp0.invoke(o);
    }

    LoadFunction(ReloadablePresenter $receiver) {
        super(1);
        this.$this_load = $receiver;
    }

    // Loads the organisation, wrapping results and errors in UI models and starting with a loading model
    public final Publisher invoke(Boolean event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Flowable organisations = this.$this_load.getDataManager().getOrganisation();
        Function1 function1 = SuccessMapper.INSTANCE;
        Flowable mapped = organisations.map(o -> mapSuccess(function1, o));
        Function1 function12 = ErrorMapper.INSTANCE;
        // The stream emits loading first, then one success model per organisation from the source.
        // On failure it emits loading, then a single error model, and then completes, because
        // onErrorReturn replaces the error.
        return mapped.onErrorReturn(o -> mapError(function12, o)).startWith(UiModel.Companion.loading());
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Boolean) o);
    }
}
