package app.hilt;

import com.welleno.android.core.data.model.ui.feed.ReactionListItem;

import app.collections.Intrinsics;
import app.collections.Lambda;
import app.function.Function1;
import app.ui.state.UiModel;

import java.util.List;

/**
 * Stateless, so one shared INSTANCE serves every fetch. The failure UiModel it builds reaches the
 * user through showError.
 */
final class FetchErrorMapper extends Lambda<UiModel<? extends List<? extends ReactionListItem>>>
    implements Function1<Throwable, UiModel<? extends List<? extends ReactionListItem>>> {
  public static final FetchErrorMapper INSTANCE = new FetchErrorMapper();

  @Override
  public final UiModel<List<ReactionListItem>> invoke(Throwable it) {
    Intrinsics.f(it, "it");
    return UiModel.Companion.failure(it);
  }

  FetchErrorMapper() {
    super(1);
  }
}
