/*
 * Function that maps a fetched mention list to a success UiModel holding a DiffUtil result against
 * the presenter's stored list.
 */
package com.welleno.android.ui.conversation.reply.mention;

import app.ui.state.UiModel;

import com.welleno.android.core.data.model.remote.user.model.Mention;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MentionDiffMapper extends Lambda<UiModel<? extends List<? extends Mention>>>
    implements Function1<List<? extends Mention>, UiModel<? extends List<? extends Mention>>> {
  final MentionPresenter presenter;

  MentionDiffMapper(MentionPresenter presenter) {
    super(1);
    this.presenter = presenter;
  }

  @Override
  public final UiModel<List<Mention>> invoke(List<? extends Mention> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // Runs inside switchMap before the main-thread observeOn, so the diff is computed on whichever
    // thread delivers the fetched list.
    return MentionPresenter.calculateDiffFor(presenter, it);
  }
}
