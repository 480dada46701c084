/*
 * Turns a CardSection into JSON through the Gson context and then tags the result with a "type"
 * property. The tag is the name of the CardSection.SupportedType entry whose class equals the
 * section's runtime class.
 */
package com.welleno.android.core.data.model.remote.feed.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.welleno.android.core.data.model.remote.feed.sections.CardSection;

import java.lang.reflect.Type;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class CardSectionSerializer implements JsonSerializer<CardSection> {
    @Override
    public JsonElement serialize(CardSection src, Type typeOfSrc, JsonSerializationContext context) {
        Intrinsics.checkNotNullParameter(src, "src");
        // jo stays null when there is no context or the context returns null; the method then
        // returns null, but a matching type is still required.
        JsonObject jo = null;
        if (context != null) {
            JsonElement serialized = context.serialize(src);
            if (serialized != null) {
                jo = serialized.getAsJsonObject();
            }
        }

        // Tag the JSON with the type name registered for the section's class
        for (CardSection.SupportedType it : CardSection.Companion.getSupportedTypes()) {
            // Classes are compared for exact equality, so a subclass of a listed type does not
            // match.
            if (Intrinsics.areEqual(it.getType(), src.getClass())) {
                if (jo != null) {
                    jo.addProperty("type", it.getName());
                }

                return jo;
            }
        }

        // Reached when no supported type has the section's class; this throws even when jo is
        // null.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
