/*
 * Maps a Throwable to an error UiModel through a single shared instance. QueryToSearchFunction
 * uses it in onErrorReturn, so a failed search becomes a value instead of ending the stream.
 */
package app.search3;

import com.welleno.android.core.data.model.ui.Search;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class ErrorResultMapper extends Lambda<UiModel<? extends Search>> implements Function1<Throwable, UiModel<? extends Search>> {
    public static final ErrorResultMapper MAP_ERROR = new ErrorResultMapper();

    ErrorResultMapper() {
        super(1);
    }

    @Override
    public final UiModel<Search> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }
}
