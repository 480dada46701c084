/*
 * Connects a stream of MarkFolderReadRequest events to a folder view through RxJava. bindEvents
 * composes the event stream with a transformer. For each event, the transformer loads the folder
 * by id from the data manager, maps it to a success UI model or a load error to an error UI model,
 * and delivers results on the Android main thread. A consumer then shows the item or the error on
 * whichever view is attached at delivery time. The subscription is kept in the presenter's
 * CompositeDisposable so the implementer can clear it, and bindEvents must be called after a view
 * is attached.
 */
package app.feed.folder;

import app.sync.SyncManager;

import app.ui.state.UiModel;

import com.welleno.android.core.data.model.ui.folder.Folder;
import com.welleno.android.core.data.model.ui.folder.FolderItem;
import com.welleno.android.ui.base.ViewContainer;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.reactivestreams.Publisher;

/**
 * Implementers supply the disposables and the data manager; FolderPresenterHelper holds the shared
 * logic as static methods that take the presenter.
 */
public interface FolderPresenter<V extends FolderView> extends ViewContainer<V> {

    public final class FolderPresenterHelper {
        /**
         * Returns early when getView is null, so no subscription is made and the events are never
         * observed. Otherwise the subscription goes into getDisposables, and clearing that set
         * stops it.
         */
        public static <V extends FolderView> void bindEvents(FolderPresenter<V> folderPresenter, Flowable<MarkFolderReadRequest> events) {
            Intrinsics.checkNotNullParameter(events, "events");
            if (((FolderView) folderPresenter.getView()) == null) {
                return;
            }
            folderPresenter.getDisposables().add(observeEvents(folderPresenter, events).subscribe(createConsumer(folderPresenter)));
        }

        /**
         * Entry used by the loader's mapping step to build a success model from a loaded folder.
         */
        public static final UiModel<FolderItem> toResult(FolderPresenter folderPresenter, Folder folder) {
            return wrapFolder(folderPresenter, folder);
        }

        private static <V extends FolderView> Consumer<UiModel<FolderItem>> createConsumer(final FolderPresenter<V> folderPresenter) {
            return new Consumer() {
                @Override
                public final void accept(Object obj) {
                    FolderPresenter.FolderPresenterHelper.createConsumer$lambda$1(folderPresenter, (UiModel) obj);
                }
            };
        }

        /**
         * Success with a non-null item shows that item, and failure with a non-null error reports
         * it. Any other combination, such as success with null items, is dropped. The view is read
         * again at delivery, so a view that has gone since binding gets nothing.
         */
        private static void createConsumer$lambda$1(final FolderPresenter folderPresenter, UiModel result) {
            Intrinsics.checkNotNullParameter(folderPresenter, "this$0");
            if (result.getSuccess()) {
                FolderItem item = (FolderItem) result.getItems();
                if (item != null) {
                    FolderView folderView = (FolderView) folderPresenter.getView();
                    if (folderView != null) {
                        folderView.showFolderItem(item);
                    }
                }
            } else if (result.getError() != null) {
                FolderView view = (FolderView) folderPresenter.getView();
                if (view != null) {
                    view.onError(result.getError());
                }
            }
        }

        private static <V extends FolderView> Flowable<UiModel<FolderItem>> observeEvents(FolderPresenter<V> folderPresenter, Flowable<MarkFolderReadRequest> events) {
            Flowable<UiModel<FolderItem>> flowableCompose = events.compose(getFolderTransformer(folderPresenter));
            Intrinsics.checkNotNullExpressionValue(flowableCompose, "events.compose(getFolderTransformer())");
            return flowableCompose;
        }

        private static <V extends FolderView> FlowableTransformer<MarkFolderReadRequest, UiModel<FolderItem>> getFolderTransformer(final FolderPresenter<V> folderPresenter) {
            return new FlowableTransformer() {
                @Override
                public final Publisher apply(Flowable flowable) {
                    return FolderPresenter.FolderPresenterHelper.getFolderTransformer$lambda$0(folderPresenter, flowable);
                }
            };
        }

        /**
         * flatMap starts one load per event and merges the results, so results of overlapping
         * loads arrive in completion order, not event order.
         */
        private static Publisher getFolderTransformer$lambda$0(final FolderPresenter folderPresenter, Flowable flowable) {
            Intrinsics.checkNotNullParameter(folderPresenter, "this$0");
            Intrinsics.checkNotNullParameter(flowable, "it");
            // Loads the requested folder and maps it, or the error, to a UI model.
            final Function1 loader = new Function1<MarkFolderReadRequest, Publisher<? extends UiModel<FolderItem>>>() {
                @Override
                public final Publisher<? extends UiModel<FolderItem>> invoke(MarkFolderReadRequest event) {
                    Intrinsics.checkNotNullParameter(event, "event");
                    Flowable flowable2 = folderPresenter.getDataManager().getFolder(event.getFolderId());
                    final FolderPresenter folderPresenter2 = folderPresenter;
                    final Function1<Folder, UiModel<FolderItem>> folderMapper = new Function1<Folder, UiModel<FolderItem>>() {
                        @Override
                        public final UiModel<FolderItem> invoke(Folder folder) {
                            Intrinsics.checkNotNullParameter(folder, "folder");
                            return FolderPresenter.FolderPresenterHelper.toResult(folderPresenter2, folder);
                        }
                    };
                    Flowable flowableQ = flowable2.map(new Function() {
                        @Override
                        public final Object apply(Object obj) {
                            return invoke$lambda$0(folderMapper, obj);
                        }
                    });
                    final Function1<Throwable, UiModel<? extends FolderItem>> errorMapper = ErrorResultMapper.INSTANCE;
                    // onErrorReturn turns a failed load into one error model and ends only that
                    // inner stream, so the outer event stream keeps running for later events.
                    return flowableQ.onErrorReturn(new Function() {
                        @Override
                        public final Object apply(Object obj) {
                            return invoke$lambda$1(errorMapper, obj);
                        }
                    });
                }

                private UiModel invoke$lambda$0(Function1 function1, Object obj) {
                    Intrinsics.checkNotNullParameter(function1, "$tmp0");
                    return (UiModel) function1.invoke(obj);
                }

                private UiModel invoke$lambda$1(Function1 function1, Object obj) {
                    Intrinsics.checkNotNullParameter(function1, "$tmp0");
                    return (UiModel) function1.invoke(obj);
                }
            };
            Flowable flowableH = flowable.flatMap(new Function() {
                @Override
                public final Object apply(Object obj) {
                    return FolderPresenter.FolderPresenterHelper.getFolderTransformer$lambda$0$lambda$3$lambda$2(loader, obj);
                }
            });
            // observeOn moves only downstream delivery, so the view callbacks in the consumer run
            // on the main thread.
            Scheduler schedulerA = AndroidSchedulers.mainThread();
            return flowableH.observeOn(schedulerA);
        }

        private static Publisher getFolderTransformer$lambda$0$lambda$3$lambda$2(Function1 function1, Object obj) {
            Intrinsics.checkNotNullParameter(function1, "$tmp0");
            return (Publisher) function1.invoke(obj);
        }

        /**
         * Converts the folder with FolderItem.from and wraps the result as a success model.
         */
        private static <V extends FolderView> UiModel<FolderItem> wrapFolder(FolderPresenter<V> folderPresenter, Folder folder) {
            return UiModel.Companion.success(FolderItem.Companion.from(folder));
        }
    }

    /**
     * Holds the subscriptions made by bindEvents; the implementer decides when to clear them.
     */
    CompositeDisposable getDisposables();

    /**
     * Source of the folder stream that the loader looks up by id.
     */
    SyncManager getDataManager();
}
