/*
 * Pass-through mapper for mark-read responses: it sets the service's loading flag to true as each
 * response arrives and returns the resource untouched, so the stream in markReadSource is
 * unchanged apart from that effect.
 */
package app.sync2;

import com.welleno.android.core.data.model.remote.ApiResource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetLoadingTrue extends Lambda<ApiResource<Object>> implements Function1<ApiResource<Object>, ApiResource<Object>> {
    final NotificationSyncService service;

    @Override
    public final ApiResource<Object> invoke(ApiResource<Object> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        service.setLoading(true);
        return it;
    }

    SetLoadingTrue(NotificationSyncService service) {
        super(1);
        this.service = service;
    }
}
