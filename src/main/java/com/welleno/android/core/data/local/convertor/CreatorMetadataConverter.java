/*
 * Parses one CreatorMetaData from JSON with the shared Gson instance and returns null for null or
 * empty text. Writing goes through GsonEntityConverter's convertToString.
 */
package com.welleno.android.core.data.local.convertor;

import com.github.salomonbrys.kotson.GsonBuilderKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.entity.feed.CreatorMetaData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.sync.GsonProvider;

public final class CreatorMetadataConverter extends GsonEntityConverter {
    public final CreatorMetaData fromString(String str) {
        CreatorMetaData obj = null;
        if (str != null) {
            if (str.length() > 0) {
                Gson gson = GsonProvider.getGson();
                // The TypeToken yields the plain class type here, not a ParameterizedType, so the
                // else branch runs and removeTypeWildcards leaves the type unchanged.
                Type type = new TypeToken<CreatorMetaData>() {}.getType();
                if (type instanceof ParameterizedType && GsonBuilderKt.isWildcard((ParameterizedType) type)) {
                    Type rawType = ((ParameterizedType) type).getRawType();
                    type = rawType;
                } else {
                    Type rawType = GsonBuilderKt.removeTypeWildcards(type);
                    type = rawType;
                }
                // Malformed JSON throws from Gson instead of returning null.
                obj = gson.fromJson(str, type);
            }
        }
        return obj;
    }

    public final String toString(CreatorMetaData obj) {
        return convertToString(obj);
    }
}
