/*
 * Exposes a ConfigManager, under the accessor name getPreferences.
 */
package app.di.providers;

import app.sync.ConfigManager;

public interface HasPreferences {
    ConfigManager getPreferences();
}
