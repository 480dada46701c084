/*
 * Shows a conversation's preview text and, while someone is typing, a typing message in italics,
 * by implementing TypingView and handing most of the work to the static TypingViewLogic helpers.
 * The view owns one DefaultTypingDelegate, created lazily and returned from getDelegate, which the
 * helpers reach through this view. The two observable setters connect typing events to the view.
 * setTypingText and showText are the two places that write text, and they switch italics on and
 * off so a typing message can be told apart from ordinary preview text.
 */
package com.welleno.android.ui.inbox.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel;

import io.reactivex.Observable;

import app.tint.TextViewExtKt;

import typing.DefaultTypingDelegate;
import typing.Typing;
import typing.TypingDelegate;
import typing.TypingView;

public final class MessagePreviewTextView extends AppCompatTextView implements TypingView {
    /**
     * Built on the first getValue call through the shared factory, so each view gets its own
     * delegate but none is created until it is asked for.
     */
    private final Lazy typingDelegate$delegate = LazyKt.lazy(TypingDelegateFactory.INSTANCE);

    public MessagePreviewTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // typing.TypingView
    public void setTypingText(CharSequence charSequence) {
        setText(charSequence);
        TextViewExtKt.setItalic(this, true);
    }

    private final DefaultTypingDelegate getTypingDelegate() {
        return (DefaultTypingDelegate) this.typingDelegate$delegate.getValue();
    }

    @Override // typing.TypingView
    public TypingDelegate getDelegate() {
        return getTypingDelegate();
    }

    public void setTypingObservable(Observable<ConversationTypingUIModel> observable) {
        TypingView.TypingViewLogic.bindTyping(this, observable);
    }

    public void setUserIsTypingObservable(Observable<ConversationTypingUIModel> observable) {
        TypingView.TypingViewLogic.bindLastTyping(this, observable);
    }

    @Override // typing.TypingView
    public void setOriginalText(CharSequence charSequence) {
        TypingView.TypingViewLogic.setOriginal(this, charSequence);
    }

    @Override // typing.TypingView
    public void showTyping(Typing typing) {
        TypingView.TypingViewLogic.removeTyping(this, typing);
    }

    @Override // typing.TypingView
    public void showText(CharSequence charSequence) {
        setText(charSequence);
        TextViewExtKt.setItalic(this, false);
    }

    @Override // typing.TypingView
    public void hideTypingIndicator() {
        TypingView.TypingViewLogic.clearTyping(this);
    }

    public void updateTypingText() {
        TypingView.TypingViewLogic.resetIfIdle(this);
    }
}
