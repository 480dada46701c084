/*
 * Family of login requests sent from the UI, each carrying the credentials one login route needs:
 * email plus access token, email plus password, or a bare token. The base class keeps an optional
 * email that callers read through getLoginEmail. Each subclass also keeps its own copies of its
 * fields, and its equals and hashCode look only at those copies. The two email-based subclasses
 * hand their email to the base, while the token-only subclass passes mask 1 so its base email is
 * null.
 */
package app.login.event;

import com.welleno.android.core.data.model.remote.login.AccessToken;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginUiEvent {

    /**
     * Set only through the subclass constructors and read by getLoginEmail, independently of the
     * email copies the subclasses keep.
     */
    private final String email;

    public static final class AccessTokenLoginUiEvent extends LoginUiEvent {

        private final AccessToken accessToken;

        private final String email;

        public AccessTokenLoginUiEvent(String email, AccessToken accessToken) {
            // The base receives the email before the null checks run, and a null argument then
            // makes the constructor fail on the following check.
            super(email, null);
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(accessToken, "accessToken");
            this.email = email;
            this.accessToken = accessToken;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AccessTokenLoginUiEvent)) {
                return false;
            }
            AccessTokenLoginUiEvent accessTokenLoginUiEvent = (AccessTokenLoginUiEvent) other;
            return Intrinsics.areEqual(this.email, accessTokenLoginUiEvent.email) && Intrinsics.areEqual(this.accessToken, accessTokenLoginUiEvent.accessToken);
        }

        public final AccessToken getAccessToken() {
            return this.accessToken;
        }

        @Override
        public int hashCode() {
            // No null guard is needed, because the constructor rejects null for both fields.
            return (this.email.hashCode() * 31) + this.accessToken.hashCode();
        }

        @Override
        public String toString() {
            return "AccessTokenLoginUiEvent(email=" + this.email + ", accessToken=" + this.accessToken + ")";
        }
    }

    public static final class BasicAuthUiEvent extends LoginUiEvent {

        private final String email;

        private final String password;

        public BasicAuthUiEvent(String email, String password) {
            // Passes the email to the base so getLoginEmail returns it, while the password is held
            // only in this subclass.
            super(email, null);
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(password, "password");
            this.email = email;
            this.password = password;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BasicAuthUiEvent)) {
                return false;
            }
            BasicAuthUiEvent basicAuthUiEvent = (BasicAuthUiEvent) other;
            // The password takes part in equality, so two events for the same email with different
            // passwords are not equal.
            return Intrinsics.areEqual(this.email, basicAuthUiEvent.email) && Intrinsics.areEqual(this.password, basicAuthUiEvent.password);
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getPassword() {
            return this.password;
        }

        @Override
        public int hashCode() {
            return (this.email.hashCode() * 31) + this.password.hashCode();
        }

        @Override
        public String toString() {
            // The password is written as asterisks, so printing or logging the event does not show
            // it.
            return "BasicAuth(email=" + this.email + ", password=***)";
        }
    }

    public static final class UserIdAccessTokenUiEvent extends LoginUiEvent {

        private final String token;

        public UserIdAccessTokenUiEvent(String token) {
            // Mask 1 replaces the email argument with null, so getLoginEmail returns null for this
            // event.
            super(null, 1, null);
            Intrinsics.checkNotNullParameter(token, "token");
            this.token = token;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof UserIdAccessTokenUiEvent) && Intrinsics.areEqual(this.token, ((UserIdAccessTokenUiEvent) other).token);
        }

        public final String getToken() {
            return this.token;
        }

        @Override
        public int hashCode() {
            return this.token.hashCode();
        }

        @Override
        public String toString() {
            return "UserIdAccessTokenUiEvent(token=" + this.token + ")";
        }
    }

    // Bit 1 of the mask replaces the email with null.
    public LoginUiEvent(String email, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : email, null);
    }

    /**
     * The marker is ignored; this only forwards to the private constructor.
     */
    public LoginUiEvent(String email, DefaultConstructorMarker defaultConstructorMarker) {
        this(email);
    }

    private LoginUiEvent(String email) {
        this.email = email;
    }

    /**
     * Returns null for UserIdAccessTokenUiEvent and the email given to the constructor for the
     * other two subclasses.
     */
    public final String getLoginEmail() {
        return this.email;
    }
}
