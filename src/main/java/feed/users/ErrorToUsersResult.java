/*
 * Converts a Throwable into an error UiModel for the user-list stream. FetchUsersMapper hands it
 * to onErrorReturn, so a failed fetch reaches the presenter as a value instead of ending the
 * stream.
 */
package feed.users;

import com.welleno.android.core.data.model.ui.feed.FeedUser;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class ErrorToUsersResult extends Lambda<UiModel<? extends List<? extends FeedUser>>>
        implements Function1<Throwable, UiModel<? extends List<? extends FeedUser>>> {
    /**
     * One shared instance; the class has no fields, so a single object serves every subscription.
     */
    public static final ErrorToUsersResult INSTANCE = new ErrorToUsersResult();

    @Override
    public final UiModel<List<FeedUser>> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.Companion.error(it);
    }

    ErrorToUsersResult() {
        super(1);
    }
}
