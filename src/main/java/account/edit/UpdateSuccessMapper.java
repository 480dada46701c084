/*
 * A single shared instance maps each response from the update request to UiModel.empty().
 */
package account.edit;

import com.welleno.android.core.data.model.remote.ApiResource;
import com.welleno.android.core.data.model.remote.account.AccountResource;

import app.ui.state.UiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpdateSuccessMapper extends Lambda<UiModel<? extends Object>> implements Function1<ApiResource<AccountResource>, UiModel<? extends Object>> {
    public static final UpdateSuccessMapper INSTANCE = new UpdateSuccessMapper();

    UpdateSuccessMapper() {
        super(1);
    }

    /**
     * The returned account data is not read; only the arrival of a response matters, so the view
     * learns the update finished without receiving the new profile.
     */
    @Override
    public final UiModel<Object> invoke(ApiResource<AccountResource> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.empty();
    }
}
