/*
 * Failures of a login check, split by whether the check used an email address or a phone number.
 * create() hands off to Companion.invoke, which reads the LoginCheckUiEvent: it builds Email when
 * hasEmail() is true and Phone otherwise. A null identifier is replaced by an empty string. Each
 * subclass keeps its own copy of the wrapped Throwable and overrides getError2(), so getError()
 * returns that copy. Equality compares the identifier and the wrapped error.
 */
package com.welleno.android.ui.login;

import app.login.event.LoginCheckUiEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginCheckError extends Throwable {
    public static final Companion Companion = new Companion(null);
    /**
     * The base keeps the wrapped cause, and each subclass stores the same value again in its own
     * field.
     */
    private final Throwable error;

    /**
     * Reached only through the marker constructor, which the nested subclasses call with a null
     * marker.
     */
    private LoginCheckError(Throwable error) {
        this.error = error;
    }

    public LoginCheckError(Throwable error, DefaultConstructorMarker marker) {
        this(error);
    }

    /**
     * Both subclasses override this to return their own field, and getError() always goes through
     * it.
     */
    public Throwable getError2() {
        return error;
    }

    public final Throwable getError() {
        return getError2();
    }

    /**
     * The failure for the kind of identifier the check was made with (see Companion.invoke).
     */
    public static LoginCheckError create(LoginCheckUiEvent loginCheckUiEvent, Throwable error) {
        return Companion.invoke(loginCheckUiEvent, error);
    }

    public static final class Companion {
        public final LoginCheckError invoke(LoginCheckUiEvent loginCheckUiEvent, Throwable error) {
            Intrinsics.checkNotNullParameter(loginCheckUiEvent, "loginCheckUiEvent");
            Intrinsics.checkNotNullParameter(error, "error");
            // Email takes precedence whenever hasEmail() is true. For example, hasEmail() true
            // with getEmail() returning null yields Email("", error).
            if (loginCheckUiEvent.hasEmail()) {
                String email = loginCheckUiEvent.getEmail();
                return new Email(email != null ? email : "", error);
            } else {
                // Phone is the fallback for every event without an email, so a null phone number
                // gives Phone("", error).
                String number = loginCheckUiEvent.getPhoneNumber();
                return new Phone(number != null ? number : "", error);
            }
        }

        private Companion() {
        }

        /**
         * The public marker form exists for the single static Companion instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Email extends LoginCheckError {
        private final String email;
        private final Throwable error;

        public Email(String email, Throwable error) {
            super(error, null);
            // These checks run after super(), so the base field is already assigned when a null
            // argument is rejected.
            Intrinsics.checkNotNullParameter(email, "email");
            Intrinsics.checkNotNullParameter(error, "error");
            this.email = email;
            this.error = error;
        }

        @Override
        public Throwable getError2() {
            return error;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoginCheckError.Email)) {
                return false;
            }
            LoginCheckError.Email other = (LoginCheckError.Email) o;
            if (!Intrinsics.areEqual(email, other.email)) {
                return false;
            }
            // Throwable uses identity equality, so two Email values match only when they wrap the
            // same Throwable instance.
            if (!Intrinsics.areEqual(error, other.error)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Both fields are non-null after the constructor checks, so the hash needs no null
            // guard: email hash times 31 plus the error hash.
            return email.hashCode() * 31 + error.hashCode();
        }

        @Override
        public String toString() {
            return "Email(email=" + email + ", error=" + error + ")";
        }
    }

    public static final class Phone extends LoginCheckError {
        /**
         * Set to "" when the event carried no phone number.
         */
        private final String number;
        private final Throwable error;

        public Phone(String number, Throwable error) {
            super(error, null);
            Intrinsics.checkNotNullParameter(number, "number");
            Intrinsics.checkNotNullParameter(error, "error");
            this.number = number;
            this.error = error;
        }

        @Override
        public Throwable getError2() {
            return error;
        }

        /**
         * getNumber() reads through this accessor.
         */
        public final String getNumber2() {
            return number;
        }

        public final String getNumber() {
            return getNumber2();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoginCheckError.Phone)) {
                return false;
            }
            LoginCheckError.Phone other = (LoginCheckError.Phone) o;
            if (!Intrinsics.areEqual(number, other.number)) {
                return false;
            }
            // As in Email, the error matches only when it is the very same Throwable object.
            if (!Intrinsics.areEqual(error, other.error)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same 31-based mix as Email, using the number in place of the email.
            return number.hashCode() * 31 + error.hashCode();
        }

        @Override
        public String toString() {
            return "Phone(number=" + number + ", error=" + error + ")";
        }
    }
}
