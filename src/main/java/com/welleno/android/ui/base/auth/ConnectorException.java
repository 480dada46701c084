package com.welleno.android.ui.base.auth;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

/**
 * A page of the account connector's web view failed to load: the error code, its description and
 * the failing address, for the log.
 */
public final class ConnectorException extends Exception {

    public ConnectorException(WebResourceRequest request, WebResourceError error) {
        this(error != null ? error.getErrorCode() : 0,
                error != null ? String.valueOf(error.getDescription()) : null,
                request != null ? String.valueOf(request.getUrl()) : null);
    }

    public ConnectorException(int errorCode, String description, String failingUrl) {
        super("Connector page failed to load (" + errorCode + " " + description + "): " + failingUrl);
    }
}
