/*
 * Drives the post type sheet. attach stores the selection flag and the view, and start asks
 * PostTypesLoader.Helpers.loadPostTypes to load with this presenter. The two consumers pass the
 * types, or the error, on to the view, and the data manager and disposables getters supply what
 * the PostTypesLoader interface asks for. Calls run attach, then start, then detach.
 */
package app.posttype;

import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.ui.base.BasePresenter;

import java.util.List;

import app.sync.SyncManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Loads the post types for the post type sheet and shows them, or the error, in the sheet.
 */
public final class PostTypeSheetPresenter extends BasePresenter<PostTypeSheetView> implements PostTypesLoader<PostTypeSheetView> {
    private final SyncManager dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * False until attach sets it.
     */
    private boolean selectionEnabled;

    public PostTypeSheetPresenter(SyncManager dataManager) {
        this.dataManager = dataManager;
    }

    /** Attaches the sheet; selectionEnabled says whether a type can be picked in it. */
    public void attach(boolean selectionEnabled, PostTypeSheetView view) {
        this.selectionEnabled = selectionEnabled;
        attachView(view);
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    public void start() {
        PostTypesLoader.Helpers.loadPostTypes(this);
    }

    public void detach() {
        // Disposes everything added to the composite before the view is dropped. The composite
        // stays usable, so a later attach and start work again.
        disposables.clear();
        detachView();
    }

    @Override
    public Consumer<Throwable> getErrorConsumer() {
        return error -> {
            PostTypeSheetView view = getView();
            if (view != null) {
                view.showError(error);
            }
        };
    }

    @Override
    public Consumer<List<PostType>> getPostTypesConsumer() {
        return postTypes -> {
            PostTypeSheetView view = getView();
            if (view != null) {
                view.showPostTypes(new PostTypeSheetUiModel(postTypes));
            }
        };
    }

    @Override
    public SyncManager getDataManager() {
        return dataManager;
    }

    @Override
    public CompositeDisposable getDisposables2() {
        return disposables;
    }
}
