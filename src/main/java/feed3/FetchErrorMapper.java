/*
 * Turns a fetch failure into an error UI model. FetchEventMapper applies it with onErrorReturn, so
 * a failed listing reaches the view's showError instead of ending the fetch subscription.
 */
package feed3;

import com.welleno.android.core.data.model.ui.feed.FeedListItem;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.state.UiModel;

final class FetchErrorMapper extends Lambda<UiModel<? extends List<? extends FeedListItem>>> implements Function1<Throwable, UiModel<? extends List<? extends FeedListItem>>> {

    /**
     * Stateless, so one shared instance serves every fetch.
     */
    public static final FetchErrorMapper INSTANCE = new FetchErrorMapper();

    @Override
    public final UiModel<List<FeedListItem>> invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return UiModel.factory.error(it);
    }

    FetchErrorMapper() {
        super(1);
    }
}
