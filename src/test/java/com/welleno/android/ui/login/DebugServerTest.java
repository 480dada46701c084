package com.welleno.android.ui.login;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.sync.FacadeTestApp;
import app.sync.SyncManager;

/**
 * J14 debug menu and J8 deferred login: a link naming an environment, or the debug default, switches
 * the server the app talks to, and the login screen shows which one it now is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class DebugServerTest {

    @BeforeClass
    public static void useJksTrustStore() {
        // The JVM's default PKCS#12 trust store needs a password the test JVM does not set.
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
    }

    @Test
    public void aLinkOrTheDebugDefaultSwitchesTheServer() {
        SyncManager syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        List<String> shown = new ArrayList<>();
        DeferredLoginPresenter presenter = new DeferredLoginPresenter(syncManager);
        presenter.attachView((name, isProduction) -> shown.add(name + (isProduction ? " (production)" : "")));

        assertEquals("Production", syncManager.getConfigManager().getSelectedConfig());
        presenter.onLoginEmail("https://app.example/login?env=Staging&token=abc");
        assertEquals("Staging", syncManager.getConfigManager().getSelectedConfig());

        presenter.openUri(app.environment.ProductionEnvironment.instance);
        assertEquals("Production", syncManager.currentName());
        DebugPresenter.DebugPresenterActions.openDefaultUri(presenter);
        assertEquals("Staging", syncManager.currentName());

        assertEquals(List.of("Staging", "Production (production)", "Staging"), shown);
    }
}
