/*
 * Exposes a Gson instance through a single getter.
 */
package app.sync2;

import com.google.gson.Gson;

public interface GsonProvider {
    Gson getGson();
}
