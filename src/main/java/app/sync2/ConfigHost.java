package app.sync2;

import app.network.ServiceFactory;

import kotlin.jvm.internal.Intrinsics;

public interface ConfigHost extends AppPreferences, ApiServiceProvider, HasConfigManager {
    String currentName();

    final class DefaultImpls {
        /**
         * Only a changed name is stored as the environment's name, sent to the config manager, and
         * followed by a services reset. The current name is a no-op.
         */
        public static void updateName(ConfigHost $self, String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            String currentName = $self.currentName();
            if (!Intrinsics.areEqual(name, currentName)) {
                $self.setEnvironmentName(name);
                $self.getConfigManager().setCurrentName(name);
                // mask 31: all five optional arguments take their defaults
                ServiceFactory.resetServices$default($self.getServices(), null, null, null, null, null, 31, null);
            }
        }

        public static String loadConfig(ConfigHost $self) {
            return $self.getConfigManager().getCurrentName();
        }
    }
}
