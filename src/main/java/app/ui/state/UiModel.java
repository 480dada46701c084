/*
 * Snapshot of a screen state held in five final fields: a success flag, items of type T, an
 * in-progress flag, an optional DiffUtil result and an error. Callers build it through the static
 * methods or the shared Factory. These pass a bit mask to the defaulting constructor, so each
 * field a method does not set becomes false or null. equals, hashCode and toString cover all five
 * fields, so two models built from equal parts compare equal.
 */
package app.ui.state;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UiModel<T> {

    /**
     * Shared stateless factory; every static builder below delegates to it.
     */
    public static final Factory factory = new Factory(null);

    /** The same factory, under the name the Kotlin-style callers use. */
    public static final Factory Companion = factory;

    /** The same factory, under the name of the Kotlin object form. */
    public static final Factory INSTANCE = factory;
    private final boolean success;
    private final T items;
    private final boolean inProgress;
    private final DiffUtil.DiffResult diffResult;
    private final Throwable error;

    /**
     * Stores all five values as given; no combination of flags is checked.
     */
    public UiModel(boolean success, T items, boolean inProgress, DiffUtil.DiffResult diffResult, Throwable error) {
        this.success = success;
        this.items = items;
        this.inProgress = inProgress;
        this.diffResult = diffResult;
        this.error = error;
    }

    /**
     * Each mask bit replaces one argument with its default: 1 sets success false, 2 items null, 4
     * inProgress false, 8 diffResult null and 16 error null. Example: mask 27 (1+2+8+16) keeps
     * only inProgress, which is what loading() uses.
     */
    public UiModel(boolean success, Object items, boolean inProgress, DiffUtil.DiffResult diffResult, Throwable error, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : success, (T) ((mask & 2) != 0 ? null : items), (mask & 4) != 0 ? false : inProgress, (mask & 8) != 0 ? null : diffResult, (mask & 16) != 0 ? null : error);
    }

    public UiModel() {
        // Mask 31 sets every bit, so all flags are false and all references are null.
        this(false, null, false, null, null, 31, null);
    }

    public static final <T> UiModel<T> error(Throwable cause) {
        return factory.error(cause);
    }

    /** The same as error(cause). */
    public static final <T> UiModel<T> failure(Throwable cause) {
        return factory.error(cause);
    }

    /** A finished operation with no items: success with null items. */
    public static final <T> UiModel<T> complete() {
        return factory.success(null);
    }

    /** The same as loading(). */
    public static final <T> UiModel<T> inProgress() {
        return factory.loading();
    }

    public static final <T> UiModel<T> loading() {
        return factory.loading();
    }

    /**
     * Returns UiModel<Object> rather than a type parameter, so callers needing another T must
     * cast.
     */
    public static final UiModel<Object> empty() {
        return factory.empty();
    }

    public static final <T> UiModel<T> success(T items) {
        return factory.success(items);
    }

    public static final <T> UiModel<T> successWithDiff(T items, DiffUtil.DiffResult diffResult) {
        return factory.successWithDiff(items, diffResult);
    }

    public final DiffUtil.DiffResult getDiffResult() {
        return this.diffResult;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final boolean getInProgress() {
        return this.inProgress;
    }

    public final T getItems() {
        return this.items;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    /**
     * Each nullable field contributes 0 when null, and each boolean contributes 1 or 0. Example:
     * empty() has only success true, giving (((0 + 31)*31 + 0)*31 + 0)*31 + 0 = 923521.
     */
    public int hashCode() {
        int successHash = this.success ? 1 : 0;

        T items = this.items;
        int itemsHash;
        if (items == null) {
            itemsHash = 0;
        } else {
            itemsHash = items.hashCode();
        }

        int inProgressHash = this.inProgress ? 1 : 0;

        DiffUtil.DiffResult diffResult = this.diffResult;
        int diffResultHash;
        if (diffResult == null) {
            diffResultHash = 0;
        } else {
            diffResultHash = diffResult.hashCode();
        }

        Throwable error = this.error;
        int errorHash = 0;
        if (error != null) {
            errorHash = error.hashCode();
        }

        return ((((itemsHash + successHash * 31) * 31 + inProgressHash) * 31 + diffResultHash) * 31) + errorHash;
    }

    public String toString() {
        return "UiModel(success=" + this.success + ", items=" + this.items + ", inProgress=" + this.inProgress + ", diffResult=" + this.diffResult + ", error=" + this.error + ')';
    }

    /**
     * Compares all five fields in turn, using null-tolerant equality for the reference fields,
     * which matches the fields hashCode uses.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UiModel)) {
            return false;
        } else {
            UiModel model = (UiModel) other;
            if (this.success != model.success) {
                return false;
            } else if (!Intrinsics.areEqual(this.items, model.items)) {
                return false;
            } else if (this.inProgress != model.inProgress) {
                return false;
            } else if (!Intrinsics.areEqual(this.diffResult, model.diffResult)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.error, model.error);
            }
        }
    }

    public static final class Factory {

        /**
         * Private no-argument constructor; UiModel builds its shared instance through the marker
         * overload.
         */
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final <T> UiModel<T> error(Throwable cause) {
            // Mask 15 defaults success, items, inProgress and diffResult, keeping only the cause.
            return new UiModel(false, (Object) null, false, (DiffUtil.DiffResult) null, cause, 15, (DefaultConstructorMarker) null);
        }

        /** The same as error(cause). */
        public final <T> UiModel<T> failure(Throwable cause) {
            return error(cause);
        }

        /** Success without items. */
        public final <T> UiModel<T> success() {
            return success(null);
        }

        /** A finished operation with no items: success with null items. */
        public final <T> UiModel<T> complete() {
            return success(null);
        }

        /** The same as loading(). */
        public final <T> UiModel<T> inProgress() {
            return loading();
        }

        public final <T> UiModel<T> loading() {
            // Mask 27 keeps only inProgress, so a loading model has success false and no items.
            return new UiModel(false, (Object) null, true, (DiffUtil.DiffResult) null, (Throwable) null, 27, (DefaultConstructorMarker) null);
        }

        public final UiModel<Object> empty() {
            // Mask 30 keeps only success, so the fields match those of success(null).
            return new UiModel(true, (Object) null, false, (DiffUtil.DiffResult) null, (Throwable) null, 30, (DefaultConstructorMarker) null);
        }

        public final <T> UiModel<T> success(T items) {
            // Mask 28 keeps success and items; a null items argument yields the same values as
            // empty().
            return new UiModel(true, items, false, (DiffUtil.DiffResult) null, (Throwable) null, 28, (DefaultConstructorMarker) null);
        }

        public final <T> UiModel<T> successWithDiff(T items, DiffUtil.DiffResult diffResult) {
            // Mask 20 keeps success, items and diffResult.
            return new UiModel(true, items, false, diffResult, (Throwable) null, 20, (DefaultConstructorMarker) null);
        }

    }

}
