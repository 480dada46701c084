/*
 * Parses one FolderContent from JSON with the shared Gson instance and returns null for null or
 * empty text. Writing goes through GsonEntityConverter's convertToString.
 */
package com.welleno.android.core.data.local.convertor;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.folder.FolderContent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.sync.GsonProvider;

public final class FolderContentConverter extends GsonEntityConverter {
    public final FolderContent fromString(String str) {
        FolderContent obj = null;
        if ((str != null) && (str.length() > 0)) {
            Gson gson = GsonProvider.getGson();
            // The TypeToken yields the plain FolderContent class rather than a ParameterizedType,
            // so the else branch runs and removeTypeWildcards leaves the type as it is.
            Type type = new TypeToken<FolderContent>() {}.getType();
            if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                Type rawType = ((ParameterizedType) type).getRawType();
                type = rawType;
            } else {
                Type rawType = GsonBuilderKt.removeTypeWildcards(type);
                type = rawType;
            }
            // Malformed JSON throws from Gson rather than producing null.
            obj = gson.fromJson(str, type);
        }
        return obj;
    }

    public final String toString(FolderContent obj) {
        return convertToString(obj);
    }
}
