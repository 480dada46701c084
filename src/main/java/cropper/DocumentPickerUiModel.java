/*
 * Holds the settings for a photo or document picker sheet: two string resource ids for its titles,
 * a picker mode whose MIME type filters what can be picked, and whether a delete option is
 * offered. Instances come from the constructors or from the shared Presets object. Its factory
 * methods pass a bit mask so that the arguments they leave unset take default values. Equality,
 * hashing and text form cover only the four constructor values. The selected file list is mutable
 * state that is set afterwards and is ignored by all three.
 */
package cropper;

import com.welleno.android.calderstewart.R;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentPickerUiModel {

    /**
     * The single Presets instance; the three fields below point at this same object.
     */
    public static final Presets PRESETS = new Presets(null);
    /** The same presets under the names the callers use. */
    public static final Presets Presets = PRESETS;
    public static final Presets presets = PRESETS;
    public static final Presets Companion = PRESETS;
    private final int title;
    private final int galleryTitle;
    private final PickerMode mode;
    private final boolean withDelete;
    /**
     * Not final and not set by any constructor, so it stays null until setSelectedFiles is called.
     */
    private List<PhotoSourceDialog.MenuOption> selectedFiles;

    public DocumentPickerUiModel(
            int title,
            int galleryTitle,
            PickerMode mode,
            boolean withDelete
    ) {
        // Throws if mode is null, so a caller that wants the default mode must go through the mask
        // constructor.
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.title = title;
        this.galleryTitle = galleryTitle;
        this.mode = mode;
        this.withDelete = withDelete;
    }

    /**
     * Bit mask constructor: each set bit in i3 replaces the matching argument with its default.
     * Bit 1 is the title, bit 2 the gallery title, bit 4 the mode (Documents) and bit 8 withDelete
     * (false).
     */
    public DocumentPickerUiModel(
            int i,
            int i2,
            PickerMode pickerMode,
            boolean z,
            int i3,
            DefaultConstructorMarker defaultConstructorMarker)
    {
        this((i3 & 1) != 0 ? R.string.new_profile_photo : i, (i3 & 2) != 0 ? R.string.gallery : i2, (i3 & 4) != 0 ? PickerMode.Documents : pickerMode, (i3 & 8) != 0 ? false : z);
    }

    public DocumentPickerUiModel() {
        // Mask 15 sets all four bits, so every placeholder argument, including the null mode, is
        // replaced by its default.
        this(0, 0, null, false, 15, null);
    }

    public final List<PhotoSourceDialog.MenuOption> getSelectedFiles() {
        return selectedFiles;
    }

    public final int getGalleryTitle() {
        return galleryTitle;
    }

    public final PickerMode getMode() {
        return mode;
    }

    public final int getTitle() {
        return title;
    }

    public final boolean getWithDelete() {
        return withDelete;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentPickerUiModel)) {
            return false;
        }
        DocumentPickerUiModel documentPickerUiModel = (DocumentPickerUiModel) obj;
        if (this.title != documentPickerUiModel.title) {
            return false;
        }
        if (this.galleryTitle != documentPickerUiModel.galleryTitle) {
            return false;
        }
        if (this.mode != documentPickerUiModel.mode) {
            return false;
        }
        return this.withDelete == documentPickerUiModel.withDelete;
    }

    /**
     * Changing this list does not change equals or hashCode, so the model keeps its hash while it
     * sits in a hash-based collection.
     */
    public final void setSelectedFiles(List<PhotoSourceDialog.MenuOption> selectedFiles) {
        this.selectedFiles = selectedFiles;
    }

    /**
     * Folds the four values with the multiplier 31; withDelete adds 1 when true and 0 otherwise.
     */
    public int hashCode() {
        int i = ((this.title * 31) + this.galleryTitle) * 31;
        int i2 = (i + this.mode.hashCode()) * 31;
        return i2 + (this.withDelete ? 1 : 0);
    }

    public String toString() {
        return "DocumentPickerUiModel(title=" + this.title + ", galleryTitle=" + this.galleryTitle + ", mode=" + this.mode + ", withDelete=" + this.withDelete + ")";
    }

    public static final class Presets {
        private Presets() {
        }

        /**
         * Mask 10 sets bits 2 and 8, so the camera title and Camera mode are kept, the gallery
         * title becomes the gallery string and withDelete becomes false.
         */
        public final DocumentPickerUiModel createCamera() {
            return new DocumentPickerUiModel(R.string.camera, 0, PickerMode.Camera, false, 10, null);
        }

        /**
         * Mask 7 resets title, gallery title and mode to new_profile_photo, gallery and Documents,
         * while withDelete is taken as passed.
         */
        public final DocumentPickerUiModel createDefault(boolean withDelete) {
            return new DocumentPickerUiModel(0, 0, null, withDelete, 7, null);
        }

        public final DocumentPickerUiModel createImageAndFiles() {
            // Mask 8 resets only withDelete to false; the other three values are used as given.
            return new DocumentPickerUiModel(R.string.image, R.string.files, PickerMode.CameraWithGallery, false, 8, null);
        }

        public final DocumentPickerUiModel createPhotoAndStatus(boolean withDelete) {
            // Mask 6 resets the gallery title and mode to gallery and Documents; the title and
            // withDelete are kept.
            return new DocumentPickerUiModel(R.string.photo_and_status, 0, null, withDelete, 6, null);
        }

        /**
         * When bit 1 of i is set, the passed flag is dropped and the default model is built
         * without delete.
         */
        public static DocumentPickerUiModel createDefault$default(Presets presets, boolean z, int i, Object obj) {
            if ((i & 1) != 0) {
                z = false;
            }
            return presets.createDefault(z);
        }

        /** The profile photo sheet: the delete option only when there is a photo to delete. */
        public final DocumentPickerUiModel forProfileImage(boolean withDelete) {
            return createDefault(withDelete);
        }

        public static DocumentPickerUiModel photoPicker$default(Presets presets, boolean z, int i, Object obj) {
            // Gives the same result as createDefault$default with the same mask.
            return createDefault$default(presets, z, i, obj);
        }

        public Presets(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public enum PickerMode {
        Camera("image/*"),
        Gallery("image/*"),
        CameraWithGallery("image/*"),
        Documents("*/*");

        private final String mimeType;

        PickerMode(String mimeType) {
            this.mimeType = mimeType;
        }

        public final String getMimeType() {
            return this.mimeType;
        }
    }
}
