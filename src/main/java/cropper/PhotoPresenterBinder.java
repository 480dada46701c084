/*
 * Sets a cropper fragment's public presenter field directly; this must happen before the
 * fragment's crop completes.
 */
package cropper;

import photopicker.PhotoPresenter;

public final class PhotoPresenterBinder {
    public static void bindPhotoPresenter(CropperFragment fragment, PhotoPresenter photoPresenter) {
        fragment.photoPresenter = photoPresenter;
    }
}
