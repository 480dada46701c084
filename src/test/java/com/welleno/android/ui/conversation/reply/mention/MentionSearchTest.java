/*
 * Starts StubServer on a free port for the whole class, points the app's server setting at it, and
 * builds MentionSearchPresenter on a SyncManager from the test application's graph after a
 * password login. Each test waits up to ten seconds for the first list of mentions for a
 * conversation query and checks who is suggested. The server and the property are removed after
 * the class.
 */
package com.welleno.android.ui.conversation.reply.mention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welleno.android.core.data.model.remote.user.model.Mention;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.conversation.reply.MentionUiEvent;
import app.sync.ConfigManager;
import app.sync.FacadeTestApp;
import app.sync.SyncManager;
import stubserver.StubServer;

/**
 * J22 mentions in the composer: a query typed after "@" in a chat suggests the chat's members
 * that match it, from the stand-in server; a plain word suggests no one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FacadeTestApp.class)
public class MentionSearchTest {
    private static final String CHAT_WITH_BEN = "c-20000000-0000-4000-8000-000000000001";
    private static final String BEN = "u-b0000000-0000-4000-8000-000000000002";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The JVM reads this property when it loads its default TLS trust store, so it is set
        // before the server starts or any connection is made.
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        // Port 0 lets the system pick a free port; baseUrl then gives the address the app is
        // pointed at.
        server = StubServer.start(0);
        System.setProperty(ConfigManager.SERVER_SETTING, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the property keeps this server's address from reaching test classes that run
        // later in the same JVM.
        System.clearProperty(ConfigManager.SERVER_SETTING);
        server.stop();
    }

    private static MentionSearchPresenter presenter() {
        SyncManager syncManager = ((FacadeTestApp) RuntimeEnvironment.getApplication()).graph().syncManager;
        // The login is awaited, with ten seconds as the limit, before the presenter is created, so
        // its searches run in a logged-in session.
        syncManager.loginWithPassword("anna@example.com", "password1").timeout(10, TimeUnit.SECONDS).blockingFirst();
        return new MentionSearchPresenter(syncManager);
    }

    @Test
    public void anAtQuerySuggestsTheChatsMatchingMembers() {
        List<Mention> found = presenter()
                .fetchMentions(new MentionUiEvent.ConversationMentionUiEvent("Be", true, CHAT_WITH_BEN))
                .timeout(10, TimeUnit.SECONDS).blockingFirst();

        assertEquals(1, found.size());
        assertEquals(BEN, found.get(0).getId());
    }

    @Test
    public void aPlainWordSuggestsNoOne() {
        // The same text and chat with the boolean false gives an empty list, so whether anyone is
        // suggested depends on that flag, not on the query text alone.
        List<Mention> found = presenter()
                .fetchMentions(new MentionUiEvent.ConversationMentionUiEvent("Be", false, CHAT_WITH_BEN))
                .timeout(10, TimeUnit.SECONDS).blockingFirst();

        assertTrue(found.isEmpty());
    }
}
