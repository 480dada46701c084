/*
 * Static setters that each store one dependency into a public field of a GalleryOrganiserFragment,
 * with no checks on the value. Each setter writes a separate field, so the order in which they are
 * called does not matter.
 */
package altefen.gallery;

import app.attachments.ShareBoxPresenter;
import app.attachments.images.AttachmentImages;
import app.altefen.gallery.GalleryOrganiserAdapter;

/**
 * These static setters fill the fragment's public fields. Until each setter has run, the matching
 * getter on the fragment throws.
 */
public final class GalleryOrganiserMembersInjector {
    /**
     * Calling a setter again simply replaces the value stored by the earlier call.
     */
    public static void setAdapter(GalleryOrganiserFragment galleryOrganiserFragment, GalleryOrganiserAdapter galleryOrganiserAdapter) {
        galleryOrganiserFragment.adapter = galleryOrganiserAdapter;
    }

    public static void setImageCache(GalleryOrganiserFragment galleryOrganiserFragment, AttachmentImages attachmentImages) {
        galleryOrganiserFragment.imageCache = attachmentImages;
    }

    public static void setPresenter(GalleryOrganiserFragment galleryOrganiserFragment, GalleryOrganiserPresenter galleryOrganiserPresenter) {
        galleryOrganiserFragment.presenter = galleryOrganiserPresenter;
    }

    public static void setShareBoxPresenter(GalleryOrganiserFragment galleryOrganiserFragment, ShareBoxPresenter shareBoxPresenter) {
        galleryOrganiserFragment.shareBoxPresenter = shareBoxPresenter;
    }
}
