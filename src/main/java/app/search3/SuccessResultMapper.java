/*
 * Maps each Search to a success UiModel through a single shared instance. QueryToSearchFunction
 * uses it to wrap every result the presenter's search emits.
 */
package app.search3;

import com.welleno.android.core.data.model.ui.Search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class SuccessResultMapper extends Lambda<UiModel<? extends Search>> implements Function1<Search, UiModel<? extends Search>> {
    public static final SuccessResultMapper MAP_SUCCESS = new SuccessResultMapper();

    SuccessResultMapper() {
        super(1);
    }

    @Override
    public final UiModel<Search> invoke(Search it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.success(it);
    }
}
