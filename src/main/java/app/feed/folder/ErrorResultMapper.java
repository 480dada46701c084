/*
 * Turns an error from a folder load into an error UI model; one shared function instance serves
 * the onErrorReturn step in FolderPresenter.
 */
package app.feed.folder;

import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.folder.FolderItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorResultMapper extends Lambda<UiModel<? extends FolderItem>> implements Function1<Throwable, UiModel<? extends FolderItem>> {
    /**
     * Holds no state, so this one instance serves every call.
     */
    public static final ErrorResultMapper INSTANCE = new ErrorResultMapper();

    ErrorResultMapper() {
        super(1);
    }

    @Override
    public final UiModel<FolderItem> invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        return UiModel.Companion.error(error);
    }
}
