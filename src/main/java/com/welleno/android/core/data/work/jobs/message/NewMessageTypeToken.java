/*
 * Captures the type NewMessage so that Gson can read a queued message's stored JSON back into it.
 */
package com.welleno.android.core.data.work.jobs.message;

import com.google.gson.reflect.TypeToken;
import com.welleno.android.core.data.model.remote.message.NewMessage;

public final class NewMessageTypeToken extends TypeToken<NewMessage> {
    NewMessageTypeToken() {
    }
}
