/*
 * Shows quick replies as a row of tappable lozenges, each labelled with its reply's label. Tapping
 * a lozenge publishes a QuickReplyUiEvent, carrying that reply's label and client action, on the
 * relay passed in. Each holder keeps one live click subscription, which is disposed and replaced
 * on every bind.
 */
package app.quickreply;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.QuickReply;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Unit;

import quickreply.QuickReplyUiEvent;
import com.jakewharton.rxbinding3.view.RxView;

public class QuickReplyAdapter extends RecyclerView.Adapter<QuickReplyAdapter.QuickReplyHolder>
{

	/**
	 * Held by reference, not copied. Both the item count and each bound label come straight from
	 * this list.
	 */
	private List<QuickReply> menuItems;

	/**
	 * Taps on every row publish to this one relay.
	 */
	private final PublishRelay<QuickReplyUiEvent> actionRelay;

	/**
	 * Constructor for QuickReplyAdapter
	 *
	 * @param actionRelay The events relay for publishing actions made on a QuickMessage.
	 * @param menuItems   The list of Quick Message options.
	 */
	public QuickReplyAdapter(PublishRelay<QuickReplyUiEvent> actionRelay, List<QuickReply> menuItems)
	{
		this.actionRelay = actionRelay;
		this.menuItems = menuItems;
	}

	@Override
	public int getItemCount() {
		return menuItems.size();
	}

	@Override
	public void onBindViewHolder(QuickReplyHolder holder, int position) {
		// Captured at bind time, so the click handler emits the reply this row is currently
		// showing.
		final QuickReply quickReply = menuItems.get(position);
		holder.labelView.setText(quickReply.getLabel());
		// A recycled holder still carries the click subscription of its previous item
		if (holder.clickSubscription != null) {
			holder.clickSubscription.dispose();
		}
		// RxView.clicks sets the view's click listener. The new subscription replaces the one
		// disposed above, so a recycled row emits only its current reply.
		holder.clickSubscription = RxView.clicks(holder.itemView)
				.subscribe(ignored -> emitReply(quickReply, ignored));
	}

	@Override
	public QuickReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View quickMessageMenuItemView = inflater.inflate(R.layout.item_quick_lozenge, parent, false);
		return new QuickReplyHolder(quickMessageMenuItemView);
	}

	/**
	 * Caches the label view and the row's current click subscription, which onBindViewHolder
	 * disposes and replaces.
	 */
	class QuickReplyHolder extends RecyclerView.ViewHolder
	{
		TextView labelView;
		Disposable clickSubscription;

		public QuickReplyHolder(View quickMessageMenuItemView) {
			super(quickMessageMenuItemView);
			// Looks up the text view inside the inflated item_quick_lozenge layout.
			labelView = quickMessageMenuItemView.findViewById(R.id.text);
		}
	}

	/**
	 * The signature matches RxJava's throwing Consumer. The Unit click value is not used.
	 */
	private void emitReply(QuickReply reply, Unit ignored) throws Exception
	{
		// Each event carries the reply's label and its client action.
		actionRelay.accept(new QuickReplyUiEvent(reply.getLabel(), reply.getClientAction()));
	}
}
