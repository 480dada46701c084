/*
 * Base class for list converters. Parsing expects segments joined by STR_SEPARATOR, each holding
 * one JSON item, and reads every segment with the shared Gson instance. Writing is handed to
 * GenericComplexListConverter.
 */
package com.welleno.android.core.data.local.convertor;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.sync.GsonProvider;

public class ComplexListConverter {

    public final <T> List<T> convertStringToObjectArray(Type type, String str) {
        if (str != null) {
            List<String> strList = StringsKt.split(str, new String[]{STR_SEPARATOR}, false, 0);
            if (strList != null) {
                // Empty segments, such as those from a trailing separator or an empty input, are
                // dropped, so an empty string yields an empty list.
                List<String> nonEmptyList = new ArrayList<>();
                for (String itm : strList) {
                    if (itm.length() > 0) {
                        nonEmptyList.add(itm);
                    }
                }
                List<T> parsedList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonEmptyList, 10));
                for (String itm : nonEmptyList) {

                    // Each segment is parsed on its own, and malformed JSON in any one of them
                    // throws from Gson and aborts the whole list.
                    parsedList.add(GsonProvider.getGson().fromJson(itm, type));
                }
                return parsedList;
            }
        }

        return CollectionsKt.emptyList();
    }

    public final String convertListObjectToString(List<?> lst) {
        return GenericComplexListConverter.INSTANCE.convertListObjectToString(lst);
    }

    public static final Companion Companion = new Companion();
    public static final String STR_SEPARATOR = "___,___";

    public static final class Companion {
        private Companion() {
        }

    }
}
