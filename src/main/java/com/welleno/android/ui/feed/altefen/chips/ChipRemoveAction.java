/*
 * Removes the chip at a holder's current position when that chip is clicked.
 */
package com.welleno.android.ui.feed.altefen.chips;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class ChipRemoveAction extends Lambda implements Function1 {

	final RecyclerView.ViewHolder holder;
	final ShareChipsAdapter adapter;

	public final void removeHolderChip(Unit unit) {
		// The position is read at click time, so it reflects insertions or removals made after
		// binding; -1 means the holder is no longer bound, and nothing is removed.
		Number adapterPosition = ((ShareChipsAdapter.ChipViewHolder) this.holder).getAdapterPosition();
		if (!(adapterPosition.intValue() != -1)) {
			adapterPosition = null;
		}
		if (adapterPosition != null) {
			this.adapter.removeChipAt(adapterPosition.intValue());
		}
	}

	ChipRemoveAction(RecyclerView.ViewHolder viewHolder, ShareChipsAdapter shareChipsAdapter) {
		super(1);
		this.holder = viewHolder;
		this.adapter = shareChipsAdapter;
	}

	@Override
	public Object invoke(Object obj) {
		removeHolderChip((Unit) obj);
		return Unit.INSTANCE;
	}
}
