/*
 * Holds a single Joda DateTime that may be null. The no-argument constructor passes mask 1, and
 * mask bit 1 swaps the given time for null.
 */
package app.schedule;

import org.joda.time.DateTime;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScheduledTime {

    private final DateTime time;

    public ScheduledTime(DateTime time) {
        super();
        this.time = time;
    }

    public ScheduledTime(DateTime time, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (DateTime)null : time);
    }

    public ScheduledTime() {
        this(null, 1, (DefaultConstructorMarker)null);
    }
}
