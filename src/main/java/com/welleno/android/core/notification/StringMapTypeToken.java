/*
 * Carries the string-map generic type that Gson needs to parse decrypted pushes.
 */
package com.welleno.android.core.notification;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, ? extends String>> {
    StringMapTypeToken() {
    }
}
