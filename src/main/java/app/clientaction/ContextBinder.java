/*
 * Writes the given Context straight into the handler's context field.
 */
package app.clientaction;

import android.content.Context;

public final class ContextBinder {

    public static void setContext(ClientActionHandler presenter, Context context) {
        presenter.context = context;
    }

}
