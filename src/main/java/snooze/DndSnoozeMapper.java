/*
 * Turns a trigger event into a stream of snooze UI states. It reads the account Flowable from the
 * presenter's SyncManager and maps each account to a success model. A stream error becomes one
 * final error model.
 */
package snooze;

import com.welleno.android.core.data.model.ui.Snooze;
import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

final class DndSnoozeMapper extends Lambda<Publisher<? extends UiModel<? extends Snooze>>>
        implements Function1<Boolean, Publisher<? extends UiModel<? extends Snooze>>> {
    final SnoozePresenter this$0;

    DndSnoozeMapper(SnoozePresenter presenter) {
        super(1);
        this.this$0 = presenter;
    }

    @Override
    public final Publisher<? extends UiModel<Snooze>> invoke(Boolean event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Flowable account = this.this$0.getDataManager().getAccount();
        Function1 accountMapper = AccountSnoozeMapper.INSTANCE;
        Flowable snoozes = account.map(o -> accountMapper.invoke(o));
        Function1 errorMapper = ErrorSnoozeMapper.INSTANCE;
        // onErrorReturn ends the stream after the error model. startWith emits loading first, so
        // the view sees progress before any account arrives.
        return snoozes.onErrorReturn(o -> errorMapper.invoke(o)).startWith(UiModel.factory.loading());
    }
}
