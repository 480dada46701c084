/*
 * Adapts the paginated list adapter to channel rows. It registers a delegate that is handed the
 * item relay, and callers read tapped rows through getOnClickRelay.
 */
package channels.ui;

import app.fragments.PaginatedAdapter;

import java.util.List;

import app.group.GroupConversation;

import ui.members.list.GenericItemAdapter;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.jakewharton.rxrelay2.PublishRelay;

/**
 * Renders lists of {@link GroupConversation}
 */
public final class ChannelsAdapter extends PaginatedAdapter<GroupConversation> {
  /**
   * Relays the channel row that was tapped.
   */
  public final PublishRelay<GroupConversation> getOnClickRelay() {
    // Click events travel on the base adapter's item relay; no separate relay is kept here.
    return getItemRelay();
  }

  /**
   * Despite its name, it emits nothing. It registers a GenericItemAdapter delegate bound to the
   * click relay, and ChannelsFragment calls it before attaching the adapter.
   */
  public final void emitItemClick() {
    // The double cast through the raw AdapterDelegate type lets the generic delegate be added to a
    // manager typed for lists of GroupConversation.
    delegatesManager.addDelegate((AdapterDelegate<List<GroupConversation>>) (AdapterDelegate) new GenericItemAdapter(getOnClickRelay()));
  }
}
