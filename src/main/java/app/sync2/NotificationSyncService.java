/*
 * Keeps the local notification store in step with the notification centre API. Paged syncing
 * writes each server page into the DAOs inside one transaction. Mark-read and refresh update the
 * database first and then tell the server, and the observe methods stream database changes on the
 * io scheduler. All logic lives in static helpers that take the implementing service, which
 * supplies the DAOs, API client, pagination, transactions and loading flag. Pagination is stored
 * under notifications_id, and rows flagged dirty are deleted when a first page, one fetched
 * without a page token, is saved.
 */
package app.sync2;

import com.welleno.android.core.data.local.dao.PaginationDao;
import com.welleno.android.core.data.local.dao.NotificationCenterDao;
import com.welleno.android.core.data.local.dao.NotificationDao;
import kotlin.Unit;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.notification.NotificationCenterResource;
import com.welleno.android.core.data.model.remote.notification.NotificationCentreUpdateResource;
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource;
import com.welleno.android.core.data.model.ui.SyncResponse;
import com.welleno.android.core.data.model.ui.notification.NotificationItem;
import com.welleno.android.core.data.remote.AuthenticatedService;

import kotlin.collections.CollectionsKt;

import app.util.DateUtilsKt;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;

import org.reactivestreams.Publisher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;

import app.notification2.NotificationCenter;
import app.notification2.NotificationEvent;

import app.pagination.Pagination;

import app.option.Option;

import analytics.AnalyticsRepository;

public interface NotificationSyncService extends DaoProvider, PaginationRepository, AnalyticsRepository, ApiServiceProvider, RxEventBusProvider {

    // What the default bodies ask of the implementing class.
    NotificationDao notificationDao();

    /**
     * Holds the notification-centre row that refreshSource writes and observeNotificationCentre
     * streams.
     */
    NotificationCenterDao notificationCenterDao();

    /**
     * Pagination table; markNotificationsDirty flags the notifications_id entry here.
     */
    PaginationDao paginationDao();

    /**
     * Set to true by SetLoadingTrue after a mark-read response and to false by SetLoadingFalse
     * after a refresh response.
     */
    void setLoading(boolean loading);
    /**
     * syncDirtyNotifications calls this just before it obtains observeSync.
     */
    void clearCache();

    /**
     * syncDirtyNotifications returns this stream unchanged once the cache has been cleared.
     */
    Flowable<SyncResponse> observeSync();

    public final class NotificationSyncHelper {
        public static Flowable<NotificationCenter> observeNotificationCentre(NotificationSyncService notificationSyncService) {
            Flowable<NotificationCenter> subscribeOn = notificationSyncService.notificationCenterDao().getNotificationCenter().subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(subscribeOn, "notificationCenterDao.ge…scribeOn(Schedulers.io())");
            return subscribeOn;
        }

        public static Flowable<List<NotificationItem.Notification>> observeNotifications(NotificationSyncService service) {
            // distinctUntilChanged drops any emission equal to the previous list, so unchanged
            // table reads are neither re-mapped nor re-emitted.
            Flowable map = service.notificationDao().getNotifications().distinctUntilChanged();
            final NotificationListMapper notificationListMapper = NotificationListMapper.INSTANCE;
            Flowable map2 = map.map(o -> invokeMapper(notificationListMapper, o)).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(map2, "notificationDao.getNotif…scribeOn(Schedulers.io())");
            return map2;
        }

        private static List invokeMapper(Function1 function, Object o) {
            return (List) function.invoke(o);
        }

        public static Observable<ApiResource<Object>> markNotificationRead(final NotificationSyncService service, final String id) {
            Intrinsics.checkNotNullParameter(id, "id");

            // defer postpones the timestamp and the local write until subscription, so each
            // subscriber marks the row read at its own current time.
            Observable subscribeOn = Observable.defer(() -> markReadSource(service, id)).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(subscribeOn, "defer {\n            val …scribeOn(Schedulers.io())");
            return subscribeOn;
        }

        private static ObservableSource markReadSource(NotificationSyncService service, String id) {
            Intrinsics.checkNotNullParameter(service, "this$0");
            Intrinsics.checkNotNullParameter(id, "$id");
            // The same timestamp goes to the local row and to the server, so both record one read
            // time.
            DateTime now = DateTime.now();
            Intrinsics.checkNotNullExpressionValue(now, "now()");
            String currentDate = DateUtilsKt.toDateTimeString(now);
            // The local write happens before the request, so the row stays read even if the PUT
            // fails.
            service.notificationDao().markRead(id, currentDate);

            // Only this one id is sent, together with the read time.
            Observable putNotificationCentre = service.getAuthenticatedService().putNotificationCentre(new NotificationCentreUpdateResource(currentDate, CollectionsKt.listOf(id)));
            final SetLoadingTrue setLoadingTrue = new SetLoadingTrue(service);
            // Each response passes through unchanged; SetLoadingTrue sets the loading flag as a
            // side effect.
            return putNotificationCentre.map(o -> toResource(setLoadingTrue, o));
        }

        private static ApiResource toResource(Function1 function, Object o) {
            return (ApiResource) function.invoke(o);
        }

        /**
         * The notifications_id key must match the one syncNotifications pages under. Otherwise
         * the dirty pagination would not be the one that is read.
         */
        public static void markNotificationsDirty(NotificationSyncService service) {
            // Flags both the stored rows and their pagination entry; the next first page saved by
            // buildSyncResponse deletes the dirty rows before it inserts.
            service.notificationDao().markDirty();
            service.paginationDao().markTableDirty("notifications_id");
        }

        public static Observable<ApiResource<Object>> refreshNotificationCentre(final NotificationSyncService service, final DateTime time) {
            Intrinsics.checkNotNullParameter(time, "time");
            // Deferred like markNotificationRead, so the transaction and the request run once per
            // subscription on io.
            Observable subscribeOn = Observable.defer(() -> refreshSource(time, service)).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(subscribeOn, "defer {\n            val …scribeOn(Schedulers.io())");
            return subscribeOn;
        }

        private static ObservableSource refreshSource(DateTime time, NotificationSyncService service) {
            Intrinsics.checkNotNullParameter(time, "$time");
            Intrinsics.checkNotNullParameter(service, "this$0");
            // The caller's time, not now(), is used for both the local update and the request.
            String currentDate = DateUtilsKt.toDateTimeString(time);
            // The centre-row insert and the mark-read run as one transaction before the server is
            // contacted.
            service.runInTransaction(new MarkReadAction(service, currentDate));

            // A null id list, whereas markReadSource sends a single id.
            NotificationCentreUpdateResource model = new NotificationCentreUpdateResource(currentDate, null);

            Observable putNotificationCentre = service.getAuthenticatedService().putNotificationCentre(model);
            final SetLoadingFalse setLoadingFalse = new SetLoadingFalse(service);
            // SetLoadingFalse clears the loading flag when the response arrives and returns it
            // unchanged.
            return putNotificationCentre.map(o -> toRefreshResource(setLoadingFalse, o));
        }

        private static ApiResource toRefreshResource(Function1 function, Object o) {
            return (ApiResource) function.invoke(o);
        }

        public static Flowable<SyncResponse> syncDirtyNotifications(final NotificationSyncService service) {
            // Deferred so that clearCache runs at subscription time, not when the Flowable is
            // built.
            Flowable subscribeOn = Flowable.defer(() -> clearAndSync(service)).subscribeOn(Schedulers.io());
            Intrinsics.checkNotNullExpressionValue(subscribeOn, "defer {\n            mark…scribeOn(Schedulers.io())");
            return subscribeOn;
        }

        private static Publisher clearAndSync(NotificationSyncService service) {
            Intrinsics.checkNotNullParameter(service, "this$0");
            // Order matters: the cache is cleared before observeSync is called, so the returned
            // stream is obtained after the clear.
            service.clearCache();
            return service.observeSync();
        }

        private static Flowable<SyncResponse> buildSyncResponse(final NotificationSyncService service, Pagination pagination, ApiResource<List<NotificationEventResource>> resource, boolean firstPage) {
            // The first event's position date becomes the next page token; an empty page, a
            // missing Option or an empty Option all leave it null.
            NotificationEventResource firstNotification = (NotificationEventResource) CollectionsKt.firstOrNull(resource.getData());

            String positionDate = null;
            Option<String> positionDateOption;
            if (firstNotification != null && (positionDateOption = firstNotification.getPositionDate()) != null) {
                positionDate = positionDateOption.getOrNull();
            }

            List<NotificationEvent> notifications;

            // When more pages exist, a loading placeholder dated at the next token is appended;
            // for example, 20 events plus the placeholder means 21 rows are inserted.
            if (resource.getMeta().getHasMore()) {
                notifications = CollectionsKt.plus((Collection) NotificationEvent.factory.fromResources(resource.getData()),
                  NotificationEvent.factory.loading(DateTimeConverter.fromTimestamp(positionDate)));
            } else {
                // On the last page the LOADING_ID row is deleted, outside the transaction below
                // and before the final events are written.
                service.notificationDao().delete("LOADING_ID");
                notifications = NotificationEvent.factory.fromResources(resource.getData());
            }
            // Effectively final copy so the local class can capture it.
            final String positionDateToken = positionDate;

            // Run through runInTransaction so that pagination, dirty-row cleanup and inserts are
            // grouped into one transaction.
            final class SavePage extends Lambda implements Function0 {
                SavePage() {
                    super(0);
                }

                public final void apply() {
                    NotificationSyncService.NotificationSyncHelper.savePageState(service, pagination, resource, positionDateToken);
                    // Only a first page removes dirty rows, so rows saved from earlier pages of
                    // the same sync survive later pages.
                    if (firstPage) {
                        service.notificationDao().deleteDirty();
                    }
                    service.notificationDao().insert(notifications);
                }

                @Override
                public Object invoke() {
                    apply();
                    return Unit.INSTANCE;
                }
            }
            service.runInTransaction(new SavePage());
            // Each page yields one Success; the data itself reaches observers through the DAO
            // streams.
            Flowable<SyncResponse> just = Flowable.just(SyncResponse.Success.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(just, "just(SyncResponse.Success)");
            return just;
        }

        private static void applyPageState(NotificationSyncService service, Pagination pagination, ApiResource resource, String positionDate) {
            // A null token stored here, as after an empty page, makes the next handled page count
            // as a first page.
            pagination.setPageToken(positionDate);
            pagination.setHasMore(resource.getMeta().getHasMore());
            service.savePagination(pagination);
        }

        public static Flowable<SyncResponse> syncNotifications(final NotificationSyncService service) {
            final class NotificationPageRequest extends Lambda<Observable<ApiResource<List<NotificationEventResource>>>>
                    implements Function1<Pagination, Observable<ApiResource<List<NotificationEventResource>>>> {
                NotificationPageRequest() {
                    super(1);
                }

                @Override
                public final Observable<ApiResource<List<NotificationEventResource>>> invoke(Pagination pagination) {
                    Intrinsics.checkNotNullParameter(pagination, "pagination");
                    // Fetches one page at the stored token; the second parameter is left at its
                    // default.
                    return AuthenticatedService.DefaultImpls.getNotificationCentreEvents$default(service.getAuthenticatedService(), pagination.getPageToken(), null, 2, null);
                }
            }
            final class NotificationPageHandler extends Lambda<Flowable<SyncResponse>>
                    implements Function2<Pagination, ApiResource<List<NotificationEventResource>>, Flowable<SyncResponse>> {
                NotificationPageHandler() {
                    super(2);
                }

                @Override
                public final Flowable<SyncResponse> invoke(Pagination pagination, ApiResource<List<NotificationEventResource>> apiResource) {
                    Intrinsics.checkNotNullParameter(pagination, "pagination");
                    Intrinsics.checkNotNullParameter(apiResource, "apiResource");

                    // A page requested without a token is the first page, which triggers the
                    // dirty-row cleanup.
                    return NotificationSyncHelper.processSyncPage(service, pagination, apiResource, pagination.getPageToken() == null);
                }
            }
            Function1 func = new NotificationPageRequest();
            Function2 onSuccess = new NotificationPageHandler();
            // syncAppPagination pairs the page request with the page handler for every page under
            // this key.
            Flowable subscribeOn = service.syncAppPagination("notifications_id", func, onSuccess).subscribeOn(Schedulers.io());

            Intrinsics.checkNotNullExpressionValue(subscribeOn, "fun syncNotifications():…On(Schedulers.io())\n    }");
            return subscribeOn;
        }

        /**
         * Public entry to buildSyncResponse; with firstPage true, dirty rows are deleted in the
         * same transaction.
         */
        public static final Flowable processSyncPage(NotificationSyncService service, Pagination pagination, ApiResource resource, boolean firstPage) {
            return buildSyncResponse(service, pagination, resource, firstPage);
        }

        /**
         * Public entry that stores the next token and hasMore through applyPageState.
         */
        public static final void savePageState(NotificationSyncService service, Pagination pagination, ApiResource resource, String positionDate) {
            applyPageState(service, pagination, resource, positionDate);
        }

        public static void insertNotificationCentre(NotificationSyncService service, NotificationCenterResource resource) {
            // A null resource is ignored and the stored centre row is left as it was.
            if (resource != null) {
                service.notificationCenterDao().insert(NotificationCenter.factory.fromResource(resource));
            }
        }
    }
}
