/*
 * Turns a Throwable from the folder load into a failure UiModel, so the error reaches the view as
 * a value instead of ending the stream; one shared, stateless instance serves every load.
 */
package app.zenterel;

import com.welleno.android.core.data.model.ui.folder.HubItem;

import java.util.List;

import app.ui.state.UiModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FoldersErrorMapper extends Lambda<UiModel<? extends List<? extends HubItem>>>
        implements Function1<Throwable, UiModel<? extends List<? extends HubItem>>> {
    public static final FoldersErrorMapper INSTANCE = new FoldersErrorMapper();

    FoldersErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<List<HubItem>> invoke(Throwable it) {
        return UiModel.Companion.failure(it);
    }
}
