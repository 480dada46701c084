package com.welleno.android.core.data.model.entity.folder;

/**
 * The shared bodies of the default methods of MandatoryReadOutstanding.
 */
public final class MandatoryReadOutstandingDefaults {
    private MandatoryReadOutstandingDefaults() {
    }

        static public boolean isOutstanding(MandatoryReadOutstanding outstanding) {
            // Outstanding when created, not yet marked read by the user and not paused
            MandatoryReadState state = outstanding.getMandatoryReadState();
            // A null state or a null createdAt means not created, so the result is false.
            if ((state != null ? state.getCreatedAt() : null) != null) {
                MandatoryReadUserState userState = outstanding.getMandatoryReadUserState();
                // A missing user state counts as not yet marked read.
                if ((userState != null ? userState.getMarkedReadAt() : null) == null) {
                    MandatoryReadState pausedState = outstanding.getMandatoryReadState();
                    // The state is read again here, and a null state also counts as not paused.
                    if ((pausedState != null ? pausedState.getPausedAt() : null) == null) {
                        return true;
                    }
                }
            }
            return false;
        }
}
