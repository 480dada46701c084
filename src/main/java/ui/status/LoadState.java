/*
 * Models loading status as an abstract type with five nested states. Loading, Empty and Done carry
 * no data and each exists as one shared INSTANCE, while Error holds a FeedProcessorError and
 * Progress holds an int. Callers tell states apart with instanceof, or for the singletons with ==.
 */
package ui.status;

import feedprocessor.FeedProcessorError;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoadState {

    private LoadState() { }

    public LoadState(DefaultConstructorMarker marker) {
        this();
    }

    public final static class Error extends LoadState {
        private final FeedProcessorError error;

        public Error(FeedProcessorError error) {
            super(null);
            // A null error fails here at construction instead of later when getError is read.
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        public final FeedProcessorError getError() {
            return this.error;
        }
    }

    public final static class Loading extends LoadState {

        /**
         * The only instance, since the constructor is private; == against INSTANCE identifies this
         * state.
         */
        public static final Loading INSTANCE = new Loading();

        private Loading() {
            super(null);
        }
    }

    public final static class Empty extends LoadState {

        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null);
        }
    }

    public final static class Done extends LoadState {

        public static final Done INSTANCE = new Done();

        private Done() {
            super(null);
        }
    }

    public final static class Progress extends LoadState {

        private final int progress;

        public Progress(int progress) {
            super(null);
            // Stored as given; no range is enforced on the value.
            this.progress = progress;
        }

        public final int getProgress() {
            return progress;
        }
    }
}
