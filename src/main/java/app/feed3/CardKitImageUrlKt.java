/*
 * Chooses one preview image URL for a CardKit from its sections. It builds a candidate from the
 * first Image section, one from the first item of the first Gallery section, and one from the
 * first Video section. It returns the first non-null candidate in that order: image, then gallery,
 * then video. If there are no sections, or none of them yield a value, it returns null.
 */
package app.feed3;

import app.editor.spans.ImageUrlResolver;
import app.sync.ConfigManager;

import com.welleno.android.core.data.model.remote.feed.CardKit;
import com.welleno.android.core.data.model.remote.feed.sections.CardSection;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CardKitImageUrlKt {

  public static final String resolveImageUrl(CardKit kit, ConfigManager configManager) {
    String imageUrl = null;
    // The imageUrl is preferred. Failing that, the raw attachmentId is used as it stands, without
    // going through ImageUrlResolver.
    CardSection.Image image = (kit.getSections() != null ? (CardSection.Image)CollectionsKt.firstOrNull(CollectionsKt.filterIsInstance((Iterable)kit.getSections(), CardSection.Image.class)) : null);

    if (image != null) {
      String url = image.getImageUrl();

      if (url == null) {
        url = image.getAttachmentId();
      }

      imageUrl = url;
    }

    String resolvedImageUrl = imageUrl;

    // Only the gallery's first data item counts. Its video flag, attachment id and URL are all
    // passed to ImageUrlResolver.build.
    Object galleryItem = (kit.getSections() != null ? (CardSection.Gallery)CollectionsKt.firstOrNull(CollectionsKt.filterIsInstance((Iterable)kit.getSections(), CardSection.Gallery.class)) : null);
    if (galleryItem != null) {
      List galleryData = ((CardSection.Gallery)(galleryItem)).getData();

      if (galleryData != null) {
        CardSection.Gallery.GalleryItem firstGalleryItem = (CardSection.Gallery.GalleryItem)CollectionsKt.firstOrNull(galleryData);

        if (firstGalleryItem != null) {
          imageUrl = ImageUrlResolver.INSTANCE.build(configManager, firstGalleryItem.isVideo(), firstGalleryItem.getAttachmentId(), firstGalleryItem.getImageUrl());
        }
      }
    }

    // If no gallery item was resolved, this still holds the image-section value. That does no
    // harm, because the image candidate is checked first below.
    String galleryResolvedUrl = imageUrl;

    Object videoItem = null;

    videoItem =
            (kit.getSections() != null ? (CardSection.Video) CollectionsKt.firstOrNull(
                    CollectionsKt.filterIsInstance((Iterable) kit.getSections(),
                            CardSection.Video.class)) : null);
    if (videoItem != null) {
      // The variable is reused to hold the resolved String. The video flag is always true and no
      // URL is passed, so only the attachment id feeds the result.
      videoItem = ImageUrlResolver.INSTANCE.build(
              configManager,
              true,
              ((CardSection.Video) videoItem).getAttachmentId(),
              null
      );
    }

    String videoResolvedUrl = (String) videoItem;

    // For example, sections [Video(a1), Gallery([item])] with no Image return the gallery item's
    // URL. With only Video(a1), they return the URL built for a1.
    String fallbackOrderedUrl = resolvedImageUrl == null ?
            (galleryResolvedUrl == null ? (String) videoResolvedUrl :
                    galleryResolvedUrl) : resolvedImageUrl;

    return fallbackOrderedUrl;
  }
}
