/*
 * Callbacks that the Google account link presenter drives: a linked result with an optional token
 * and link config, an error or failure notice, an email mismatch notice, and a request to launch a
 * sign-in intent under a request code.
 */
package app.account.link;

import android.content.Intent;

import com.welleno.android.core.data.model.remote.login.AccessToken;
import com.welleno.android.ui.base.BaseView;

public interface GoogleAccountLinkView extends BaseView {

    /**
     * accessToken is null in the plain link flow and set in the token flow.
     */
    void onAccountLinked(AccessToken accessToken, String linkConfig);

    void onLinkError(Throwable error);

    void showEmailMismatch();

    void showLinkFailure();

    void showSignInIntent(Intent intent, int requestCode);

    final class DefaultImpls {
        // Default-argument helper: when bit 0 of the mask is set, the error defaults to null.
        public static void onLinkErrorDefault(GoogleAccountLinkView view, Throwable error, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onErrorLinkingAccount");
            } else {
                view.onLinkError((mask & 1) != 0 ? null : error);
            }
        }
    }
}
