/*
 * Maps one mention UI event to an observable of UiModels for MentionPresenter's switchMap. An
 * empty event emits a diff to an empty list at once, without fetching. Any other event calls
 * fetchMentions and maps each list to a diff; an error becomes one error UiModel. The outer event
 * stream therefore keeps running after a failed fetch.
 */
package com.welleno.android.ui.conversation.reply.mention;

import app.conversation.reply.MentionUiEvent;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.remote.user.model.Mention;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MentionEventMapper extends Lambda<ObservableSource<? extends UiModel<? extends List<? extends Mention>>>>
    implements Function1<MentionUiEvent, ObservableSource<? extends UiModel<? extends List<? extends Mention>>>> {
  final MentionPresenter presenter;

  MentionEventMapper(MentionPresenter presenter) {
    super(1);
    this.presenter = presenter;
  }

  @Override
  public final ObservableSource<? extends UiModel<List<Mention>>> invoke(MentionUiEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    Observable result;
    if(event instanceof MentionUiEvent.EmptyMentionUiEvent) {
      // Example: with [A,B] stored, an empty event yields a diff that removes both, and the view
      // then hides.
      result = Observable.just(MentionPresenter.calculateDiffFor(presenter, CollectionsKt.emptyList()));
    } else {
      // fetchMentions is called here directly, so anything it throws escapes before onErrorReturn
      // is in place.
      Observable fetched = presenter.fetchMentions(event);
      Function1 mapper = new MentionDiffMapper(presenter);
      Observable mapped = fetched.map(o -> bind$lambda$0(mapper, o));
      Function1 errorMapper = MentionErrorMapper.instance;
      // onErrorReturn ends this inner observable after the error item; the next event starts a
      // fresh fetch through switchMap.
      result = mapped.onErrorReturn(o -> bind$lambda$1(errorMapper, o));
    }

    return result;
  }

  /**
   * Adapter that lets the Kotlin function be used as an Rx map function.
   */
  private static final UiModel bind$lambda$0(Function1 $tmp0, Object p0) {
    Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
    return (UiModel)$tmp0.invoke(p0);
  }

  private static final UiModel bind$lambda$1(Function1 $tmp0, Object p0) {
    Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
    return (UiModel)$tmp0.invoke(p0);
  }
}
