/*
 * Writes the adapter straight into the view's public field, skipping the setter's null check.
 */
package com.welleno.android.ui.feed.altefen.chips;

public final class ShareChipsAdapterAssigner {
	public static void setChipsAdapter(ShareChipsView shareChipsView, ShareChipsAdapter shareChipsAdapter) {
		shareChipsView.chipsAdapter = shareChipsAdapter;
	}
}
