/*
 * Top-level functions that keep the signed-in account, the people the user can see and the
 * analytics settings, each taking a SyncRepository for its services, DAOs and preferences. Server
 * answers are turned into stored rows; users are written inside database transactions, and the
 * account is read back before it is overwritten so a moved cache_reset_at can mark every stored
 * list stale and tell the screens to reload. People lists are paged: the list's rows are marked
 * stale, every page is fetched and saved, and only after the last page are the rows still stale
 * deleted. Analytics ids, session ids and small user choices live in preferences under the keys
 * below, and events are sent only while both switches allow it.
 */
package app.sync2

import analytics.AnalyticsTracker
import analytics.AnalyticsRepository
import analytics.ClientType
import analytics.DownloadStatus
import app.connection.UserUiModel
import app.option.Option
import com.welleno.android.core.data.local.dao.AccountDao
import com.welleno.android.core.data.local.dao.UserDao
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.account.AccountResource
import com.welleno.android.core.data.model.remote.account.DoNotDisturbResource
import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import com.welleno.android.core.data.model.entity.account.Action
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource
import com.welleno.android.core.data.model.remote.user.BulkUsersResource
import com.welleno.android.core.data.model.remote.user.UserDataResource
import com.welleno.android.core.data.model.remote.user.UserInvitesResource
import com.welleno.android.core.data.model.remote.user.connection.AcceptDenyResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.data.model.ui.notification.NotificationUser
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import timber.log.Timber
import app.sync.UserSyncErrorLogger
import app.sync.UserSyncSuccessHandler
import java.util.UUID

/**
 * The signed-in account, the people the user can see (contacts, favourites, the directory, direct
 * reports) and what is counted for analytics. The bodies are the top-level functions below
 * (SyncRepositoryKt), each taking the repository as its first argument.
 */
interface SyncRepository : ApiServiceProvider, DaoProvider, AppPreferences, RxEventBusProvider {

    val accountDao: AccountDao

    val userDao: UserDao

    /** Where analytics events go (sent only while tracking is on). */
    fun analyticsTracker(): AnalyticsTracker
}

/**
 * Page size for the contacts and favourites requests. syncUserPages keeps asking until
 * meta.hasMore is false, so this changes how many requests a sync makes, not what gets stored: 250
 * contacts mean pages 1, 2 and 3.
 */
private const val CONTACTS_PAGE_SIZE = 100

/** UserUiModel's factory (a Java companion). */
private val USER_MODELS = UserUiModel.Companion(null)
/**
 * Page size for the directory and direct-report requests, paged the same way as the contacts.
 */
private const val DIRECTORY_PAGE_SIZE = 100

/**
 * Holds the installation's analytics id, which getAnalyticsId creates once and then keeps
 * returning.
 */
private const val PREF_ANALYTICS_ID = "PREF_KEY_ANALYTICS_ID"
/**
 * Holds the current analytics session id: resetSession replaces it, and getSessionId creates one
 * when it is absent.
 */
private const val PREF_SESSION_ID = "PREF_KEY_SESSION_ID"
/**
 * Holds the user's own tracking switch; a missing value reads as true in isAnalyticsEnabled.
 */
private const val PREF_TRACKING_ENABLED = "PREF_KEY_TRACKING_ENABLED"
/**
 * Holds the name of the chosen CommentRelevancy constant.
 */
private const val PREF_COMMENT_RELEVANCY = "PREF_KEY_COMMENT_RELEVANCY"
/**
 * Holds the last chosen reaction as ReactionType.toString() gives it.
 */
private const val PREF_LAST_REACTION = "PREF_KEY_LAST_REACTION"

// ------------------------------------------------------------------------------------- the account

fun markAccountDirty(repo: SyncRepository) {
    // Used where the server's reply is not an account (such as do-not-disturb changes), so the
    // stored account goes stale and a later account sync loads it again.
    repo.accountDao().markDirty()
}

/** Builds the stored account from the server's account resource. */
internal fun accountFrom(resource: AccountResource, existing: Account?): Account {
    // currentUser is an Option. When it is absent, every user field of an existing account keeps
    // its stored value.
    val user = resource.currentUser.orNull()
    // Reusing the stored row means any field the resource leaves out keeps its previous value. A
    // new Account is built only when nothing is stored.
    return (existing ?: Account()).also { account ->
        account.uid = 1
        user?.let {
            account.id = it.id
            account.companyName = it.companyName
            account.firstName = it.firstName
            account.secondName = it.secondName
            account.displayName = it.displayName
            account.initials = it.initials
            account.jobTitleId = it.jobTitleId
            account.jobTitle = it.jobTitle
            account.description = it.description
            account.profilePhotoId = it.profilePhotoId
            // The presence status string is turned into a UserStatus through its companion
            // factory.
            account.userPresenceStatus = UserStatus.Companion(null).from(it.userPresenceStatus)
            account.userPresenceMessage = it.userPresenceMessage
            account.organisationUuid = it.organisationUuid
            account.visibility = it.visibility
            // DateTime.parse throws on text it cannot read, and such an error fails the whole
            // account build. A null date leaves the field null.
            account.createdAt = it.createdAt?.let { date -> DateTime.parse(date) }
            account.updatedAt = it.updatedAt?.let { date -> DateTime.parse(date) }
            account.connectable = it.connectable
            account.timezone = it.timezone
            account.email = it.email
            account.skypeName = it.skypeName
            account.phoneWork = it.phoneWork
            account.phoneMobile = it.phoneMobile
            account.connectionString = it.connectionString
            account.companyId = it.companyId
            account.departmentId = it.departmentId
            account.departmentName = it.departmentName
            account.locationId = it.locationId
            account.locationName = it.locationName
            account.managerId = it.managerId
        }
        // Each Option below overwrites its field only when present. For example, a reply without
        // cacheResetAt keeps the stored value, so storeAccount then sees no change and triggers no
        // reset.
        resource.accountStatus.orNull()?.let { account.accountStatus = it }
        resource.cacheResetAt.orNull()?.let { account.cacheResetAt = it }
        resource.blinkBotConversationId.orNull()?.let { account.blinkBotConversationId = it }
        resource.enforceBiometrics.orNull()?.let { account.enforceBiometrics = it }
        resource.doNotDisturbEnabled.orNull()?.let { account.doNotDisturbEnabled = it }
        resource.doNotDisturbs.orNull()?.let { list -> account.doNotDisturbs = list.map { DoNotDisturb.from(it) } }
        resource.postedToFeed.orNull()?.let { account.postedToFeed = it }
        resource.detailsVisible.orNull()?.let { account.detailsVisible = it }
        // Notification settings are replaced only when defaultVolume is present. The email and
        // desktop-sound values may still be null inside them.
        resource.defaultVolume.orNull()?.let { account.notifications = notifications.NotificationSettings(it, resource.emailEnabled.orNull(), resource.desktopSound.orNull()) }
        resource.permissions.orNull()?.let { account.permissions = it }
        resource.superpowers.orNull()?.let { list -> account.superpowers = list.map { Action.from(it) } }
        resource.clientVersions.orNull()?.clientVersion?.let { version ->
            account.minimumClientVersion = version.minimum
            account.recommendedClientVersion = version.recommended
            // A minimum OS version that is not a whole number (such as "10.1") becomes null
            // instead of throwing.
            account.minimumOsVersion = version.minimumOsVersion?.toIntOrNull()
        }
        resource.nextScheduledMaintenance.orNull()?.let { maintenance ->
            account.scheduledMaintenanceFrom = maintenance.from?.let { DateTime.parse(it) }
            account.scheduledMaintenanceTo = maintenance.to?.let { DateTime.parse(it) }
        }
        // The row now matches the server, so it is not stale. markAccountDirty and
        // refreshSyncFlags set the flag the other way.
        account.dirty = false
    }
}

/**
 * Fetches the account, then stores it and applies its app-wide settings on the io scheduler,
 * emitting the stored account.
 */
fun getUserAccount(repo: SyncRepository): Observable<Account> =
    repo.authenticatedService.getAccount()
        .subscribeOn(Schedulers.io())
        .flatMap { createAccountFromResource(repo, it.data) }

fun createAccountFromResource(repo: SyncRepository, accountResource: AccountResource): Observable<Account> =
    Observable.fromCallable {
        // Stored before the settings are applied, so a failure while storing leaves preferences
        // and brand untouched.
        val account = storeAccount(repo, accountResource)
        bindAccountObservers(repo, accountResource)
        account
    }.subscribeOn(Schedulers.io())

/**
 * Synchronous. It runs on whatever thread calls it, which is the io thread when
 * updateAccountResource calls it from doOnNext.
 */
fun saveAccountAndSync(repo: SyncRepository, account: AccountResource) {
    storeAccount(repo, account)
    bindAccountObservers(repo, account)
}

/**
 * Stores the account. When its cache_reset_at moved on since the stored one, the server dropped what
 * the device may have cached: every stored page goes stale and the screens load their data afresh.
 */
private fun storeAccount(repo: SyncRepository, resource: AccountResource): Account {
    // The previous row is read before it is replaced, because the cache_reset_at comparison below
    // needs the old value.
    val existing = repo.accountDao().accountBlocking()
    val resetBefore = existing?.cacheResetAt
    val account = accountFrom(resource, existing)
    repo.accountDao().insert(account)
    // With no stored reset time (first sign-in, or a server that never sent one) nothing is reset.
    // A stored value A and a new value B trigger the reset.
    if (resetBefore != null && account.cacheResetAt != resetBefore) {
        // The sync flags go stale before the invalidations are posted, so screens that reload in
        // response find their data marked for fetching.
        resetSyncFlags(repo)
        postInvalidations(repo)
    }
    return account
}

/** Every kind of stored list was replaced or went stale: the screens showing one load it again. */
fun postInvalidations(repo: RxEventBusProvider) {
    // The five list kinds are posted one event at a time on the event bus.
    listOf(InvalidateActions.Conversations, InvalidateActions.Users, InvalidateActions.Groups,
        InvalidateActions.Folders, InvalidateActions.FeedEvents).forEach { repo.rxEventBus.post(it) }
}

/** Applies what the account carries for the whole app: flags, permissions, brand, organisation. */
fun bindAccountObservers(repo: SyncRepository, account: AccountResource) {
    // Each setting is applied only when the resource carries it; absent ones leave the current
    // preference as it is.
    account.featureFlags.orNull()?.let { repo.setFeatureFlags(it) }
    account.permissions.orNull()?.let { repo.setAccountPermissions(it) }
    account.enforceBiometrics.orNull()?.let { repo.isBiometricsEnforced = it }
    account.theme.orNull()?.let {
        repo.applyBrandColors(it.colors)
        repo.applyBrandImages(it.images)
    }
    account.currentUser.orNull()?.let { user ->
        user.email?.let { repo.currentEmail = it }
        user.companyName?.let { repo.orgName = it }
        user.organisationUuid?.let { repo.setOrganisationId(it) }
        // The current user id is written only when it is non-empty and differs from the stored
        // one, so an empty id never clears it.
        user.id?.takeIf { it.isNotEmpty() && it != repo.currentUserId }?.let { repo.setCurrentUserId(it) }
    }
}

/**
 * Reads the stored account from the DAO; the network is not touched.
 */
fun getAccountFlow(repo: SyncRepository): Flowable<Account> =
    repo.accountDao().account().subscribeOn(Schedulers.io())

/**
 * Blocking read on the caller's thread, so it must not be called on the main thread if the
 * database forbids that.
 */
fun getCurrentAccount(repo: SyncRepository): Account? = repo.accountDao().accountBlocking()

/**
 * The reply is stored and its settings applied inside map, then passed to AccountSourceMapper.
 * take(1) ends the flow after the first element, and success and failure are logged on the way.
 */
fun syncAccountFlow(repo: SyncRepository): Flowable<Account> =
    repo.authenticatedService.getAccount()
        .subscribeOn(Schedulers.io())
        .toFlowable(BackpressureStrategy.LATEST)
        .map { storeAccount(repo, it.data).also { _ -> bindAccountObservers(repo, it.data) } }
        .flatMap(AccountSourceMapper(repo))
        .take(1)
        .doOnNext(SyncedAccountLogger)
        .doOnError(SyncAccountErrorLogger)

/**
 * On success the returned account is stored and applied. doOnError only logs, so the error still
 * reaches the subscriber.
 */
fun updateAccountResource(repo: SyncRepository, updateAccountResource: UpdateAccountResource): Observable<ApiResource<AccountResource>> =
    repo.authenticatedService.updateAccount(updateAccountResource)
        .subscribeOn(Schedulers.io())
        .doOnNext { saveAccountAndSync(repo, it.data) }
        .doOnError(PatchAccountErrorLogger)

/**
 * Sends an update that sets just defaultVolume as Some(volume).
 */
fun updateAccountVolume(repo: SyncRepository, volume: String): Observable<ApiResource<AccountResource>> =
    updateAccountResource(repo, UpdateAccountResource(defaultVolume = Option.Some(volume)))

/** Records on the account that the user has posted to the feed. */
fun markPostedToFeed(repo: SyncRepository): Observable<ApiResource<AccountResource>> =
    updateAccountResource(repo, UpdateAccountResource(postedToFeed = Option.Some(true)))

/** Creates the do-not-disturb period, or changes it when it already has an id. */
fun updateDoNotDisturb(repo: SyncRepository, doNotDisturb: DoNotDisturbResource): Observable<ApiResource<DoNotDisturbResource>> {
    // A period without an id has never been saved, so it is created; one with an id is changed in
    // place.
    val id = doNotDisturb.id
    val request = if (id == null) {
        repo.authenticatedService.createDoNotDisturb(doNotDisturb)
    } else {
        repo.authenticatedService.updateDoNotDisturb(id, doNotDisturb)
    }
    // Only a successful reply marks the account dirty; a failed request leaves the stored account
    // as it is.
    return request.subscribeOn(Schedulers.io()).doOnNext { markAccountDirty(repo) }
}

/**
 * Blocking read of the notification user from the account table.
 */
fun getNotificationUser(repo: SyncRepository): NotificationUser? = repo.accountDao().notificationUserBlocking()

fun setBiometricFlag(repo: SyncRepository, biometricsEnforced: Boolean) {
    // Only the local preference changes; no request goes to the server.
    repo.isBiometricsEnforced = biometricsEnforced
}

// ----------------------------------------------------------------------------------------- users

private fun saveUsers(repo: SyncRepository, users: List<UserUiModel>, keys: List<UserUiModel.UserPageKey> = emptyList(), nextPageKey: String? = null) {
    // Users, their page keys and the next-page key are written in one transaction, so a reader
    // never sees a half-saved page.
    repo.runInTransaction {
        repo.userDao().updateOrInsertUsers(repo.blinkDatabase(), users, keys, nextPageKey)
    }
}

private fun fromResource(resource: UserDataResource): UserUiModel =
    USER_MODELS.fromResource(resource, false, false, false, null)

/** The user from the database, fetched from the server first when unknown (or when bypassCache). */
fun syncUser(repo: SyncRepository, userId: String, bypassCache: Boolean?, fireAndForget: Boolean?): Observable<UserUiModel> {
    // Built eagerly but lazy: nothing is requested until something subscribes, and the fetched
    // user is saved before it is emitted.
    val fetch = repo.authenticatedService.getUser(userId)
        .subscribeOn(Schedulers.io())
        .map { fromResource(it.data).also { user -> saveUsers(repo, listOf(user)) } }
    // defer moves the cache lookup to subscription time on the io scheduler, instead of doing it
    // when syncUser is called.
    return Observable.defer {
        // A null bypassCache counts as false, so the database is consulted.
        val local = if (bypassCache == true) null else repo.userDao().getUserBlocking(userId)
        when {
            // An unknown user makes the caller wait for the server, and the emitted user is the
            // one just saved.
            local == null -> fetch
            fireAndForget == true -> {
                // With fireAndForget the request runs in its own subscription, with errors only
                // logged, while the caller gets the stored user at once. The database then updates
                // when the reply arrives.
                fetch.subscribeBy(onError = UserSyncErrorLogger::invoke)
                Observable.just(local)
            }
            else -> Observable.just(local)
        }
    }.subscribeOn(Schedulers.io())
}

/**
 * Subscribes and only logs. The subscription is not kept, so nothing can cancel it.
 */
fun subscribeSyncUser(repo: SyncRepository, id: String, bypassCache: Boolean?, fireSync: Boolean?) {
    syncUser(repo, id, bypassCache, fireSync).subscribeBy(
        onError = UserSyncErrorLogger::invoke,
        onNext = { Timber.d("Synced user %s", it.id) }
    )
}

/** Fetches the users not yet stored (every given user when bypassSync) in one request. */
fun syncUnknownUsers(repo: SyncRepository, userIds: List<String>, bypassSync: Boolean): Observable<SyncResponse> =
    Observable.defer {
        // Duplicates are dropped first, so ["a", "a", "b"] asks for "a" and "b". Without
        // bypassSync, only the ids the DAO reports as unknown remain.
        val ids = if (bypassSync) userIds.distinct() else repo.userDao().getUnknown(userIds.distinct())
        // Nothing is missing, so one Success is emitted and no request is made.
        if (ids.isEmpty()) {
            Observable.just<SyncResponse>(SyncResponse.Success)
        } else {
            // All missing users are fetched in a single bulk request.
            repo.authenticatedService.getBulkUsers(BulkUsersResource(ids), true)
                .map<SyncResponse> {
                    // Saved without page keys, so these users are stored but added to none of the
                    // contact, favourite or directory lists.
                    saveUsers(repo, USER_MODELS.fromResources(it, false, false, false, null))
                    SyncResponse.Success
                }
        }
    }.subscribeOn(Schedulers.io()).doOnError(SyncErrorReporter)

/** Fetches every user the stored data names but that is not stored yet. */
fun syncUnknownUserLinks(repo: SyncRepository): Observable<SyncResponse> =
    Observable.defer { syncUnknownUsers(repo, repo.userDao().getUnknownLinks(), true) }
        .subscribeOn(Schedulers.io())
        .doOnNext(SyncUnknownLinksLogger)
        .doOnError(SyncUnknownLinksErrorLogger)

/**
 * The stored user as the DAO emits it; the server is not asked.
 */
fun userFlow(repo: SyncRepository, userId: String): Flowable<UserUiModel> =
    repo.userDao().getUser(userId).subscribeOn(Schedulers.io())

/**
 * Each email becomes one invite carrying the organisation id from preferences at the time of the
 * call.
 */
fun inviteUsers(repo: SyncRepository, emails: List<String>): Observable<ApiResource<Any>> =
    repo.authenticatedService.inviteNewUsers(UserInvitesResource(emails.map {
        // The organisation id is the one bindAccountObservers last stored.
        UserInvitesResource.UserInvite(email = it, organisationId = repo.organisationId)
    })).subscribeOn(Schedulers.io())

// ----------------------------------------------------------------------------------- connections

/** The stored contact; one not stored yet (a pick from the server's search) is fetched and stored, and then shows. */
fun getContactFlow(repo: SyncRepository, contactId: String): Flowable<DirectoryItem.ContactItem> =
    repo.userDao().getContact(contactId).subscribeOn(Schedulers.io())
        .doOnSubscribe { subscribeSyncUser(repo, contactId, false, false) }

/**
 * The request's reply goes through SyncUserDataSaver, and take(1) ends the flow after its first
 * contact.
 */
fun sendConnectionRequestFlow(repo: SyncRepository, userId: String): Observable<DirectoryItem.ContactItem> =
    repo.authenticatedService.sendConnectionRequest(userId)
        .subscribeOn(Schedulers.io())
        .toFlowable(BackpressureStrategy.LATEST)
        .flatMap(SyncUserDataSaver(repo, userId))
        .take(1)
        .toObservable()

/** The contact when the user is one already; otherwise sends the connection request. Answers on the main thread (MainActivity opens the chat with it). */
fun getContactOrConnect(repo: SyncRepository, userId: String): Observable<DirectoryItem.ContactItem> =
    Observable.defer {
        // Only a stored user whose connection is in the contact list counts. An unknown user, or
        // one without a connection, gets a connection request.
        if (repo.userDao().getUserBlocking(userId)?.connection?.isContactList == true) {
            // take(1) gives the current stored contact and then completes, instead of following
            // later changes.
            repo.userDao().getContact(userId).take(1).toObservable()
        } else {
            // The request path emits the contact that comes back from sendConnectionRequestFlow.
            sendConnectionRequestFlow(repo, userId)
        }
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Connects to the signed-in user's line manager. */
fun connectToLineManager(repo: SyncRepository): Observable<DirectoryItem.ContactItem> =
    Observable.defer {
        // The manager id is read when the flow is subscribed, from the stored account.
        val managerId = repo.accountDao().accountBlocking()?.managerId
        if (managerId == null) {
            // A missing manager ends the flow with an error rather than completing empty, so the
            // caller's onError runs.
            Observable.error(IllegalStateException("The account has no line manager"))
        } else {
            // The manager is then treated like any other user: the stored contact if already
            // connected, otherwise a request.
            getContactOrConnect(repo, managerId)
        }
    }.subscribeOn(Schedulers.io())

/**
 * The user the server returns after removal is saved over the stored one and emitted.
 */
fun removeUserConnection(repo: SyncRepository, userId: String): Observable<UserUiModel> =
    repo.authenticatedService.removeUserConnection(userId)
        .subscribeOn(Schedulers.io())
        .map { fromResource(it.data).also { user -> saveUsers(repo, listOf(user)) } }

/** Accepts (isFollowing) or ignores a connection request from the user. */
fun updateUserConnection(repo: SyncRepository, userId: String, isFollowing: Boolean): Observable<UserUiModel> =
    repo.authenticatedService.updateUserConnection(userId, if (isFollowing) AcceptDenyResource.accept() else AcceptDenyResource.ignore())
        .subscribeOn(Schedulers.io())
        .map { fromResource(it.data).also { user -> saveUsers(repo, listOf(user)) } }

// ------------------------------------------------------------------ contacts, favourites, directory

/** Loads every page of a user list, marking the list's rows stale first and dropping the stale ones last. */
private fun syncUserPages(
    repo: SyncRepository,
    key: UserUiModel.UserPageKey,
    markDirty: () -> Unit,
    deleteDirty: () -> Unit,
    page: (Int) -> Observable<ApiResource<List<UserDataResource>>>
): Flowable<SyncResponse> = Flowable.defer {
    // Marking comes before the first request, so rows the server no longer returns stay stale and
    // are deleted at the end.
    markDirty()
    // Each page's request is chained after the previous page is saved, so pages load one at a time
    // in order.
    fun load(number: Int): Observable<SyncResponse> = page(number).flatMap { response ->
        saveUsers(repo, USER_MODELS.fromResources(response, false, false, false, null), listOf(key))
        // deleteDirty runs only after a page without more. An error midway skips it, so the stale
        // rows stay in the list until a sync finishes.
        if (response.meta.hasMore) load(number + 1) else Observable.fromCallable<SyncResponse> {
            deleteDirty()
            SyncResponse.Success
        }
    }
    // Paging always starts at page 1. For 250 contacts with page size 100, the flow emits one
    // Success after page 3.
    load(1).toFlowable(BackpressureStrategy.LATEST)
}.subscribeOn(Schedulers.io())

/**
 * Contacts are saved under a PageKey so the DAO can tell them from the other lists.
 */
fun syncContactsFlow(repo: SyncRepository): Flowable<SyncResponse> =
    syncUserPages(repo, UserUiModel.UserPageKey.PageKey(true),
        { repo.userDao().markContactsDirty() }, { repo.userDao().deleteDirtyContacts() }) {
        // The list name ("contacts") chooses which of the server's user lists is paged.
        repo.authenticatedService.getUsers("contacts", it, CONTACTS_PAGE_SIZE)
    }

/**
 * Favourites are paged like the contacts but marked, saved and pruned under their own key.
 */
fun refreshFavouritesFlow(repo: SyncRepository): Flowable<SyncResponse> =
    syncUserPages(repo, UserUiModel.UserPageKey.FavouritesKey(true),
        { repo.userDao().markFavouritesDirty() }, { repo.userDao().deleteDirtyFavourites() }) {
        repo.authenticatedService.getUsers("favourites", it, CONTACTS_PAGE_SIZE)
    }

/**
 * The whole directory uses the larger directory page size and its own stale flags.
 */
fun refreshAllUsers(repo: SyncRepository): Flowable<SyncResponse> =
    syncUserPages(repo, UserUiModel.UserPageKey.DirectoryKey(true),
        { repo.userDao().markDirectoryDirty() }, { repo.userDao().deleteDirtyDirectory() }) {
        repo.authenticatedService.getUsers("directory", it, DIRECTORY_PAGE_SIZE)
    }

/**
 * Stale flags and deletion are limited to the given manager's reports, so other users'
 * direct-report rows stay untouched.
 */
fun syncDirectReports(repo: SyncRepository, userId: String): Flowable<SyncResponse> =
    syncUserPages(repo, UserUiModel.UserPageKey.DirectReportsKey(true),
        { repo.userDao().markDirectReportsDirty(userId) }, { repo.userDao().deleteDirtyDirectReports(userId) }) {
        repo.authenticatedService.getDirectReports(userId, it, DIRECTORY_PAGE_SIZE)
    }

/**
 * Delegates to syncDirectReports with the same arguments.
 */
fun syncDirectReportsFlow(repo: SyncRepository, userId: String): Flowable<SyncResponse> =
    syncDirectReports(repo, userId)

/**
 * Each SyncResponse the contact sync emits is wrapped as the data of an ApiResource.
 */
fun refreshContactsAndSync(repo: SyncRepository): Observable<ApiResource<Any>> =
    syncContactsFlow(repo).toObservable().map { ApiResource<Any>(data = it) }

/** The account, then the contacts and favourites. */
fun getSyncFlowable(repo: SyncRepository): Flowable<SyncResponse> =
    syncAccountFlow(repo).map<SyncResponse> { SyncResponse.Success }
        .concatWith(syncContactsFlow(repo))
        .concatWith(refreshFavouritesFlow(repo))

/** Everything the directory shows: the account, contacts, favourites and the directory. */
fun getSyncAllFlow(repo: SyncRepository): Flowable<SyncResponse> =
    getSyncFlowable(repo).concatWith(refreshAllUsers(repo))

/**
 * takeLast(1) emits only the last element, once the account, contacts and favourites have all
 * finished.
 */
fun getSyncResponseFlow(repo: SyncRepository): Flowable<SyncResponse> = getSyncFlowable(repo).takeLast(1)

/**
 * Same as above, but it also waits for the directory sync.
 */
fun getSyncResponseStream(repo: SyncRepository): Flowable<SyncResponse> = getSyncAllFlow(repo).takeLast(1)

/** The contact and favourite syncs side by side, one Success once both are done. */
fun combineSyncResponses(repo: SyncRepository): Flowable<SyncResponse> =
    Flowable.zip(syncContactsFlow(repo).takeLast(1), refreshFavouritesFlow(repo).takeLast(1)) { _, _ ->
        SyncResponse.Success as SyncResponse
    }

/**
 * The stored directory as the DAO emits it, mapped through DirectoryItemsCaster.
 */
fun directoryFlow(repo: SyncRepository): Flowable<List<DirectoryItem>> =
    repo.userDao().getDirectory().map(DirectoryItemsCaster).subscribeOn(Schedulers.io())

/**
 * The stored contacts, mapped through DirectoryItemsListCaster.
 */
fun contactsFlow(repo: SyncRepository): Flowable<List<DirectoryItem>> =
    repo.userDao().getContacts().map(DirectoryItemsListCaster).subscribeOn(Schedulers.io())

/**
 * The stored favourites, already typed as contact items.
 */
fun favouritesFlow(repo: SyncRepository): Flowable<List<DirectoryItem.ContactItem>> =
    repo.userDao().getFavouriteContacts().subscribeOn(Schedulers.io())

/**
 * The stored reports of one user, mapped through DirectoryItemsCaster.
 */
fun directReportsFlow(repo: SyncRepository, userId: String): Flowable<List<DirectoryItem>> =
    repo.userDao().getDirectReports(userId).map(DirectoryItemsCaster).subscribeOn(Schedulers.io())

/** The favourites first, then the rest of the contacts. */
fun directoryWithFavourites(repo: SyncRepository): Flowable<List<DirectoryItem>> =
    Flowable.combineLatest(favouritesFlow(repo), contactsFlow(repo)) { favourites, contacts ->
        val favouriteIds = favourites.map { it.id }.toSet()
        // Contacts that are also favourites are dropped so each person appears once, and
        // non-contact items are kept. For example, favourites [A] and contacts [A, B] give [A, B].
        favourites + contacts.filter { it !is DirectoryItem.ContactItem || it.id !in favouriteIds }
    }

/** Everyone in the directory (contacts among them), by name as the directory's labels need. */
fun allDirectoryFlow(repo: SyncRepository): Flowable<List<DirectoryItem>> =
    directoryFlow(repo)

/**
 * Runs in the background without keeping the subscription; errors are only logged.
 */
fun refreshDirectory(repo: SyncRepository) {
    refreshAllUsers(repo).subscribeBy(onError = UserSyncErrorLogger::invoke, onNext = UserSyncSuccessHandler::invoke)
}

/**
 * Marking every directory row and then deleting the marked ones empties the stored directory in
 * one transaction.
 */
fun resetDirectoryCache(repo: SyncRepository) {
    repo.runInTransaction {
        repo.userDao().markDirectoryDirty()
        repo.userDao().deleteDirtyDirectory()
    }
}

// ---------------------------------------------------------------------------------- sync state

/** Marks the account and the people lists stale, so the next syncs load them again. */
fun refreshSyncFlags(repo: SyncRepository) {
    // All four are marked in one transaction, so they go stale together or not at all.
    repo.runInTransaction {
        repo.accountDao().markDirty()
        repo.userDao().markContactsDirty()
        repo.userDao().markFavouritesDirty()
        repo.userDao().markDirectoryDirty()
    }
}

fun resetSyncFlags(repo: SyncRepository) {
    // The pagination table is marked stale as well, before the account and people lists.
    repo.paginationDao().markTableDirty()
    refreshSyncFlags(repo)
}

/**
 * Delegates to resetSyncFlags.
 */
fun resetSyncFlow(repo: SyncRepository) {
    resetSyncFlags(repo)
}

/**
 * Marks only the pagination table stale; the account and people lists are left as they are.
 */
fun resetSyncQueue(repo: SyncRepository) {
    repo.paginationDao().markTableDirty()
}

/** Drops the people rows nothing refers to any more. */
fun clearPendingState(repo: SyncRepository) {
    // The DAO decides which unknown users are unreferenced and deletes them.
    repo.userDao().deleteUnreferencedUnknownUsers()
}

/** Starts a new analytics session. */
fun resetSession(repo: SyncRepository) {
    // A new random UUID on each call, which getSessionId then keeps returning.
    repo.preferences.edit().putString(PREF_SESSION_ID, UUID.randomUUID().toString()).apply()
}

fun handleCommentRelevancy(repo: SyncRepository, commentRelevancy: CommentRelevancy) {
    // Stores the constant's name, so renaming a CommentRelevancy constant breaks reading older
    // stored values.
    repo.preferences.edit().putString(PREF_COMMENT_RELEVANCY, commentRelevancy.name).apply()
}

/** Remembers the reaction the user last chose, offered first next time. */
fun updateFeedEntity(repo: SyncRepository, reactionType: ReactionType) {
    // Stores the reaction's toString() text.
    repo.preferences.edit().putString(PREF_LAST_REACTION, reactionType.toString()).apply()
}

// ------------------------------------------------------------------------------------ analytics

fun setTrackingEnabled(repo: SyncRepository, enabled: Boolean?) {
    // A null argument is stored as true, turning tracking on.
    repo.preferences.edit().putBoolean(PREF_TRACKING_ENABLED, enabled ?: true).apply()
}

/**
 * Both must be on: the user's switch (true when unset) and the config manager's tracking flag.
 */
fun isAnalyticsEnabled(repo: SyncRepository): Boolean =
    repo.preferences.getBoolean(PREF_TRACKING_ENABLED, true) && repo.configManager.isTrackingEnabled()

/** A random id for this installation, made on first use. */
fun getAnalyticsId(repo: SyncRepository): String =
    repo.preferences.getString(PREF_ANALYTICS_ID, null) ?: UUID.randomUUID().toString().also {
        // apply writes asynchronously, but later reads of the preferences already see the new id,
        // so repeated calls return the same value.
        repo.preferences.edit().putString(PREF_ANALYTICS_ID, it).apply()
    }

fun getSessionId(repo: SyncRepository): String =
    repo.preferences.getString(PREF_SESSION_ID, null) ?: UUID.randomUUID().toString().also {
        // Same creation on first use as the analytics id. resetSession replaces it later.
        repo.preferences.edit().putString(PREF_SESSION_ID, it).apply()
    }

fun trackEventProps(repo: SyncRepository, name: String, extraProps: Map<String, Any?>) {
    // While tracking is off nothing is sent, not even to the tracker.
    if (!isAnalyticsEnabled(repo)) return
    // The session id is added last, so it replaces any "session_id" the caller put in extraProps.
    repo.analyticsTracker().trackEventWithProperties(name, extraProps + mapOf("session_id" to getSessionId(repo)))
}

/**
 * An event with no properties apart from the session id.
 */
fun trackNamedEvent(repo: SyncRepository, name: String) = trackEventProps(repo, name, emptyMap())

/**
 * This and the functions below send fixed event names; only trackUserEvent adds a property, the
 * device id.
 */
fun trackUserEvent(repo: SyncRepository, deviceId: String) = trackEventProps(repo, "User", mapOf("device_id" to deviceId))
fun trackUserAction(repo: SyncRepository) = trackNamedEvent(repo, "User Action")
fun trackSessionEvent(repo: SyncRepository) = trackNamedEvent(repo, "Session Start")
fun trackSessionEnd(repo: SyncRepository) = trackNamedEvent(repo, "Session End")
fun trackShare(repo: SyncRepository) = trackNamedEvent(repo, "Share")
fun trackCompose(repo: SyncRepository) = trackNamedEvent(repo, "Compose")
fun trackDirectoryEvent(repo: SyncRepository) = trackNamedEvent(repo, "Directory")
fun trackActivity(repo: SyncRepository) = trackNamedEvent(repo, "Activity")
fun trackDismiss(repo: SyncRepository) = trackNamedEvent(repo, "Dismiss")
fun trackLifecycle(repo: SyncRepository) = trackNamedEvent(repo, "App Lifecycle")
fun trackAppOpened(repo: SyncRepository) = trackNamedEvent(repo, "App Opened")
fun trackOnboarding(repo: SyncRepository) = trackNamedEvent(repo, "Onboarding")
fun trackComment(repo: SyncRepository) = trackNamedEvent(repo, "Comment")
fun trackFeedView(repo: SyncRepository) = trackNamedEvent(repo, "Feed View")
fun trackPageView(repo: SyncRepository) = trackNamedEvent(repo, "Page View")
fun trackRefresh(repo: SyncRepository) = trackNamedEvent(repo, "Refresh")
fun trackLogin(repo: SyncRepository) = trackNamedEvent(repo, "Login")
fun trackLogout(repo: SyncRepository) = trackNamedEvent(repo, "Logout")
fun trackSearch(repo: SyncRepository) = trackNamedEvent(repo, "Search")
fun trackProfileView(repo: SyncRepository) = trackNamedEvent(repo, "Profile View")
fun trackSettingsView(repo: SyncRepository) = trackNamedEvent(repo, "Settings View")
fun trackNotificationOpened(repo: SyncRepository) = trackNamedEvent(repo, "Notification Opened")

/**
 * The granted flag goes out as a Boolean property.
 */
fun trackPushPermission(repo: SyncRepository, granted: Boolean) =
    trackEventProps(repo, "Push Permission", mapOf("granted" to granted))

/**
 * The stage text is the event name itself, and the source is its only property.
 */
fun trackStageSource(repo: SyncRepository, stage: String, source: String) =
    trackEventProps(repo, stage, mapOf("source" to source))

/**
 * Null values are dropped. An identifier "x" with the other three null sends only identifier=x,
 * plus the session id.
 */
fun trackStageEvent(repo: SyncRepository, stage: String, identifier: String?, durationInSeconds: Int?, userLoggedIn: Boolean?, errorMessage: String?) =
    trackEventProps(repo, stage, mapOf("identifier" to identifier, "duration" to durationInSeconds,
        "logged_in" to userLoggedIn, "error" to errorMessage).filterValues { it != null })

/**
 * Three fixed property names carry the service, category and identifier.
 */
fun trackContentEvent(repo: SyncRepository, serviceName: String, categoryName: String, identifier: String) =
    trackEventProps(repo, "Content", mapOf("service" to serviceName, "category" to categoryName, "identifier" to identifier))

/**
 * The target supplies both the event name and its properties.
 */
fun trackTarget(repo: SyncRepository, target: AnalyticsRepository.AnalyticsTarget) =
    trackEventProps(repo, target.eventName, target.properties)

/**
 * The property keys and values come from the ClientType and DownloadStatus values themselves.
 */
fun trackClientStatus(repo: SyncRepository, type: ClientType, status: DownloadStatus) =
    trackEventProps(repo, "Client Status", mapOf(type.key to type.value, status.key to status.value))

/**
 * The byte length goes out as a Long property.
 */
fun trackFileDownload(repo: SyncRepository, contentDisposition: String, mimetype: String, byteLength: Long) =
    trackEventProps(repo, "File Download", mapOf("content_disposition" to contentDisposition, "mime_type" to mimetype, "bytes" to byteLength))

fun trackAppVersion(repo: SyncRepository, versionString: String) {
    // Goes straight to the tracker instead of through trackEventProps, so it runs even while
    // tracking is off.
    repo.analyticsTracker().registerTlsVersion(versionString)
}
