/*
 * Stores the organisation and applies its settings. Saving writes it to the DAO and copies the
 * kiosk timeout and demo flag into preferences when they are present. It then enables or disables
 * the feed-share component according to a permission.
 */
package app.sync2;

import com.welleno.android.core.data.local.dao.OrganisationDao;
import app.util.ContextUtilsKt2;

import io.reactivex.Flowable;

import kotlin.jvm.internal.Intrinsics;

import app.organisation.Organisation;
import app.organisation.Permission;

public interface OrganisationFeedService extends PaginationRepository, ApiServiceProvider, AppPreferences, ContextProvider {

    // What the default bodies ask of the implementing class.
    OrganisationDao organisationDao();
    public final class OrganisationFeedHelper {
        public static void saveOrganisation(OrganisationFeedService service,  Organisation organisation) {
            Intrinsics.checkNotNullParameter(organisation, "organisation");
            service.organisationDao().insert(organisation);
            Number kioskModeTimeoutSeconds = organisation.getKioskModeTimeoutSeconds();
            // A missing timeout or demo flag leaves the stored preference untouched rather than
            // resetting it.
            if (kioskModeTimeoutSeconds != null) {
                service.setKioskModeTimeout(kioskModeTimeoutSeconds.intValue());
            }
            Boolean isDemo = organisation.isDemo();
            if (isDemo != null) {
                service.setDemoMode(isDemo);
            }
            // This runs on every save, so losing the permission disables the component on the next
            // save.
            OrganisationFeedService.OrganisationFeedHelper.openFeedShare(service, organisation);
        }

        public static Flowable<Organisation> observeOrganisations(OrganisationFeedService service) {
            return service.organisationDao().getOrganisation();
        }

        /**
         * Only flags the table; no rows are removed here.
         */
        public static void markOrganisationsDirty(OrganisationFeedService service) {
            service.organisationDao().markTableDirty();
        }

        private static void openFeedShare(OrganisationFeedService service, Organisation organisation) {
            // The component is enabled exactly when the organisation has CanSendFeedEvents.
            boolean enable = organisation.hasPermission(Permission.CanSendFeedEvents.INSTANCE);
            ContextUtilsKt2.setComponentEnabledByName(service.getContext(), enable, ".FeedShareComponent");
        }
    }

    Flowable<Organisation> observeOrganisation();
}
