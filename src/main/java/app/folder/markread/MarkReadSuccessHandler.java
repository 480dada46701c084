/*
 * Result callback for a mark-read request: logs success with the folder id and tells the view, if
 * one is attached, that the folder is now read.
 */
package app.folder.markread;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.folder.FolderItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class MarkReadSuccessHandler extends Lambda implements Function1 {
    final FolderItem folder;
    final FolderReadPresenter presenter;

    public final void onSuccess(ApiResource<Object> resource) {
        Timber.i("Marked " + folder.getId() + " read");
        FolderReadView view = presenter.getView();
        if (view != null) {
            view.showFolderRead(folder);
        }
    }

    MarkReadSuccessHandler(FolderItem folder, FolderReadPresenter presenter) {
        super(1);
        this.folder = folder;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        // Bridges the untyped function call from the subscriber to onSuccess; the resource itself
        // is never read.
        onSuccess((ApiResource<Object>) o);
        return Unit.INSTANCE;
    }
}
