package app.folder.markread;

import com.welleno.android.core.data.model.ui.folder.FolderItem;

import ci.w_2;

import app.function.l_2;

import app.collections.m_2;

/**
 * onError callback for markFolderRead. It logs the failure with the folder id and tells the view,
 * if one is attached.
 */
final class MarkReadErrorHandler extends m_2 implements l_2 {
    final FolderItem folder;
    final FolderReadPresenter presenter;

    @Override
    public Object invoke(Object p1) {
        invoke((Throwable) p1);
        return w_2.a;
    }

    public final void invoke(Throwable it) {
        oi.l_2.f(it, "it");
        kk.a_2.a.e(it, "Error marking " + folder.getId() + " read");
        FolderReadView view = presenter.getView();
        // After detach the view is null and the error is only logged.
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
