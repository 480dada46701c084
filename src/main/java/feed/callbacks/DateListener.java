/*
 * Callback interface that hands a single DateTime result to its implementer.
 */
package feed.callbacks;

import org.joda.time.DateTime;

public interface DateListener {
    void onDate(DateTime result);
}
