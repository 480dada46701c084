/*
 * Presents gallery items for a GalleryView and keeps one RxJava Disposable for its active
 * subscription. Item loading, result handling and event binding are delegated to
 * GalleryPresenterDefaults, which can store a subscription through setDisposable. detachView
 * disposes whatever is stored before the base class detaches the view.
 */
package altefen.gallery;

import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment;
import com.welleno.android.ui.base.BasePresenter;
import gallery.GalleryListItem;
import gallery.GalleryItemsUpdate;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.List;
import app.altefen.gallery.GalleryPresenter;
import app.altefen.gallery.GalleryView;
import app.ui.state.UiModel;

public final class GalleryOrganiserPresenter extends BasePresenter<GalleryView> implements GalleryPresenter<GalleryView> {
    /**
     * Null until setDisposable runs; replacing it does not dispose the previous value.
     */
    private Disposable disposable;

    @Override
    public Disposable getDisposable() {
        return this.disposable;
    }

    @Override
    public void detachView() {
        // Disposing before super.detachView stops results from reaching a view that is being
        // detached; when no subscription is stored, nothing is disposed.
        Disposable disposable = getDisposable();
        if (disposable != null) {
            disposable.dispose();
        }
        super.detachView();
    }

    @Override
    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public Consumer<UiModel<List<GalleryListItem>>> getItemsConsumer() {
        return GalleryPresenter.GalleryPresenterDefaults.createResultConsumer(this);
    }

    @Override
    public void submitEvents(Flowable<GalleryItemsUpdate> events) {
        GalleryPresenter.GalleryPresenterDefaults.bindEvents(this, events);
    }

    @Override
    public UiModel<List<GalleryListItem>> loadGalleryItems(List<? extends ShareBoxMediaAttachment> items) {
        return GalleryPresenter.GalleryPresenterDefaults.buildGalleryItems(this, items);
    }
}
