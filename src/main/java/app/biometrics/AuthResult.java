/*
 * Models the outcome of one authentication attempt as either the shared Success singleton or an
 * Error carrying a message and a numeric code. The controller hands these to the caller's success
 * and error functions. Error compares by value, so two errors with equal text and equal code are
 * equal.
 */
package app.biometrics;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AuthResult {
    /**
     * Public constructor taking an always-null marker, through which the nested subclasses reach
     * the private constructor.
     */
    public AuthResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private AuthResult() {
    }

    public static final class Success extends AuthResult {
        public static final Success INSTANCE = new Success();

        private Success() {
            super(null);
        }
    }

    public static final class Error extends AuthResult {
        private final int errorCode;
        private final String errorString;
        public static final Companion Companion = new Companion(null);

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            /**
             * Builds a new Error with text "Unknown error" and code -1. It shares the code with
             * handleActivityResult's ("Unable to authenticate", -1), but the texts differ, so the
             * two are unequal.
             */
            public final Error unknownError() {
                return new Error("Unknown error", -1);
            }
        }

        public Error(String errorString, int errorCode) {
            super(null);
            Intrinsics.checkNotNullParameter(errorString, "errorString");
            this.errorString = errorString;
            this.errorCode = errorCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            if (!Intrinsics.areEqual(this.errorString, error.errorString)) {
                return false;
            }
            return this.errorCode == error.errorCode;
        }

        @Override
        public int hashCode() {
            // Example: with code -1 the hash is the text's hash times 31, minus 1. Errors that are
            // equal by equals get equal hashes.
            return (this.errorString.hashCode() * 31) + this.errorCode;
        }

        @Override
        public String toString() {
            return "Error(errorString=" + this.errorString + ", errorCode=" + this.errorCode + ")";
        }
    }
}
