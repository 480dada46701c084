package app.altefen.gallery;

import app.function.Function1;
import gallery.GalleryItem2;
import gallery.GalleryItemsUpdate;
import app.collections.Intrinsics;
import app.collections.Lambda;
import io.reactivex.Flowable;
import java.util.List;
import app.ui.state.UiModel;
import streams.Publisher;

/**
 * Turns one GalleryItemsUpdate into a publisher of the model that the presenter's loadGalleryItems
 * builds from that update's attachments.
 */
final class FetchItemsFunction extends Lambda implements Function1<GalleryItemsUpdate, Publisher<? extends UiModel<List<GalleryItem2>>>> {
    final /* synthetic */ GalleryPresenter this$0;

    FetchItemsFunction(GalleryPresenter galleryPresenter) {
        super(1);
        this.this$0 = galleryPresenter;
    }

    public final Publisher invoke(GalleryItemsUpdate event) {
        Intrinsics.f(event, "event");
        return Flowable.P(this.this$0.loadGalleryItems(event.getAttachments()));
    }
}
