/*
 * Models a value that is either present (Some) or absent (None). Every accessor alias goes through
 * getOrNull, and every consumer alias goes through ifPresent, so changing those two methods
 * changes all the aliases. A Some may hold null, and getOrNull cannot tell that case apart from
 * None; isSome does.
 */
package app.option;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.NoWhenBranchMatchedException;

public abstract class Option<T> {
    private Option() {
    }

    /**
     * The marker is ignored. Some and None pass null here to reach the private constructor.
     */
    public Option(DefaultConstructorMarker marker) {
        this();
    }

    public final boolean isSome() {
        return this instanceof Some;
    }

    public final void ifPresent(Function1<? super T, Unit> consumer) {
        Intrinsics.checkNotNullParameter(consumer, "consumer");

        // This checks the variant, not the value, so a Some holding null still calls the consumer,
        // passing null.
        if (this.isSome()) {
            consumer.invoke(getOrNull());
        }
    }

    public final T getOrNull() {

        Object result;

        // A subclass other than Some and None can exist because this constructor is public; such a
        // subclass ends in the else branch and throws NoWhenBranchMatchedException.
        if (this instanceof Some){
            result = ((Some) this).getValue();
        } else if (this instanceof None) {
            result = null;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return (T) result;
    }

    /**
     * The value of a Some, or null for None; the same as getOrNull.
     */
    public T getValue() {
        // Some overrides this method to read its field directly, so this body runs only for None
        // or another subclass.
        return getOrNull();
    }

    public final T value() {
        return getOrNull();
    }

    public final T get() {
        return getOrNull();
    }

    // Lets Kotlin read the value as option().
    public final T invoke() {
        return getOrNull();
    }

    public final T orNull() {
        return getOrNull();
    }

    /**
     * Runs the consumer with the value of a Some, like ifPresent.
     */
    public final void subscribe(Function1<? super T, Unit> consumer) {
        ifPresent(consumer);
    }

    public final void observe(Function1<? super T, Unit> consumer) {
        ifPresent(consumer);
    }

    public final void consume(Function1<? super T, Unit> consumer) {
        ifPresent(consumer);
    }

    // The short names a and c stand for subscribe and orNull at some call sites.
    public final void a(Function1<? super T, Unit> consumer) {
        ifPresent(consumer);
    }

    public final T c() {
        return getOrNull();
    }

    public static final class Some<T> extends Option<T> {
        private final T value;

        public Some(T value) {
            super(null);
            this.value = value;
        }

        public final T getValue() {
            return value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Some)) return false;

            Some some = (Some) other;
            // areEqual treats two nulls as equal, so Some(null) equals Some(null), and hashCode
            // returns 0 for that case to stay consistent.
            if (!Intrinsics.areEqual(value, some.value)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            T result = value;
            return (result == null) ? 0 : result.hashCode();
        }

        @Override
        public String toString() {
            return "Some(" + value + ')';
        }
    }

    public static final class None<T> extends Option<T> {
        public None() {
            super(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            // Compares exact classes, so any two None instances are equal whatever their type
            // parameter, and a constant hashCode matches this.
            Class aClass = other != null ? other.getClass() : null;
            if (!Intrinsics.areEqual(None.class, aClass)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            return None.class.hashCode();
        }

        @Override
        public String toString() {
            return "None";
        }
    }
}
