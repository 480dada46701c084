package app.zenterel;

import com.welleno.android.core.data.model.ui.folder.HubItem;

import io.reactivex.Flowable;

import java.util.List;

import app.ui.state.UiModel;
import app.function.l_2;
import app.collections.m_2;

/**
 * For each HubEvent, takes the data manager's folder list, maps each list through buildHubItems
 * and maps a Throwable to a failure UiModel. onFoldersLoaded then shows either outcome.
 */
final class FoldersLoader extends m_2<jk.a_2<? extends UiModel<? extends List<? extends HubItem>>>>
        implements l_2<HubEvent, jk.a_2<? extends UiModel<? extends List<? extends HubItem>>>> {
    final RalreRia presenter;

    FoldersLoader(RalreRia presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public final jk.a_2<? extends UiModel<List<HubItem>>> invoke(HubEvent event) {
        Flowable flowable = this.presenter.getDataManager().observeFolderList();
        l_2 loadFoldersMapper = new LoadFoldersMapper(this.presenter);
        Flowable mapped = flowable.Q(p0 -> mapFolders(loadFoldersMapper, p0));
        l_2 foldersErrorMapper = FoldersErrorMapper.INSTANCE;
        return mapped.Z(p0 -> mapFoldersError(foldersErrorMapper, p0));
    }

    private static final UiModel mapFolders(l_2 mapper, Object p0) {
        return (UiModel) mapper.invoke(p0);
    }

    private static final UiModel mapFoldersError(l_2 mapper, Object p0) {
        return (UiModel) mapper.invoke(p0);
    }
}
