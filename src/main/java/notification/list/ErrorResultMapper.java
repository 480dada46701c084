/*
 * Turns a failure from a notification fetch into an error UiModel, so the fetch stream emits the
 * failure as a value the view can show instead of terminating.
 */
package notification.list;

import com.welleno.android.core.data.model.ui.notification.NotificationItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;
import kotlin.jvm.internal.Intrinsics;

final class ErrorResultMapper
        extends Lambda<UiModel<? extends List<? extends NotificationItem>>>
        implements Function1<Throwable, UiModel<? extends List<? extends NotificationItem>>> {
    /**
     * The mapper holds no state, so one shared instance serves every fetch.
     */
    public static final ErrorResultMapper INSTANCE = new ErrorResultMapper();

    @Override
    public final UiModel<List<NotificationItem>> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.factory.error(it);
    }

    ErrorResultMapper() {
        super(1);
    }
}
