/*
 * Exercises CountryCodePresenter under an en-GB device configuration. A view stub keeps the last
 * list shown and any error. The search helper pushes one query event through a relay bound to the
 * presenter and waits until a list arrives. The tests cover the full list, matching by name and by
 * dialling code, and the default item that CountryCodeItem builds from the device region.
 */
package countrycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jakewharton.rxrelay2.PublishRelay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * J6 phone login: the country code picker lists every region with its dialling code and narrows
 * the list to the query; the number field starts with the device's region.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "en-rGB")
public class CountryCodePresenterTest {

    private CountryCodePresenter presenter;
    /**
     * Last list handed to showCountryCodes; search resets it to null so it can tell when a new
     * answer has come.
     */
    private List<CountryCodeItem> shown;
    private Throwable error;

    @Before
    public void setUp() {
        presenter = new CountryCodePresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(new CountryCodeView() {
            @Override
            public void showCountryCodes(List<CountryCodeItem> countryCodeList) {
                shown = countryCodeList;
            }

            @Override
            public void onError(Throwable throwable) {
                error = throwable;
            }
        });
    }

    /**
     * A fresh relay is bound for each call, so each search starts its own stream. The wait gives
     * up after 100 passes of 20 ms, about 2 seconds, and then returns null.
     */
    private List<CountryCodeItem> search(String query) throws InterruptedException {
        PublishRelay<CountryCodeUiEvent> queries = PublishRelay.create();
        presenter.bindQueries(queries);
        shown = null;
        queries.accept(new CountryCodeUiEvent(query, null));
        // The search runs on the computation scheduler and is delivered on the main looper.
        for (int i = 0; i < 100 && shown == null; i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown;
    }

    @Test
    public void anEmptyQueryListsEveryRegionWithItsDiallingCode() throws InterruptedException {
        List<CountryCodeItem> all = search("");
        // More than 200 entries shows the whole region list is offered, not a short subset.
        assertTrue(all.size() > 200);
        for (CountryCodeItem item : all) {
            // Every value must be a plus sign followed by digits, for example +44; the item's
            // value doubles as the failure message.
            assertTrue(item.getValue(), item.getValue().matches("\\+[0-9]+"));
        }
        assertNull(error);
    }

    @Test
    public void aLowerCaseQueryMatchesNamesAndCodes() throws InterruptedException {
        List<CountryCodeItem> france = search("fra");
        assertEquals(1, france.size());
        assertEquals("+33", france.get(0).getCode());

        List<CountryCodeItem> byCode = search("+44");
        // Several regions can share a dialling code, so the check only requires GB to be among the
        // matches.
        assertTrue(byCode.stream().anyMatch(item -> item.getRegionCode().equals("GB")));

        // A query that matches nothing yields an empty list rather than null.
        assertTrue(search("no such place").isEmpty());
    }

    @Test
    public void theDefaultIsTheDeviceRegion() {
        CountryCodeItem region = CountryCodeItem.Companion.getDefault(RuntimeEnvironment.getApplication());
        // GB comes from the en-rGB qualifier in @Config.
        assertEquals("GB", region.getRegionCode());
        assertEquals("+44", region.getValue());
        assertTrue(region.isSelected());
    }
}
