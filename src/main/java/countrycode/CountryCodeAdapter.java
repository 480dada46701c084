package countrycode;

import androidx.annotation.NonNull;

import b3.c_2;

import java.util.List;

import ui.toggle.ToggleItemAdapter;

import u2.f_2;

/**
 * Each call wraps the given clicks in a new ToggleItemAdapter.
 */
public final class CountryCodeAdapter extends f_2<List<? extends CountryCodeItem>> {
    public final void setClicks(@NonNull c_2<CountryCodeItem> clicks) {
        a.c(new ToggleItemAdapter(clicks));
    }
}
