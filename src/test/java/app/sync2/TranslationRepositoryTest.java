/*
 * Sets the facade's feature flags to a list holding only ENABLE_ON_DEMAND_TRANSLATION. It then
 * checks that the translation defaults, given that facade, report translation as enabled.
 */
package app.sync2;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.sync.FacadeTestApp;
import app.sync.SyncManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class TranslationRepositoryTest {

    /** With on-demand translation on and contact reports off, translation is enabled. */
    @Test
    public void translationFollowsTheOnDemandTranslationFlag() {
        SyncManager syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        syncManager.setFeatureFlags(List.of("ENABLE_ON_DEMAND_TRANSLATION"));

        assertTrue(TranslationRepository.TranslationRepositoryDefaults.isTranslationEnabled(syncManager));
    }
}
