/*
 * Callback that a ReactionPicker invokes with the picked reaction. It sends a ReactionAction for
 * the event on the relay, runs the optional callback, then dismisses the popup held in the shared
 * Ref.
 */
package com.welleno.android.ui.feed.feedcard.widget;

import android.widget.PopupWindow;

import com.jakewharton.rxrelay2.PublishRelay;

import app.feed.card.CardAction;

import com.welleno.android.core.data.model.ui.feed.Reaction;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import logging.Logger;

final class ReactionSelectListener extends Lambda<Unit> implements Function1<Reaction, Unit> {
    final FeedEventModel model;
    final PublishRelay<CardAction> clickRelay;
    final Function0<Unit> callback;
    final Ref.ObjectRef<PopupWindow> popup;

    public final void onReactionSelected(Reaction reaction) {
        Logger.AppLog.log("Reaction " + reaction);
        // selecting the current reaction again clears it
        Reaction selected = Intrinsics.areEqual(model.getReaction(), reaction != null ? reaction.getReactionType() : null) ? null : reaction;
        // The model's reaction is compared with the picked reaction's type, so a null pick when
        // the event has no reaction also sends null.
        clickRelay.accept(new CardAction.FeedEventAction.ReactionAction(model.getEventId(), selected));
        Function0<Unit> dismissCallback = callback;
        if (dismissCallback != null) {
            dismissCallback.invoke();
        }
        // Read at pick time, so it dismisses the popup stored by the latest long press.
        PopupWindow window = popup.element;
        if (window != null) {
            window.dismiss();
        }
    }

    ReactionSelectListener(FeedEventModel model, PublishRelay<CardAction> clickRelay, Function0<Unit> callback, Ref.ObjectRef<PopupWindow> popup) {
        // Arity 1 for the Kotlin lambda base, matching Function1.
        super(1);
        this.model = model;
        this.clickRelay = clickRelay;
        this.callback = callback;
        this.popup = popup;
    }

    @Override
    public Unit invoke(Reaction p1) {
        onReactionSelected(p1);
        return Unit.INSTANCE;
    }
}
