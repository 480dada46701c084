package app.sync2;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.SyncResponse;

import app.pagination.Pagination;
import di.o_2;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.concurrent.Callable;
import app.function.l_2;

/**
 * Stores per-id page state; the nested class holds the shared implementations.
 */
public interface PaginationRepository extends DaoProvider {

    Observable<Pagination> nextPagination(String paginationId, Pagination defaultPage);

    <R, E> Flowable<List<E>> syncPaginatedEntities(String paginationId, l_2<? super Pagination, ? extends Observable<R>> entityApiCall, ni.p_2<? super Pagination, ? super R, ? extends Flowable<List<E>>> handleResponse);

    void deletePagination(String pageId);

    int markPaginationDirty(String pageId);

    <R> Flowable<SyncResponse> syncAppPagination(String paginationId, l_2<? super Pagination, ? extends Observable<ApiResource<R>>> entityApiCall, ni.p_2<? super Pagination, ? super ApiResource<R>, ? extends Flowable<SyncResponse>> saveResponse);

    void deletePaginationLike(String pageId);

    void savePagination(Pagination pagination);

    <R> void updatePaginationFromResponse(Pagination pagination, ApiResource<R> apiResource);

    void markPaginationDirtyLike(String pageId);

    void savePaginations(List<Pagination> paginations);

    final class PaginationRepositoryKt {

        public static void deletePaginationById(PaginationRepository repository, String pageId) {
            oi.l_2.f(pageId, "pageId");
            repository.paginationDao().delete(pageId);
        }

        public static void deletePaginationLikeById(PaginationRepository repository, String pageId) {
            oi.l_2.f(pageId, "pageId");
            repository.paginationDao().deleteLike(pageId);
        }

        public static Flowable<List<Pagination>> getAllPaginations(PaginationRepository repository, String id) {
            oi.l_2.f(id, "id");
            Flowable<List<Pagination>> flowable = repository.paginationDao().getAllPagination(id).g0(Schedulers.c());
            oi.l_2.e(flowable, "paginationDao.getAllPagi\u2026scribeOn(Schedulers.io())");
            return flowable;
        }

        public static Flowable<Pagination> getPagination(PaginationRepository repository, String id) {
            oi.l_2.f(id, "id");
            Flowable<Pagination> flowable = repository.paginationDao().getPagination(id).g0(Schedulers.c());
            oi.l_2.e(flowable, "paginationDao.getPaginat\u2026scribeOn(Schedulers.io())");
            return flowable;
        }

        public static void insertPaginations(PaginationRepository repository, List<Pagination> pagination) {
            oi.l_2.f(pagination, "pagination");
            repository.paginationDao().insert(pagination);
        }

        public static void insertPagination(PaginationRepository repository, Pagination pagination) {
            oi.l_2.f(pagination, "pagination");
            repository.paginationDao().insert(pagination);
        }

        /**
         * Returns the DAO's result unchanged.
         */
        public static int markPaginationTableDirtyById(PaginationRepository repository, String id) {
            oi.l_2.f(id, "id");
            return repository.paginationDao().markTableDirty(id);
        }

        public static void markPaginationTableDirtyLike(PaginationRepository repository, String id) {
            oi.l_2.f(id, "id");
            repository.paginationDao().markTableDirtyLike(id);
        }

        /**
         * The blocking read is deferred until subscription; emits the stored page, or fallbackPage
         * when none is stored, and never null.
         */
        public static Observable<Pagination> getPaginationOrFallback(final PaginationRepository repository, final String paginationId, final Pagination fallbackPage) {
            oi.l_2.f(paginationId, "paginationId");
            oi.l_2.f(fallbackPage, "fallbackPage");
            Observable observableSubscribeOn = Observable.fromCallable(new Callable() {
                @Override
                public final Object call() {
                    return loadPaginationOrFallback(repository, paginationId, fallbackPage);
                }
            }).subscribeOn(Schedulers.c());
            oi.l_2.e(observableSubscribeOn, "fromCallable {\n         \u2026scribeOn(Schedulers.io())");
            return observableSubscribeOn;
        }

        /**
         * fallbackPage is returned whenever no row exists for paginationId.
         */
        private static Pagination loadPaginationOrFallback(PaginationRepository repository, String paginationId, Pagination fallbackPage) {
            oi.l_2.f(repository, "this$0");
            oi.l_2.f(paginationId, "$paginationId");
            oi.l_2.f(fallbackPage, "$fallbackPage");
            Pagination paginationBlocking = repository.paginationDao().getPaginationBlocking(paginationId);
            kk.a_2.a.a("Getting pagination: " + paginationBlocking);
            if (paginationBlocking == null) {
                repository = null;
            }
            return (repository == null || paginationBlocking == null) ? fallbackPage : paginationBlocking;
        }

        // Bit 2 of the mask selects the default fallback page
        public static Observable nextPaginationDefault(PaginationRepository repository, String paginationId, Pagination pagination, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: nextPagination");
            }
            // For example, mask 2 replaces the argument with a page for paginationId with hasMore
            // true and page 1; mask 0 keeps the passed page.
            if ((mask & 2) != 0) {
                pagination = Pagination.PaginationKey.create(paginationId, true, 1);
            }
            return repository.nextPagination(paginationId, pagination);
        }

        public static <R> void advancePagination(PaginationRepository repository, Pagination pagination, ApiResource<R> apiResource) {
            oi.l_2.f(pagination, "pagination");
            oi.l_2.f(apiResource, "apiResource");
            // Saves a fresh key whose page is the current next page plus one, so next page 3
            // becomes 4; hasMore comes from the response meta.
            repository.savePagination(Pagination.PaginationKey.create(pagination.getPageId(), apiResource.getMeta().getHasMore(), pagination.getNextPage() + 1));
        }

        /**
         * Emits the handler's result for the stored page when it has more, otherwise fallback; a
         * page with no stored row starts from new Pagination(paginationId).
         */
        private static <R, E> Flowable<E> syncPaginated(final PaginationRepository repository, final String paginationId, final l_2<? super Pagination, ? extends Observable<R>> entityApiCall, final ni.p_2<? super Pagination, ? super R, ? extends Flowable<E>> handleResponse, final Flowable<E> fallback) {
            Flowable<Pagination> paginationFlowable = repository.nextPagination(paginationId, new Pagination(paginationId)).toFlowable(BackpressureStrategy.LATEST);
            final l_2<Pagination, jk.a_2<? extends E>> syncPage = new l_2<Pagination, jk.a_2<? extends E>>() {
                @Override
                public jk.a_2<? extends E> invoke(Pagination pagination) {
                    oi.l_2.f(pagination, "pagination");
                    Flowable pageFlowable = null;
                    Pagination pageWithMore = pagination.getHasMore() ? pagination : null;
                    if (pageWithMore != null) {
                        boolean hasMore = pagination.getHasMore();
                        // hasMore is cleared and saved before the call, so another sync reading
                        // the same id finds no page to fetch and does not request it twice.
                        pagination.setHasMore(false);
                        repository.savePagination(pagination);
                        Flowable responseFlowable = entityApiCall.invoke(pageWithMore).toFlowable(BackpressureStrategy.LATEST);
                        Flowable handledFlowable = responseFlowable.H(response -> (jk.a_2) handleResponse.l(pageWithMore, (R) response));
                        // On error, restore the page's hasMore flag and save it again
                        pageFlowable = handledFlowable.v(error -> {
                            pagination.setHasMore(hasMore);
                            repository.savePagination(pagination);
                        });
                    }
                    // A page without more data yields fallback, so the caller always gets an
                    // emission.
                    return pageFlowable == null ? fallback : pageFlowable;
                }
            };
            Flowable flowable = paginationFlowable.H(o -> syncPage.invoke(o));
            oi.l_2.e(flowable, "private fun <R, E> sync(\u2026lback\n            }\n    }");
            return flowable;
        }

        /**
         * When no page remains, emits a single Success.
         */
        public static <R> Flowable<SyncResponse> syncPaginationEntity(PaginationRepository repository, String paginationId, l_2<? super Pagination, ? extends Observable<ApiResource<R>>> entityApiCall, ni.p_2<? super Pagination, ? super ApiResource<R>, ? extends Flowable<SyncResponse>> saveResponse) {
            oi.l_2.f(paginationId, "paginationId");
            oi.l_2.f(entityApiCall, "entityApiCall");
            oi.l_2.f(saveResponse, "saveResponse");
            Flowable successFlowable = Flowable.P(SyncResponse.Success.INSTANCE);
            oi.l_2.e(successFlowable, "just(SyncResponse.Success)");
            return syncPaginated(repository, paginationId, entityApiCall, saveResponse, successFlowable);
        }

        /**
         * When no page remains, emits one empty list.
         */
        public static <R, E> Flowable<List<E>> syncPaginatedList(PaginationRepository repository, String paginationId, l_2<? super Pagination, ? extends Observable<R>> entityApiCall, ni.p_2<? super Pagination, ? super R, ? extends Flowable<List<E>>> handleResponse) {
            oi.l_2.f(paginationId, "paginationId");
            oi.l_2.f(entityApiCall, "entityApiCall");
            oi.l_2.f(handleResponse, "handleResponse");
            Flowable emptyFlowable = Flowable.P(o_2.j());
            oi.l_2.e(emptyFlowable, "just(emptyList())");
            return syncPaginated(repository, paginationId, entityApiCall, handleResponse, emptyFlowable);
        }

        /**
         * Marks every pagination row dirty, not only one id.
         */
        public static void markAllPaginationsDirtyAll(PaginationRepository repository) {
            repository.paginationDao().markTableDirty();
        }
    }
}
