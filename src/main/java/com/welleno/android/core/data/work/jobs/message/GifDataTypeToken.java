/*
 * Captures the type PhotoAdditionalData so that Gson can read stored GIF JSON back into it.
 */
package com.welleno.android.core.data.work.jobs.message;

import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData;

public final class GifDataTypeToken extends TypeToken<PhotoAdditionalData> {
    GifDataTypeToken() {
    }
}
