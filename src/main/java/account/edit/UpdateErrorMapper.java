/*
 * A single shared instance maps any Throwable from the update request to UiModel.error carrying
 * it, so the presenter can inspect the HTTP body or error type.
 */
package account.edit;

import app.ui.state.UiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpdateErrorMapper extends Lambda<UiModel<? extends Object>> implements Function1<Throwable, UiModel<? extends Object>> {
    public static final UpdateErrorMapper INSTANCE = new UpdateErrorMapper();

    UpdateErrorMapper() {
        super(1);
    }

    @Override
    public final UiModel<Object> invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        return UiModel.Companion.error(error);
    }
}
