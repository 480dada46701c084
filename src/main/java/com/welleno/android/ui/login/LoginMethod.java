/*
 * Enumerates the two login methods with the string each is known by, and maps such a string back
 * to its constant.
 */
package com.welleno.android.ui.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum LoginMethod {
    Email("email"),
    Phone("phone");

    public static final LoginMethodLookup Companion = new LoginMethodLookup(null);
    private final String value;

    LoginMethod(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }


    public static final class LoginMethodLookup {
        public final LoginMethod fromValue(String value) {

            // Tries Email, then Phone, and the comparison is exact and case-sensitive, so "Email"
            // or an unknown string yields null. Intrinsics.areEqual makes a null input return null
            // instead of throwing.
            LoginMethod item = Email;
            if (!Intrinsics.areEqual(value, item.getValue())) {
                item = Phone;
                if (!Intrinsics.areEqual(value, item.getValue())) {
                    item = null;
                }
            }
            return item;
        }

        private LoginMethodLookup() {
        }

        public LoginMethodLookup(DefaultConstructorMarker marker) {
            this();
        }
    }
}
