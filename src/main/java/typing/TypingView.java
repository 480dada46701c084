/*
 * Drives a typing indicator for a conversation view. The view supplies a TypingDelegate for state
 * and resources for strings, and the static helpers in TypingViewLogic do the work. bindTyping and
 * bindLastTyping subscribe to streams of typing models on the main thread; each named model sets
 * the indicator text and schedules a timeout that later hands the Typing to showTyping. Each
 * scheduled timeout raises the delegate's count, which removeTyping lowers and resetIfIdle checks
 * before restoring the original text. clearTyping disposes both disposable groups and empties all
 * state.
 */
package typing;

import android.content.res.Resources;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import logging.Logger;

public interface TypingView {

    /**
     * Called on the main thread with each Typing once its scheduled delay has passed.
     */
    void showTyping(Typing typing);

    /**
     * Shows plain text; the logic passes the saved original here when setting it or when typing
     * has gone idle.
     */
    void showText(CharSequence text);

    /**
     * Shows indicator wording built from string resources: a generic phrase, one name, two names
     * or a count.
     */
    void setTypingText(CharSequence text);

    TypingDelegate getDelegate();

    Resources getResources();

     /**
      * clearTyping passes null here.
      */
     void setOriginalText(CharSequence text);

     /**
      * Called by removeTyping after a name leaves the set, so the indicator can be redrawn.
      */
     void updateTypingText();

    /** Ends every typing indicator and restores the original text. */
    default void hideTypingIndicator() {
        TypingViewLogic.clearTyping(this);
    }

    /** The same helpers under the name the Java callers use. */
    final class DefaultImpls extends TypingViewLogic {
    }

    class TypingViewLogic {

        /**
         * Disposes pending timeouts before emptying the set, so no delayed showTyping arrives
         * after the reset. The stream subscriptions are disposed too, so bindTyping or
         * bindLastTyping must be called again for further events.
         */
        public static void clearTyping(TypingView view) {
            clearTypingDisposables(view);
            clearLastTypingDisposables(view);
            view.setOriginalText(null);
            view.getDelegate().getTypings().clear();
            view.getDelegate().setCount(0);
        }

        /**
         * Undoes one scheduled timeout. The count is per event and not per name: a name seen twice
         * gives count 2 and needs two calls before resetIfIdle sees 0, though the set loses the
         * name on the first call.
         */
        public static void removeTyping(TypingView view, Typing typing) {
            TypingDelegate delegate = view.getDelegate();
            delegate.setCount(delegate.getCount() - 1);
            view.getDelegate().getTypings().remove(typing);
            view.updateTypingText();
        }

        /**
         * Any count at or below zero counts as idle. Only the timeout group is cleared; stream
         * subscriptions keep running.
         */
        public static void resetIfIdle(TypingView view) {
            if (view.getDelegate().getCount() <= 0) {
                view.showText(view.getDelegate().getOriginal());
                clearTypingDisposables(view);
            }
        }

        private static void setLastTyping(TypingView view, ConversationTypingUIModel model) {
            if (model != null && model.getTypingName() != null) {
                // Replace an existing entry for the same person so it moves to the latest event
                Typing existing = null;
                Iterator<Typing> iterator = view.getDelegate().getTypings().iterator();
                while (iterator.hasNext()) {
                    Typing candidate = iterator.next();
                    if (Intrinsics.areEqual(candidate.getDisplayName(), model.getTypingName())) {
                        existing = candidate;
                        break;
                    }
                }
                if (existing != null) {
                    view.getDelegate().getTypings().remove(existing);
                }
                String typingName = model.getTypingName();
                // Re-read from the model and checked again; a null here throws rather than reach
                // Typing, whose ordering needs a non-null name.
                Intrinsics.checkNotNull(typingName);
                Typing typing = new Typing(typingName);
                view.getDelegate().getTypings().add(typing);
                showTypingNames(view, typing);
            }
        }

        public static void setOriginal(TypingView view, CharSequence text) {
            view.getDelegate().setOriginal(text);
            view.showText(text);
        }

        /**
         * Picks wording by set size, which is at least 1 because the caller has just added a name.
         * Two names appear in sorted order, so adding "Ann" to {"Ben"} shows Ann then Ben; three
         * or more show people_are_typing with the size as a string.
         */
        private static void showTypingNames(TypingView view, Typing typing) {
            int size = view.getDelegate().getTypings().size();
            if (size == 1) {
                view.setTypingText(view.getResources()
                        .getString(com.welleno.android.calderstewart.R.string.is_typing,
                        ((Typing) CollectionsKt.elementAt(view.getDelegate().getTypings(), 0)).getDisplayName()));
            } else if (size == 2) {
                view.setTypingText(view.getResources()
                        .getString(com.welleno.android.calderstewart.R.string.are_typing,
                        ((Typing) CollectionsKt.elementAt(view.getDelegate().getTypings(), 0)).getDisplayName(),
                        ((Typing) CollectionsKt.elementAt(view.getDelegate().getTypings(), 1)).getDisplayName()));
            } else {
                view.setTypingText(view.getResources()
                        .getString(com.welleno.android.calderstewart.R.string.people_are_typing,
                        String.valueOf(view.getDelegate().getTypings().size())));
            }
            scheduleTypingTimeout(view, typing);
        }

        // Each typing event is handed back to the view after three seconds so it can expire
        private static void scheduleTypingTimeout(TypingView view, Typing typing) {
            TypingDelegate delegate = view.getDelegate();
            // Raised once per event; removeTyping lowers it and clearTyping sets it to zero.
            delegate.setCount(delegate.getCount() + 1);
            // The delay runs on the computation scheduler and observeOn moves delivery to the main
            // thread. Keeping the subscription in the timeout group lets clearTyping or
            // resetIfIdle cancel it before it fires.
            view.getDelegate().getTypingDisposables()
                    .add(Observable.just(typing).delay(3L, TimeUnit.SECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(createTypingObserver(view)));
        }

        /**
         * Shows the generic typing phrase without touching the typing set, yet still schedules a
         * timeout for the named Typing, so showTyping later receives it.
         */
        private static void setTyping(TypingView view, ConversationTypingUIModel model) {
            if (model != null && model.getTypingName() != null) {
                view.setTypingText(view.getResources().getString(com.welleno.android.calderstewart.R.string.typing));
                String typingName = model.getTypingName();
                Intrinsics.checkNotNull(typingName);
                scheduleTypingTimeout(view, new Typing(typingName));
            }
        }

        /**
         * Each model is passed on the main thread through TypingBinder to dispatchTyping. The
         * subscription joins the same group as bindLastTyping's, so clearing that group ends both.
         * No error handler is given, so an upstream error goes to RxJava's global error handler.
         */
        public static void bindTyping(TypingView view, Observable<ConversationTypingUIModel> observable) {

            Intrinsics.checkNotNullParameter((Object) observable, "observable");
            CompositeDisposable compositeDisposable = view.getDelegate().getLastTypingDisposables();
            Observable<ConversationTypingUIModel> observeOn = observable.observeOn(AndroidSchedulers.mainThread());

            // Holds the view and forwards each model to dispatchTyping, returning Unit as a Kotlin
            // function must.
            final class TypingBinder extends Lambda<Unit> implements Function1<ConversationTypingUIModel, Unit> {

                private final TypingView receiver;

                TypingBinder(TypingView receiver) {
                    super(1);
                    this.receiver = receiver;
                }

                @Override
                public Unit invoke(ConversationTypingUIModel conversationTypingUIModel) {
                    applyTyping(conversationTypingUIModel);
                    return Unit.INSTANCE;
                }

                public final void applyTyping(ConversationTypingUIModel conversationTypingUIModel) {
                    dispatchTyping((TypingView) receiver, conversationTypingUIModel);
                }
            }
            Function1 binder = new TypingBinder(view);
            compositeDisposable.add(observeOn.subscribe((o) -> accept(binder, o)));
        }

        /**
         * Adapts the RxJava consumer to the Kotlin function; the returned Unit is discarded.
         */
        private static void accept(Function1 function, Object value) {
            function.invoke(value);
        }

        /**
         * Same wiring as bindTyping, but each model goes to dispatchLastTyping, which records the
         * name in the set and shows names or a count.
         */
        public static void bindLastTyping(TypingView view, Observable<ConversationTypingUIModel> observable) {

            Intrinsics.checkNotNullParameter((Object) observable, "observable");
            CompositeDisposable compositeDisposable = view.getDelegate().getLastTypingDisposables();
            Observable<ConversationTypingUIModel> observeOn = observable.observeOn(AndroidSchedulers.mainThread());

            final class LastTypingBinder extends Lambda<Unit> implements Function1<ConversationTypingUIModel, Unit> {

                private final TypingView receiver;

                LastTypingBinder(TypingView receiver) {
                    super(1);
                    this.receiver = receiver;
                }

                @Override
                public Unit invoke(ConversationTypingUIModel conversationTypingUIModel) {
                    applyLastTyping(conversationTypingUIModel);
                    return Unit.INSTANCE;
                }

                public final void applyLastTyping(ConversationTypingUIModel conversationTypingUIModel) {
                    dispatchLastTyping((TypingView) receiver, conversationTypingUIModel);
                }
            }
            Function1 binder = new LastTypingBinder(view);
            compositeDisposable.add(observeOn.subscribe((o) -> acceptLast(binder, o)));
        }

        private static void acceptLast(Function1 function, Object value) {
            function.invoke(value);
        }

        /**
         * Public pass-throughs to the private setters, so a single model can also be applied
         * without a stream.
         */
        public static final void dispatchLastTyping(TypingView view, ConversationTypingUIModel model) {
            setLastTyping(view, model);
        }

        public static final void dispatchTyping(TypingView view, ConversationTypingUIModel model) {
            setTyping(view, model);
        }

        /**
         * clear disposes every timeout in the group but leaves the group usable, so later events
         * can still schedule new ones.
         */
        private static void clearTypingDisposables(TypingView view) {
            view.getDelegate().getTypingDisposables().clear();
        }

        private static void clearLastTypingDisposables(TypingView view) {
            view.getDelegate().getLastTypingDisposables().clear();
        }

        /**
         * A new observer is made per scheduled event. onNext passes the Typing to the view; errors
         * and completion are only logged, and because the source emits one delayed item,
         * completion follows each delivery.
         */
        private static DisposableObserver<Typing> createTypingObserver(TypingView view) {
            return new DisposableObserver<Typing>() {
                @Override
                public void onNext(Typing typing) {
                    view.showTyping(typing);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.INSTANCE.e(e, "Typing updates failed");
                }

                @Override
                public void onComplete() {
                    Logger.INSTANCE.d("Typing updates have ended");
                }
            };
        }
    }
}
