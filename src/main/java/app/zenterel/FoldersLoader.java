/*
 * Builds the folder-list load for one HubEvent. It reads the mandatory reads from the presenter's
 * SyncManager, turns each emitted folder list into hub items through LoadFoldersMapper, and
 * replaces an error with a failure model from FoldersErrorMapper.
 */
package app.zenterel;

import com.welleno.android.core.data.model.ui.folder.HubItem;

import io.reactivex.Flowable;

import java.util.List;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.reactivestreams.Publisher;

final class FoldersLoader extends Lambda<Publisher<? extends UiModel<? extends List<? extends HubItem>>>>
        implements Function1<HubEvent, Publisher<? extends UiModel<? extends List<? extends HubItem>>>> {
    final MandatoryReadsPresenter presenter;

    FoldersLoader(MandatoryReadsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final Publisher<? extends UiModel<List<HubItem>>> invoke(HubEvent event) {
        Flowable flowable = this.presenter.getDataManager().getMandatoryReads();
        Function1 loadFoldersMapper = new LoadFoldersMapper(this.presenter);
        Flowable mapped = flowable.map(p0 -> mapFolders(loadFoldersMapper, p0));
        Function1 foldersErrorMapper = FoldersErrorMapper.INSTANCE;
        // onErrorReturn sits on this inner stream, so a failed load emits one failure model and
        // completes, and the presenter's outer flatMap keeps receiving events.
        return mapped.onErrorReturn(p0 -> mapFoldersError(foldersErrorMapper, p0));
    }

    private static final UiModel mapFolders(Function1 mapper, Object p0) {
        return (UiModel) mapper.invoke(p0);
    }

    private static final UiModel mapFoldersError(Function1 mapper, Object p0) {
        return (UiModel) mapper.invoke(p0);
    }
}
