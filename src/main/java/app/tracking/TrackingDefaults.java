package app.tracking;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * The tracking properties a screen reports when nothing more specific is known about what it
 * shows: none.
 */
public final class TrackingDefaults {
    private TrackingDefaults() {
    }

    public static Map<String, String> getDefaultTrackingProps() {
        return MapsKt.emptyMap();
    }
}
