package com.welleno.android.ui.conversation.reply.mention;

import app.conversation.reply.MentionUiEvent;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.remote.user.model.Mention;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

final class MentionEventMapper extends oi.m_2<ObservableSource<? extends UiModel<? extends List<? extends Mention>>>>
    implements ni.l_2<MentionUiEvent, ObservableSource<? extends UiModel<? extends List<? extends Mention>>>> {
  final MentionPresenter presenter;

  MentionEventMapper(MentionPresenter presenter) {
    super(1);
    this.presenter = presenter;
  }

  @Override
  public final ObservableSource<? extends UiModel<List<Mention>>> invoke(MentionUiEvent event) {
    oi.l_2.f(event, "event");
    Observable result;
    // An EmptyMentionUiEvent skips fetching and emits a single diff result at once. Other events
    // fetch, and their errors become an error model inside this inner stream, so the outer
    // switchMap stream keeps running after a failed search.
    if(event instanceof MentionUiEvent.EmptyMentionUiEvent) {
      result = Observable.just(MentionPresenter.calculateDiffFor(presenter, di.o_2.j()));
    } else {
      Observable fetched = presenter.fetchMentions(event);
      ni.l_2 mapper = new MentionDiffMapper(presenter);
      Observable mapped = fetched.map(o -> bind$lambda$0(mapper, o));
      ni.l_2 errorMapper = MentionErrorMapper.instance;
      result = mapped.onErrorReturn(o -> bind$lambda$1(errorMapper, o));
    }

    return result;
  }

  private static final UiModel bind$lambda$0(ni.l_2 $tmp0, Object p0) {
    oi.l_2.f($tmp0, "$tmp0");
    return (UiModel)$tmp0.invoke(p0);
  }

  private static final UiModel bind$lambda$1(ni.l_2 $tmp0, Object p0) {
    oi.l_2.f($tmp0, "$tmp0");
    return (UiModel)$tmp0.invoke(p0);
  }
}
