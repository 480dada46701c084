/*
 * Deserializes a feed sender by reading the "entity_type" string from a JSON object and looking it
 * up in a static TreeMap. The map returns a concrete FeedSenderResource class, and the Gson
 * context is asked to build that class from the same object. The map is filled once in the static
 * initializer and is only read afterwards. Companion has no members beyond its constructors.
 */
package com.welleno.android.core.data.model.remote.search;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedSenderDeserializer implements JsonDeserializer<FeedSenderResource> {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final Map<String, Class<?>> map;

    // Picks the concrete sender class from the "entity_type" field
    @Override
    public FeedSenderResource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(context, "context");
        JsonObject jo = json.getAsJsonObject();
        // Gson throws if json is not an object or its value is not a string. A missing key makes
        // get return null, so getAsString fails with a NullPointerException.
        String entityType = jo.get("entity_type").getAsString();
        Class entityClass = (Class) map.get(entityType);
        if (entityClass == null) {
            // An entity_type with no mapping, such as "group", fails with "Unknown class: group".
            throw new RuntimeException("Unknown class: " + entityType);
        } else {
            // The same JsonObject is passed on, so the concrete class sees every field, including
            // entity_type.
            Object result = context.deserialize(jo, entityClass);
            Intrinsics.checkNotNullExpressionValue(result, "context.deserialize(jo, c)");
            return (FeedSenderResource) result;
        }
    }

    static {
        // Lookup is exact and case-sensitive, so "User" does not match the "user" key.
        map = (Map) (new TreeMap());
        FeedSenderDeserializer.map.put("FeedSenderResource", FeedSenderResource.class);
        FeedSenderDeserializer.map.put("alias",
                FeedSenderResource.FeedSenderAliasSearchItem.class);
        FeedSenderDeserializer.map.put("user",
                FeedSenderResource.FeedSenderUserSearchItem.class);
    }

    static public final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
