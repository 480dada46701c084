/*
 * Lets the generated component inject dependencies into a ShareChipsView.
 */
package com.welleno.android.ui.feed.altefen.chips;

public interface ViewInjector {
	void inject(ShareChipsView view);
}
