/*
 * Singleton function that wraps each organisation the SyncManager emits in a success UiModel.
 * LoadFunction maps the organisation stream through it, and OrganisationPresenter shows an
 * organisation only from models marked successful.
 */
package app.organisation2;

import app.organisation.Organisation;
import app.ui.state.UiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SuccessMapper extends Lambda<UiModel<? extends Organisation>> implements Function1<Organisation, UiModel<? extends Organisation>> {
    public static final SuccessMapper INSTANCE = new SuccessMapper();

    SuccessMapper() {
        super(1);
    }

    @Override
    public final UiModel<Organisation> invoke(Organisation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.success(it);
    }
}
