/*
 * Translation button for the text section of a feed card. bind stores the event, text section and
 * action relay. It then starts observing the stored translation state, keyed by the event's report
 * ID (or its event ID) and the text hash. Each renderState call replaces the click listener. In
 * LanguageSettings a tap posts a language navigation action to the event bus. In any other state a
 * tap renders Loading and sends a TranslateEventAction built from the text section.
 */
package com.welleno.android.ui.feed.list;

import android.content.Context;
import android.util.AttributeSet;

import app.feed.card.CardAction;
import app.ui.language.LanguageNavigationAction;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.remote.feed.sections.CardSection;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest;
import com.welleno.android.core.data.model.ui.translation.TranslationState;
import com.welleno.android.ui.widget.TranslationButtonView;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class FeedEventTranslateButton extends TranslationButtonView {

  private CardSection.Text cardText;
  private FeedEventModel feedEvent;
  private PublishRelay<CardAction> translateCallback;

  public FeedEventTranslateButton(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  private void requestTranslation() {
    String reportId = feedEvent == null
            ? null
            : feedEvent.getReportId();

    // Falls back to the event ID when the event has no report ID. A null event leaves the ID null.
    if (reportId == null && feedEvent != null)
      reportId = feedEvent.getEventId();

    String hashId = cardText != null
            ? cardText.getHash()
            : null;


    // If either key is missing, no state is observed and the button keeps what it last rendered.
    if (reportId != null && hashId != null) {
      observeState(getDataManager()
              .getFeedTranslationState(reportId, hashId));
    } else {
      Timber.w("Hash or Event ID null, cannot continue.");
    }
  }

  public final void bind(
          FeedEventModel feedEvent,
          CardSection.Text cardText,
          PublishRelay<CardAction> callback
  ) {
    this.feedEvent = feedEvent;
    this.cardText = cardText;
    this.translateCallback = callback;

    requestTranslation();
  }

  private void setTranslateClickListener() {
    setOnClickListener(v -> {
      if (feedEvent != null) {
        // Loading is rendered even without a relay. Because this goes through renderState, the
        // translate listener is installed again.
        renderState(TranslationState.Loading);

        if (translateCallback != null) {
          String reportId = feedEvent.getReportId();
          if (reportId == null)
            reportId = feedEvent.getEventId();

          // Missing text, hash or language are sent as empty strings rather than null.
          String text = cardText == null || cardText.getValue() == null
                  ? ""
                  : cardText.getValue();

          String hash = cardText == null || cardText.getHash() == null
                  ? ""
                  : cardText.getHash();

          String language = cardText == null || cardText.getDetectedLanguage() == null
                  ? ""
                  : cardText.getDetectedLanguage();

          // Only an explicit true counts, so a null flag or a missing cardText means plain text.
          boolean markdown = cardText != null && Intrinsics.areEqual((Object) cardText.isMarkdown(), (Object) true);

          TranslateUiRequest.FeedEvent request = new TranslateUiRequest.FeedEvent(
                  reportId,
                  text,
                  hash,
                  language,
                  markdown
          );

          translateCallback.accept(new CardAction.FeedEventAction.TranslateEventAction(feedEvent, request));
        }
      }
    });
  }

  private void setSettingsClickListener() {
    setOnClickListener(v -> {
      getRxEventBus().post(LanguageNavigationAction.INSTANCE);
    });
  }

  @Override
  protected void renderState(TranslationState state) {
    super.renderState(state);

    // Each rendered state replaces the single click listener, so the tap action follows the state
    // last rendered here.
    if (state == TranslationState.LanguageSettings) {
      setSettingsClickListener();
    } else {
      setTranslateClickListener();
    }
  }
}
