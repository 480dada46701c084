/*
 * Keeps an ordered list of selected chips for a RecyclerView and publishes every change on a
 * relay. addChip toggles a chip in or out by id, and removeChipAt drops one by index. Both refresh
 * the view, move focus to the input row and then emit the current list. A RecyclerView must be
 * attached through setRecyclerView before any add or remove, because focusing the input looks up a
 * holder in it.
 */
package com.welleno.android.ui.feed.altefen.chips;

import android.content.Context;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welleno.android.calderstewart.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import logging.AppLog;

import com.jakewharton.rxrelay2.PublishRelay;

public abstract class ChipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final class InputViewHolder extends RecyclerView.ViewHolder {
		private EditText input;

		public final EditText getInput() {
			return this.input;
		}

		protected InputViewHolder(EditText input) {
			super(input);
			this.input = input;
		}
	}

	private boolean allowInput;
	private final Context context;
	/**
	 * Custom hint for the input; when this is null, the default add-members string is shown.
	 */
	private String hint;
	private final CompositeDisposable disposables;
	private final int maxSelection;
	private RecyclerView recyclerView;
	/**
	 * While this is set, addChip leaves the list untouched and only emits a one-element list
	 * holding the new chip.
	 */
	private boolean suppressUpdates;
	private int viewType;
	private List<ChipItem> chips;

	private final PublishRelay<CharSequence> queryRelay;
	private final PublishRelay<List<ChipItem>> chipsRelay;

	public ChipsAdapter(Context context) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		this.context = context;
		this.maxSelection = 1;
		this.chips = new ArrayList<>();
		this.allowInput = true;

		PublishRelay<CharSequence> create = PublishRelay.create();
		Intrinsics.checkNotNullExpressionValue(create, "create()");
		this.queryRelay = create;
		PublishRelay<List<ChipItem>> create2 = PublishRelay.create();
		Intrinsics.checkNotNullExpressionValue(create2, "create()");
		this.chipsRelay = create2;
		this.disposables = new CompositeDisposable();
	}

	/**
	 * Ids are compared ignoring case, so "abc" and "ABC" count as the same chip here.
	 */
	private final boolean containsChip(final ChipItem chip) {
		Iterable<ChipItem> iterable = this.chips;
		if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
			return false;
		}
		for (ChipItem chip2 : iterable) {
			if (StringsKt.equals(chip2.getId(), chip.getId(), true)) {
				return true;
			}
		}
		return false;
	}

	private final void applyHint(EditText input) {
		String str = this.hint;
		if (str != null) {
			input.setHint(str);
		} else {
			input.setHint(R.string.add_members);
		}
	}

	// The input row sits right after the last chip; only the first row shows the hint.
	private final void focusInputField() {
		RecyclerView recyclerView = this.recyclerView;
		// Throws if setRecyclerView was never called.
		Intrinsics.checkNotNull(recyclerView);
		// Position chips.size() is one past the last chip; a holder there is used only if it is an
		// InputViewHolder, otherwise focus is left as it is.
		RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(this.chips.size());
		if (findViewHolderForAdapterPosition instanceof InputViewHolder) {
			if (this.chips.isEmpty()) {
				applyHint(((InputViewHolder) findViewHolderForAdapterPosition).getInput());
			} else {
				((InputViewHolder) findViewHolderForAdapterPosition).getInput().setHint((CharSequence) null);
			}
			((InputViewHolder) findViewHolderForAdapterPosition).getInput().requestFocus();
		}
	}

	public final void addChip(ChipItem chip2) {
		Intrinsics.checkNotNullParameter(chip2, "chip");
		if (this.suppressUpdates) {
			this.chipsRelay.accept(CollectionsKt.listOf(chip2));
			return;
		}
		// Adding a chip that is already present removes every chip with its id instead. Example:
		// with the list [a, b], addChip(a) leaves [b] and refreshes all rows, while addChip(c)
		// appends c at position 2.
		if (!containsChip(chip2)) {
			chips.add(chip2);
			AppLog.Companion.log("notifying position inserted %s", Integer.valueOf(chips.size()));
			notifyItemInserted(chips.size() - 1);
			focusInputField();
		} else {
			removeChip(chip2);
			AppLog.Companion.log("Removing chip");
			notifyDataSetChanged();
			focusInputField();
		}
		// Emits the adapter's own list object, the same one that getChips returns.
		this.chipsRelay.accept(this.chips);
	}

	public final void removeChipAt(int i) {
		// The index must be in range, or ArrayList.remove throws before any notification is sent.
		chips.remove(i);
		AppLog.Companion.log("notifying position removed %s", Integer.valueOf(i));
		notifyItemRemoved(i);
		focusInputField();
		this.chipsRelay.accept(this.chips);
	}

	public final void setRecyclerView(RecyclerView recyclerView) {
		Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
		this.recyclerView = recyclerView;
	}

	private final void removeChip(ChipItem chip2) {
		CollectionsKt.retainAll(this.chips, new ChipIdFilter(chip2));
	}

	public final List<ChipItem> getChips() {
		return this.chips;
	}

	public final PublishRelay<List<ChipItem>> getChipsRelay() {
		return this.chipsRelay;
	}

	public final ChipItem getChip(int i) {
		return this.chips.get(i);
	}

	public final int getViewType() {
		return this.viewType;
	}
}
