/*
 * Navigation action that carries one crop request and is compared and hashed by that request
 * alone.
 */
package cropper;

import com.welleno.android.core.data.model.ui.base.NavigationAction;

import kotlin.jvm.internal.Intrinsics;

public final class CropperAction implements NavigationAction {
    /**
     * May be null, since the constructor does not check it. equals treats two null requests as
     * equal, and hashCode maps null to 0.
     */
    private final CropRequest cropRequest;

    public CropperAction(CropRequest cropRequest) {
        this.cropRequest = cropRequest;
    }

    public final CropRequest getCropRequest() {
        return this.cropRequest;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropperAction)) {
            return false;
        }
        return Intrinsics.areEqual(this.cropRequest, ((CropperAction) obj).cropRequest);
    }

    @Override
    public int hashCode() {
        CropRequest cropRequest = this.cropRequest;
        if (cropRequest == null) {
            return 0;
        }
        return cropRequest.hashCode();
    }

    @Override
    public String toString() {
        return "CropperAction(cropRequest=" + this.cropRequest + ")";
    }
}
