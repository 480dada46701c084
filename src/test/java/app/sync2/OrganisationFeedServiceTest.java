/*
 * Saves an organisation marked as not a demo through the app's facade, then checks that
 * hasContacts reports true.
 */
package app.sync2;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.organisation.Organisation;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class OrganisationFeedServiceTest {

    /** Saving an organisation that is not a demo leaves the user's contacts on (the Directory tab opens on them). */
    @Test
    public void savingANonDemoOrganisationLeavesTheContactsOn() {
        SyncManager syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        Organisation organisation = new Organisation();
        organisation.setDemo(false);

        // The save runs on the io scheduler and is awaited, which keeps it off the main thread.
        // blockingAwait rethrows any failure from the save.
        Completable.fromAction(() -> syncManager.saveOrganisation(organisation)).subscribeOn(Schedulers.io()).blockingAwait();

        assertTrue(syncManager.hasContacts());
    }
}
