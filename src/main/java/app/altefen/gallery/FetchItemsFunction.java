/*
 * Kotlin-style one-argument function that maps a gallery update event to a one-item stream holding
 * the rows the presenter builds from that event's attachments.
 */
package app.altefen.gallery;

import kotlin.jvm.functions.Function1;
import gallery.GalleryListItem;
import gallery.GalleryItemsUpdate;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Flowable;
import java.util.List;
import app.ui.state.UiModel;
import org.reactivestreams.Publisher;

final class FetchItemsFunction extends Lambda<Publisher<? extends UiModel<List<GalleryListItem>>>> implements Function1<GalleryItemsUpdate, Publisher<? extends UiModel<List<GalleryListItem>>>> {
    final /* synthetic */ GalleryPresenter this$0;

    FetchItemsFunction(GalleryPresenter galleryPresenter) {
        super(1);
        this.this$0 = galleryPresenter;
    }

    public final Publisher invoke(GalleryItemsUpdate event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // loadGalleryItems runs right here, on the calling thread, because Flowable.just takes an
        // already computed value.
        return Flowable.just(this.this$0.loadGalleryItems(event.getAttachments()));
    }
}
