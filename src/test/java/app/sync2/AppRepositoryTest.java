/*
 * Checks that a full app sync asks the server for the page its stored pagination has reached,
 * using two dynamic proxies. The AppRepository proxy returns the service proxy for
 * getAuthenticatedService. For any other call, it feeds a page-2 pagination key into the callback
 * passed as its second argument. The service proxy records the second argument of each call and
 * returns an Observable that never emits.
 */
package app.sync2;

import static org.junit.Assert.assertEquals;

import com.welleno.android.core.data.remote.AuthenticatedService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.pagination.Pagination;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;

public class AppRepositoryTest {

    /** A full app sync whose stored pagination has reached page 2 asks the server for page 2. */
    @Test
    @SuppressWarnings("unchecked")
    public void syncAllAppsAsksForThePageItsPaginationHasReached() {
        List<Object> pagesAsked = new ArrayList<>();
        AuthenticatedService service = (AuthenticatedService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AuthenticatedService.class}, (proxy, method, args) -> {
                    // Observable.never keeps the request from completing, so only the page asked
                    // for is observed.
                    pagesAsked.add(args[1]);
                    return Observable.never();
                });
        AppRepository repository = (AppRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AppRepository.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getAuthenticatedService")) {
                        return service;
                    }
                    // syncAppPagination: the page the stored pagination has reached is fetched
                    ((Function1<Pagination, ?>) args[1]).invoke(Pagination.PaginationKey.create("app_page_id", true, 2));
                    return Flowable.empty();
                });

        AppRepository.AppRepositoryKt.syncAllApps(repository);

        // Exactly one request was made, and it was for page 2.
        assertEquals(List.of(2), pagesAsked);
    }
}
