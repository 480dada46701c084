/*
 * Measures the UTC interval between start and stop and reports a timeout once that interval
 * reaches ten seconds. isTimedOut stays false until both ends are set, and reset clears them for
 * the next measurement.
 */
package app.sync2;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Seconds;

public final class ElapsedTimer {

    private DateTime startTime;
    private DateTime endTime;

    public void start() {
        startTime = DateTime.now().withZone(DateTimeZone.UTC);
    }

    public void stop() {
        if (startTime != null) {
            endTime = DateTime.now().withZone(DateTimeZone.UTC);
        }
    }

    public boolean isTimedOut() {
        if (startTime == null || endTime == null) {
            return false;
        }

        final Seconds minutes = Seconds.secondsBetween(startTime, endTime);

        // For example, a stop 12 seconds after start gives 12 >= 10, which is true; exactly 10
        // seconds also counts.
        return minutes.getSeconds() >= 10;
    }

    public void reset() {
        startTime = null;
        endTime = null;
    }

}
