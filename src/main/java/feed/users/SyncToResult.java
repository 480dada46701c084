/*
 * Maps any non-null sync ApiResource to a success UiModel with no payload. The response content is
 * dropped, because the sync consumer only looks at errors.
 */
package feed.users;

import com.welleno.android.core.data.model.remote.ApiResource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class SyncToResult extends Lambda<UiModel<? extends Object>>
        implements Function1<ApiResource<Object>, UiModel<? extends Object>> {
    public static final SyncToResult INSTANCE = new SyncToResult();

    @Override
    public final UiModel<Object> invoke(ApiResource<Object> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.success();
    }

    SyncToResult() {
        super(1);
    }
}
