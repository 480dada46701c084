package app.sync2

import com.welleno.android.core.data.local.BlinkDatabase
import com.welleno.android.core.data.remote.LoginService

/** Data that belongs to the signed-in account: who that is, and how its session is closed. */
interface AccountScoped {
    /** The services that need no session: sign-in, token refresh, password reset. */
    fun getUnAuthenticatedService(): LoginService

    /** The database the account's data (its token pair first) is kept in. */
    fun appDatabase(): BlinkDatabase

    /** Keeps the signed-in user's id (from registration or the token's claim). */
    fun saveUserId(userId: String)

    /** Forgets the stored token pair (it can no longer be read). */
    fun clearStoredTokens()

    /** Forgets the token pair and every cached state that belongs to the session. */
    fun clearTokenState()

    /** After a login: tells whoever waits on registration that the account is now signed in. */
    fun notifyRegistrationComplete()

    /**
     * Ends the session on this device at once (the stored tokens are forgotten when this is called);
     * the returned stream clears the rest of the session's data when subscribed.
     */
    fun forceLogout(): io.reactivex.Observable<Boolean>

    /** Runs after a logout request: true when the server answered, false when the request failed. */
    fun onLogout(status: Boolean)
}
