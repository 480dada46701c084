/*
 * Contract between the content-language screen and its presenter, plus static helpers that do most
 * of the screen's wiring. bindView subscribes to two adapter streams, sets up the adapter and
 * layout manager, and hands the presenter the fetch relay as a dropping Flowable and the sync
 * relay as a buffering one. A near-end signal from the adapter requests another sync, and a value
 * on the adapter's language relay is saved through the data manager on an io thread before it
 * closes the screen on the main thread. Every subscription goes into the view's
 * CompositeDisposable, which releaseResources clears.
 */
package app.contentlanguage;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.sync.SyncManager;

import app.systemui.ContextHost;

import app.di.providers.HasSession;

import events.LanguageEvent;
import events.SyncEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public interface ContentLanguageView<V extends ContentLanguageBaseView> extends ContentLanguageBaseView, ContextHost, HasSession {

    ContentLanguageContract<V> getPresenter();

    ContentLanguageAdapter getAdapter();

    CompositeDisposable getDisposables();

    RecyclerView getRecyclerView();

    void navigateBack();

    void initialiseList(boolean scrollToBottom, PublishRelay<LanguageEvent> contentLanguageSearchRelay);

    SyncManager getDataManager();

    PublishRelay<SyncEvent> getSyncEventRelay();

    void setupLayoutManager();

    void initialiseAdapter();

    /** The context of the screen (the fragment's host). */
    android.content.Context getHostContext();

    /** Loads the languages: asks for them from the server (the fetch stream lists what arrives). */
    default void loadContent() {
        getSyncEventRelay().accept(SyncEvent.INSTANCE);
    }


    public static final class ContentLanguageViewHelper {
        public static <V extends ContentLanguageBaseView> void releaseResources(ContentLanguageView<V> contentLanguageView) {
            // clear disposes the near-end and selection subscriptions but keeps the container
            // usable for a later bindView.
            contentLanguageView.getDisposables().clear();
            // Removes the adapter from the RecyclerView so the list no longer holds it.
            contentLanguageView.getRecyclerView().setAdapter(null);
        }

        public static void initialiseList$default(
                ContentLanguageView contentLanguageView,
                boolean z,
                PublishRelay contentLanguageSearchRelay,
                int defaultsMask,
                Object obj
        ) {
            // A non-null last argument is rejected; callers pass null.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialiseContentLanguageList");
            }
            // Bit 1 of the mask replaces the flag with its default true: the fragment passes false
            // with mask 1, so initialiseList receives true.
            if ((defaultsMask & 1) != 0) {
                z = true;
            }
            contentLanguageView.initialiseList(
                    z,
                    contentLanguageSearchRelay
            );

        }

        public static <V extends ContentLanguageBaseView> void bindView(
                ContentLanguageView<V> contentLanguageView,
                boolean scrollToBottom,
                PublishRelay<LanguageEvent> contentLanguageSearchRelay
        ) {
            Intrinsics.checkNotNullParameter(contentLanguageSearchRelay, "contentLanguageSearchRelay");

            // Subscribes to the adapter's near-end and language relays, so getAdapter must already
            // be injected.
            observeLoadMore(contentLanguageView);
            observeSelection(contentLanguageView);
            // Registers the header and item delegates before the adapter is given to the
            // RecyclerView.
            contentLanguageView.initialiseAdapter();
            contentLanguageView.getRecyclerView().setAdapter(contentLanguageView.getAdapter());
            contentLanguageView.setupLayoutManager();

            // DROP discards fetch events that arrive while the presenter has no outstanding
            // demand.
            contentLanguageView
                    .getPresenter()
                    .observeFetchEvents(contentLanguageSearchRelay.toFlowable(BackpressureStrategy.DROP));
            // BUFFER queues every sync request until the presenter consumes it, so none is lost.
            contentLanguageView.getPresenter().observeSyncEvents(
                    contentLanguageView.getSyncEventRelay().toFlowable(BackpressureStrategy.BUFFER));

            // The first sync is requested only after the presenter is subscribed, since the
            // PublishRelay would otherwise lose it.
            if (scrollToBottom) {
                contentLanguageView.getSyncEventRelay().accept(SyncEvent.INSTANCE);
            }
        }

        private static <V extends ContentLanguageBaseView> void observeLoadMore(
                final ContentLanguageView<V> contentLanguageView
        ) {
            CompositeDisposable disposables = contentLanguageView.getDisposables();
            // The emitted position is ignored; each near-end signal triggers exactly one
            // SyncEvent.
            Observable observable = contentLanguageView.getAdapter()
                    .getNearEndRelay();

            // Each signal from the adapter requests another sync
            final class LoadMoreCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((Integer) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(Integer position) {
                    contentLanguageView.getSyncEventRelay().accept(SyncEvent.INSTANCE);
                }

                LoadMoreCallback() {
                    super(1);
                }
            }
            final Function1 callback = new LoadMoreCallback();
            disposables.add(observable.subscribe(o -> observeLoadMore$lambda$0(callback, o)));
        }

        private static void observeLoadMore$lambda$0(Function1 $tmp0, Object o) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            $tmp0.invoke(o);
        }

        private static <V extends ContentLanguageBaseView> void observeSelection(
                final ContentLanguageView<V> contentLanguageView
        ) {
            CompositeDisposable disposables = contentLanguageView.getDisposables();
            // Selections move to an io thread before setContentLanguage runs, keeping the storage
            // call off the main thread.
            Observable observeOn = contentLanguageView.getAdapter().getContentLanguageRelay().observeOn(Schedulers.io());

            // Stores the chosen language off the main thread
            final class MapLanguageFunction extends Lambda<ContentLanguageItem.ContentLanguage>
                    implements Function1<ContentLanguageItem.ContentLanguage, ContentLanguageItem.ContentLanguage> {
                @Override
                public final ContentLanguageItem.ContentLanguage invoke(ContentLanguageItem.ContentLanguage it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    contentLanguageView.getDataManager().setContentLanguage(it);
                    return it;
                }

                MapLanguageFunction() {
                    super(1);
                }
            }
            final Function1 mapLanguageFunction = new MapLanguageFunction();

            // map stores the language and passes it on unchanged; observeOn then returns to the
            // main thread, where the fragment back stack is changed.
            Observable selections = observeOn.map(o -> observeSelection$lambda$1(mapLanguageFunction, o)).observeOn(AndroidSchedulers.mainThread());

            // Leaves the screen once the language is stored
            final class ConsumeSelectionFunction extends Lambda implements Function1 {
                ConsumeSelectionFunction() {
                    super(1);
                }

                public final void onSelected(ContentLanguageItem.ContentLanguage language) {
                    // The language itself is not used here; it was already stored in the map step,
                    // so only leaving the screen remains.
                    contentLanguageView.navigateBack();
                }

                @Override
                public Object invoke(Object o) {
                    onSelected((ContentLanguageItem.ContentLanguage) o);
                    return Unit.INSTANCE;
                }
            }
            final Function1 consumeSelectionFunction = new ConsumeSelectionFunction();
            disposables.add(selections.subscribe(o -> observeSelection$lambda$2(consumeSelectionFunction, o)));
        }

        private static ContentLanguageItem.ContentLanguage observeSelection$lambda$1(Function1 $tmp0, Object o) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            return (ContentLanguageItem.ContentLanguage) $tmp0.invoke(o);
        }

        private static void observeSelection$lambda$2(Function1 $tmp0, Object o) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            $tmp0.invoke(o);
        }

        public static <V extends ContentLanguageBaseView> void refreshAdapter(
                ContentLanguageView<V> contentLanguageView
        ) {
            // Called with no extra delegates, so only the header and language-item delegates are
            // registered.
            contentLanguageView.getAdapter().initDelegates();
        }

        public static void initialiseList$default(
                ContentLanguageView contentLanguageView,
                boolean z,
                PublishRelay contentLanguageSearchRelay,
                int defaultsMask,
                Object obj,
                Void unused
        ) {
            // Ignores its extra argument and forwards to the five-argument form.
            initialiseList$default(contentLanguageView, z, contentLanguageSearchRelay, defaultsMask, obj);
        }

        public static <V extends ContentLanguageBaseView> void setupLayoutManager(
                ContentLanguageView<V> contentLanguageView
        ) {
            // The linear layout manager is built from the context returned by getHostContext.
            contentLanguageView.getRecyclerView()
                    .setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(contentLanguageView.getHostContext()));

        }

        public static <V extends ContentLanguageBaseView> void showLanguages(
                ContentLanguageView<V> contentLanguageView,
                List<? extends ContentLanguageItem> contentLanguage
        ) {
            // A null list is ignored and the current items stay.
            if (contentLanguage != null) {
                // Unchecked cast that passes the ContentLanguageItem list on as a DiffItem list.
                contentLanguageView.getAdapter().setItems((List<DiffItem>) (List) contentLanguage);
            }
        }

        public static <V extends ContentLanguageBaseView> void showError(
                ContentLanguageView<V> contentLanguageView,
                Throwable error
        ) {
            // Only logs the throwable with Timber; the screen is not updated.
            Timber.e(error, "Error loading notifications.");
        }
    }
}
