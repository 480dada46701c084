/*
 * Represents a fixed set of feed filters as singleton subclasses, each carrying one string. Each
 * nested subclass passes its string to the base through the marker constructor and exposes its
 * single object as INSTANCE. Code reads the string back with getValue.
 */
package com.welleno.android.core.data.model.remote.feed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FeaturedFilter {
    private final String value;

    private FeaturedFilter(String value) {
        this.value = value;
    }

    /**
     * The marker argument is ignored; this constructor gives the nested subclasses access to the
     * private one. Each subclass passes null for the marker.
     */
    public FeaturedFilter(String value, DefaultConstructorMarker marker) {
        this(value);
    }

    public final String getValue() {
        return value;
    }

    public static final class CurrentlyFeatured extends FeaturedFilter {
        /**
         * INSTANCE is assigned once, in the static initializer, when the class loads; for this
         * class getValue returns "currently-featured".
         */
        public static final CurrentlyFeatured INSTANCE;

        private CurrentlyFeatured() {
            super("currently-featured", (DefaultConstructorMarker) null);
        }

        static {
            INSTANCE = new CurrentlyFeatured();
        }
    }

    public static final class Any extends FeaturedFilter {
        public static final Any INSTANCE;

        private Any() {
            super("any", (DefaultConstructorMarker) null);
        }

        static {
            INSTANCE = new Any();
        }
    }

    public static final class FeaturedOnly extends FeaturedFilter {
        public static final FeaturedOnly INSTANCE;

        private FeaturedOnly() {
            super("featured-only", (DefaultConstructorMarker) null);
        }

        static {
            INSTANCE = new FeaturedOnly();
        }
    }

    public static final class NonFeaturedOnly extends FeaturedFilter {
        public static final NonFeaturedOnly INSTANCE;

        private NonFeaturedOnly() {
            super("nonfeatured-only", (DefaultConstructorMarker) null);
        }

        static {
            INSTANCE = new NonFeaturedOnly();
        }
    }
}
