/*
 * The type the generated component is cast to so it can inject a PostPreviewHeader.
 */
package com.welleno.android.ui.feed.feedcard.widget;

public interface PostPreviewHeaderInjector {
	void inject(PostPreviewHeader postPreviewHeader);
}
