/*
 * Static setters that each store one dependency in a field of a ShareBoxFragment, so those fields
 * must be reachable from this package. They do no checks and do not depend on each other, so they
 * can run in any order.
 */
package app.attachments;

import alias2.AliasSenderState;

import app.attachments.images.AttachmentImages;
import feed.picker.FeedListState;
import app.mention.suggestions.MentionSuggestionProvider;

import com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewPresenter;

public final class ShareBoxFieldInjector {

	/**
	 * Stores the alias sender state in the field the fragment reads as chooseAliasState.
	 */
	public static void injectSettings(ShareBoxFragment fragment, AliasSenderState aliasSenderState) {
		fragment.chooseAliasState = aliasSenderState;
	}

	public static void injectPreview(ShareBoxFragment fragment, FeedEventPreviewPresenter feedEventPreviewPresenter) {
		fragment.feedEventPreviewPresenter = feedEventPreviewPresenter;
	}

	public static void injectTarget(ShareBoxFragment fragment, FeedListState feedListState) {
		fragment.feedRecipientState = feedListState;
	}

	/**
	 * Stores the mention suggestion provider in the field the fragment reads as
	 * groupMentionPresenter.
	 */
	public static void injectUploader(ShareBoxFragment fragment, MentionSuggestionProvider mentionSuggestionProvider) {
		fragment.groupMentionPresenter = mentionSuggestionProvider;
	}

	public static void injectAttachments(ShareBoxFragment fragment, AttachmentImages attachmentImages) {
		fragment.attachmentImages = attachmentImages;
	}

	public static void injectPoster(ShareBoxFragment fragment, ShareBoxPresenter shareBoxPresenter) {
		fragment.shareBoxPresenter = shareBoxPresenter;
	}
}
