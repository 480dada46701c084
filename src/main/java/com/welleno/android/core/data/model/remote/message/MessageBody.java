package com.welleno.android.core.data.model.remote.message;

/**
 * Implementors need only supply getId.
 */
public interface MessageBody {
    String getId();
}
