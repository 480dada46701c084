package app.sync2;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.integration.ServiceResource;

import integration.model.Service2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless, so one shared instance serves every call. Converts the resource's data into a
 * Service2.
 */
final class ServiceMapper extends Lambda<Service2> implements Function1<ApiResource<ServiceResource>, Service2> {
    public static final ServiceMapper instance = new ServiceMapper();

    ServiceMapper() {
        super(1);
    }

    @Override
    public final Service2 invoke(ApiResource<ServiceResource> it) {
        return Service2.Companion.fromResource(it.getData());
    }
}
