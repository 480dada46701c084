/*
 * Lets the base fragment inject dependencies into a GalleryOrganiserFragment.
 */
package altefen.gallery;

public interface GalleryOrganiserInjector {
    void injectFragment(GalleryOrganiserFragment galleryOrganiserFragment);
}
