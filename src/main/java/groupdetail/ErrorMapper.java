/*
 * Singleton function that turns a Throwable into an error UiModel. GroupItemLoader uses it in
 * onErrorReturn, so a failed group lookup becomes one error value.
 */
package groupdetail;

import com.welleno.android.core.data.model.ui.groups.GroupItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.UiModel;

final class ErrorMapper extends Lambda<UiModel<? extends GroupItem>> implements Function1<Throwable, UiModel<? extends GroupItem>> {
    /**
     * One stateless instance, shared by every loader.
     */
    public static final ErrorMapper INSTANCE = new ErrorMapper();

    public final UiModel<GroupItem> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }

    ErrorMapper() {
        super(1);
    }
}
