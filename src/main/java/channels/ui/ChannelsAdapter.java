package channels.ui;

import app.fragments.PaginatedAdapter;

import java.util.List;

import app.group.GroupConversation;

import ui.members.list.GenericItemAdapter;

/**
 * Renders lists of {@link GroupConversation}
 */
public final class ChannelsAdapter extends PaginatedAdapter<GroupConversation> {
  public final void emitItemClick() {
    // Hands this adapter's click relay to GenericItemAdapter. ChannelsFragment calls this before
    // setting the adapter on its list.
    delegatesManager.c((u2.c_2<List<GroupConversation>>) (u2.c_2) new GenericItemAdapter(getOnClickRelay()));
  }
}
