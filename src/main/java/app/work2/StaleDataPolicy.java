package app.work2;

import androidx.work.Data;

import org.joda.time.DateTime;
import org.joda.time.Period;

public interface StaleDataPolicy {
    final class DefaultImpls {
        public static boolean isStale(StaleDataPolicy policy, Data data) {
            DateTime initialDate = InitialDateHelper.INSTANCE.readInitialDate(data);
            DateTime now = DateTime.now();
            // Data counts as stale once more than 23 whole hours lie between the stored date and now.
            return new Period(initialDate, now, org.joda.time.PeriodType.hours()).getHours() > 23;
        }

        /** The name the notification workers call isStale by. */
        public static boolean hasInvalidInput(StaleDataPolicy policy, Data data) {
            return isStale(policy, data);
        }
    }

    /** The name the message and feed workers call the stale check by. */
    final class StaleDataCheck {
        public static boolean isStale(StaleDataPolicy policy, Data data) {
            return DefaultImpls.isStale(policy, data);
        }
    }
}
