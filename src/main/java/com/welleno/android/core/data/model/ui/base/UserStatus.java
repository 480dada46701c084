/*
 * Represents a user's presence as one of three shared singletons, None, Dnd and Away, each
 * carrying its lowercase string form in value. from normalizes a raw string and picks the matching
 * singleton, falling back to None, so parsing never yields null or a fourth state.
 */
package com.welleno.android.core.data.model.ui.base;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UserStatus {
    private static final String AWAY = "away";
    private static final String DND = "dnd";
    private static final String NONE = "none";
    public static final Companion Companion = new Companion(null);

    /**
     * Static shortcut so callers need not go through Companion.
     */
    public static UserStatus from(String str) {
        return Companion.from(str);
    }
    private final String value;

    private UserStatus(String value) {
        this.value = value;
    }

    public UserStatus(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }

    public final String getValue() {
        return this.value;
    }

    public static final class None extends UserStatus {
        public static final None INSTANCE = new None();

        private None() {
            super("none", null);
        }
    }

    public static final class Dnd extends UserStatus {
        public static final Dnd INSTANCE = new Dnd();

        private Dnd() {
            super("dnd", null);
        }
    }

    public static final class Away extends UserStatus {
        public static final Away INSTANCE = new Away();

        private Away() {
            super("away", null);
        }
    }

    public static final class Companion {
        public final UserStatus from(String str) {
            // Lowercasing with the device's default locale makes the match case-insensitive, and a
            // null input stays null here.
            String lowerCase = str == null ? null : str.toLowerCase(Locale.getDefault());
            // Away is tested first, then Dnd. Anything else lands on None, including null, "none"
            // and unrecognised text. For example, "DND" becomes "dnd" and returns Dnd.INSTANCE.
            return Intrinsics.areEqual(lowerCase, UserStatus.AWAY) ? Away.INSTANCE : Intrinsics.areEqual(lowerCase, UserStatus.DND) ? Dnd.INSTANCE : None.INSTANCE;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
