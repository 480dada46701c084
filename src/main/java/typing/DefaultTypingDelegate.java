/*
 * Stores the typing state a TypingView works on: the sorted set of people typing, two disposable
 * groups, a count of pending timeouts and the text to restore. The set and both groups are built
 * on first access by their factories, then reused.
 */
package typing;

import io.reactivex.disposables.CompositeDisposable;

import java.util.TreeSet;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DefaultTypingDelegate implements TypingDelegate {

    private final Lazy typings = LazyKt.lazy(TypingSetFactory.INSTANCE);

    private final Lazy typingDisposables = LazyKt.lazy(TypingDisposablesFactory.INSTANCE);

    private final Lazy lastTypingDisposables = LazyKt.lazy(LastTypingDisposablesFactory.INSTANCE);

    /**
     * Pending timeout count; the view logic raises it per event, lowers it in removeTyping and
     * treats zero or less as idle.
     */
    private int count;

    private CharSequence originalText;

    @Override
    public CompositeDisposable getTypingDisposables() {
        return (CompositeDisposable) this.typingDisposables.getValue();
    }

    @Override
    public CompositeDisposable getLastTypingDisposables() {
        return (CompositeDisposable) this.lastTypingDisposables.getValue();
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void setOriginal(CharSequence original) {
        this.originalText = original;
    }

    @Override
    public TreeSet<Typing> getTypings() {
        return (TreeSet<Typing>) this.typings.getValue();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public CharSequence getOriginal() {
        return this.originalText;
    }
}
