/*
 * Conversation recipient operations are written as static helpers that take the repository as
 * their first argument. Add, remove and update calls go straight to the authenticated service, the
 * observe methods return local DAO streams, and the three sync methods run paginated fetches whose
 * pages are written into local tables. The repository supplies the four DAOs, the service,
 * pagination storage and transactions. markAllDirty and the response handlers work as a pair:
 * markAllDirty first flags the tables dirty, and each handled page then deletes the dirty rows and
 * inserts the fresh ones in one transaction.
 */
package app.sync2;

import com.welleno.android.core.data.local.dao.ConversationAppDao;
import com.welleno.android.core.data.local.dao.ConversationGroupDao;
import com.welleno.android.core.data.local.dao.ConversationGroupMemberDao;
import com.welleno.android.core.data.local.dao.ConversationUserDao;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.pagination.Pagination;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationGroupResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientResource;
import com.welleno.android.core.data.model.remote.conversation.ConversationRecipientUpdateResource;
import com.welleno.android.core.data.model.remote.user.model.RecipientItem;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.remote.AuthenticatedService;

import conversation.ConversationGroup;
import conversation.ConversationGroupMember;
import conversation.ConversationUser;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Contract for any repository that mixes in conversation recipient handling on top of pagination
 * and service access; the helper methods below depend only on what it declares or inherits.
 */
public interface ConversationRecipientRepository extends PaginationRepository, ApiServiceProvider {

    // What the default bodies ask of the implementing class.
    ConversationUserDao conversationUserDao();

    ConversationGroupMemberDao conversationGroupMemberDao();

    ConversationGroupDao conversationGroupDao();

    ConversationAppDao conversationAppDao();

    /**
     * Receives a key prefix rather than a full page id; markAllDirty passes one prefix for each of
     * the four recipient kinds.
     */
    void deletePaginationLike(String pageId);

    /**
     * Holds no state of its own: each method reads the DAOs, service and pagination from the
     * repository passed in, so one helper serves every implementation.
     */
    final class ConversationRepositoryHelper {
        public static Observable<ApiResource<Object>> addRecipients(ConversationRecipientRepository repository, final String conversationId, final ConversationRecipientResource conversationRecipientResource) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            Intrinsics.checkNotNullParameter(conversationRecipientResource, "conversationRecipientResource");
            // Subscribing on the io scheduler moves the network request off the caller's thread;
            // choosing the thread that observes the result is left to the caller.
            return repository.getAuthenticatedService().addConversationRecipients(conversationId, conversationRecipientResource).subscribeOn(Schedulers.io());
        }

        public static Flowable<List<ConversationGroup>> observeConversationGroups(ConversationRecipientRepository repository, final String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            // Only the subscription scheduler is added here; the emitted lists come straight from
            // the DAO query.
            return repository.conversationGroupDao().getConversationGroups(conversationId).subscribeOn(Schedulers.io());
        }

        public static Flowable<List<ConversationGroupMember>> observeConversationGroupMembers(ConversationRecipientRepository repository, final String conversationId, final String groupId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            return repository.conversationGroupMemberDao().getConversationGroupMembers(conversationId, groupId).subscribeOn(Schedulers.io());
        }

        public static Flowable<List<ConversationUser>> observeConversationUsers(ConversationRecipientRepository repository, final String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            return repository.conversationUserDao().getConversationUsers(conversationId).subscribeOn(Schedulers.io());
        }

        /**
         * Resets all four recipient kinds at once: stored pagination for each prefix is dropped,
         * so the next sync is not continuing from an old cursor, and every row is flagged so the
         * next handled page can delete rows the server no longer returns.
         */
        public static void markAllDirty(ConversationRecipientRepository repository) {
            repository.deletePaginationLike("conversation_group_members_id_");
            repository.deletePaginationLike("conversation_group_id_");
            repository.deletePaginationLike("conversation_app_id_");
            repository.deletePaginationLike("conversation_user_id_");
            // Table flags are set after the pagination entries are gone; the handle*Response
            // methods below delete these flagged rows just before inserting fresh ones.
            repository.conversationAppDao().markTableDirty();
            repository.conversationUserDao().markTableDirty();
            repository.conversationGroupDao().markTableDirty();
            repository.conversationGroupMemberDao().markTableDirty();
        }

        public static Observable<ApiResource<Object>> removeRecipient(ConversationRecipientRepository repository, final String conversationId, final String id) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            Intrinsics.checkNotNullParameter(id, "id");
            return repository.getAuthenticatedService().removeConversationRecipient(conversationId, id).subscribeOn(Schedulers.io());
        }

        /**
         * Gives syncAppPagination three things: a key scoped to this conversation and group, a
         * function that fetches one page at the pagination's next page, and a handler that stores
         * that page. syncAppPagination decides how often the last two are called.
         */
        public static Flowable<SyncResponse> syncGroupMembers(final ConversationRecipientRepository repository, final String conversationId, final String groupId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            Intrinsics.checkNotNullParameter(groupId, "groupId");
            return repository.syncAppPagination(Pagination.PaginationKey.forGroupMembers(conversationId, groupId),
                    (Function1) new Function1<Pagination, Observable<ApiResource<List<RecipientItem>>>>() {
                        @Override
                        public final Observable<ApiResource<List<RecipientItem>>> invoke(Pagination pagination) {
                            Intrinsics.checkNotNullParameter(pagination, "pagination");
                            // Under the Kotlin default-argument convention the mask 8 marks the
                            // fourth value argument, passed here as 0, as left at its declared
                            // default, while the ids and page are used as given.
                            return AuthenticatedService.DefaultImpls.getConversationGroupMembers$default(repository.getAuthenticatedService(), conversationId, groupId, pagination.getNextPage(), 0, 8, null);
                        }
                    },
                    (Function2) new Function2<Pagination, ApiResource<List<RecipientItem>>, Flowable<SyncResponse>>() {
                        @Override
                        public final Flowable<SyncResponse> invoke(Pagination pagination, ApiResource<List<RecipientItem>> list) {
                            Intrinsics.checkNotNullParameter(pagination, "pagination");
                            Intrinsics.checkNotNullParameter(list, "list");
                            // Both ids are passed on because each stored member row is built for
                            // one group inside one conversation.
                            return ConversationRepositoryHelper.handleMembersResponse(repository, pagination, conversationId, groupId, list);
                        }
                    });
        }

        /**
         * Same shape as syncGroupMembers, but the key and the request are scoped to the
         * conversation alone.
         */
        public static Flowable<SyncResponse> syncConversationGroups(final ConversationRecipientRepository repository, final String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            return repository.syncAppPagination(Pagination.PaginationKey.forGroups(conversationId), (Function1) new Function1<Pagination, Observable<ApiResource<List<ConversationGroupResource>>>>() {
                @Override
                public final Observable<ApiResource<List<ConversationGroupResource>>> invoke(Pagination pagination) {
                    Intrinsics.checkNotNullParameter(pagination, "pagination");
                    // Here there are only three value arguments, so the mask 4 marks the third
                    // one, the 0, as defaulted.
                    return AuthenticatedService.DefaultImpls.getConversationGroups$default(repository.getAuthenticatedService(), conversationId, pagination.getNextPage(), 0, 4, null);
                }
            }, (Function2) new Function2<Pagination, ApiResource<List<ConversationGroupResource>>, Flowable<SyncResponse>>() {
                @Override
                public final Flowable<SyncResponse> invoke(Pagination pagination, ApiResource<List<ConversationGroupResource>> list) {
                    Intrinsics.checkNotNullParameter(pagination, "pagination");
                    Intrinsics.checkNotNullParameter(list, "list");
                    return ConversationRepositoryHelper.handleGroupsResponse(repository, pagination, conversationId, list);
                }
            });
        }

        /**
         * Same flow as syncConversationGroups, but for the users of the conversation, with each
         * page handed to handleUsersResponse.
         */
        public static Flowable<SyncResponse> syncConversationUsers(final ConversationRecipientRepository repository, final String conversationId) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            return repository.syncAppPagination(Pagination.PaginationKey.forUsers(conversationId), (Function1) new Function1<Pagination, Observable<ApiResource<List<RecipientItem>>>>() {
                @Override
                public final Observable<ApiResource<List<RecipientItem>>> invoke(Pagination pagination) {
                    Intrinsics.checkNotNullParameter(pagination, "pagination");
                    // Mask 4 again leaves the third value argument, the 0, at its default.
                    return AuthenticatedService.DefaultImpls.getConversationUsers$default(repository.getAuthenticatedService(), conversationId, pagination.getNextPage(), 0, 4, null);
                }
            }, (Function2) new Function2<Pagination, ApiResource<List<RecipientItem>>, Flowable<SyncResponse>>() {
                @Override
                public final Flowable<SyncResponse> invoke(Pagination pagination, ApiResource<List<RecipientItem>> list) {
                    Intrinsics.checkNotNullParameter(pagination, "pagination");
                    Intrinsics.checkNotNullParameter(list, "list");
                    return ConversationRepositoryHelper.handleUsersResponse(repository, pagination, conversationId, list);
                }
            });
        }

        public static Observable<ApiResource<Object>> updateRecipient(ConversationRecipientRepository repository, final String conversationId, final String userId, final ConversationRecipientUpdateResource updateResource) {
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(updateResource, "updateResource");
            // Like the other remote calls, it only wraps the service request with the io
            // scheduler; no local table is changed here, so the change shows up locally only after
            // a later sync.
            return repository.getAuthenticatedService().updateConversationRecipient(conversationId, userId, updateResource).subscribeOn(Schedulers.io());
        }

        /**
         * Stores one page of groups and always reports success, whether or not anything was
         * written.
         */
        private static Flowable<SyncResponse> handleGroupsResponse(final ConversationRecipientRepository repository, Pagination pagination, String conversationId, ApiResource<List<ConversationGroupResource>> apiResponse) {
            // Pagination is updated from the response before conversion, so the cursor advances
            // even when the page yields no rows to store.
            repository.updatePaginationFromResponse(pagination, apiResponse);
            final List groups = ConversationGroup.Companion.fromResourceList(apiResponse, conversationId);
            // A null conversion result skips all writes, but SyncResponse.Success is still emitted
            // below.
            if (groups != null) {
                // Deletion and insertion are handed to runInTransaction as one block, so they run
                // as a single unit rather than as two independent writes.
                repository.runInTransaction(new Function0<Unit>() {
                    public final void persist() {
                        // Deleting before inserting means the rows fetched in this call are not
                        // removed by this delete.
                        repository.conversationGroupDao().deleteDirtyConversationGroups();
                        repository.conversationGroupDao().insert(groups);
                    }

                    // Adapts persist to Function0, which must return Unit.
                    @Override
                    public Unit invoke() {
                        persist();
                        return Unit.INSTANCE;
                    }
                });
            }
            return Flowable.just(SyncResponse.Success.INSTANCE);
        }

        /**
         * Same steps as handleGroupsResponse for group members; the recipients are converted with
         * both the group id and the conversation id.
         */
        private static Flowable<SyncResponse> handleMembersResponse(final ConversationRecipientRepository repository, Pagination pagination, String conversationId, String groupId, ApiResource<List<RecipientItem>> apiResponse) {
            repository.updatePaginationFromResponse(pagination, apiResponse);
            final List recipients = ConversationGroupMember.Companion.fromRecipientList(apiResponse, groupId, conversationId);
            if (recipients != null) {
                repository.runInTransaction(new Function0<Unit>() {
                    public final void persist() {
                        repository.conversationGroupMemberDao().deleteDirtyConversationGroupMembers();
                        repository.conversationGroupMemberDao().insert(recipients);
                    }

                    @Override
                    public Unit invoke() {
                        persist();
                        return Unit.INSTANCE;
                    }
                });
            }
            return Flowable.just(SyncResponse.Success.INSTANCE);
        }

        /**
         * Same steps for conversation users, converted through ConversationUser.FACTORY instead of
         * a companion method.
         */
        private static Flowable<SyncResponse> handleUsersResponse(final ConversationRecipientRepository repository, Pagination pagination, String conversationId, ApiResource<List<RecipientItem>> apiResponse) {
            repository.updatePaginationFromResponse(pagination, apiResponse);
            final List recipients = ConversationUser.FACTORY.fromResource(apiResponse, conversationId);
            if (recipients != null) {
                repository.runInTransaction(new Function0<Unit>() {
                    public final void persist() {
                        repository.conversationUserDao().deleteDirtyConversationUsers();
                        repository.conversationUserDao().insert(recipients);
                    }

                    @Override
                    public Unit invoke() {
                        persist();
                        return Unit.INSTANCE;
                    }
                });
            }
            return Flowable.just(SyncResponse.Success.INSTANCE);
        }
    }

}
