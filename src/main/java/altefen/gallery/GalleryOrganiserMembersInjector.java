package altefen.gallery;

import app.attachments.AlteFenPresenter;
import app.attachments.images.AttachmentImages;
import app.altefen.gallery.AlteFenViewModel;

/**
 * These static setters fill the fragment's public fields. Until each setter has run, the matching
 * getter on the fragment throws.
 */
public final class GalleryOrganiserMembersInjector {
    public static void setAdapter(GalleryOrganiserFragment galleryOrganiserFragment, AlteFenViewModel alteFenViewModel) {
        galleryOrganiserFragment.adapter = alteFenViewModel;
    }

    public static void setImageCache(GalleryOrganiserFragment galleryOrganiserFragment, AttachmentImages attachmentImages) {
        galleryOrganiserFragment.imageCache = attachmentImages;
    }

    public static void setPresenter(GalleryOrganiserFragment galleryOrganiserFragment, GalleryOrganiserPresenter galleryOrganiserPresenter) {
        galleryOrganiserFragment.presenter = galleryOrganiserPresenter;
    }

    public static void setAlteFenPresenter(GalleryOrganiserFragment galleryOrganiserFragment, AlteFenPresenter alteFenPresenter) {
        galleryOrganiserFragment.alteFenPresenter = alteFenPresenter;
    }
}
