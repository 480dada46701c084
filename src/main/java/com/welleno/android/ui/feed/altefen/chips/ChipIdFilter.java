package com.welleno.android.ui.feed.altefen.chips;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

// Matches every chip whose id differs from the given chip's id.
final class ChipIdFilter extends Lambda<Boolean> implements Function1<ChipItem, Boolean> {

	final ChipItem chip;

	@Override
	public final Boolean invoke(ChipItem chipItem2) {
		Intrinsics.checkNotNullParameter(chipItem2, "it");
		// Compares exactly and is case-sensitive. Two null ids count as equal.
		return !Intrinsics.areEqual(chipItem2.getId(), chip.getId());
	}

	ChipIdFilter(ChipItem chipItem) {
		super(1);
		this.chip = chipItem;
	}
}
