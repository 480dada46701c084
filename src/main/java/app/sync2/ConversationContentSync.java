/*
 * Keeps a local copy of a conversation's documents and media in step with a paged remote endpoint.
 * Implementers supply the DAO, the pagination helpers, the transaction runner and the service, and
 * the static defaults class holds the shared bodies. syncDocuments and syncMedia hand
 * syncAppPagination a per-conversation key, a request for the next page and a handler that records
 * the page and stores its rows. The dirty-marking methods call deletePaginationLike and flag rows,
 * which deleteDirtyConversationContents drops when the next page is stored. observeDocuments and
 * observeMedia read from the DAO on the io scheduler.
 */
package app.sync2;

import com.welleno.android.core.data.local.dao.ConversationContentDao;
import app.conversation.ConversationContent;
import app.pagination.Pagination;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationContentResource;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.remote.AuthenticatedService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ConversationContentSync extends PaginationRepository, ApiServiceProvider {

    // What the default bodies ask of the implementing class.
    ConversationContentDao conversationContentDao();

    void deletePaginationLike(String pageId);

    void syncConversationContent(String conversationId);

    final class ConversationContentSyncDefaults {

        /**
         * Passes the two fixed key prefixes instead of per-conversation keys, then flags the whole
         * table rather than a single conversation; markConversationDirty is the per-conversation
         * counterpart.
         */
        public static void markAllDirty(ConversationContentSync $this) {
            $this.deletePaginationLike("conversation_documents_id_");
            $this.deletePaginationLike("conversation_media_id_");
            $this.conversationContentDao().markTableDirty();
        }

        /**
         * Builds its keys with the same builders that syncDocuments and syncMedia pass to
         * syncAppPagination, so the pagination entries named here are the ones those syncs read.
         */
        public static void markConversationDirty(ConversationContentSync $this, String conversationId) {
            $this.deletePaginationLike(Pagination.KEYS.conversationDocumentsKey(conversationId));
            $this.deletePaginationLike(Pagination.KEYS.conversationMediaKey(conversationId));
            $this.conversationContentDao().markDirty(conversationId);
        }

        /**
         * Pagination is updated from the response before its rows are converted and stored.
         * Success is emitted only after runInTransaction returns; an exception thrown while
         * storing escapes this method instead of being emitted on the stream.
         */
        private static Flowable<SyncResponse> storeContentResponse(final ConversationContentSync $this, Pagination pagination, final ApiResource<ConversationContentResource> resource) {
            $this.updatePaginationFromResponse(pagination, resource);
            final List contents = ConversationContent.factory.fromResourceList(resource);
            // Replaces the dirty rows with the freshly fetched page in one transaction
            $this.runInTransaction(new Function0() {
                public final void storeContents() {
                    $this.conversationContentDao().deleteDirtyConversationContents();
                    $this.conversationContentDao().insert(contents);
                }

                // Adapts storeContents to Kotlin's Function0, which must return Unit.
                @Override
                public Object invoke() {
                    this.storeContents();
                    return Unit.INSTANCE;
                }
            });
            Flowable flowable = Flowable.just(SyncResponse.Success.INSTANCE);
            return flowable;
        }

        public static Flowable<List<ConversationContent>> observeDocuments(ConversationContentSync $this, String conversationId) {
            // subscribeOn moves the DAO query off the subscribing thread onto the io scheduler.
            Flowable<List<ConversationContent>> flowable = $this.conversationContentDao().getDocuments(conversationId).subscribeOn(Schedulers.io());
            return flowable;
        }

        public static Flowable<List<ConversationContent>> observeMedia(ConversationContentSync $this, String conversationId) {
            Flowable<List<ConversationContent>> flowable = $this.conversationContentDao().getMedia(conversationId).subscribeOn(Schedulers.io());
            return flowable;
        }

        /**
         * The pagination argument passed to the request is the one stored under the documents key,
         * so each call asks for whatever page getNextPage points to.
         */
        public static Flowable<SyncResponse> syncDocuments(final ConversationContentSync $this, final String conversationId) {
            return $this.syncAppPagination(Pagination.KEYS.conversationDocumentsKey(conversationId),
                    new Function1<Pagination, Observable<ApiResource<ConversationContentResource>>>() {
                        @Override
                        public Observable<ApiResource<ConversationContentResource>> invoke(Pagination pagination) {
                            return AuthenticatedService.DefaultImpls.getConversationContent$default($this.getAuthenticatedService(), conversationId, "documents", pagination.getNextPage(), 0, 8, null);
                        }
                    },
                    new Function2<Pagination, ApiResource<ConversationContentResource>, Flowable<SyncResponse>>() {
                        @Override
                        public Flowable<SyncResponse> invoke(Pagination pagination, ApiResource<ConversationContentResource> apiResource) {
                            return ConversationContentSync.ConversationContentSyncDefaults.handleContentPage($this, pagination, apiResource);
                        }
                    });
        }

        /**
         * Mirrors syncDocuments with the media key and the "media" string; both hand their pages
         * to handleContentPage, so both take the same delete-then-insert path.
         */
        public static Flowable<SyncResponse> syncMedia(final ConversationContentSync $this, final String conversationId) {
            return $this.syncAppPagination(Pagination.KEYS.conversationMediaKey(conversationId),
                    new Function1<Pagination, Observable<ApiResource<ConversationContentResource>>>() {
                        @Override
                        public Observable<ApiResource<ConversationContentResource>> invoke(Pagination pagination) {
                            return AuthenticatedService.DefaultImpls.getConversationContent$default($this.getAuthenticatedService(), conversationId, "media", pagination.getNextPage(), 0, 8, null);
                        }
                    },
                    new Function2<Pagination, ApiResource<ConversationContentResource>, Flowable<SyncResponse>>() {
                        @Override
                        public Flowable<SyncResponse> invoke(Pagination pagination, ApiResource<ConversationContentResource> apiResource) {
                            return ConversationContentSync.ConversationContentSyncDefaults.handleContentPage($this, pagination, apiResource);
                        }
                    });
        }

        /**
         * Public entry point to the private storeContentResponse, used by the page handlers of
         * both syncs.
         */
        public static final Flowable handleContentPage(ConversationContentSync $this, Pagination pagination, ApiResource resource) {
            return storeContentResponse($this, pagination, resource);
        }
    }
}
