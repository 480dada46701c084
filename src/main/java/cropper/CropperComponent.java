/*
 * Dependency-injection contract that supplies a cropper fragment's dependencies.
 */
package cropper;

public interface CropperComponent {
    void inject(CropperFragment cropperFragment);
}
