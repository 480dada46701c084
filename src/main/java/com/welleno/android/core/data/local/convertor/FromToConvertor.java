/*
 * Converts FromTo lists to and from a single stored string through ComplexListConverter, parsing
 * each non-empty segment as one FromTo JSON object.
 */
package com.welleno.android.core.data.local.convertor;

import com.welleno.android.core.data.model.remote.message.FromTo;

import java.util.List;

public final class FromToConvertor extends ComplexListConverter {
    public final String convertFromToToString(List<FromTo> str) {
        return convertListObjectToString(str);
    }

    public final List<FromTo> convertStringToFromToList(String str) {
        return convertStringToObjectArray(FromTo.class, str);
    }
}
