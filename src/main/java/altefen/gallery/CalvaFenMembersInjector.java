package altefen.gallery;

import app.attachments.AlteFenPresenter;
import app.attachments.images.AttachmentImages;
import app.altefen.gallery.AlteFenViewModel;

/**
 * These static setters fill the fragment's public fields. Until each setter has run, the matching
 * getter on the fragment throws.
 */
public final class CalvaFenMembersInjector {
    public static void setAdapter(CalvaFenFragment calvaFenFragment, AlteFenViewModel alteFenViewModel) {
        calvaFenFragment.adapter = alteFenViewModel;
    }

    public static void setImageCache(CalvaFenFragment calvaFenFragment, AttachmentImages attachmentImages) {
        calvaFenFragment.imageCache = attachmentImages;
    }

    public static void setPresenter(CalvaFenFragment calvaFenFragment, CalvaFenPresenter calvaFenPresenter) {
        calvaFenFragment.presenter = calvaFenPresenter;
    }

    public static void setAlteFenPresenter(CalvaFenFragment calvaFenFragment, AlteFenPresenter alteFenPresenter) {
        calvaFenFragment.alteFenPresenter = alteFenPresenter;
    }
}
