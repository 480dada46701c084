/*
 * Reads the device's preferred locales and builds a weighted Accept-Language value from them.
 * getAcceptLanguageHeader depends on getDeviceLocales, and both hold no state.
 */
package app.util;

import androidx.core.os.LocaleListCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LocaleUtils {
    public static final LocaleUtils INSTANCE = new LocaleUtils();
    /**
     * A second name for the same singleton object.
     */
    public static final LocaleUtils instance = INSTANCE;

    private LocaleUtils() {
    }

    /**
     * Uses at most 10 device locales, with weights falling by 0.1 from 1.0. For en-US, de-DE,
     * fr-FR this gives "en-US,de-DE;q=0.9,fr-FR;q=0.8", as each weight is rounded to one
     * decimal.
     */
    public final String getAcceptLanguageHeader() {
        Iterable deviceLocales = getDeviceLocales();
        // The list capacity matches the locale count.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(deviceLocales, 10));
        Iterator it = deviceLocales.iterator();
        while (it.hasNext()) {
            arrayList.add(((Locale) it.next()).toLanguageTag());
        }
        Iterator iterator = CollectionsKt.take((Iterable) arrayList, 10).iterator();
        // An empty locale list throws here instead of returning an empty header.
        if (!iterator.hasNext()) {
            throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        Object header = iterator.next();
        // each following tag gets a weight 0.1 lower than the one before
        float weight = 1.0f;
        while (iterator.hasNext()) {
            String tag = (String) iterator.next();
            String acc = (String) header;
            // Rounding to one decimal stops float drift. For example, 0.9f - 0.1f is about
            // 0.8000001, which times 10 rounds to 8 and gives 0.8. With at most ten tags, the
            // lowest weight reached is 0.1.
            weight = Math.round((weight - 0.1f) * 10) / 10.0f;
            header = acc + "," + tag + ";q=" + weight;
        }
        Intrinsics.checkNotNullExpressionValue(header, "getPreferredLocaleList()\u2026;q=$weight\"\n            }");
        return (String) header;
    }

    public final List<Locale> getDeviceLocales() {
        // Uses the adjusted default list, and null entries are skipped in the loop below.
        LocaleListCompat localeList = LocaleListCompat.getAdjustedDefault();
        Intrinsics.checkNotNullExpressionValue(localeList, "getAdjustedDefault()");
        ArrayList arrayList = new ArrayList();
        int size = localeList.size();
        for (int i = 0; i < size; i++) {
            Locale locale = localeList.get(i);
            if (locale != null) {
                arrayList.add(locale);
            }
        }
        return arrayList;
    }
}
