/*
 * Successful login-method lookups, split by whether the lookup used an email address or a phone
 * number. create() hands off to Companion.invoke, which builds Email when the LoginCheckUiEvent
 * hasEmail() and Phone otherwise. A null identifier is replaced by an empty string. Each subclass
 * holds its own reference to the LoginMethods and overrides getLoginMethods2(), so
 * getLoginMethods() returns that reference. equals and hashCode combine the identifier with the
 * LoginMethods value.
 */
package com.welleno.android.ui.login;

import com.welleno.android.core.data.model.remote.login.LoginMethods;

import app.login.event.LoginCheckUiEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginMethodsResult {
    public static final Companion Companion = new Companion(null);
    /**
     * The base keeps the LoginMethods, and each subclass stores the same reference again in its
     * own field.
     */
    private final LoginMethods loginMethods;

    /**
     * Reached through the public marker constructor, which each nested subclass calls with a null
     * marker.
     */
    private LoginMethodsResult(LoginMethods loginMethods) {
        this.loginMethods = loginMethods;
    }

    public LoginMethodsResult(LoginMethods loginMethods, DefaultConstructorMarker marker) {
        this(loginMethods);
    }

    /**
     * Overridden by Email and Phone to return their own field, and getLoginMethods() always goes
     * through it.
     */
    public LoginMethods getLoginMethods2() {
        return loginMethods;
    }

    public final LoginMethods getLoginMethods() {
        return getLoginMethods2();
    }

    /**
     * The result for the kind of identifier the check was made with (see Companion.invoke).
     */
    public static LoginMethodsResult create(LoginCheckUiEvent loginCheckUiEvent, LoginMethods loginMethods) {
        return Companion.invoke(loginCheckUiEvent, loginMethods);
    }

    public static final class Companion {
        public final LoginMethodsResult invoke(LoginCheckUiEvent loginCheckUiEvent, LoginMethods loginMethods) {
            Intrinsics.checkNotNullParameter(loginCheckUiEvent, "loginCheckUiEvent");
            Intrinsics.checkNotNullParameter(loginMethods, "loginMethods");
            // Any event with hasEmail() true yields Email, even when getEmail() is null. In that
            // case it becomes Email("", loginMethods).
            if (loginCheckUiEvent.hasEmail()) {
                String email = loginCheckUiEvent.getEmail();
                return new Email(email != null ? email : "", loginMethods);
            } else {
                // Events without an email always become Phone, using "" when no phone number is
                // present.
                String number = loginCheckUiEvent.getPhoneNumber();
                return new Phone(number != null ? number : "", loginMethods);
            }
        }

        private Companion() {
        }

        /**
         * Public marker form used for the single static Companion instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Email extends LoginMethodsResult {
        private final String email;
        private final LoginMethods loginMethods;

        public Email(String email, LoginMethods loginMethods) {
            super(loginMethods, null);
            // These checks run after super(), so the base field is assigned before a null argument
            // is rejected.
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(loginMethods, "loginMethods");
            this.email = email;
            this.loginMethods = loginMethods;
        }

        @Override
        public LoginMethods getLoginMethods2() {
            return loginMethods;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoginMethodsResult.Email)) {
                return false;
            }
            LoginMethodsResult.Email other = (LoginMethodsResult.Email) o;
            // Email comparison goes through Intrinsics.areEqual, which is null-safe even though
            // the constructor already rejects null.
            if (!Intrinsics.areEqual(email, other.email)) {
                return false;
            }
            // The LoginMethods values are compared with that type's own equals.
            if (!Intrinsics.areEqual(loginMethods, other.loginMethods)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the fields as email hash times 31 plus the LoginMethods hash. Neither field
            // can be null after construction.
            return email.hashCode() * 31 + loginMethods.hashCode();
        }

        @Override
        public String toString() {
            // Gives data-class-style text, for example Email(email=, loginMethods=...) when the
            // event carried no email.
            return "Email(email=" + email + ", loginMethods=" + loginMethods + ")";
        }
    }

    public static final class Phone extends LoginMethodsResult {
        /**
         * Set to "" when the event carried no phone number.
         */
        private final String number;
        private final LoginMethods loginMethods;

        public Phone(String number, LoginMethods loginMethods) {
            super(loginMethods, null);
            Intrinsics.checkNotNullParameter(number, "number");
            Intrinsics.checkNotNullParameter(loginMethods, "loginMethods");
            this.number = number;
            this.loginMethods = loginMethods;
        }

        @Override
        public LoginMethods getLoginMethods2() {
            return loginMethods;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoginMethodsResult.Phone)) {
                return false;
            }
            LoginMethodsResult.Phone other = (LoginMethodsResult.Phone) o;
            // Both the number and the LoginMethods must match for equality, mirroring Email.
            if (!Intrinsics.areEqual(number, other.number)) {
                return false;
            }
            if (!Intrinsics.areEqual(loginMethods, other.loginMethods)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same 31-based mix as Email, using the number in place of the email.
            return number.hashCode() * 31 + loginMethods.hashCode();
        }

        @Override
        public String toString() {
            return "Phone(number=" + number + ", loginMethods=" + loginMethods + ")";
        }
    }
}
