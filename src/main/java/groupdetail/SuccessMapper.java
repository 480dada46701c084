/*
 * Singleton function that wraps a loaded GroupItem in a success UiModel. GroupItemLoader maps each
 * emitted item through it before errors are handled.
 */
package groupdetail;

import com.welleno.android.core.data.model.ui.groups.GroupItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.state.UiModel;

final class SuccessMapper extends Lambda<UiModel<? extends GroupItem>> implements Function1<GroupItem, UiModel<? extends GroupItem>> {
    public static final SuccessMapper INSTANCE = new SuccessMapper();

    public final UiModel<GroupItem> invoke(GroupItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.success(it);
    }

    SuccessMapper() {
        super(1);
    }
}
