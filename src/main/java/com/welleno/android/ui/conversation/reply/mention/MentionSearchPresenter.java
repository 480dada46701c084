/*
 * MentionPresenter that fetches mentions by searching through SyncManager with the event's
 * conversation ID, its query text and its explicit flag.
 */
package com.welleno.android.ui.conversation.reply.mention;

import app.conversation.reply.MentionUiEvent;
import app.sync.SyncManager;

import com.welleno.android.core.data.model.remote.user.model.Mention;

import io.reactivex.Observable;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MentionSearchPresenter extends MentionPresenter {
  private final SyncManager dataManager;

  public MentionSearchPresenter(SyncManager dataManager) {
    super();
    Intrinsics.checkNotNullParameter(dataManager, "dataManager");
    this.dataManager = dataManager;
  }

  @Override
  public Observable<List<Mention>> fetchMentions(MentionUiEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    // Every non-empty event must be a ConversationMentionUiEvent; any other type makes this cast
    // throw ClassCastException.
    MentionUiEvent.ConversationMentionUiEvent conversationEvent = (MentionUiEvent.ConversationMentionUiEvent)event;
    return this.dataManager.searchMentions(conversationEvent.getConversationId(), event.getQuery(), event.isExplicit());
  }
}
