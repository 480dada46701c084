package com.welleno.android.ui.conversation.reply.mention;

import app.ui.state.UiModel;

import com.welleno.android.core.data.model.remote.user.model.Mention;

import java.util.List;

/**
 * Turns a fetch failure into an error model, so a failed search ends as a value rather than an
 * error signal.
 */
final class MentionErrorMapper extends oi.m_2<UiModel<? extends List<? extends Mention>>>
    implements ni.l_2<Throwable, UiModel<? extends List<? extends Mention>>> {
  public static final MentionErrorMapper instance = new MentionErrorMapper();

  MentionErrorMapper() {
    super(1);
  }

  @Override
  public final UiModel<List<Mention>> invoke(Throwable it) {
    oi.l_2.f(it, "it");
    return UiModel.Companion.error(it);
  }
}
