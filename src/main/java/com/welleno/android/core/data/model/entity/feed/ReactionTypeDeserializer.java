/*
 * Lets Gson read a reaction type from a JSON value by taking the value as a string and passing it
 * to ReactionType.Companion.fromValue.
 */
package com.welleno.android.core.data.model.entity.feed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class ReactionTypeDeserializer implements JsonDeserializer<ReactionType> {
    public ReactionType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(context, "context");
        // getAsString throws for a JSON object or a JSON null, since neither has a single string
        // value to return.
        return ReactionType.Companion.fromValue(json.getAsString());
    }
}
