/*
 * Declares a presenter contract for a gallery screen and a static helper class holding default
 * logic for it. bindEvents subscribes to a stream of update events: each update's attachment list
 * is turned into a UiModel of gallery rows through loadGalleryItems, results move to the Android
 * main thread, and the item consumer renders them on the attached view. The current subscription
 * is kept through getDisposable and setDisposable, so rebinding replaces it. buildGalleryItems and
 * createResultConsumer supply the row-building and rendering steps.
 */
package app.altefen.gallery;

import kotlin.collections.CollectionsKt;
import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment;
import com.welleno.android.ui.base.ViewContainer;
import kotlin.jvm.functions.Function1;
import gallery.GalleryListItem;
import gallery.GalleryItemsUpdate;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import app.ui.state.UiModel;
import org.reactivestreams.Publisher;

public interface GalleryPresenter<V extends GalleryView> extends ViewContainer<V> {
    /**
     * bindEvents reads this, tolerates null, and disposes whatever it holds before each new bind.
     */
    Disposable getDisposable();
    void setDisposable(Disposable disposable);
    Consumer<UiModel<List<GalleryListItem>>> getItemsConsumer();
    UiModel<List<GalleryListItem>> loadGalleryItems(List<? extends ShareBoxMediaAttachment> list);
    void submitEvents(Flowable<GalleryItemsUpdate> flowable);

    public static final class GalleryPresenterDefaults {

        /**
         * Wraps each incoming update in FetchItemsFunction and flattens the one-value streams;
         * results are delivered on the main thread, while the row building itself stays on the
         * thread that emitted the update.
         */
        private static final Publisher fetchGalleryItemsTransformer$lambda$3(final GalleryPresenter this_fetchGalleryItemsTransformer, Flowable switchToItems) {
            Intrinsics.checkNotNullParameter(this_fetchGalleryItemsTransformer, "this$0");
            Intrinsics.checkNotNullParameter(switchToItems, "it");
            FetchItemsFunction fetchItemsFunction = new FetchItemsFunction(this_fetchGalleryItemsTransformer);
            Flowable items = switchToItems.flatMap(o -> invokeMapper(fetchItemsFunction, o)).observeOn(AndroidSchedulers.mainThread());
            return items;
        }

        /**
         * Bridges the Kotlin Function1 to the RxJava mapper, casting its result to Publisher.
         */
        private static final Publisher invokeMapper(Function1 function1, Object obj) {
            Intrinsics.checkNotNullParameter(function1, "$tmp0");
            return (Publisher) function1.invoke(obj);
        }

        /**
         * Success shows the items, using an empty list when they are null; a failure shows its
         * error only when one is set, so a failure without an error is ignored. A missing view
         * skips rendering in either case.
         */
        private static final void renderResult(GalleryPresenter this_renderResult, UiModel result) {
            List emptyList;
            Intrinsics.checkNotNullParameter(this_renderResult, "this$0");
            if (result.getSuccess()) {
                GalleryView galleryView = (GalleryView) this_renderResult.getView();
                if (galleryView != null) {
                    List list = (List) result.getItems();
                    if (list != null) {
                        emptyList = list;
                    } else {
                        emptyList = CollectionsKt.emptyList();
                    }
                    galleryView.showItems(emptyList);
                }
            } else if (result.getError() != null) {
                GalleryView view = (GalleryView) this_renderResult.getView();
                if (view != null) {
                    view.showError(result.getError());
                }
            }
        }

        /**
         * Does nothing unless the container reports ready. Otherwise the previous subscription is
         * disposed first, so only the newest event stream renders, and the new subscription is
         * stored for the next rebind.
         */
        public static <V extends GalleryView> void bindEvents(GalleryPresenter<V> this_bindEvents, Flowable<GalleryItemsUpdate> events) {
            Intrinsics.checkNotNullParameter(events, "events");
            if (this_bindEvents.isReady()) {
                Disposable disposable = this_bindEvents.getDisposable();
                if (disposable != null) {
                    disposable.dispose();
                }
                this_bindEvents.setDisposable(fetchGalleryItems(this_bindEvents, events).subscribe(this_bindEvents.getItemsConsumer()));
            }
        }

        /**
         * Builds the gallery rows. A non-empty input gives one MediaItem per attachment, in
         * order, followed by a trailing AddItem; three attachments give four rows. An empty input
         * gives a single SpacerItem and no AddItem.
         */
        public static <V extends GalleryView> UiModel<List<GalleryListItem>> buildGalleryItems(GalleryPresenter<V> this_buildGalleryItems, List<? extends ShareBoxMediaAttachment> model) {
            Intrinsics.checkNotNullParameter(model, "model");
            UiModel result;
            if (!model.isEmpty()) {
                // Pre-sizes the list to the input size; collectionSizeOrDefault falls back to 10
                // only for inputs that are not Collections.
                Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(model, 10));
                int index = 0;

                for(Iterator iterator = model.iterator(); ((Iterator)iterator).hasNext(); ++index) {
                    Object item;
                    // index starts at 0 and only grows, so this branch is reached only after
                    // int overflow.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    ShareBoxMediaAttachment attachment = (ShareBoxMediaAttachment)((Iterator)iterator).next();
                    // Only the first attachment is flagged as the leading item.
                    item = new GalleryListItem.MediaItem(index == 0, attachment);
                    destination.add(item);
                }

                // plus returns a new list with AddItem appended; for attachments a, b the rows are
                // MediaItem(true, a), MediaItem(false, b), AddItem.
                result = UiModel.factory.success(CollectionsKt.plus((Collection)((List)destination), GalleryListItem.AddItem.INSTANCE));
            } else {
                result = UiModel.factory.success(CollectionsKt.listOf(GalleryListItem.SpacerItem.INSTANCE));
            }

            return result;
        }

        /**
         * Packages the fetch pipeline as a transformer so fetchGalleryItems can apply it with
         * compose.
         */
        private static <V extends GalleryView> FlowableTransformer<GalleryItemsUpdate, UiModel<List<GalleryListItem>>> fetchGalleryItemsTransformer(GalleryPresenter<V> this_fetchGalleryItemsTransformer) {
            return flowable -> fetchGalleryItemsTransformer$lambda$3(this_fetchGalleryItemsTransformer, flowable);
        }

        private static <V extends GalleryView> Flowable<UiModel<List<GalleryListItem>>> fetchGalleryItems(GalleryPresenter<V> this_fetchGalleryItems, Flowable<GalleryItemsUpdate> events) {
            Flowable<UiModel<List<GalleryListItem>>> items = events.compose(fetchGalleryItemsTransformer(this_fetchGalleryItems));
            Intrinsics.checkNotNullExpressionValue(items, "events.compose(fetchGalleryItemsTransformer)");
            return items;
        }

        /**
         * The returned consumer looks up the presenter's view when each result arrives, not when
         * the consumer is created.
         */
        public static <V extends GalleryView> Consumer<UiModel<List<GalleryListItem>>> createResultConsumer(GalleryPresenter<V> this_createResultConsumer) {
                return result -> renderResult(this_createResultConsumer, result);
        }
    }
}
