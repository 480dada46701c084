package com.welleno.android.core.data.work.jobs.message;

import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.remote.message.EditedMessage;

/**
 * Type token for EditedMessage, used when EditMessageData reads the edit JSON back.
 */
public final class EditedMessageTypeToken extends TypeToken<EditedMessage>
{
    // Subclassed so the generic type stays readable at runtime.
    EditedMessageTypeToken()
    {
    }
}
