/*
 * Object exposed to a WebView page. Its JavascriptInterface methods let the page's script hand
 * client action ids to the ClientActionHandler, push header JSON that is parsed and emitted on the
 * header relay, and look up supported client actions as JSON. They also forward token refresh and
 * mandatory-read events to the MicroAppListener. The three collaborators are fixed at
 * construction, and no other state is kept.
 */
package microapp.bridge;

import android.webkit.JavascriptInterface;

import app.clientaction.ClientActionHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.jakewharton.rxrelay2.Relay;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import logging.Logger;
import microapp.MicroAppListener;

public final class MicroAppBridge {

    public static final Companion Companion = new Companion(null);

    private final ClientActionHandler clientActionService;
    private final Relay<AppHeader> appHeaderRelay;
    private final MicroAppListener microAppListener;

    /**
     * Each argument is checked, and a null one throws before any field is set.
     */
    public MicroAppBridge(ClientActionHandler clientActionService,
                          Relay<AppHeader> appHeaderRelay,
                          MicroAppListener microAppListener) {
        Intrinsics.checkNotNullParameter(clientActionService, "clientActionService");
        Intrinsics.checkNotNullParameter(appHeaderRelay, "appHeaderRelay");
        Intrinsics.checkNotNullParameter(microAppListener, "microAppListener");
        this.clientActionService = clientActionService;
        this.appHeaderRelay = appHeaderRelay;
        this.microAppListener = microAppListener;
    }

    @JavascriptInterface
    public final boolean doesSupportAppHeader() {
        return true;
    }


    /**
     * WebView calls these methods on its own background thread, not the main thread, so the
     * handler and listener run there too.
     */
    @JavascriptInterface
    public final void openClientAction(String id) {
        ClientActionHandler.processClientAction$default(clientActionService, id, null, null, 6, null);
    }

    @JavascriptInterface
    public final void updateAppHeader(String json) {
        try {
            // Malformed JSON is caught below and only logged, so nothing reaches the relay for
            // that call.
            AppHeader appHeader = new Gson().fromJson(json, AppHeader.class);
            appHeaderRelay.accept(appHeader);
        } catch (JsonSyntaxException exception) {
            Logger.AppLog.e(exception, "Error parsing appHeader");
        }
    }

    @JavascriptInterface
    public final String getSupportedClientAction(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The supported-actions entry for the name is serialized by Gson; when the lookup yields
        // null, Gson writes the text null.
        String json = new Gson().toJson(ClientActionHandler.Companion.getActions().get(name));
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(ClientActi\u2026.SUPPORTED_ACTIONS[name])");
        return json;
    }

    @JavascriptInterface
    public final void refreshToken() {
        microAppListener.refreshToken();
    }

    @JavascriptInterface
    public final void onMandatoryRead(String messageID) {
        microAppListener.onMandatoryRead(messageID);
    }

    @JavascriptInterface
    public final void onMarkReadMandatoryRead(String messageID) {
        microAppListener.onMarkReadMandatoryRead(messageID);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
