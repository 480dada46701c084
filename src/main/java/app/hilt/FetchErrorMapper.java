/*
 * Turns a fetch error into a failed UiModel. The event's inner stream then emits that value and
 * completes instead of signalling the error. FetchFunction uses the one shared instance for every
 * fetch.
 */
package app.hilt;

import com.welleno.android.core.data.model.ui.feed.ReactionListItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import app.ui.state.UiModel;

import java.util.List;

final class FetchErrorMapper extends Lambda<UiModel<? extends List<? extends ReactionListItem>>>
    implements Function1<Throwable, UiModel<? extends List<? extends ReactionListItem>>> {
  public static final FetchErrorMapper INSTANCE = new FetchErrorMapper();

  @Override
  public final UiModel<List<ReactionListItem>> invoke(Throwable it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return UiModel.Companion.failure(it);
  }

  FetchErrorMapper() {
    // Arity 1, as Kotlin's Lambda base class expects for a one-argument function.
    super(1);
  }
}
