/*
 * Immutable value describing who is trying to log in: an optional email, an optional phone number
 * and a nullable suppressEmail flag. Events are usually built through FACTORY, which files the raw
 * input under email or phone using isEmail. The mask constructor nulls selected arguments, and the
 * no-argument constructor yields an all-null event. Equality, hashing and toString cover all three
 * fields.
 */
package app.login.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.util.CharSequenceUtilsKt;

public final class LoginCheckUiEvent {
    /**
     * Shared factory instance; the marker argument of its public constructor is ignored.
     */
    public static final Factory FACTORY = new Factory(null);

    private final String email;

    private final String phoneNumber;

    /**
     * A boxed Boolean, so null is a third state apart from false: forEmail sets TRUE, while
     * forIdentifier and the no-argument constructor leave it null.
     */
    private final Boolean suppressEmail;

    public LoginCheckUiEvent(String email, String phoneNumber, Boolean suppressEmail) {
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.suppressEmail = suppressEmail;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginCheckUiEvent)) {
            return false;
        }
        LoginCheckUiEvent loginCheckUiEvent = (LoginCheckUiEvent) other;
        // Null-tolerant comparison of all three fields, so two events built from the same input
        // compare equal.
        return Intrinsics.areEqual(this.email, loginCheckUiEvent.email) && Intrinsics.areEqual(this.phoneNumber, loginCheckUiEvent.phoneNumber) && Intrinsics.areEqual(this.suppressEmail, loginCheckUiEvent.suppressEmail);
    }

    public final String getEmail() {
        return this.email;
    }

    // Prefers the email when it is a valid address, otherwise falls back to the phone number.
    public final String getIdentifier() {
        return CharSequenceUtilsKt.isEmail(this.email) ? this.email : this.phoneNumber;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final Boolean getSuppressEmail() {
        return this.suppressEmail;
    }

    /**
     * Checks presence only, not validity, so an email that getIdentifier would pass over still
     * counts here.
     */
    public final boolean hasEmail() {
        return this.email != null;
    }

    @Override
    public int hashCode() {
        String email = this.email;
        // Standard 31-multiplier combination where a null field contributes 0; with all fields
        // null the result is (0*31 + 0)*31 + 0 = 0.
        int emailHash = (email == null ? 0 : email.hashCode()) * 31;
        String phoneNumber = this.phoneNumber;
        int phoneNumberHash = (emailHash + (phoneNumber == null ? 0 : phoneNumber.hashCode())) * 31;
        Boolean suppressEmail = this.suppressEmail;
        return phoneNumberHash + (suppressEmail != null ? suppressEmail.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "LoginCheckUiEvent(email=" + this.email + ", phoneNumber=" + this.phoneNumber + ", suppressEmail=" + this.suppressEmail + ")";
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final LoginCheckUiEvent forEmail(String email) {
            Intrinsics.checkNotNullParameter(email, "email");
            // Mask 2 nulls the phone number, which is already null, and keeps suppressEmail as
            // TRUE.
            return new LoginCheckUiEvent(email, null, Boolean.TRUE, 2, null);
        }

        public final LoginCheckUiEvent forIdentifier(String identifier) {
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            // The identifier lands in exactly one slot depending on isEmail, and mask 4 forces
            // suppressEmail to null in both branches.
            return CharSequenceUtilsKt.isEmail(identifier) ? new LoginCheckUiEvent(identifier, null, null, 4, null) : new LoginCheckUiEvent(null, identifier, null, 4, null);
        }

        private Factory() {
        }
    }

    // Each set bit in the mask replaces the matching argument with null.
    public LoginCheckUiEvent(String email, String phoneNumber, Boolean suppressEmail, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : email, (mask & 2) != 0 ? null : phoneNumber, (mask & 4) != 0 ? null : suppressEmail);
    }

    public LoginCheckUiEvent() {
        // Mask 7 sets all three bits, so every field ends up null.
        this(null, null, null, 7, null);
    }
}
