/*
 * Value object for one save-profile action, holding the profile to register and a status; the
 * presenter reads only the profile, while the status takes part in equality, hashing and toString.
 */
package registration;

import com.welleno.android.core.data.model.remote.registration.RegisterProfile;
import com.welleno.android.core.data.model.remote.registration.RegisterStatus;

import kotlin.jvm.internal.Intrinsics;

public final class SaveProfileUiEvent {
    private final RegisterProfile profile;
    private final RegisterStatus status;

    /**
     * Either argument may be null; equals and hashCode both handle that.
     */
    public SaveProfileUiEvent(RegisterProfile registerProfile, RegisterStatus registerStatus) {
        this.profile = registerProfile;
        this.status = registerStatus;
    }

    public final RegisterProfile getProfile() {
        return this.profile;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveProfileUiEvent)) {
            return false;
        }
        SaveProfileUiEvent saveProfileUiEvent = (SaveProfileUiEvent) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two events with both fields null
        // compare equal.
        return Intrinsics.areEqual(this.profile, saveProfileUiEvent.profile) && Intrinsics.areEqual(this.status, saveProfileUiEvent.status);
    }

    /**
     * A null profile counts as hash 0. A null status adds 0.
     * Example: profile hash 2 and status hash 5 give 2 * 31 + 5 = 67.
     */
    public int hashCode() {
        int iHashCode = (this.profile == null ? 0 : this.profile.hashCode()) * 31;
        RegisterStatus registerStatus = this.status;
        return iHashCode + (registerStatus == null ? 0 : registerStatus.hashCode());
    }

    public String toString() {
        // Null fields are printed as the text null.
        return "SaveProfileUiEvent(registerProfile=" + this.profile + ", registerStatus=" + this.status + ')';
    }
}
