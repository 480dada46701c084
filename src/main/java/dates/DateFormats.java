package dates;

import org.joda.time.DateTimeZone;
import org.joda.time.ReadableInstant;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Date formats by pattern (Joda-Time's pattern letters), formatting in the device's time zone.
 */
public final class DateFormats {
    private DateFormats() {
    }

    public static Format pattern(String pattern) {
        return new Format(DateTimeFormat.forPattern(pattern).withZone(DateTimeZone.getDefault()));
    }

    /** One pattern's formatter. */
    public static final class Format {
        private final DateTimeFormatter formatter;

        Format(DateTimeFormatter formatter) {
            this.formatter = formatter;
        }

        public String format(ReadableInstant instant) {
            return formatter.print(instant);
        }
    }
}
