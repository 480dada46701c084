/*
 * Maps one pair of folder list and mandatory-reads flag to hub items for this event's model id
 * through HubPresenter.buildHubItemsFor.
 */
package app.folder;

import app.ui.state.UiModel;
import com.welleno.android.core.data.model.ui.folder.Folder;
import com.welleno.android.core.data.model.ui.folder.HubItem;
import hub.HubUiEvent;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

final class HubItemBuilder extends Lambda implements Function1 {
  final HubPresenter presenter;
  final HubUiEvent event;

  HubItemBuilder(HubPresenter presenter, HubUiEvent event) {
    super(1);
    this.presenter = presenter;
    this.event = event;
  }

  public final UiModel<List<HubItem>> invoke(Pair<? extends List<Folder>, Boolean> it) {
    return HubPresenter.buildHubItemsFor(presenter, it.getFirst(), event.getModel(), it.getSecond().booleanValue());
  }

  @Override
  public Object invoke(Object o) {
    // Bridge for the untyped Function1 call; an argument that is not a Pair fails with
    // ClassCastException.
    return invoke((Pair) o);
  }
}
