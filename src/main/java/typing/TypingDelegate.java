/*
 * Declares the typing state a view keeps between events: two disposable groups, a pending count,
 * the typing set and the restorable text.
 */
package typing;

import io.reactivex.disposables.CompositeDisposable;

import java.util.SortedSet;

public interface TypingDelegate {

     CompositeDisposable getTypingDisposables();

     CompositeDisposable getLastTypingDisposables();

     void setCount(int count);

     SortedSet<Typing> getTypings();

     void setOriginal(CharSequence original);

     int getCount();

     CharSequence getOriginal();
}
