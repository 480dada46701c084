package app.attachments;

import alias2.AliasSenderState;

import app.attachments.images.AttachmentImages;
import feed.picker.FeedListState;
import app.mention.suggestions.MentionSuggestionProvider;

import com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewPresenter;

/**
 * Static setters that write the dependencies straight into AlteFenFragment's fields, so those
 * fields cannot be private. Each setter overwrites a field without checks, and calling it again
 * replaces the earlier value.
 */
public final class AlteFenFieldInjector {

	public static void injectSettings(AlteFenFragment fragment, AliasSenderState aliasSenderState) {
		fragment.chooseAliasState = aliasSenderState;
	}

	public static void injectPreview(AlteFenFragment fragment, FeedEventPreviewPresenter feedEventPreviewPresenter) {
		fragment.feedEventPreviewPresenter = feedEventPreviewPresenter;
	}

	public static void injectTarget(AlteFenFragment fragment, FeedListState feedListState) {
		fragment.feedRecipientState = feedListState;
	}

	public static void injectUploader(AlteFenFragment fragment, MentionSuggestionProvider mentionSuggestionProvider) {
		fragment.groupMentionPresenter = mentionSuggestionProvider;
	}

	public static void injectAttachments(AlteFenFragment fragment, AttachmentImages attachmentImages) {
		fragment.attachmentImages = attachmentImages;
	}

	public static void injectPoster(AlteFenFragment fragment, AlteFenPresenter alteFenPresenter) {
		fragment.alteFenPresenter = alteFenPresenter;
	}
}
