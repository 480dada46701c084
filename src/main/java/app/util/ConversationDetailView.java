package app.util;

import java.util.ArrayDeque;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * The valve FlowableGate builds (FlowableGate.gate names it under this name): relays the source's
 * items while the gate is open, keeps them in order while the other stream has closed it (false),
 * and hands the kept items on when it opens again (true). The gate starts as defaultOpen. The
 * source's completion waits for the kept items; the other stream completing is an error.
 * Built with a null source it is the transformer that applies itself to its upstream.
 */
public final class ConversationDetailView<T> extends Flowable<T> implements FlowableTransformer<T, T> {

    private final Publisher<? extends T> source;
    private final Publisher<Boolean> other;
    private final boolean defaultOpen;
    private final int bufferSize;

    public ConversationDetailView(Publisher<? extends T> source, Publisher<Boolean> other, boolean defaultOpen, int bufferSize) {
        this.source = source;
        this.other = other;
        this.defaultOpen = defaultOpen;
        this.bufferSize = bufferSize;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        return new ConversationDetailView<>(upstream, other, defaultOpen, bufferSize);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        Flowable.<T>create(this::relay, BackpressureStrategy.BUFFER).subscribe(subscriber);
    }

    private void relay(FlowableEmitter<T> emitter) {
        final Object lock = new Object();
        final ArrayDeque<T> kept = new ArrayDeque<>(bufferSize);
        final boolean[] open = {defaultOpen};
        final boolean[] sourceDone = {false};
        CompositeDisposable disposables = new CompositeDisposable();
        emitter.setDisposable(disposables);

        disposables.add(Flowable.fromPublisher(other).subscribe(isOpen -> {
            synchronized (lock) {
                open[0] = isOpen;
                if (!isOpen) {
                    return;
                }
                while (!kept.isEmpty()) {
                    emitter.onNext(kept.poll());
                }
                if (sourceDone[0]) {
                    emitter.onComplete();
                }
            }
        }, emitter::tryOnError, () -> emitter.tryOnError(new IllegalStateException("The valve source completed unexpectedly."))));

        disposables.add(Flowable.fromPublisher(source).subscribe(item -> {
            synchronized (lock) {
                if (open[0]) {
                    emitter.onNext(item);
                } else {
                    kept.offer(item);
                }
            }
        }, emitter::tryOnError, () -> {
            synchronized (lock) {
                sourceDone[0] = true;
                if (kept.isEmpty()) {
                    emitter.onComplete();
                }
            }
        }));
    }
}
