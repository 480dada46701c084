package com.welleno.android.ui.feed.altefen.preview;

/** Injects the services a FeedEventPreview shows its card with. */
public interface FeedEventPreviewInjector {
    void injectFeedEventPreview(FeedEventPreview feedEventPreview);
}
