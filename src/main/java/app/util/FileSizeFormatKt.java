/*
 * Formats a byte count as a human-readable size, with decimal (1000) or binary (1024) units.
 */
package app.util;

import java.util.Arrays;

import kotlin.jvm.internal.StringCompanionObject;

public final class FileSizeFormatKt {
    public static final String formatFileSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Counts below one unit print as whole bytes, for example "999 B".
        if (bytes < unit) {
            return bytes + " B";
        }
        double value = bytes;
        // The exponent is the floor of the logarithm in the unit's base. For 1536 bytes in binary
        // mode it is 1, which picks "K" plus "i", and 1536/1024 gives "1.5 KiB".
        int exponent = (int) (Math.log(value) / Math.log(unit));
        String prefix = "" + (si ? "kMGTPE" : "KMGTPE").charAt(exponent - 1) + (si ? "" : "i");
        StringCompanionObject stringFormatter = StringCompanionObject.INSTANCE;
        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.1f %sB", Arrays.copyOf(new Object[]{Double.valueOf(value / Math.pow(unit, exponent)), prefix}, 2));
    }
}
