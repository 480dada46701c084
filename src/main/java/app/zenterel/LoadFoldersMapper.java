/*
 * Adapts the presenter's folder-to-hub-item conversion to a Function1, so it can be passed to
 * Flowable.map for each list of folders the data manager emits.
 */
package app.zenterel;

import com.welleno.android.core.data.model.ui.folder.Folder;
import com.welleno.android.core.data.model.ui.folder.HubItem;

import java.util.List;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoadFoldersMapper extends Lambda implements Function1 {
    final MandatoryReadsPresenter presenter;

    LoadFoldersMapper(MandatoryReadsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final UiModel<List<HubItem>> invoke(List<Folder> it) {
        return MandatoryReadsPresenter.toHubItems(this.presenter, it);
    }

    /**
     * Untyped entry that map calls; it casts to List and forwards to the typed overload.
     */
    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }
}
