/*
 * Drives the time zone presenter with a single search event and checks the rows it hands its view.
 * The search helper attaches a view that collects each list shown and fails the test on any error.
 * It binds one event carrying the query and the selected zone id, then pumps Robolectric's main
 * looper until a list arrives. The first test swaps Joda's default zone only while its search
 * runs, so the suggested zone is known in advance.
 */
package timezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welleno.android.calderstewart.R;

import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * J42 time zone picker: the list a search shows. Without text it first suggests the device's zone;
 * every row is a region zone (no bare or Etc ids) with its UTC offset, and the zone named as
 * current is marked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeZoneListTest {

    /**
     * Returns a copy of the only list the view was shown, so later changes to the presenter's list
     * cannot affect the assertions.
     */
    private List<TimeZoneListItem> search(String query, String selected) throws InterruptedException {
        List<List<? extends TimeZoneListItem>> shown = new ArrayList<>();
        TimeZonePresenter presenter = new TimeZonePresenter();
        presenter.attachView(new TimeZoneView() {
            @Override public void showTimeZones(List<? extends TimeZoneListItem> timeZones) { shown.add(timeZones); }
            @Override public void setLoading(boolean loading) { }
            @Override public void onError(Throwable error) { fail(error.toString()); }
        });
        presenter.bind(Observable.just(new TimeZoneUiEvent(query, selected)));
        long end = System.currentTimeMillis() + 10_000;
        // Idles the main looper every 20 ms so work posted to it can run; the loop stops as soon
        // as a list is shown, or after ten seconds.
        while (shown.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails on zero lists, which means a timeout, and also on two or more, which means the
        // presenter answered one event more than once.
        assertEquals(1, shown.size());
        return new ArrayList<>(shown.get(0));
    }

    @Test
    public void withoutTextTheDevicesZoneComesFirstThenEveryRegionZone() throws Exception {
        DateTimeZone deviceZone = DateTimeZone.getDefault();
        // Restored in the finally block, so a failed search cannot leave Lisbon as the default
        // zone for later tests.
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Lisbon"));
        List<TimeZoneListItem> rows;
        try {
            rows = search("", "Europe/Lisbon");
        } finally {
            DateTimeZone.setDefault(deviceZone);
        }

        assertEquals(new TimeZoneHeader(R.string.where_we_think_you_live), rows.get(0));
        TimeZoneItem suggested = (TimeZoneItem) rows.get(1);
        assertEquals("Europe/Lisbon", suggested.getDisplayName());
        assertTrue(suggested.isSelected());
        assertEquals(new TimeZoneHeader(R.string.all_time_zones), rows.get(2));
        // Rows from index 3 onward are all zones: each id must contain a slash and no "Etc", and
        // each offset must look like "UTC+05:30".
        for (TimeZoneListItem row : rows.subList(3, rows.size())) {
            TimeZoneItem zone = (TimeZoneItem) row;
            assertTrue(zone.getDisplayName(), zone.getDisplayName().contains("/"));
            assertFalse(zone.getDisplayName(), zone.getDisplayName().contains("Etc"));
            assertTrue(zone.getOffset(), zone.getOffset().matches("UTC[+-]\\d\\d:\\d\\d"));
        }
    }

    @Test
    public void typedTextFiltersTheZonesAndDropsTheSuggestion() throws Exception {
        // The lower-case query still finds "Asia/Kolkata", and London is the selected zone, so the
        // Kolkata row must not be marked.
        List<TimeZoneListItem> rows = search("kolkata", "Europe/London");

        assertEquals(new TimeZoneHeader(R.string.all_time_zones), rows.get(0));
        // Exactly a header and one zone: with text typed, neither the suggestion header nor the
        // suggested row appears.
        assertEquals(2, rows.size());
        TimeZoneItem kolkata = (TimeZoneItem) rows.get(1);
        assertEquals("Asia/Kolkata", kolkata.getDisplayName());
        assertEquals("UTC+05:30", kolkata.getOffset());
        assertFalse(kolkata.isSelected());
    }
}
