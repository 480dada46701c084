/*
 * Gives callers the ConfigManager whose base URL startUpload uploads to.
 */
package app.sync2;

import app.sync.ConfigManager;

public interface HasConfigManager {
    ConfigManager getConfigManager();
}
