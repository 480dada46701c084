/*
 * Lets Gson turn a JSON object such as {"value":"dnd"} into a UserStatus singleton by reading its
 * value member and passing it to UserStatus parsing.
 */
package com.welleno.android.core.data.model.ui.base;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class UserStatusDeserializer implements JsonDeserializer<UserStatus> {
    @Override
    public UserStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(context, "context");
        // The element must be an object with a value member, otherwise Gson's accessors throw.
        String str = json.getAsJsonObject().get("value").getAsString();
        return UserStatus.Companion.from(str);
    }
}
