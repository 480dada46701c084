package app.ui.shared;

import java.util.Map;

import app.stdlib.MapsKt;

import app.logging.Logger;

import app.sync.DataManager;

public interface ScreenTrackable {
    DataManager getDataManager();

    String getScreenName();

    Map<String, Object> getTrackingProperties();

    final class DefaultImpls {
        /**
         * Screens that do not override this send no extra properties.
         */
        public static Map<String, Object> getTrackingProperties(ScreenTrackable screenTrackable) {
            return MapsKt.emptyMap();
        }

        public static void trackScreenView(ScreenTrackable screenTrackable) {
            Logger.AppLog.debug("Tracking Screen View: " + screenTrackable.getScreenName());
            // The screen name is read twice, so it should not change between calls.
            screenTrackable.getDataManager().updateProperties(screenTrackable.getScreenName(), screenTrackable.getTrackingProperties());
        }
    }
}
