/*
 * Keeps the local group, group-member and group-conversation tables in step with the server, and
 * exposes those tables as Rx streams. The interface declares hooks an implementation supplies, and
 * DefaultImpls holds static bodies that take the repository as _this. Paged syncs pair a fetcher,
 * which asks the service for pagination's next page, with a saver, which updates the pagination
 * record, deletes rows marked dirty and inserts the new page in one transaction. Marking tables
 * dirty and invalidating pagination keys prepares a fresh sync, and fire-and-forget refreshes
 * report through the small logger singletons.
 */
package app.sync2;

import android.annotation.SuppressLint;

import app.group.Group;
import app.group.GroupConversation;
import app.group.GroupMember;
import app.pagination.Pagination;
import app.util.ErrorHandlerKt;

import kotlin.Unit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.local.BlinkDatabase;
import com.welleno.android.core.data.local.dao.GroupDao;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.group.Admin;
import com.welleno.android.core.data.model.remote.group.BulkGetGroupsResource;
import com.welleno.android.core.data.model.remote.group.GroupConversationResource;
import com.welleno.android.core.data.model.remote.group.GroupDataResource;
import com.welleno.android.core.data.model.remote.group.GroupFilter;
import com.welleno.android.core.data.model.remote.group.GroupUpdateResource;
import com.welleno.android.core.data.model.remote.polling.PollingGroup;
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData;
import com.welleno.android.core.data.model.remote.user.BulkUsersResource;
import com.welleno.android.core.data.model.remote.user.model.RecipientItem;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction;
import com.welleno.android.core.data.model.ui.groups.GroupItem;
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;
import com.welleno.android.core.data.remote.AuthenticatedService;

import kotlin.collections.CollectionsKt;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

import timber.log.Timber;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import com.github.salomonbrys.kotson.GsonBuilderKt;

/**
 * The default bodies reach the service, DAOs, database, Gson, current user id and pagination
 * helpers only through these inherited interfaces, so an implementation must provide all of them.
 */
public interface GroupRepository extends ApiServiceProvider, GsonProvider, AppPreferences, PaginationRepository {

    // What the default bodies ask of the implementing class.
    void invalidatePagination(String pageId);

    void resetPagination(String pageId);

    Observable<Boolean> hasSyncableGroups();

    Group findGroupById(String groupId);

    Observable<SyncResponse> syncUnknownGroups(List<String> groupsIds, boolean refresh);

    /**
     * processMembershipChangedGroup and syncGroupsDeferred call this just before syncGroups, so
     * rows stored earlier carry the dirty mark that the savers' deleteDirty step looks for.
     */
    void markGroupsDirty();

    Flowable<SyncResponse> syncGroupMembers(String groupId);

    Flowable<SyncResponse> syncGroups();

    /**
     * Each public method takes the repository as _this. The nested Lambda classes capture that
     * repository, plus a group id where needed, so Rx operators and syncAppPagination can call
     * back into it.
     */
    final class DefaultImpls {
        /**
         * Requests pagination's next page of groups. Under the mask rule noted at
         * syncUnknownGroupsWithDefaults, 6 sets the bits for the second and third arguments, so
         * only the page number is passed and the 0 and null are placeholders.
         */
        private static final class GroupPagesFetcher extends Lambda<Observable<ApiResource<List<GroupDataResource>>>> implements Function1<Pagination, Observable<ApiResource<List<GroupDataResource>>>> {
            private final GroupRepository repository;

            GroupPagesFetcher(GroupRepository repository) {
                super(1);
                this.repository = repository;
            }

            @Override
            public final Observable<ApiResource<List<GroupDataResource>>> invoke(Pagination pagination) {
                return AuthenticatedService.DefaultImpls.getGroups$default(this.repository.getAuthenticatedService(), pagination.getNextPage(), 0, null, 6, null);
            }
        }

        /**
         * Hands each fetched page to saveGroups together with the Pagination it was requested
         * with, so the pagination record is updated before the rows are written.
         */
        private static final class GroupPagesSaver extends Lambda<Flowable<SyncResponse>> implements Function2<Pagination, ApiResource<List<GroupDataResource>>, Flowable<SyncResponse>> {
            private final GroupRepository repository;

            GroupPagesSaver(GroupRepository repository) {
                super(2);
                this.repository = repository;
            }

            @Override
            public final Flowable<SyncResponse> invoke(Pagination pagination, ApiResource<List<GroupDataResource>> apiResource) {
                return DefaultImpls.saveGroups(this.repository, pagination, apiResource);
            }
        }

        /**
         * Requests one group's conversations 35 at a time, starting from pagination's next page;
         * the member fetcher below uses the same page size.
         */
        private static final class GroupConversationsFetcher extends Lambda<Observable<ApiResource<List<GroupConversationResource>>>> implements Function1<Pagination, Observable<ApiResource<List<GroupConversationResource>>>> {
            private final String groupId;
            private final GroupRepository repository;

            GroupConversationsFetcher(GroupRepository repository, String groupId) {
                super(1);
                this.repository = repository;
                this.groupId = groupId;
            }

            @Override
            public final Observable<ApiResource<List<GroupConversationResource>>> invoke(Pagination pagination) {
                return this.repository.getAuthenticatedService().getConversationForGroup(this.groupId, pagination.getNextPage(), 35);
            }
        }

        /**
         * Keeps the group id so saveGroupConversations can tag each converted conversation with
         * the group it belongs to.
         */
        private static final class GroupConversationsSaver extends Lambda<Flowable<SyncResponse>> implements Function2<Pagination, ApiResource<List<GroupConversationResource>>, Flowable<SyncResponse>> {
            private final String groupId;
            private final GroupRepository repository;

            GroupConversationsSaver(GroupRepository repository, String groupId) {
                super(2);
                this.repository = repository;
                this.groupId = groupId;
            }

            @Override
            public final Flowable<SyncResponse> invoke(Pagination pagination, ApiResource<List<GroupConversationResource>> apiResource) {
                return DefaultImpls.saveGroupConversations(this.repository, this.groupId, pagination, apiResource);
            }
        }

        /**
         * Requests one group's members as RecipientItems, 35 per page, from pagination's next
         * page.
         */
        private static final class GroupRecipientsFetcher extends Lambda<Observable<ApiResource<List<RecipientItem>>>> implements Function1<Pagination, Observable<ApiResource<List<RecipientItem>>>> {
            private final String groupId;
            private final GroupRepository repository;

            GroupRecipientsFetcher(GroupRepository repository, String groupId) {
                super(1);
                this.repository = repository;
                this.groupId = groupId;
            }

            @Override
            public final Observable<ApiResource<List<RecipientItem>>> invoke(Pagination pagination) {
                return this.repository.getAuthenticatedService().getMembersForGroup(this.groupId, pagination.getNextPage(), 35);
            }
        }

        /**
         * Passes each member page and its Pagination to saveGroupMembers, keeping the group id for
         * the conversion.
         */
        private static final class GroupRecipientsSaver extends Lambda<Flowable<SyncResponse>> implements Function2<Pagination, ApiResource<List<RecipientItem>>, Flowable<SyncResponse>> {
            private final String groupId;
            private final GroupRepository repository;

            GroupRecipientsSaver(GroupRepository repository, String groupId) {
                super(2);
                this.repository = repository;
                this.groupId = groupId;
            }

            @Override
            public final Flowable<SyncResponse> invoke(Pagination pagination, ApiResource<List<RecipientItem>> apiResource) {
                return DefaultImpls.saveGroupMembers(this.repository, this.groupId, pagination, apiResource);
            }
        }

        /**
         * onNext handler for refreshGroupConversations: it receives the Integer from
         * markPaginationTableDirty, ignores it and logs only the group id.
         */
        private static final class MarkConversationsDirtyCallback extends Lambda implements Function1 {
            private final String groupId;

            MarkConversationsDirtyCallback(String groupId) {
                super(1);
                this.groupId = groupId;
            }

            @Override
            public Object invoke(Object o) {
                invoke((Integer) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Integer it) {
                Timber.i("Marked group conversations dirty for " + this.groupId);
            }
        }

        /**
         * Body for runInTransaction: conversation rows still marked dirty are deleted first and
         * the new page is inserted second, so both steps land together and old rows stay until the
         * fresh page replaces them.
         */
        private static final class SaveGroupConversationsCallback extends Lambda<Unit> implements Function0<Unit> {
            private final List conversations;
            private final GroupRepository repository;

            SaveGroupConversationsCallback(GroupRepository repository, List conversations) {
                super(0);
                this.repository = repository;
                this.conversations = conversations;
            }

            public final void saveConversations() {
                this.repository.groupConversationDao().deleteDirtyGroupConversations();
                this.repository.groupConversationDao().insert(this.conversations);
            }

            @Override
            public Unit invoke() {
                saveConversations();
                return Unit.INSTANCE;
            }
        }

        /**
         * Same delete-dirty-then-insert step as SaveGroupConversationsCallback, applied to the
         * group table.
         */
        private static final class SaveGroupsCallback extends Lambda<Unit> implements Function0<Unit> {
            private final List groups;
            private final GroupRepository repository;

            SaveGroupsCallback(GroupRepository repository, List groups) {
                super(0);
                this.repository = repository;
                this.groups = groups;
            }

            public final void saveGroups() {
                this.repository.groupDao().deleteDirtyGroups();
                this.repository.groupDao().insert(this.groups);
            }

            @Override
            public Unit invoke() {
                saveGroups();
                return Unit.INSTANCE;
            }
        }

        /**
         * Same delete-dirty-then-insert step as SaveGroupConversationsCallback, applied to the
         * member table.
         */
        private static final class SaveGroupMembersCallback extends Lambda<Unit> implements Function0<Unit> {
            private final List members;
            private final GroupRepository repository;

            SaveGroupMembersCallback(GroupRepository repository, List members) {
                super(0);
                this.repository = repository;
                this.members = members;
            }

            public final void saveMembers() {
                this.repository.groupMemberDao().deleteDirtyGroupMembers();
                this.repository.groupMemberDao().insert(this.members);
            }

            @Override
            public Unit invoke() {
                saveMembers();
                return Unit.INSTANCE;
            }
        }

        /**
         * Transaction body for one group update from polling or updateGroup. A group found locally
         * is rebound to the new data and written back. An unknown id starts a background fetch of
         * just that group, and the writes from that fetch are not part of this transaction.
         */
        private static final class UpsertGroupCallback extends Lambda<Unit> implements Function0<Unit> {
            private final GroupDataResource group;
            private final String groupId;
            private final GroupRepository repository;

            UpsertGroupCallback(GroupRepository repository, String groupId, GroupDataResource group) {
                super(0);
                this.repository = repository;
                this.groupId = groupId;
                this.group = group;
            }

            public final void upsert() {
                Group existingGroup = this.repository.findGroupById(this.groupId);
                if (existingGroup != null) {
                    existingGroup.bind(this.group);
                    this.repository.groupDao().insert(existingGroup);
                } else {
                    DefaultImpls.syncUnknownGroupsFromIds(this.repository, CollectionsKt.listOf(this.groupId));
                }
            }

            @Override
            public Unit invoke() {
                upsert();
                return Unit.INSTANCE;
            }
        }

        /**
         * Converts one bulk-fetch batch into Group rows and writes them with updateOrInsertGroups.
         * collectionSizeOrDefault sizes the list to the batch, at most 30 from syncUnknownGroups,
         * or to 10 when data is not a Collection. Every batch maps to Success, an empty one
         * included.
         */
        private static final class UnknownGroupsMapper extends Lambda<SyncResponse> implements Function1<ApiResource<List<GroupDataResource>>, SyncResponse> {
            private final GroupRepository repository;

            UnknownGroupsMapper(GroupRepository repository) {
                super(1);
                this.repository = repository;
            }

            @Override
            public final SyncResponse invoke(ApiResource<List<GroupDataResource>> apiResource) {
                GroupDao dao = this.repository.groupDao();
                BlinkDatabase database = this.repository.blinkDatabase();
                Iterable<GroupDataResource> data = apiResource.getData();
                ArrayList<Group> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                for (GroupDataResource resource : data) {
                    groups.add(Group.companion.fromResource(resource));
                }
                dao.updateOrInsertGroups(database, groups, null);
                return SyncResponse.Success.INSTANCE;
            }
        }

        /**
         * Makes one getBulkGroups request per id batch, passing the caller's refresh flag through
         * unchanged.
         */
        private static final class BulkGroupsFetcher extends Lambda<ObservableSource<? extends ApiResource<List<GroupDataResource>>>> implements Function1<List<String>, ObservableSource<? extends ApiResource<List<GroupDataResource>>>> {
            private final boolean refresh;
            private final GroupRepository repository;

            BulkGroupsFetcher(GroupRepository repository, boolean refresh) {
                super(1);
                this.repository = repository;
                this.refresh = refresh;
            }

            @Override
            public final ObservableSource<? extends ApiResource<List<GroupDataResource>>> invoke(List<String> list) {
                return this.repository.getAuthenticatedService().getBulkGroups(new BulkGetGroupsResource(list), this.refresh);
            }
        }

        /**
         * Same conversion and write as UnknownGroupsMapper, but wraps the Success in an Observable
         * because syncDefaultGroups uses flatMap rather than map.
         */
        private static final class SyncDefaultGroupsMapper extends Lambda<ObservableSource<? extends SyncResponse>> implements Function1<ApiResource<List<GroupDataResource>>, ObservableSource<? extends SyncResponse>> {
            private final GroupRepository repository;

            SyncDefaultGroupsMapper(GroupRepository repository) {
                super(1);
                this.repository = repository;
            }

            @Override
            public final ObservableSource<? extends SyncResponse> invoke(ApiResource<List<GroupDataResource>> apiResource) {
                Iterable<GroupDataResource> data = apiResource.getData();
                ArrayList<Group> groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                for (GroupDataResource resource : data) {
                    groups.add(Group.companion.fromResource(resource));
                }
                this.repository.groupDao().updateOrInsertGroups(this.repository.blinkDatabase(), groups, null);
                return Observable.just(SyncResponse.Success.INSTANCE);
            }
        }

        /**
         * Writes the response through upsertGroup, then returns a new Group built from the
         * response data rather than the row that was stored.
         */
        private static final class UpdateGroupMapper extends Lambda<Group> implements Function1<ApiResource<GroupDataResource>, Group> {
            private final GroupRepository repository;

            UpdateGroupMapper(GroupRepository repository) {
                super(1);
                this.repository = repository;
            }

            @Override
            public final Group invoke(ApiResource<GroupDataResource> apiResource) {
                DefaultImpls.upsertGroup(this.repository, apiResource.getData());
                return Group.companion.fromResource(apiResource.getData());
            }
        }

        /**
         * Reads on the calling thread, unlike the Flowable getters further down, which subscribe
         * on io.
         */
        public static Group findGroupBlocking(GroupRepository _this, String groupId) {
            return _this.groupDao().getGroupBlocking(groupId);
        }

        /**
         * Marks every conversation row, not just one group's, and invalidates the fixed key
         * group_conversation_id_, while refreshGroupConversations uses the per-group key from
         * groupConversationKey.
         */
        public static void markGroupConversationsDirty(GroupRepository _this) {
            _this.groupConversationDao().markTableDirty();
            _this.invalidatePagination("group_conversation_id_");
        }

        /**
         * The whole member table is marked dirty, but only this group's pagination key from
         * groupMembersKey is invalidated.
         */
        public static void markGroupMembersDirty(GroupRepository _this, String groupId) {
            _this.groupMemberDao().markTableDirty();
            _this.invalidatePagination(Pagination.KEYS.groupMembersKey(groupId));
        }

        /**
         * Marks all three tables and invalidates the groups key together with the fixed members
         * and conversations keys.
         */
        public static void markAllGroupsDirty(GroupRepository _this) {
            _this.groupDao().markTableDirty();
            _this.groupConversationDao().markTableDirty();
            _this.groupMemberDao().markTableDirty();
            _this.invalidatePagination("group_page_id");
            _this.invalidatePagination("group_members_id_");
            _this.invalidatePagination("group_conversation_id_");
        }

        /**
         * Marks groups dirty and resets group paging before it resyncs. firstElement keeps only
         * the first SyncResponse and cancels the rest of the stream. A success goes to
         * GroupsSyncedLogger and an error to GroupsSyncErrorLogger, while under Maybe rules the
         * completion log runs only when syncGroups completes without emitting. observeOn moves
         * only these callbacks onto io, and the two marking calls run on the caller's thread.
         */
        @SuppressLint("CheckResult")
        public static void processMembershipChangedGroup(GroupRepository _this) {
            _this.markGroupsDirty();
            _this.resetPagination("group_page_id");
            Maybe maybe = _this.syncGroups().observeOn(Schedulers.io()).firstElement();
            Function1 onSuccess = GroupsSyncedLogger.INSTANCE;
            Consumer consumer = response -> forwardMembershipSyncResult(onSuccess, response);
            Function1 onError = GroupsSyncErrorLogger.INSTANCE;
            maybe.subscribe(consumer, error -> forwardMembershipSyncError(onError, error), () -> logMembershipChangeComplete());
        }

        /**
         * Adapts the Rx callback to the Kotlin Function1 logger, and the Unit it returns is
         * dropped.
         */
        private static void forwardMembershipSyncError(Function1 function, Object value) {
            function.invoke(value);
        }

        private static void forwardMembershipSyncResult(Function1 function, Object value) {
            function.invoke(value);
        }

        private static void logMembershipChangeComplete() {
            Timber.d("Process membership changed group complete");
        }

        /**
         * defer delays markGroupsDirty and syncGroups until subscription, so each subscriber marks
         * and syncs again. subscribeOn puts that work on io instead of the caller's thread, and
         * nothing runs until something subscribes.
         */
        public static Flowable<SyncResponse> syncGroupsDeferred(GroupRepository _this) {
            Flowable observeOn = Flowable.defer(() -> markDirtyAndSync(_this)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            return observeOn;
        }

        private static Publisher markDirtyAndSync(GroupRepository _this) {
            _this.markGroupsDirty();
            return _this.syncGroups();
        }

        /**
         * Pages through all groups under the fixed group_page_id key; syncAppPagination gives each
         * Pagination to the fetcher and passes the result, with that Pagination, to the saver.
         */
        public static Flowable<SyncResponse> syncGroupPages(GroupRepository _this) {
            return _this.syncAppPagination("group_page_id", new GroupPagesFetcher(_this), new GroupPagesSaver(_this));
        }

        /**
         * Each group pages its conversations under its own key, so one group's progress does not
         * affect another's.
         */
        public static Flowable<SyncResponse> syncGroupConversations(GroupRepository _this, String groupId) {
            return _this.syncAppPagination(Pagination.KEYS.groupConversationKey(groupId), new GroupConversationsFetcher(_this, groupId), new GroupConversationsSaver(_this, groupId));
        }

        public static Flowable<SyncResponse> syncGroupRecipients(GroupRepository _this, String groupId) {
            return _this.syncAppPagination(Pagination.KEYS.groupMembersKey(groupId), new GroupRecipientsFetcher(_this, groupId), new GroupRecipientsSaver(_this, groupId));
        }

        /**
         * Records the response in the pagination record before converting and storing the page,
         * then returns a single Success.
         */
        private static Flowable<SyncResponse> saveGroupConversations(GroupRepository _this, String groupId, Pagination pagination, ApiResource<List<GroupConversationResource>> apiResource) {
            _this.updatePaginationFromResponse(pagination, apiResource);
            List conversations = GroupConversation.companion.fromResource(apiResource, groupId);
            _this.runInTransaction(new SaveGroupConversationsCallback(_this, conversations));
            Flowable just = Flowable.just(SyncResponse.Success.INSTANCE);
            return just;
        }

        private static Flowable<SyncResponse> saveGroups(GroupRepository _this, Pagination pagination, ApiResource<List<GroupDataResource>> apiResource) {
            _this.updatePaginationFromResponse(pagination, apiResource);
            List groups = Group.companion.fromListResponse(apiResource);
            _this.runInTransaction(new SaveGroupsCallback(_this, groups));
            Flowable just = Flowable.just(SyncResponse.Success.INSTANCE);
            return just;
        }

        private static Flowable<SyncResponse> saveGroupMembers(GroupRepository _this, String groupId, Pagination pagination, ApiResource<List<RecipientItem>> apiResource) {
            _this.updatePaginationFromResponse(pagination, apiResource);
            List members = GroupMember.companion.fromResource(apiResource, groupId);
            _this.runInTransaction(new SaveGroupMembersCallback(_this, members));
            Flowable just = Flowable.just(SyncResponse.Success.INSTANCE);
            return just;
        }

        /**
         * Only marks this group's conversation pagination dirty. defer runs the write on io at
         * subscription, errors go to the shared error logger, completion does nothing, and the
         * single onNext logs the group id.
         */
        @SuppressLint("CheckResult")
        public static void refreshGroupConversations(GroupRepository _this, String groupId) {
            Flowable flowable = Flowable.defer(() -> markConversationPaginationDirty(_this, groupId)).observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
            Function1<Throwable, Unit> errorLogger = ErrorHandlerKt.getErrorLogger();
            SubscribersKt.subscribeBy(flowable, errorLogger, (kotlin.jvm.functions.Function0<kotlin.Unit>) () -> kotlin.Unit.INSTANCE, new MarkConversationsDirtyCallback(groupId));
        }

        /**
         * Wraps the Integer from markPaginationTableDirty in a one-item Flowable so subscribeBy's
         * onNext receives it.
         */
        private static Publisher markConversationPaginationDirty(GroupRepository _this, String groupId) {
            return Flowable.just(_this.markPaginationTableDirty(Pagination.KEYS.groupConversationKey(groupId)));
        }

        /**
         * Runs one member sync on io without marking anything dirty first. firstElement takes the
         * first response, and the completion log runs only if the sync ends without one.
         */
        public static void refreshGroupMembers(GroupRepository _this, String groupId) {
            Maybe maybe = _this.syncGroupMembers(groupId).subscribeOn(Schedulers.io()).firstElement();
            Function1 onSuccess = GroupMembersSyncedLogger.INSTANCE;
            Consumer consumer = response -> forwardMembersSyncResult(onSuccess, response);
            Function1 onError = GroupMembersSyncErrorLogger.INSTANCE;
            maybe.subscribe(consumer, error -> forwardMembersSyncError(onError, error), () -> logSilentMembersSyncComplete());
        }

        private static void forwardMembersSyncResult(Function1 function, Object value) {
            function.invoke(value);
        }

        private static void forwardMembersSyncError(Function1 function, Object value) {
            function.invoke(value);
        }

        private static void logSilentMembersSyncComplete() {
            Timber.d("Silent sync group members complete");
        }

        /**
         * Only the restriction value is filled in the update body, and the response is returned to
         * the caller without being written to the local tables, unlike updateGroup.
         */
        public static Observable<ApiResource<GroupDataResource>> updateFeedPostingRestriction(GroupRepository _this, String groupId, FeedPostingRestriction restriction) {
            Observable<ApiResource<GroupDataResource>> subscribeOn = _this.getAuthenticatedService().updateGroup(groupId, new GroupUpdateResource(null, null, restriction.getValue())).subscribeOn(Schedulers.io());
            return subscribeOn;
        }

        public static Observable<ApiResource<Object>> inviteMembersToGroup(GroupRepository _this, String groupId, BulkUsersResource bulkUsersResource) {
            Observable<ApiResource<Object>> subscribeOn = _this.getAuthenticatedService().inviteMembersToGroup(groupId, bulkUsersResource).subscribeOn(Schedulers.io());
            return subscribeOn;
        }

        public static Observable<ApiResource<Object>> updateMemberAdmin(GroupRepository _this, String groupId, String userId, boolean isAdmin) {
            Observable<ApiResource<Object>> subscribeOn = _this.getAuthenticatedService().updateGroupMemberAdmin(groupId, userId, new Admin(isAdmin)).subscribeOn(Schedulers.io());
            return subscribeOn;
        }

        /**
         * A null userId is replaced with the current user's id, so the current user is the one
         * removed from the group.
         */
        public static Observable<ApiResource<Object>> removeUserFromGroup(GroupRepository _this, String groupId, String userId) {
            if (userId == null) {
                userId = _this.getCurrentUserId();
            }
            Observable<ApiResource<Object>> subscribeOn = _this.getAuthenticatedService().deleteUserFromGroup(groupId, userId).subscribeOn(Schedulers.io());
            return subscribeOn;
        }

        /**
         * These getters only read local tables and move subscription to io; they start no network
         * sync.
         */
        public static Flowable<List<GroupMemberItem>> getGroupMembers(GroupRepository _this, String groupId) {
            Flowable<List<GroupMemberItem>> subscribeOn = _this.groupMemberDao().getMembers(groupId).subscribeOn(Schedulers.io());
            return subscribeOn;
        }

        public static Flowable<List<GroupConversation>> getGroupConversations(GroupRepository _this, String groupId) {
            Flowable<List<GroupConversation>> subscribeOn = _this.groupConversationDao().getConversations(groupId).subscribeOn(Schedulers.io());
            return subscribeOn;
        }

        public static Flowable<List<GroupItem>> getGroups(GroupRepository _this) {
            Flowable<List<GroupItem>> subscribeOn = _this.groupDao().groups().subscribeOn(Schedulers.io());
            return subscribeOn;
        }

        public static Flowable<List<Group>> getDefaultGroups(GroupRepository _this) {
            Flowable<List<Group>> subscribeOn = _this.groupDao().defaultGroups().subscribeOn(Schedulers.io());
            return subscribeOn;
        }

        public static Flowable<GroupItem> getGroup(GroupRepository _this, String groupId) {
            Flowable<GroupItem> subscribeOn = _this.groupDao().getGroup(groupId).subscribeOn(Schedulers.io());
            return subscribeOn;
        }

        // Bit 2 of the mask means "refresh" was not given and defaults to true.
        public static Observable syncUnknownGroupsWithDefaults(GroupRepository groupRepository, List list, boolean refresh, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: syncUnknownGroups");
            }
            // Example: syncUnknownGroupsFromIds passes false with mask 2, so 2 & 2 is nonzero and
            // refresh becomes true; with mask 0 the false would be kept.
            return groupRepository.syncUnknownGroups(list, (mask & 2) != 0 ? true : refresh);
        }

        /**
         * An empty list returns one Success with no request. Otherwise the ids are split into
         * batches of 30, so 65 ids give batches of 30, 30 and 5 and three getBulkGroups calls.
         * flatMap merges those calls without keeping their order, and each batch emits one Success
         * after its groups are written.
         */
        public static Observable<SyncResponse> syncUnknownGroups(GroupRepository _this, List<String> groupsIds, boolean refresh) {
            if (groupsIds.isEmpty()) {
                Observable just = Observable.just(SyncResponse.Success.INSTANCE);
                return just;
            }
            Observable observable = Observable.fromIterable(groupsIds).subscribeOn(Schedulers.io()).buffer(30);
            Function1 fetcher = new BulkGroupsFetcher(_this, refresh);
            Observable fetched = observable.flatMap(ids -> fetchBulkGroups(fetcher, ids));
            Function1 mapper = new UnknownGroupsMapper(_this);
            Observable map = fetched.map(response -> mapUnknownGroups(mapper, response));
            return map;
        }

        /**
         * Casts the fetcher's result back to ObservableSource for flatMap.
         */
        private static ObservableSource fetchBulkGroups(Function1 function, Object value) {
            return (ObservableSource) function.invoke(value);
        }

        private static SyncResponse mapUnknownGroups(Function1 function, Object value) {
            return (SyncResponse) function.invoke(value);
        }

        /**
         * Parses the polling payload into a PollingGroup with Gson and upserts its entity. A null
         * payload, a null entity or an entity without an id changes nothing.
         */
        public static void handlePollingGroup(GroupRepository _this, PollingSequenceData pollingSequenceData) {
            JsonElement data = pollingSequenceData.getData();
            PollingGroup group;
            if (data != null) {
                Gson gson = _this.getGson();
                // The anonymous TypeToken subclass captures PollingGroup as a Type object for the
                // wildcard check below.
                Type type = new TypeToken<PollingGroup>() {}.getType();
                ParameterizedType parameterizedType;
                Type rawType;
                // A wildcard-only parameterized type is read through its raw type
                if (type instanceof ParameterizedType
                        && GsonBuilderKt.isWildcard(parameterizedType = (ParameterizedType) type)) {
                    rawType = parameterizedType.getRawType();
                } else {
                    rawType = GsonBuilderKt.removeTypeWildcards(type);
                }
                Object parsed = gson.fromJson(data, rawType);
                group = (PollingGroup) parsed;
            } else {
                group = null;
            }
            upsertGroup(_this, group != null ? group.getEntity() : null);
        }

        /**
         * Skips a null group or a group with a null id, because the upsert looks the group up by
         * that id.
         */
        private static void upsertGroup(GroupRepository _this, GroupDataResource group) {
            if (group != null) {
                String groupId = group.getId();
                if (groupId != null) {
                    _this.runInTransaction(new UpsertGroupCallback(_this, groupId, group));
                }
            }
        }

        /**
         * The mapper runs once per response, writing the group locally before the caller receives
         * it; subscribeOn moves the request and that write to io.
         */
        public static Observable<Group> updateGroup(GroupRepository _this, String groupId, GroupUpdateResource groupUpdateResource) {
            Observable observable = _this.getAuthenticatedService().updateGroup(groupId, groupUpdateResource);
            Function1 mapper = new UpdateGroupMapper(_this);
            Observable subscribeOn = observable.map(response -> mapUpdatedGroup(mapper, response)).subscribeOn(Schedulers.io());
            return subscribeOn;
        }

        private static Group mapUpdatedGroup(Function1 function, Object value) {
            return (Group) function.invoke(value);
        }

        /**
         * Under the same mask rule, 3 sets the bits for the first two arguments, so only the
         * Default filter value is sent. That makes a single request, and flatMap emits one Success
         * after the groups are written.
         */
        public static Observable<SyncResponse> syncDefaultGroups(GroupRepository _this) {
            Observable observable = AuthenticatedService.DefaultImpls.getGroups$default(_this.getAuthenticatedService(), 0, 0, GroupFilter.Default.getValue(), 3, null).subscribeOn(Schedulers.io());
            Function1 mapper = new SyncDefaultGroupsMapper(_this);
            Observable flatMap = observable.flatMap(response -> mapDefaultGroups(mapper, response));
            return flatMap;
        }

        private static ObservableSource mapDefaultGroups(Function1 function, Object value) {
            return (ObservableSource) function.invoke(value);
        }

        /**
         * take(1) keeps the first batch's Success and then disposes the stream, which also
         * triggers the completion log. Its one caller here passes a single id, so there is only
         * one batch.
         */
        private static void syncUnknownGroupsFromIds(GroupRepository _this, List<String> groupsIds) {
            Observable observable = syncUnknownGroupsWithDefaults(_this, groupsIds, false, 2, null).take(1L);
            Function1 onSuccess = UnknownGroupsSyncedLogger.INSTANCE;
            Consumer consumer = response -> forwardUnknownGroupsSyncResult(onSuccess, response);
            Function1 onError = UnknownGroupsSyncErrorLogger.INSTANCE;
            observable.subscribe(consumer, error -> forwardUnknownGroupsSyncError(onError, error), () -> logSilentUnknownGroupsComplete());
        }

        private static void forwardUnknownGroupsSyncResult(Function1 function, Object value) {
            function.invoke(value);
        }

        private static void forwardUnknownGroupsSyncError(Function1 function, Object value) {
            function.invoke(value);
        }

        private static void logSilentUnknownGroupsComplete() {
            Timber.i("Silent sync unknown groups complete.");
        }

        /**
         * defer runs the queries on io at subscription time, not at call time, and each subscriber
         * gets a fresh answer. The contacts query runs only when no member is found in the default
         * groups.
         */
        public static Observable<Boolean> hasSyncableGroups(GroupRepository _this) {
            Observable<Boolean> subscribeOn = Observable.defer(() -> hasDefaultGroupsOrContacts(_this)).subscribeOn(Schedulers.io());
            return subscribeOn;
        }

        private static ObservableSource<Boolean> hasDefaultGroupsOrContacts(GroupRepository _this) {
            return Observable.just(Boolean.valueOf(_this.groupDao().hasMemberInDefaultGroups() || _this.userDao().hasContactableUsers()));
        }
    }
}
