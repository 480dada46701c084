/*
 * Turns a stream of mention events into lists shown on a MentionView. bind composes the events
 * through mentionsTransformer, which switchMaps each event through MentionEventMapper. A newer
 * event therefore disposes the fetch for the older one, and the results then move to the main
 * thread. handleMentionsResult stores a successful list as the new diff base and shows it, or
 * reports an error. The mentions field is shared state, read while diffing and written when a
 * result is handled.
 */
package com.welleno.android.ui.conversation.reply.mention;

import androidx.recyclerview.widget.DiffUtil;

import app.conversation.reply.MentionUiEvent;
import app.ui.state.UiModel;

import com.welleno.android.core.data.model.remote.user.model.Mention;
import com.welleno.android.ui.base.BasePresenter;
import com.welleno.android.ui.conversation.reply.ReplyDiffCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns mention events into diffed results, with subclasses supplying fetchMentions. The last
 * shown list is kept as the base for the next diff.
 */
public abstract class MentionPresenter extends BasePresenter<MentionView> {
  private CompositeDisposable disposables;
  /**
   * Volatile because it is written on the main thread and read by calculateDiff on the fetch
   * thread. It starts empty, so the first diff is all insertions.
   */
  private volatile List<? extends Mention> mentions;

  private static final void handleMentionsResult(MentionPresenter this$0, UiModel res) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // Results that arrive while not ready are dropped and mentions is left alone, so the next diff
    // is still taken against the last list shown.
    if(!this$0.isReady()) {
      return;
    } else {
      // Needs success plus both items and a diff; a success missing either is ignored.
      if(res.getSuccess() && res.getItems() != null && res.getDiffResult() != null) {
        // Stored before showing, so the next diff base matches what the adapter now holds.
        this$0.mentions = (List)res.getItems();
        ((MentionView)this$0.getView()).showMentions((List)res.getItems(), res.getDiffResult());
      } else if(res.getError() != null) {
        this$0.getView().onError(res.getError());
      }

    }
  }

  public MentionPresenter() {
    this.disposables = new CompositeDisposable();
    this.mentions = new ArrayList<>();
  }

  public abstract Observable<List<Mention>> fetchMentions(MentionUiEvent query);

  private static final ObservableSource mapMentionEvents(MentionPresenter this$0, Observable mentionEvent) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(mentionEvent, "mentionEvent");
    Function1 mapper = new MentionEventMapper(this$0);
    // switchMap disposes the previous inner observable on each new event. observeOn follows it, so
    // handleMentionsResult always runs on the main thread.
    return mentionEvent.switchMap(o -> applyMapper(mapper, o)).observeOn(AndroidSchedulers.mainThread());
  }

  private static final ObservableSource applyMapper(Function1 $tmp0, Object p0) {
    Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
    return (ObservableSource)$tmp0.invoke(p0);
  }

  private final Observable<UiModel<List<Mention>>> mentionResults(Observable<MentionUiEvent> events) {
    Observable results = events.compose(this.mentionsTransformer());
    Intrinsics.checkNotNullExpressionValue(results, "events.compose(mentionsTransformer())");
    return results;
  }

  private final ObservableTransformer<MentionUiEvent, UiModel<List<Mention>>> mentionsTransformer() {
    return new ObservableTransformer<MentionUiEvent, UiModel<List<Mention>>>() {
      @Override
      public final ObservableSource<UiModel<List<Mention>>> apply(Observable<MentionUiEvent> it) {
         return mapMentionEvents(MentionPresenter.this, it);
      }
    };
  }

  private final Consumer<UiModel<List<Mention>>> resultConsumer() {
    return res -> handleMentionsResult(this, res);
  }

  /**
   * Diffs against the stored list; the new one is stored once shown. Example: old [A,B], new [B,C] keeps B,
   * removes A, inserts C. Moves are detected too.
   */
  private final UiModel<List<Mention>> calculateDiff(List<? extends Mention> newMentions) {
    // The last argument, true, turns on move detection; the stored list is read at the moment this
    // result is computed.
    DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ReplyDiffCallback(this.mentions, newMentions), true);
    Intrinsics.checkNotNullExpressionValue(diff, "calculateDiff(Difference…entions, mentions), true)");
    return UiModel.Companion.successWithDiff((List<Mention>) newMentions, diff);
  }

  public final void bind(Observable<MentionUiEvent> events) {
    Intrinsics.checkNotNullParameter(events, "events");
    // Clearing first means a second bind replaces the earlier subscription instead of adding
    // another.
    this.disposables.clear();
    // Subscribes with an onNext consumer only.
    this.disposables.add(this.mentionResults(events).subscribe(this.resultConsumer()));
  }

  /**
   * Static accessor that lets the mapper classes call the private calculateDiff.
   */
  public static final UiModel calculateDiffFor(MentionPresenter $receiver, List newMentions) {
    return $receiver.calculateDiff(newMentions);
  }
}
