/*
 * Replaces a SyncResponse with an ApiResource built from a new Object, a null second argument and
 * a default Meta. Callers get a non-null data value, and the response content is dropped.
 */
package feed.users;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.ui.SyncResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ToSyncResult extends Lambda<ApiResource<Object>>
        implements Function1<SyncResponse, ApiResource<Object>> {
    public static final ToSyncResult INSTANCE = new ToSyncResult();

    @Override
    public final ApiResource<Object> invoke(SyncResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new ApiResource<>(new Object(), null, new ApiResource.Meta());
    }

    ToSyncResult() {
        super(1);
    }
}
