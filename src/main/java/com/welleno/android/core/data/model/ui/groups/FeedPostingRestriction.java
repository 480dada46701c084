/*
 * Models a posting restriction as a closed set of three singleton subclasses, each holding its
 * lowercase string value. The Companion's fromString is the way in from raw text: it lowercases
 * the input and picks the Members or Admins singleton on an exact match. Anything else, including
 * "none" and unknown text, falls to None. The NONE, MEMBERS and ADMINS constants hold the same
 * strings the singletons pass to the constructor.
 */
package com.welleno.android.core.data.model.ui.groups;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class FeedPostingRestriction {
    private final String value;

    private FeedPostingRestriction(String value) {
        this.value = value;
    }

    /**
     * The marker argument is ignored; this overload only forwards to the private constructor, and
     * each singleton's constructor calls it with null.
     */
    public FeedPostingRestriction(String value, DefaultConstructorMarker marker) {
        this(value);
    }


    public final String getValue() {
        return this.value;
    }

    /**
     * The single Companion instance through which Java callers reach fromString.
     */
    public static final FeedPostingRestriction.Companion Companion = new FeedPostingRestriction.Companion((DefaultConstructorMarker)null);
    public static final String NONE = "none";
    public static final String MEMBERS = "members";
    public static final String ADMINS = "admins";

    public static final class None extends FeedPostingRestriction {
        public static final FeedPostingRestriction.None INSTANCE = new FeedPostingRestriction.None();

        private None() {
            super("none", (DefaultConstructorMarker)null);
        }
    }

    public static final class Members extends FeedPostingRestriction {
        public static final FeedPostingRestriction.Members INSTANCE = new FeedPostingRestriction.Members();

        private Members() {
            super("members", (DefaultConstructorMarker)null);
        }
    }

    public static final class Admins extends FeedPostingRestriction {
        public static final FeedPostingRestriction.Admins INSTANCE = new FeedPostingRestriction.Admins();

        private Admins() {
            super("admins", (DefaultConstructorMarker)null);
        }
    }

    public static final class Companion {
        @NotNull
        public final FeedPostingRestriction fromString(String value) {
            // toLowerCase() uses the default locale, and a null value throws NullPointerException
            // here. For example, "ADMINS" becomes "admins" and returns Admins.INSTANCE, while
            // "Owner" returns None.INSTANCE.
            String lowerCase = value.toLowerCase();
           FeedPostingRestriction.Members MEMBERS = FeedPostingRestriction.Members.INSTANCE;
           return Intrinsics.areEqual(lowerCase, MEMBERS.getValue()) ?  MEMBERS :
                    Intrinsics.areEqual(lowerCase, FeedPostingRestriction.Admins.INSTANCE.getValue()) ?  FeedPostingRestriction.Admins.INSTANCE : FeedPostingRestriction.None.INSTANCE;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
