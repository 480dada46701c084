/*
 * Holds notification state for analytics: an overall toggle plus a per-channel map of enabled,
 * volume and badge toggles, all using a three-value ToggleState. Everything starts as Unknown
 * until a caller sets it, and the channel map is a synchronized map that callers fill through the
 * getter and must lock while iterating, as MixpanelTracker.trackSettings does.
 */
package analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotificationSettings {
    private ToggleState enabledState;
    private Map<String, NotificationSettings.ChannelState> notificationChannelsState;
    private ToggleState volumeState;
    private ToggleState badgeState;
    private ToggleState lockScreenState;

    public NotificationSettings() {
        // The chained assignment sets enabledState to Unknown and reuses that value for the
        // volume, badge and lock-screen fields below.
        ToggleState unknownState = this.enabledState = ToggleState.Unknown;
        // With Collections.synchronizedMap, single put and get calls from several threads are
        // serialized; iteration still needs an explicit lock on this map.
        this.notificationChannelsState = Collections.synchronizedMap(
                (Map) (new HashMap())
        );
        this.volumeState = unknownState;
        this.badgeState = this.volumeState;
        this.lockScreenState = this.badgeState;
    }

    public final ToggleState getEnabledState() {
        return this.enabledState;
    }

    public final void setEnabledState(ToggleState enabledState) {
        Intrinsics.checkNotNullParameter(enabledState, "<set-?>");
        this.enabledState = enabledState;
    }

    /**
     * Returns the field itself rather than a copy, so callers add channels to it directly.
     */
    public final Map<String, ChannelState> getNotificationChannelsState() {
        return this.notificationChannelsState;
    }

    /**
     * Each channel's toggles are fixed at construction, since the class has no setters.
     */
    public static final class ChannelState {
        private ToggleState badgeState;
        private ToggleState volumeState;
        private ToggleState enabledState;

        public final ToggleState getBadgeState() {
            return this.badgeState;
        }

        public final ToggleState getVolumeState() {
            return this.volumeState;
        }

        public ChannelState(ToggleState enabledState, ToggleState volumeState,
                            ToggleState badgeState) {
            Intrinsics.checkNotNullParameter(enabledState, "enabledState");
            Intrinsics.checkNotNullParameter(volumeState, "volumeState");
            Intrinsics.checkNotNullParameter(badgeState, "badgeState");
            this.enabledState = enabledState;
            this.volumeState = volumeState;
            this.badgeState = badgeState;
        }

        // Each set bit of the mask replaces that argument with Unknown.
        public ChannelState(ToggleState enabledState, ToggleState volumeState, ToggleState badgeState, int mask,
                            DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? ToggleState.Unknown : enabledState,
                    (mask & 2) != 0 ? ToggleState.Unknown : volumeState,
                    (mask & 4) != 0 ? ToggleState.Unknown : badgeState);
        }

        public ChannelState() {
            // Mask 7 sets all three bits, so the null arguments are replaced and a new
            // ChannelState starts fully Unknown.
            this((ToggleState) null, (ToggleState) null, (ToggleState) null, 7, (DefaultConstructorMarker) null);
        }

    }

    /**
     * toString returns the label, which trackSettings sends as the property value, so renaming a
     * label changes the reported strings.
     */
    public static enum ToggleState {
        Enabled("Enabled"),
        Disabled("Disabled"),
        Unknown("Unknown");

        private final String label;

        @Override
        public String toString() {
            return this.label;
        }

        private ToggleState(String label) {
            this.label = label;
        }

    }
}
