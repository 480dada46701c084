/*
 * Keeps per-key paging state in the pagination table and drives page-by-page syncs from it; the
 * interface's default bodies are static methods taking the repository first. In syncPaginated, a
 * stored page is fetched only when its hasMore is set: the flag is cleared and saved, the API is
 * called and the response goes to a handler, and the flag is restored if the chain errors. The key
 * moves to a later page only if the handler saves one, as advancePagination does. The remaining
 * methods are thin DAO wrappers and alias names.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.SyncResponse;

import app.pagination.Pagination;
import kotlin.collections.CollectionsKt;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;
import timber.log.Timber;

public interface PaginationRepository extends DaoProvider {

    // What the default bodies ask of the implementing class.
    int markPaginationTableDirty(String pageId);

    /**
     * syncPaginated subscribes to this once per sync, passing a fresh Pagination for the key as
     * the default page, and fetches for each Pagination it emits.
     */
    Observable<Pagination> nextPagination(String paginationId, Pagination defaultPage);

    <R, E> Flowable<List<E>> syncPaginatedEntities(String paginationId, Function1<? super Pagination, ? extends Observable<R>> entityApiCall, Function2<? super Pagination, ? super R, ? extends Flowable<List<E>>> handleResponse);

    void deletePagination(String pageId);

    int markPaginationDirty(String pageId);

    <R> Flowable<SyncResponse> syncAppPagination(String paginationId, Function1<? super Pagination, ? extends Observable<ApiResource<R>>> entityApiCall, Function2<? super Pagination, ? super ApiResource<R>, ? extends Flowable<SyncResponse>> saveResponse);

    void deletePaginationLike(String pageId);

    void savePagination(Pagination pagination);

    <R> void updatePaginationFromResponse(Pagination pagination, ApiResource<R> apiResource);

    void markPaginationDirtyLike(String pageId);

    void savePaginations(List<Pagination> paginations);

    final class PaginationRepositoryDefaults {

        public static void deletePaginationById(PaginationRepository repository, String pageId) {
            Intrinsics.checkNotNullParameter(pageId, "pageId");
            repository.paginationDao().delete(pageId);
        }

        public static void deletePaginationLikeById(PaginationRepository repository, String pageId) {
            Intrinsics.checkNotNullParameter(pageId, "pageId");
            repository.paginationDao().deleteLike(pageId);
        }

        public static Flowable<List<Pagination>> getAllPaginations(PaginationRepository repository, String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            Flowable<List<Pagination>> flowable = repository.paginationDao().getAllPagination(id).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(flowable, "paginationDao.getAllPagi\u2026scribeOn(Schedulers.io())");
            return flowable;
        }

        public static Flowable<Pagination> getPagination(PaginationRepository repository, String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            Flowable<Pagination> flowable = repository.paginationDao().getPagination(id).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(flowable, "paginationDao.getPaginat\u2026scribeOn(Schedulers.io())");
            return flowable;
        }

        public static void insertPaginations(PaginationRepository repository, List<Pagination> pagination) {
            Intrinsics.checkNotNullParameter(pagination, "pagination");
            repository.paginationDao().insert(pagination);
        }

        public static void insertPagination(PaginationRepository repository, Pagination pagination) {
            Intrinsics.checkNotNullParameter(pagination, "pagination");
            repository.paginationDao().insert(pagination);
        }

        public static int markPaginationTableDirtyById(PaginationRepository repository, String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            return repository.paginationDao().markTableDirty(id);
        }

        public static void markPaginationTableDirtyLike(PaginationRepository repository, String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            repository.paginationDao().markTableDirtyLike(id);
        }

        /**
         * Reads the key's stored pagination once on io when subscribed and emits that row, or
         * fallbackPage when there is none. fallbackPage is null-checked first, so the callable
         * never returns null, which fromCallable would turn into an error.
         */
        public static Observable<Pagination> getPaginationOrFallback(final PaginationRepository repository, final String paginationId, final Pagination fallbackPage) {
            Intrinsics.checkNotNullParameter(paginationId, "paginationId");
            Intrinsics.checkNotNullParameter(fallbackPage, "fallbackPage");
            Observable observableSubscribeOn = Observable.fromCallable(new Callable() {
                @Override
                public final Object call() {
                    return loadPaginationOrFallback(repository, paginationId, fallbackPage);
                }
            }).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(observableSubscribeOn, "fromCallable {\n         \u2026scribeOn(Schedulers.io())");
            return observableSubscribeOn;
        }

        /**
         * Blocking lookup, run on the io thread set by getPaginationOrFallback. A null DAO result
         * clears the local repository reference, and the return picks fallbackPage when either is
         * null, so the result is the stored row when one exists and fallbackPage otherwise.
         */
        private static Pagination loadPaginationOrFallback(PaginationRepository repository, String paginationId, Pagination fallbackPage) {
            Intrinsics.checkNotNullParameter(repository, "this$0");
            Intrinsics.checkNotNullParameter(paginationId, "$paginationId");
            Intrinsics.checkNotNullParameter(fallbackPage, "$fallbackPage");
            Pagination paginationBlocking = repository.paginationDao().getPaginationBlocking(paginationId);
            Timber.d("Getting pagination: " + paginationBlocking);
            if (paginationBlocking == null) {
                repository = null;
            }
            return (repository == null || paginationBlocking == null) ? fallbackPage : paginationBlocking;
        }

        // Bit 2 of the mask selects the default fallback page
        public static Observable nextPaginationDefault(PaginationRepository repository, String paginationId, Pagination pagination, int mask, Object obj) {
            // A non-null final argument marks a super call with defaults, which this target
            // rejects outright.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: nextPagination");
            }
            // With mask 2 the caller's pagination is replaced by a page-1, hasMore-true key for
            // paginationId, so a first sync has a page to fetch; with mask 0 it passes through
            // unchanged.
            if ((mask & 2) != 0) {
                pagination = Pagination.PaginationKey.create(paginationId, true, 1);
            }
            return repository.nextPagination(paginationId, pagination);
        }

        /**
         * Saves a new pagination for the same page id, with hasMore taken from the response meta
         * and nextPage one past the page just fetched. For example, fetching page 3 with meta
         * hasMore true stores page 4 with hasMore true; with hasMore false it stores page 4, which
         * later syncs skip.
         */
        public static <R> void advancePagination(PaginationRepository repository, Pagination pagination, ApiResource<R> apiResource) {
            Intrinsics.checkNotNullParameter(pagination, "pagination");
            Intrinsics.checkNotNullParameter(apiResource, "apiResource");
            repository.savePagination(Pagination.PaginationKey.create(pagination.getPageId(), apiResource.getMeta().getHasMore(), pagination.getNextPage() + 1));
        }

        /**
         * For each Pagination that nextPagination emits, this either fetches that page and emits
         * what handleResponse produces, or emits fallback when the page has no more.
         */
        private static <R, E> Flowable<E> syncPaginated(final PaginationRepository repository, final String paginationId, final Function1<? super Pagination, ? extends Observable<R>> entityApiCall, final Function2<? super Pagination, ? super R, ? extends Flowable<E>> handleResponse, final Flowable<E> fallback) {
            Flowable<Pagination> paginationFlowable = repository.nextPagination(paginationId, new Pagination(paginationId)).toFlowable(BackpressureStrategy.LATEST);
            final Function1<Pagination, Publisher<? extends E>> syncPage = new Function1<Pagination, Publisher<? extends E>>() {
                @Override
                public Publisher<? extends E> invoke(Pagination pagination) {
                    Intrinsics.checkNotNullParameter(pagination, "pagination");
                    Flowable pageFlowable = null;
                    // pageWithMore is the same object as pagination, so the flag changes below are
                    // also seen by the request and by handleResponse.
                    Pagination pageWithMore = pagination.getHasMore() ? pagination : null;
                    if (pageWithMore != null) {
                        boolean hasMore = pagination.getHasMore();
                        // Clearing and saving the flag before the request means a sync that reads
                        // this key while the request is still running sees no more pages and emits
                        // its fallback instead of fetching the same page again.
                        pagination.setHasMore(false);
                        repository.savePagination(pagination);
                        // handleResponse receives the page as it was read, already with hasMore
                        // false, and each response from the call is flattened into the output.
                        Flowable responseFlowable = entityApiCall.invoke(pageWithMore).toFlowable(BackpressureStrategy.LATEST);
                        Flowable handledFlowable = responseFlowable.flatMap(response -> (Publisher) handleResponse.invoke(pageWithMore, (R) response));
                        // On error, restore the page's hasMore flag and save it again
                        pageFlowable = handledFlowable.doOnError(error -> {
                            pagination.setHasMore(hasMore);
                            repository.savePagination(pagination);
                        });
                    }
                    // After a successful fetch nothing here sets hasMore back, so the key stays at
                    // false unless handleResponse saved a following page; a page without more
                    // yields the fallback once.
                    return pageFlowable == null ? fallback : pageFlowable;
                }
            };
            // Each Pagination emitted by nextPagination starts its own page sync; a
            // single-emission source such as getPaginationOrFallback gives exactly one per
            // subscription.
            Flowable flowable = paginationFlowable.flatMap(o -> syncPage.invoke(o));
            Intrinsics.checkNotNullExpressionValue(flowable, "private fun <R, E> sync(\u2026lback\n            }\n    }");
            return flowable;
        }

        /**
         * Version for handlers that return SyncResponse: a key with no more pages emits one
         * Success and makes no request.
         */
        public static <R> Flowable<SyncResponse> syncPaginationEntity(PaginationRepository repository, String paginationId, Function1<? super Pagination, ? extends Observable<ApiResource<R>>> entityApiCall, Function2<? super Pagination, ? super ApiResource<R>, ? extends Flowable<SyncResponse>> saveResponse) {
            Intrinsics.checkNotNullParameter(paginationId, "paginationId");
            Intrinsics.checkNotNullParameter(entityApiCall, "entityApiCall");
            Intrinsics.checkNotNullParameter(saveResponse, "saveResponse");
            Flowable successFlowable = Flowable.just(SyncResponse.Success.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(successFlowable, "just(SyncResponse.Success)");
            return syncPaginated(repository, paginationId, entityApiCall, saveResponse, successFlowable);
        }

        /**
         * Version for list results: a key with no more pages emits one empty list.
         */
        public static <R, E> Flowable<List<E>> syncPaginatedList(PaginationRepository repository, String paginationId, Function1<? super Pagination, ? extends Observable<R>> entityApiCall, Function2<? super Pagination, ? super R, ? extends Flowable<List<E>>> handleResponse) {
            Intrinsics.checkNotNullParameter(paginationId, "paginationId");
            Intrinsics.checkNotNullParameter(entityApiCall, "entityApiCall");
            Intrinsics.checkNotNullParameter(handleResponse, "handleResponse");
            Flowable emptyFlowable = Flowable.just(CollectionsKt.emptyList());
            Intrinsics.checkNotNullExpressionValue(emptyFlowable, "just(emptyList())");
            return syncPaginated(repository, paginationId, entityApiCall, handleResponse, emptyFlowable);
        }

        /**
         * Flags every pagination row through the DAO's no-argument markTableDirty.
         */
        public static void markAllPaginationsDirtyAll(PaginationRepository repository) {
            repository.paginationDao().markTableDirty();
        }

        // The names the alias repository reaches these by.

        public static Flowable<Pagination> observePaginationEntity(PaginationRepository repository, String id) {
            return getPagination(repository, id);
        }

        public static void markAllPaginationsDirty(PaginationRepository repository) {
            markAllPaginationsDirtyAll(repository);
        }

        /**
         * Marks the key dirty through markPaginationTableDirtyById and returns the DAO's int
         * result unchanged.
         */
        public static int countPaginationEntity(PaginationRepository repository, String id) {
            return markPaginationTableDirtyById(repository, id);
        }

        public static void removePaginationLike(PaginationRepository repository, String id) {
            deletePaginationLikeById(repository, id);
        }
    }
}
