/*
 * Shows each selected chip as a clickable view and removes a chip when it is clicked. Every row
 * comes from the same chip layout whatever its view type, and the item count equals the chip
 * count. Binding sets the label and replaces the holder's click subscription with one that removes
 * whichever chip the holder shows at click time.
 */
package com.welleno.android.ui.feed.altefen.chips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.ui.Chip;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import view.rx.ViewObservables;

public final class ShareChipsAdapter extends ChipsAdapter {

	private final Context context;

	public ShareChipsAdapter(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToRoot is false because RecyclerView adds the row to the parent itself.
		View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_altefen_chip, parent, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "view");
		return new ChipViewHolder(inflate);
	}

	private static final void invokeFunction(Function1 function1, Object obj) {
		Intrinsics.checkNotNullParameter(function1, "$tmp0");
		function1.invoke(obj);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		final ChipItem chip2 = getChip(position);
		ChipViewHolder chipViewHolder = (ChipViewHolder) holder;
		chipViewHolder.getTitle().setText(chip2.getLabel());
		// Recycled holders still carry the subscription from their previous binding; clearing it
		// first keeps one click handler per row.
		chipViewHolder.getDisposables().clear();
		CompositeDisposable disposables = chipViewHolder.getDisposables();
		Observable<Unit> clicks = ViewObservables.clicks(chipViewHolder.getChip());
		// The action keeps the holder rather than this position, so the chip removed is the one at
		// the holder's position when it is clicked.
		final Function1 chipRemoveAction = new ChipRemoveAction(holder, this);
		disposables.add(clicks.subscribe(unit -> invokeFunction(chipRemoveAction, unit)));
	}

	@Override
	public int getItemViewType(int position) {
		// Every row reports the same type, the adapter's viewType field.
		return this.getViewType();
	}

	@Override
	public int getItemCount() {
		return this.getChips().size();
	}

	public final class ChipViewHolder extends RecyclerView.ViewHolder {

		private final com.welleno.android.core.ui.Chip chip;

		/**
		 * Owns the click subscription of the row that is currently bound; it is cleared on each
		 * rebind.
		 */
		private final CompositeDisposable disposables;

		private final TextView title;

		private final View icon;

		public ChipViewHolder(View itemView) {
			super(itemView);
			Intrinsics.checkNotNullParameter(itemView, "itemView");
			disposables = new CompositeDisposable();
			// Each findViewById result is checked for null before the cast, so a layout missing
			// one of these ids fails at construction.
			View findViewById = itemView.findViewById(R.id.altefen_chip);
			Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.altefen_chip)");
			this.chip = (Chip) findViewById;
			View findViewById2 = itemView.findViewById(com.google.firebase.R.id.title);
			Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.title)");
			this.title = (TextView) findViewById2;
			View findViewById3 = itemView.findViewById(com.google.firebase.R.id.icon);
			Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.icon)");
			this.icon = findViewById3;
		}

		public final com.welleno.android.core.ui.Chip getChip() {
			return this.chip;
		}

		public final TextView getTitle() {
			return this.title;
		}

		public final CompositeDisposable getDisposables() {
			return this.disposables;
		}
	}
}
