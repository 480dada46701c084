package microapp.bridge;

import android.webkit.JavascriptInterface;

import app.clientaction.ClientActionHandler;
import runtime.Checks;
import runtime.ConstructorMarker;

import relay.ValueRelay;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import logging.Logger;
import microapp.MicroAppListener;

public final class MicroAppBridge {

    public static final Companion Companion = new Companion(null);

    private final ClientActionHandler clientActionService;
    private final ValueRelay<AppHeader> appHeaderRelay;
    private final MicroAppListener microAppListener;

    public MicroAppBridge(ClientActionHandler clientActionService,
                          ValueRelay<AppHeader> appHeaderRelay,
                          MicroAppListener microAppListener) {
        Checks.checkParameterNotNull(clientActionService, "clientActionService");
        Checks.checkParameterNotNull(appHeaderRelay, "appHeaderRelay");
        Checks.checkParameterNotNull(microAppListener, "microAppListener");
        this.clientActionService = clientActionService;
        this.appHeaderRelay = appHeaderRelay;
        this.microAppListener = microAppListener;
    }

    /**
     * Always true, so the page can detect that header updates are accepted.
     */
    @JavascriptInterface
    public final boolean doesSupportAppHeader() {
        return true;
    }


    @JavascriptInterface
    public final void openClientAction(String id) {
        ClientActionHandler.openClientActionWithDefaults(clientActionService, id, null, null, 6, null);
    }

    /**
     * Only malformed JSON is caught: it is logged and the relay is left unchanged. Any other
     * exception reaches the caller. A null json makes Gson return null, and that null is passed to
     * the relay.
     */
    @JavascriptInterface
    public final void updateAppHeader(String json) {
        try {
            AppHeader appHeader = new Gson().fromJson(json, AppHeader.class);
            appHeaderRelay.accept(appHeader);
        } catch (JsonSyntaxException exception) {
            Logger.AppLog.e(exception, "Error parsing appHeader");
        }
    }

    @JavascriptInterface
    public final String getSupportedClientAction(String name) {
        // A null name fails this check. An unknown name yields a null map entry, which Gson
        // serialises as the text "null".
        Checks.checkParameterNotNull(name, "name");
        String json = new Gson().toJson(ClientActionHandler.Companion.getSupportedActions().get(name));
        Checks.checkValueNotNull(json, "Gson().toJson(ClientActi\u2026.SUPPORTED_ACTIONS[name])");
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

        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
