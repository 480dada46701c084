/*
 * Reports a screen view: it logs the screen name, then sends it with getTrackingProperties()
 * through the data manager's trackEventProps.
 */
package app.ui.shared;

import java.util.Map;

import kotlin.collections.MapsKt;

import logging.Logger;

import app.sync.SyncManager;

public interface ScreenTrackable {
    SyncManager getDataManager();

    String getScreenName();

    Map<String, Object> getTrackingProperties();

    final class DefaultImpls {
        public static Map<String, Object> getTrackingProperties(ScreenTrackable screenTrackable) {
            // The default is an immutable empty map, so an event carries no properties unless an
            // implementer overrides this.
            return MapsKt.emptyMap();
        }

        public static void trackScreenView(ScreenTrackable screenTrackable) {
            Logger.AppLog.debug("Tracking Screen View: " + screenTrackable.getScreenName());
            screenTrackable.getDataManager().trackEventProps(screenTrackable.getScreenName(), screenTrackable.getTrackingProperties());
        }
    }
}
