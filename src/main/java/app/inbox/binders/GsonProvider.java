package app.inbox.binders;

import com.google.gson.Gson;

/**
 * Supplies the Gson a binder reads a message's additional data with.
 */
public interface GsonProvider {
    Gson getGson();

    default Gson gson() {
        return getGson();
    }
}
