/*
 * Assigns the fragment's presenter field; attachView throws if this has not run first.
 */
package photopicker;

public final class PhotoPresenterInjector {
    public static void setPresenter(PhotoPickerFragment pickerFragment, PhotoPresenter photoPresenter) {
        pickerFragment.photoPresenter = photoPresenter;
    }
}
