/*
 * Injection entry point that supplies a GalleryBottomSheet's dependencies when called.
 */
package app.gallery;

public interface GalleryInjector {

    void inject(GalleryBottomSheet galleryBottomSheet);
}
