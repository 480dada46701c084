package countrycode;

import android.content.Context;

import com.welleno.android.calderstewart.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One region of the country code picker: its name in the user's language and its international
 * dialling code ("+44"), which a mobile number is prefixed with.
 */
public final class CountryCodeItem {

    public static final Companion Companion = new Companion(null);

    private final String regionCode;
    private final String name;
    private final String value;
    private final boolean selected;

    public CountryCodeItem(String regionCode, String name, String value, boolean selected) {
        this.regionCode = regionCode;
        this.name = name;
        this.value = value;
        this.selected = selected;
    }

    /** The ISO 3166 region code, e.g. "GB". */
    public String getRegionCode() {
        return regionCode;
    }

    /** The dialling code shown in the country code field, e.g. "+44". */
    public String getCode() {
        return value;
    }

    /** The dialling code a number is prefixed with, e.g. "+44". */
    public String getValue() {
        return value;
    }

    /** What the picker shows and searches, e.g. "United Kingdom (+44)". */
    public String getTitle() {
        return name + " (" + value + ")";
    }

    public String getLabel() {
        return getTitle();
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountryCodeItem)) {
            return false;
        }
        CountryCodeItem item = (CountryCodeItem) other;
        return regionCode.equals(item.regionCode) && value.equals(item.value) && selected == item.selected;
    }

    @Override
    public int hashCode() {
        return (regionCode.hashCode() * 31 + value.hashCode()) * 31 + (selected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "CountryCodeItem(regionCode=" + regionCode + ", value=" + value + ", selected=" + selected + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /** Every region with its dialling code, sorted by name in the user's language. */
        public final List<CountryCodeItem> loadCountryCodes(Context context) {
            String[] entries = context.getResources().getStringArray(R.array.country_dialling_codes);
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            List<CountryCodeItem> items = new ArrayList<>(entries.length);
            for (String entry : entries) {
                int separator = entry.indexOf(':');
                String region = entry.substring(0, separator);
                String name = new Locale("", region).getDisplayCountry(locale);
                items.add(new CountryCodeItem(region, name, "+" + entry.substring(separator + 1), false));
            }
            Collections.sort(items, (first, second) -> first.name.compareToIgnoreCase(second.name));
            return items;
        }

        /** The region the device is set to, else the first one. */
        public final CountryCodeItem getDefault(Context context) {
            List<CountryCodeItem> items = loadCountryCodes(context);
            String region = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            for (CountryCodeItem item : items) {
                if (item.regionCode.equalsIgnoreCase(region)) {
                    return new CountryCodeItem(item.regionCode, item.name, item.value, true);
                }
            }
            return items.get(0);
        }
    }
}
