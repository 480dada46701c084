/*
 * Resolves lists of UnknownLinks by splitting them into user, app, group and alias id lists and
 * running one remote sync for each kind. categorizeUnknownLinks does the splitting,
 * syncUnknownLinksByType zips the four syncs and emits the input list, and startUnknownLinksSync
 * subscribes to syncUnknownLinks and only logs the outcome. Most other defaults are one-line
 * forwards to GroupRepository or SilentRunner defaults whose names often differ from the method
 * they call, so the target, not the wrapper's name, tells what each one does.
 */
package app.sync2;

import app.group.GroupConversation;

import android.annotation.SuppressLint;

import app.group.Group;
import app.group.GroupMember;

import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.group.GroupDataResource;
import com.welleno.android.core.data.model.remote.group.GroupUpdateResource;
import com.welleno.android.core.data.model.remote.polling.PollingSequenceData;
import com.welleno.android.core.data.model.remote.user.BulkUsersResource;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction;
import com.welleno.android.core.data.model.ui.groups.GroupItem;
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem;

import kotlin.collections.CollectionsKt;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.rxkotlin.Observables;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public interface UnknownLinksSync extends AppRepository, SyncRepository, GroupRepository, AliasRepository, SilentRunner {

    // What the default bodies ask of the implementing class.
    Observable<SyncResponse> syncUnknownUsersRemote(List<String> userIds, boolean forced);

    Observable<SyncResponse> syncUnknownGroups(List<String> groupIds, boolean forced);

    Observable<SyncResponse> syncAliases(List<String> aliasIds, boolean forced);

    final class UnknownLinksSyncDefaults {

        /**
         * Forwards to syncGroupConversations; the names differ, and the same holds for several
         * forwards below, such as refreshGroup calling markGroupMembersDirty.
         */
        public static Flowable<SyncResponse> syncGroup(UnknownLinksSync $this, String groupId) {
            return GroupRepository.DefaultImpls.syncGroupConversations($this, groupId);
        }

        public static Flowable<SyncResponse> syncGroupData(UnknownLinksSync $this, String groupId) {
            return GroupRepository.DefaultImpls.syncGroupRecipients($this, groupId);
        }

        public static Observable<SyncResponse> syncGroups(UnknownLinksSync $this, List<String> groupsIds, boolean forced) {
            return GroupRepository.DefaultImpls.syncUnknownGroups($this, groupsIds, forced);
        }

        /**
         * The split comes from the implementer's splitUnknownLinks, and the same forced flag goes
         * to all four syncs. zip emits only once every stream has produced an item, so if any sync
         * completes without emitting, nothing is emitted. An error from any one of them ends the
         * stream.
         */
        public static Observable<List<UnknownLinks>> syncUnknownLinksByType(final UnknownLinksSync $this, final List<UnknownLinks> unknownLinks, boolean forced) {
            RecipientLists recipients = $this.splitUnknownLinks(unknownLinks);
            List<String> users = recipients.getUsers();
            List<String> apps = recipients.getApps();
            List<String> groups = recipients.getGroups();
            List<String> aliases = recipients.getAliases();
            Observables observables = Observables.INSTANCE;
            // The four sync results are ignored; the zipped stream emits the original links
            Observable observable = Observable.zip($this.syncAppIdentities(apps, forced), $this.syncUnknownUsersRemote(users, forced), $this.syncUnknownGroups(groups, forced), $this.syncAliases(aliases, forced), new Function4() {
                @Override
                public Object apply(Object t1, Object t2, Object t3, Object t4) {
                    return unknownLinks;
                }
            });
            Function1 errorLogger = ErrorLogger.INSTANCE;
            // doOnError only observes: the error is logged by ErrorLogger and still passed on to
            // the subscriber.
            Observable observable1 = observable.doOnError(o -> errorLogger.invoke(o));
            return observable1;
        }

        public static Observable<Group> updateGroup(UnknownLinksSync $this, String groupId, GroupUpdateResource groupUpdateResource) {
            return GroupRepository.DefaultImpls.updateGroup($this, groupId, groupUpdateResource);
        }

        public static void handlePollingSequence(UnknownLinksSync $this, PollingSequenceData pollingSequenceData) {
            GroupRepository.DefaultImpls.handlePollingGroup($this, pollingSequenceData);
        }

        public static Observable<ApiResource<GroupDataResource>> updateFeedPostingRestriction(UnknownLinksSync $this, String groupId, FeedPostingRestriction restriction) {
            return GroupRepository.DefaultImpls.updateFeedPostingRestriction($this, groupId, restriction);
        }

        public static Observable<ApiResource<Object>> bulkAddUsers(UnknownLinksSync $this, String groupId, BulkUsersResource bulkUsersResource) {
            return GroupRepository.DefaultImpls.inviteMembersToGroup($this, groupId, bulkUsersResource);
        }

        public static Flowable<List<GroupConversation>> getGroupMembers(UnknownLinksSync $this, String groupId) {
            return GroupRepository.DefaultImpls.getGroupConversations($this, groupId);
        }

        public static Flowable<GroupItem> observeGroup(UnknownLinksSync $this, String groupId) {
            return GroupRepository.DefaultImpls.getGroup($this, groupId);
        }

        public static Flowable<List<GroupMemberItem>> observeGroupMemberItems(UnknownLinksSync $this, String groupId) {
            return GroupRepository.DefaultImpls.getGroupMembers($this, groupId);
        }

        public static Observable<ApiResource<Object>> setGroupMember(UnknownLinksSync $this, String groupId, String userId, boolean isAdmin) {
            return GroupRepository.DefaultImpls.updateMemberAdmin($this, groupId, userId, isAdmin);
        }

        /**
         * Each link is tested as user first, then app, then alias; anything else counts as a group
         * and adds all of its getGroupIds. Links with a null id, and group links with null
         * groupIds, add nothing. Order and duplicates are kept. Example: user u1, app a1, a group
         * link with [g1, g2] and a user with a null id give users [u1], apps [a1], groups [g1,
         * g2], aliases [].
         */
        public static RecipientLists categorizeUnknownLinks(UnknownLinksSync $this, List<UnknownLinks> unknownLinks) {
            ArrayList users = new ArrayList();
            ArrayList apps = new ArrayList();
            ArrayList groups = new ArrayList();
            ArrayList aliases = new ArrayList();
            Iterator<UnknownLinks> iterator = unknownLinks.iterator();
            while (iterator.hasNext()) {
                UnknownLinks unknownLink = iterator.next();
                if (unknownLink.isUser()) {
                    String id = unknownLink.getId();
                    if (id != null) {
                        users.add(id);
                    }
                } else if (unknownLink.isApp()) {
                    String id = unknownLink.getId();
                    if (id != null) {
                        apps.add(id);
                    }
                } else if (unknownLink.isAlias()) {
                    String id = unknownLink.getId();
                    if (id != null) {
                        aliases.add(id);
                    }
                } else {
                    List<String> groupIds = unknownLink.getGroupIds();
                    if (groupIds != null) {
                        groups.addAll(groupIds);
                    }
                }
            }
            // CollectionsKt.toList returns new lists, so the working ArrayLists are not shared
            // with the result.
            return new RecipientLists(CollectionsKt.toList(users), CollectionsKt.toList(apps), CollectionsKt.toList(groups), CollectionsKt.toList(aliases));
        }

        @SuppressLint("CheckResult")
        public static void startGroupSync(UnknownLinksSync $this, String groupId) {
            // Returns at once without waiting on refreshGroupConversations.
            GroupRepository.DefaultImpls.refreshGroupConversations($this, groupId);
        }

        public static void refreshGroup(UnknownLinksSync $this, String groupId) {
            GroupRepository.DefaultImpls.markGroupMembersDirty($this, groupId);
        }

        public static Observable<ApiResource<Object>> updateGroupField(UnknownLinksSync $this, String groupId, String groupUpdateResource) {
            return GroupRepository.DefaultImpls.removeUserFromGroup($this, groupId, groupUpdateResource);
        }

        @SuppressLint("CheckResult")
        public static void runOnScheduler(UnknownLinksSync $this, Scheduler scheduler, Function0<Unit> f) {
            // Hands the scheduler and function straight to SilentRunner's silentRun.
            SilentRunner.SilentRunnerDefaults.silentRun($this, scheduler, f);
        }

        public static void removeGroupData(UnknownLinksSync $this, String groupId) {
            GroupRepository.DefaultImpls.refreshGroupMembers($this, groupId);
        }

        @SuppressLint("CheckResult")
        public static void startUnknownLinksSync(UnknownLinksSync $this, List<UnknownLinks> unknownLinks) {
            // The mask is 2, so syncUnknownLinks$default replaces the false argument with true:
            // this call is syncUnknownLinks(unknownLinks, true).
            Observable observable = syncUnknownLinks$default($this, unknownLinks, false, 2, null);
            Function1 syncedLogger = UnknownLinksSyncedLogger.INSTANCE;
            Consumer consumer = o -> syncedLogger.invoke(o);
            Function1 failureLogger = UnknownLinksSyncErrorLogger.INSTANCE;
            // Success goes to UnknownLinksSyncedLogger, failure to UnknownLinksSyncErrorLogger,
            // and completion logs an info line. The returned Disposable is not kept, so the
            // subscription cannot be cancelled from here.
            observable.subscribe(consumer, o -> failureLogger.invoke(o), () -> Timber.i("Unknown Links stream complete"));
        }

        public static Observable<SyncResponse> syncAllGroups(UnknownLinksSync $this) {
            return GroupRepository.DefaultImpls.syncDefaultGroups($this);
        }

        public static Flowable<SyncResponse> syncGroupList(UnknownLinksSync $this) {
            return GroupRepository.DefaultImpls.syncGroupsDeferred($this);
        }

        // Bit 2 of the mask means "forced" was omitted and defaults to true
        public static Observable syncUnknownLinks$default(UnknownLinksSync unknownLinksSync, List list, boolean z, int i, Object obj) {
            // A non-null last argument marks a super call with default arguments, which this
            // helper refuses.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: syncUnknownLinks");
            }
            // Example: mask 0 keeps the passed z; mask 2 sets z to true whatever was passed.
            if ((i & 2) != 0) {
                z = true;
            }
            return unknownLinksSync.syncUnknownLinks(list, z);
        }

        public static Flowable<List<Group>> observeGroups(UnknownLinksSync $this) {
            return GroupRepository.DefaultImpls.getDefaultGroups($this);
        }

        public static Group getGroupById(UnknownLinksSync $this, String id) {
            return GroupRepository.DefaultImpls.findGroupBlocking($this, id);
        }

        public static Flowable<List<GroupItem>> observeGroupItems(UnknownLinksSync $this) {
            return GroupRepository.DefaultImpls.getGroups($this);
        }

        public static Observable<Boolean> hasGroups(UnknownLinksSync $this) {
            return GroupRepository.DefaultImpls.hasSyncableGroups($this);
        }

        public static void clearGroups(UnknownLinksSync $this) {
            GroupRepository.DefaultImpls.markGroupConversationsDirty($this);
        }

        public static void markGroupsDirty(UnknownLinksSync $this) {
            GroupRepository.DefaultImpls.markAllGroupsDirty($this);
        }

        @SuppressLint("CheckResult")
        public static void reloadGroups(UnknownLinksSync $this) {
            GroupRepository.DefaultImpls.processMembershipChangedGroup($this);
        }

        public static Flowable<SyncResponse> syncGroupsPage(UnknownLinksSync $this) {
            return GroupRepository.DefaultImpls.syncGroupPages($this);
        }
    }

    @SuppressLint("CheckResult")
    void startUnknownLinksSync(List<UnknownLinks> unknownLinks);

    Observable<List<UnknownLinks>> syncUnknownLinks(List<UnknownLinks> unknownLinks, boolean forced);

    RecipientLists splitUnknownLinks(List<UnknownLinks> unknownLinks);
}
