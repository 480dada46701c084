/*
 * Shared function that reduces every SyncResponse from syncAccounts to an empty UiModel after its
 * not-null check. The presenter reads only errors from this pipeline, so the response itself is
 * dropped.
 */
package linkedaccounts;

import com.welleno.android.core.data.model.ui.SyncResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.UiModel;

final class SyncSuccessMapper extends Lambda<UiModel<? extends Object>> implements Function1<SyncResponse, UiModel<? extends Object>> {
    public static final SyncSuccessMapper instance = new SyncSuccessMapper();

    @Override
    public final UiModel<Object> invoke(SyncResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.empty();
    }

    SyncSuccessMapper() {
        super(1);
    }
}
