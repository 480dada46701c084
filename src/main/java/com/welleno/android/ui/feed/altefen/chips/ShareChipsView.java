/*
 * Shows the selected chips in a wrapping flexbox list and routes adding, observing and presence
 * checks through one ShareChipsAdapter. The adapter is not created here. It must already be in
 * chipsAdapter when the RecyclerView is set up, and the base constructor's inject call runs before
 * that setup.
 */
package com.welleno.android.ui.feed.altefen.chips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.welleno.android.ui.widget.NonPredictiveAnimationFlexboxLayoutManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.jakewharton.rxrelay2.PublishRelay;

import app.binding.ContactSearchViewBinding;

public final class ShareChipsView extends ShareChipsViewBase {

	/**
	 * Declared without an initializer, so a value stored during the super constructor is not
	 * overwritten afterward.
	 */
	public ShareChipsAdapter chipsAdapter;

	private final ContactSearchViewBinding binding;

	public ShareChipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(attrs, "attrs");

		binding = ContactSearchViewBinding.inflate(LayoutInflater.from(getContext()), this);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this)");
		setupRecyclerView(context);
	}

	private void setupRecyclerView(Context context) {
		FlexboxLayoutManager layoutManager = new NonPredictiveAnimationFlexboxLayoutManager(context, 0, 0);
		// Wrapping lets chips flow onto further lines once a line is full.
		layoutManager.setFlexWrap(FlexWrap.WRAP);
		binding.chipsRecycler.setLayoutManager(layoutManager);
		ShareChipsAdapter adapter = getChipsAdapter();
		RecyclerView recyclerView = binding.chipsRecycler;
		Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.chipsRecycler");
		adapter.setRecyclerView(recyclerView);
		binding.chipsRecycler.setAdapter(getChipsAdapter());
		// Any layout change of the list asks the parent to lay out again, so the parent can resize
		// as chips wrap.
		binding.chipsRecycler.addOnLayoutChangeListener((v, i, i1, i2, i3, i4, i5, i6, i7) -> getParent().requestLayout());
	}

	public final void addChips(List<? extends ChipItem> chips) {
		Intrinsics.checkNotNullParameter(chips, "chips");
		// Each chip goes through addChip, so a chip already present is removed instead, and the
		// relay emits once per chip.
		for (ChipItem item : chips) {
			getChipsAdapter().addChip(item);
		}
	}

	public final void setChipsAdapter(ShareChipsAdapter shareChipsAdapter) {
		Intrinsics.checkNotNullParameter(shareChipsAdapter, "<set-?>");
		this.chipsAdapter = shareChipsAdapter;
	}

	public final PublishRelay<List<ChipItem>> observeChips() {
		return getChipsAdapter().getChipsRelay();
	}

	public final boolean hasChips() {
		return getChipsAdapter().getItemCount() > 0;
	}

	public final ShareChipsAdapter getChipsAdapter() {
		ShareChipsAdapter shareChipsAdapter = chipsAdapter;
		if (shareChipsAdapter != null) {
			return shareChipsAdapter;
		}
		// Throws when no adapter was assigned, so the return is never reached.
		Intrinsics.throwUninitializedPropertyAccessException("chipsAdapter");
		return null;
	}
}
