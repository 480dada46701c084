/*
 * Function that turns a fetch error into an error UiModel.
 */
package com.welleno.android.ui.conversation.reply.mention;

import app.ui.state.UiModel;

import com.welleno.android.core.data.model.remote.user.model.Mention;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MentionErrorMapper extends Lambda<UiModel<? extends List<? extends Mention>>>
    implements Function1<Throwable, UiModel<? extends List<? extends Mention>>> {
  /**
   * Stateless, so one shared instance serves every event.
   */
  public static final MentionErrorMapper instance = new MentionErrorMapper();

  MentionErrorMapper() {
    super(1);
  }

  @Override
  public final UiModel<List<Mention>> invoke(Throwable it) {
    Intrinsics.checkNotNullParameter(it, "it");
    // The inner stream emits this single error item and then completes, so the error does not end
    // the outer event stream.
    return UiModel.Companion.error(it);
  }
}
