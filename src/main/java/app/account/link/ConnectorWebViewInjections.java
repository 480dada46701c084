/*
 * Writes a client action handler straight into the fragment's field for an injector. The
 * fragment's getter throws until this has run.
 */
package app.account.link;

import app.clientaction.ClientActionHandler;

public final class ConnectorWebViewInjections {

    public static void injectClientActionService(ConnectorWebViewFragment webViewFragment, ClientActionHandler clientActionService) {
        webViewFragment.clientActionService = clientActionService;
    }
}
