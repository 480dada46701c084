package app.zenterel;

import com.welleno.android.core.data.model.ui.folder.HubItem;

import java.util.List;

import app.ui.state.UiModel;
import app.function.l_2;
import app.collections.m_2;

/**
 * Holds no state, so one shared INSTANCE serves every subscription. A load error becomes a failure
 * UiModel that onFoldersLoaded passes to the view.
 */
final class FoldersErrorMapper extends m_2<UiModel<? extends List<? extends HubItem>>>
        implements l_2<Throwable, UiModel<? extends List<? extends HubItem>>> {
    public static final FoldersErrorMapper INSTANCE = new FoldersErrorMapper();

    FoldersErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<List<HubItem>> invoke(Throwable it) {
        return UiModel.Companion.failure(it);
    }
}
