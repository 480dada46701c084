/*
 * Represents the six reaction kinds as singleton subclasses, each carrying the lowercase string
 * used for it in data. fromValue turns such a string back into its singleton, and toString returns
 * the string, so fromValue(t.toString()) gives t back for each shown type. Each subclass has a
 * private constructor and one INSTANCE, so types can be compared by identity.
 */
package com.welleno.android.core.data.model.entity.feed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ReactionType {

    public static final Companion Companion = new Companion(null);

    public static ReactionType fromValue(String value) {
        return Companion.fromValue(value);
    }
    /**
     * The data string for this reaction kind, returned unchanged by toString.
     */
    private final String value;

    public static final class Care extends ReactionType {

        public static final Care INSTANCE = new Care();

        private Care() {
            super("care", null);
        }
    }

    public static final class Celebrate extends ReactionType {

        public static final Celebrate INSTANCE = new Celebrate();

        private Celebrate() {
            super("celebrate", null);
        }
    }

    public static final class Companion {
        /**
         * Gives the same result as fromValue under another name.
         */
        public final ReactionType from(String value) {
            return fromValue(value);
        }

        private Companion() {
        }

        /**
         * Matching is exact and case-sensitive. "Like" or " like" gives null, as do null and any
         * unlisted string, so callers must handle a null result.
         */
        public final ReactionType fromValue(String value) {
            if (value == null) {
                return null;
            }
            switch (value) {
                case "like":
                    return Like.INSTANCE;
                case "unsure":
                    return Unsure.INSTANCE;
                case "laugh":
                    return Laugh.INSTANCE;
                case "love":
                    return Love.INSTANCE;
                case "care":
                    return Care.INSTANCE;
                case "celebrate":
                    return Celebrate.INSTANCE;
                default:
                    return null;
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Laugh extends ReactionType {

        public static final Laugh INSTANCE = new Laugh();

        private Laugh() {
            super("laugh", null);
        }
    }

    public static final class Like extends ReactionType {

        public static final Like INSTANCE = new Like();

        private Like() {
            super("like", null);
        }
    }

    public static final class Love extends ReactionType {

        public static final Love INSTANCE = new Love();

        private Love() {
            super("love", null);
        }
    }

    public static final class Unsure extends ReactionType {

        public static final Unsure INSTANCE = new Unsure();

        private Unsure() {
            super("unsure", null);
        }
    }

    private ReactionType(String value) {
        this.value = value;
    }

    /**
     * The subclasses reach the private constructor through this one, passing null as the marker.
     */
    public ReactionType(String value, DefaultConstructorMarker marker) {
        this(value);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
