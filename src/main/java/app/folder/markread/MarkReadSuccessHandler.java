package app.folder.markread;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.folder.FolderItem;

import ci.w_2;

import app.function.l_2;

import app.collections.m_2;

/**
 * onNext callback for markFolderRead. It runs for every emitted ApiResource and does not inspect
 * its content, so any emission counts as success.
 */
final class MarkReadSuccessHandler extends m_2 implements l_2 {
    final FolderItem folder;
    final FolderReadPresenter presenter;

    public final void onSuccess(ApiResource<Object> resource) {
        kk.a_2.a.j("Marked " + folder.getId() + " read");
        FolderReadView view = presenter.getView();
        // After detach the view is null and the success is only logged.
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
        onSuccess((ApiResource<Object>) o);
        return w_2.a;
    }
}
