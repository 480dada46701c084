package image;

import imageloader.ImageLoaderProvider;

/**
 * Where the bitmap loader of the notifications (BrandingService) gets the app's shared image
 * loader from: the application component.
 */
public final class ImageLoaderComponent {
    private ImageLoaderComponent() {
    }

    /** Entry point of the application component. */
    public interface ImageLoaderEntryPoint {
        ImageLoaderProvider imageLoaderProvider();
    }
}
