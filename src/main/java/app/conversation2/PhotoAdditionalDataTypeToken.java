/*
 * Gson type-token subclass that captures PhotoAdditionalData as a Type, so onMessageSelected can
 * parse attachment JSON.
 */
package app.conversation2;

import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData;

public final class PhotoAdditionalDataTypeToken extends TypeToken<PhotoAdditionalData> {
    PhotoAdditionalDataTypeToken() {
    }
}
