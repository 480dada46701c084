/*
 * Writes the current time into work input Data under the key INITIAL_DATE and reads it back,
 * converting through DateTimeConverter timestamp strings. The private constructor leaves INSTANCE,
 * also reachable as instance, as the only object.
 */
package app.work2;

import androidx.work.Data;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;

import org.joda.time.DateTime;

public final class InitialDateHelper {
    public static final InitialDateHelper INSTANCE = new InitialDateHelper();

    /** The name the jobs reach the helper by. */
    public static final InitialDateHelper instance = INSTANCE;

    public final DateTime readInitialDate(Data data) {
        String timestamp = data.getString("INITIAL_DATE");
        // An absent key yields null rather than a date.
        return timestamp != null ? DateTimeConverter.fromTimestamp(timestamp) : null;
    }

    public final Data.Builder buildInitialDateData() {
        return new Data.Builder().putString(
                "INITIAL_DATE",
                DateTimeConverter.dateToTimestamp(DateTime.now()));
    }

    private InitialDateHelper() {}
}
