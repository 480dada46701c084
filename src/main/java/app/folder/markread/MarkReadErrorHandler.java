/*
 * Error callback for a mark-read request: logs the failure with the folder's id and, if the
 * presenter still has a view, shows the error for that folder.
 */
package app.folder.markread;

import com.welleno.android.core.data.model.ui.folder.FolderItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

final class MarkReadErrorHandler extends Lambda implements Function1 {
    final FolderItem folder;
    final FolderReadPresenter presenter;

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it, "Error marking " + folder.getId() + " read");
        // The view is null while detached, and then the error is only logged.
        FolderReadView view = presenter.getView();
        if (view != null) {
            view.showMarkReadError(it, folder);
        }
    }

    MarkReadErrorHandler(FolderItem folder, FolderReadPresenter presenter) {
        super(1);
        this.folder = folder;
        this.presenter = presenter;
    }
}
