/*
 * Used by toService in SessionRepository for both the Google and Office 365 lookups; fromResource
 * receives only the response data, so the response's other parts are not used. If getData()
 * returns null, that null goes straight to fromResource.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.integration.ServiceResource;

import integration.model.LinkedAccountService;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared instance serves every call. Converts the resource's data into a
 * LinkedAccountService.
 */
final class ServiceMapper extends Lambda<LinkedAccountService> implements Function1<ApiResource<ServiceResource>, LinkedAccountService> {
    public static final ServiceMapper instance = new ServiceMapper();

    ServiceMapper() {
        super(1);
    }

    @Override
    public final LinkedAccountService invoke(ApiResource<ServiceResource> it) {
        return LinkedAccountService.Companion.fromResource(it.getData());
    }
}
