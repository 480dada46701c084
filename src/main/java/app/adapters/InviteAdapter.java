/*
 * Renders the invite-a-guest action row for positions of type 4 and turns taps on it into
 * InviteAction events. Binding sets a fixed title with an interactive color and an add-contact
 * icon on a generic list item. It then subscribes to the row's clicks and sends the conversation
 * id taken from DisplayItems through the relay.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemIdProvider;
import app.chat.members.DisplayItems;
import app.chat.members.InviteAction;
import com.jakewharton.rxrelay2.Relay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.base.BaseActivity;
import com.welleno.android.ui.widget.coreui.GenericListItemView;
import io.reactivex.Observable;
import java.util.List;
import view.rx.ViewObservables;

public final class InviteAdapter extends ItemIdProvider<DisplayItems> {
    /**
     * Receives one InviteAction per debounced burst of taps on the invite row.
     */
    private final Relay<InviteAction> relay;

    public InviteAdapter(final Relay<InviteAction> onInviteRelay) {
        super();
        this.relay = onInviteRelay;
    }

    @Override
    public long getItemId(DisplayItems items, int position) {
        // Every invite row reports one fixed id, which matches its view type constant.
        return 4L;
    }

    @Override
    protected boolean isForViewType(DisplayItems items, int position) {
        return items.isType(position, 4);
    }

    @Override
    protected void onBindViewHolder(
            DisplayItems items,
            int position,
            RecyclerView.ViewHolder viewHolder,
            List<Object> list) {
        InviteViewHolder holder = (InviteViewHolder) viewHolder;
        holder.getGenericItemView().setTitle(R.string.invite_guest, R.color.interactive);
        holder.getGenericItemView().setIcon(
                R.drawable.ic_add_contact_dodger, null, null, null, false);
        // Debounce waits for a quiet period of BaseActivity's duration before emitting, so a burst
        // of rapid taps yields a single InviteAction, sent after the last tap.
        Observable observable = ViewObservables.clicks(holder.itemView)
                .debounce(BaseActivity.DURATION_MILLIS, BaseActivity.DURATION_UNIT);
        // The conversation id is read from items when the click is emitted, not when the row is
        // bound.
        observable.subscribe((o) -> relay.accept(new InviteAction(items.getConversationId())));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_generic, parent, false);
        return new InviteViewHolder(v);
    }

    public final class InviteViewHolder extends RecyclerView.ViewHolder {
        private final GenericListItemView genericItemView;

        public InviteViewHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.generic_item);
            // The item_generic layout must contain a GenericListItemView with id generic_item, or
            // this cast fails.
            this.genericItemView = (GenericListItemView) view;
        }

        public final GenericListItemView getGenericItemView() {
            return this.genericItemView;
        }

    }

}
