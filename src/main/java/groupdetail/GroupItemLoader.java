/*
 * Function that GroupDetailPresenter's flatMap applies to each group event. It observes the
 * event's group through the presenter's data manager and maps every emission to a success UiModel.
 * A failure is turned into one error UiModel, after which that inner stream ends.
 */
package groupdetail;

import com.welleno.android.core.data.model.ui.groups.GroupItem;
import events.GroupEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;
import app.ui.state.UiModel;

final class GroupItemLoader extends Lambda<Publisher<UiModel<GroupItem>>> implements Function1<GroupEvent, Publisher<UiModel<GroupItem>>> {
    /**
     * The data manager is read from here on every event.
     */
    final GroupDetailPresenter presenter;

    public final Publisher<UiModel<GroupItem>> invoke(GroupEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return presenter.getDataManager().observeGroupItem(it.getGroupId())
            .map(SuccessMapper.INSTANCE::invoke)
            .onErrorReturn(ErrorMapper.INSTANCE::invoke);
    }

    GroupItemLoader(GroupDetailPresenter groupDetailPresenter) {
        super(1);
        this.presenter = groupDetailPresenter;
    }
}
