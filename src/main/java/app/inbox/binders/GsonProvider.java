package app.inbox.binders;

import com.google.gson.Gson;

/**
 * Supplies the Gson a binder reads a message's additional data with: the repositories' GsonProvider,
 * under the name the binders call it by as well.
 */
public interface GsonProvider extends app.sync2.GsonProvider {

    default Gson gson() {
        return getGson();
    }
}
