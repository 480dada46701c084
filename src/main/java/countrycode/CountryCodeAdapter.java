/*
 * A list adapter for country-code items whose row delegate is registered through setClicks, which
 * routes item clicks into the given relay.
 */
package countrycode;

import androidx.annotation.NonNull;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.List;

import ui.toggle.ToggleItemAdapter;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

public final class CountryCodeAdapter extends ListDelegationAdapter<List<? extends CountryCodeItem>> {
    /**
     * Each call adds another delegate, and no delegate is registered here otherwise; the fragment
     * calls it only when it holds a selection relay.
     */
    public final void setClicks(@NonNull PublishRelay<CountryCodeItem> clicks) {
        ((AdapterDelegatesManager) delegatesManager).addDelegate(new ToggleItemAdapter(clicks));
    }
}
