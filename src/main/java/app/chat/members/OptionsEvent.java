/*
 * Wraps one app id as a value. Equals, hashCode and toString go by that id alone, and a null id is
 * allowed.
 */
package app.chat.members;

import kotlin.jvm.internal.Intrinsics;

/**
 * A tap on the options of an app row of the members list.
 */
public final class OptionsEvent {
    private final String appId;

    public OptionsEvent(String appId) {
        this.appId = appId;
    }

    public final String getAppId() {
        return this.appId;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof OptionsEvent && Intrinsics.areEqual(this.appId, ((OptionsEvent) other).appId));
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, so two events with null ids, which equals treats as equal, also hash
        // alike.
        return this.appId == null ? 0 : this.appId.hashCode();
    }

    @Override
    public String toString() {
        return "OptionsEvent(appId=" + this.appId + ')';
    }
}
