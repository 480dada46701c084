/*
 * Immutable value naming the image to crop, plus two flags: one marks it as a profile photo, the
 * other asks for an oval crop shape. Equality, hashing and text form all cover the three fields.
 */
package cropper;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class CropRequest {
    private final boolean isOval;
    private final boolean isProfilePhoto;
    /**
     * Non-null; the constructor rejects null before storing it.
     */
    private final Uri photoUri;

    public CropRequest(Uri photoUri2, boolean isProfilePhoto2, boolean isOval2) {
        Intrinsics.checkNotNullParameter(photoUri2, "photoUri");
        this.photoUri = photoUri2;
        this.isProfilePhoto = isProfilePhoto2;
        this.isOval = isOval2;
    }

    public final Uri getPhotoUri() {
        return this.photoUri;
    }

    public final boolean isOval() {
        return this.isOval;
    }

    public final boolean isProfilePhoto() {
        return this.isProfilePhoto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropRequest)) {
            return false;
        }
        CropRequest cropRequest = (CropRequest) obj;
        // Uris are compared with equals through areEqual, so two distinct Uri objects with the
        // same content match.
        if (!Intrinsics.areEqual(this.photoUri, cropRequest.photoUri)) {
            return false;
        }
        if (this.isProfilePhoto != cropRequest.isProfilePhoto) {
            return false;
        }
        return this.isOval == cropRequest.isOval;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the three fields, with int overflow wrapping silently.
        // For example, a Uri hashing to 5 with isProfilePhoto true and isOval false gives
        // (5*31+1)*31+0 = 4836.
        int hashCode = ((this.photoUri.hashCode() * 31) + (this.isProfilePhoto ? 1 : 0)) * 31;
        return hashCode + (this.isOval ? 1 : 0);
    }

    @Override
    public String toString() {
        Uri uri = this.photoUri;
        boolean z = this.isProfilePhoto;
        boolean z2 = this.isOval;
        return "CropRequest(photoUri=" + uri + ", isProfilePhoto=" + z + ", isOval=" + z2 + ")";
    }
}
