/*
 * Translation toggle for one inbox message. bind stores the item and relay and starts observing
 * the message's translation state by ID and hash. It then renders Done if the item already carries
 * translated text, and Translate otherwise. In Done a tap emits MessageFocused and renders
 * Translate again. In any other state a tap renders Loading and emits TranslateRequested with a
 * request built from the message.
 */
package com.welleno.android.ui.feed.list;

import android.content.Context;
import android.util.AttributeSet;

import app.feed.comment3.MessageAction;

import com.jakewharton.rxrelay2.Relay;

import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem;
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest;
import com.welleno.android.core.data.model.ui.translation.TranslationState;
import com.welleno.android.ui.widget.TranslationButtonView;
import timber.log.Timber;

public final class MessageTranslateButton extends TranslationButtonView {

  private BasicConversationItem conversationItem;
  private Relay<MessageAction> translateCallback;

  public MessageTranslateButton(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  private void setTranslateClickListener() {
    setOnClickListener(v -> {
      if (conversationItem != null) {
        if (translateCallback != null)
          translateCallback.accept(new MessageAction.MessageFocused(conversationItem.getId()));
        // Switches back to Translate locally; nothing here clears the item's translated text.
        renderState(TranslationState.Translate);
      }
    });
  }

  private void setSettingsClickListener() {
    setOnClickListener(v -> {
      if (conversationItem != null) {
        renderState(TranslationState.Loading);

        if (translateCallback != null) {
          // A null original text, hash or language becomes an empty string, and the markdown flag
          // is fixed to false for messages.
          TranslateUiRequest.Message reqModel = new TranslateUiRequest.Message(
                  conversationItem.getId(),
                  conversationItem.getOriginal() == null ? "" : conversationItem.getOriginal(),
                  conversationItem.getMessageHash() == null ? "" : conversationItem.getMessageHash(),
                  conversationItem.getDetectedLanguage() == null ? "" : conversationItem.getDetectedLanguage(),
                  false
          );
          translateCallback.accept(new MessageAction.TranslateRequested(conversationItem, reqModel));
        }
      }
    });
  }

  @Override
  protected void renderState(TranslationState state) {
    super.renderState(state);

    // Only Done gets the focus listener. Translate, Loading and every other state get the listener
    // that requests a translation.
    if (state == TranslationState.Done) {
      setTranslateClickListener();
    } else {
      setSettingsClickListener();
    }
  }

  public final void bind(BasicConversationItem conversationItem, Relay<MessageAction> callback) {
    this.conversationItem = conversationItem;
    this.translateCallback = callback;

    // The first render below depends only on whether the item already holds translated text.
    requestTranslation();

    if (conversationItem != null && conversationItem.getTranslationText() != null) {
      renderState(TranslationState.Done);
    } else {
      renderState(TranslationState.Translate);
    }
  }

  public final void requestTranslation() {
    String conversationId = conversationItem == null
            ? null
            : conversationItem.getId();

    // Only a missing ID stops observation; a null hash is passed on as it is.
    if (conversationId != null) {
      String messageHash = conversationItem == null
              ? null
              : conversationItem.getMessageHash();

      observeState(getDataManager()
              .getMessageTranslationState(conversationId, messageHash));
    } else {
      Timber.w("Message ID null, cannot continue");
    }
  }
}
