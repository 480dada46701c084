/*
 * Runs a GIF search panel in which the user types a query, scrolls a horizontal result list and
 * taps a GIF to send it. initialize wires everything together: it builds the adapter around
 * gifSubject, hands querySubject to the presenter and subscribes to text changes, near-end signals
 * and GIF taps. Text changes and near-end signals both push a GifSearchQuery into querySubject,
 * and a tapped GIF goes to presenter.sendGif. The presenter answers through showGifs,
 * showSentMessage and showSendError. close tears the subscriptions down, calls the completion
 * handler and hides the view.
 */
package com.welleno.android.ui.base.reply.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.widget.RxTextView;

import app.branding.BrandingStyler;
import app.binding.GifSearchBinding;
import app.sync.EventBus;
import kotlin.jvm.functions.Function1;
import app.tint.ViewExtensionsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.message.Message;
import com.welleno.android.core.data.model.ui.GifItem;
import com.welleno.android.core.data.model.ui.GifSearchQuery;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import sybeza.GifSearchAdapter;
import sybeza.GifSearchPresenter;
import sybeza.GifSearchView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import logging.Logger;

public final class SybeZa extends RelativeLayout implements GifSearchView {

  private GifSearchBinding binding;

  public GifSearchAdapter adapter;
  public GifSearchPresenter presenter;
  /**
   * The adapter pushes tapped GIFs into gifSubject, and the presenter reads queries from
   * querySubject through bindQueries.
   */
  private PublishRelay<GifItem.Gif> gifSubject;
  private PublishRelay<GifSearchQuery> querySubject;
  private Disposable queryDisposable, selectionDisposable, itemClickDisposable;
  /**
   * Called at most once per session: with the sent message on success and with null on back press
   * or error, then cleared.
   */
  private Function1<? super Message, Unit> completionHandler;

  /**
   * Set by each text change and cleared only when showGifs scrolls back to the start. A result
   * delivered with shouldAnimate true leaves it set for a later call.
   */
  private boolean scrollToTopPending;

  public SybeZa(Context context, AttributeSet attrs) {
    super(context, attrs);

    binding = GifSearchBinding.inflate(LayoutInflater.from(getContext()), this);
    gifSubject = PublishRelay.create();
    querySubject = PublishRelay.create();

    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.panel));
    initAttributes(context, attrs);
  }

  private void initAttributes(Context aContext, AttributeSet aAttributes) { }

  private void observeSearchText() {
    // Dropping the earlier subscription keeps repeated initialize calls from stacking text
    // listeners.
    if (queryDisposable != null) {
      queryDisposable.dispose();
    }

    Observable<CharSequence> changeObservable = RxTextView.textChanges(binding.searchEditText);

    queryDisposable = changeObservable.subscribe(text -> {
      scrollToTopPending = true;
      querySubject.accept(new GifSearchQuery(text.toString(), null));
    });

    // Pushes an empty query after subscribing, so the presenter receives a query before the user
    // types anything.
    querySubject.accept(new GifSearchQuery("", null));
  }

  public void initialize(String aConversationId,
      String aTargetUuid,
      String aTargetType,
      boolean aShouldNotify,
      GifSearchPresenter aPresenter,
      BrandingStyler aBrandingService,
      EventBus aRxEventBus,
      final Function1<? super Message, Unit> aCompletionHandler) {
    binding.searchEditText.requestFocus();

    binding.backButton.setOnClickListener(aView -> {
      close();
    });
    // Sharing gifSubject with the adapter is how a tap reaches observeGifSelection.
    adapter = new GifSearchAdapter(gifSubject, aBrandingService, aRxEventBus);
    binding.searchRecycler.setAdapter(adapter);

    binding.searchRecycler.setLayoutManager(
        new NonPredictiveAnimationLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

    presenter = aPresenter;
    presenter.start(aConversationId, aTargetUuid, aTargetType, aShouldNotify, this);
    presenter.bindQueries(querySubject);

    completionHandler = aCompletionHandler;

    observeSearchText();
    observeItemClicks();
    observeGifSelection();
  }

  private void observeItemClicks() {
    if (itemClickDisposable != null) {
      itemClickDisposable.dispose();
    }

    // Repeat the current query whenever the adapter emits
    itemClickDisposable = adapter.getNearEndRelay().subscribe(aArg -> {
      // Re-sends the current text without setting scrollToTopPending, so the list keeps its scroll
      // position when more results arrive.
      querySubject.accept(new GifSearchQuery(String.valueOf(binding.searchEditText.getText()), null));
    });
  }

  private void observeGifSelection() {
    if (selectionDisposable != null) {
      selectionDisposable.dispose();
    }
    // A second consecutive emission of an equal GIF is dropped, so tapping the same GIF twice in a
    // row sends it only once.
    Observable<GifItem.Gif> gifObservable = gifSubject.distinctUntilChanged();

    selectionDisposable = gifObservable.subscribe(aGif -> {
      presenter.sendGif(aGif);
      binding.searchEditText.clearFocus();
      // Slides the panel out while the presenter completes the send.
      applyLayoutChange();
    });
  }


  private void close() {
    presenter.detachView();

    if (queryDisposable != null) {
      queryDisposable.dispose();
    }
    if (selectionDisposable != null) {
      selectionDisposable.dispose();
    }
    if (itemClickDisposable != null) {
      itemClickDisposable.dispose();
    }

    binding.searchEditText.clearFocus();

    // On back press the handler receives null. After showSentMessage it is already null, so it
    // never fires twice.
    if (completionHandler != null) {
      completionHandler.invoke(null);
    }
    completionHandler = null;
    // The text listener is already disposed at this point, so clearing the text does not trigger a
    // new query.
    binding.searchRecycler.setAdapter(null);
    binding.searchEditText.setText(null);
    setVisibility(GONE);
  }


  private void applyLayoutChange() {
    ViewExtensionsKt.animateSlideVisibility(this, false);
  }

  public void setAdapter(GifSearchAdapter aAdapter) {
    adapter = aAdapter;
  }

  public void setPresenter(GifSearchPresenter aPresenter) {
    presenter = aPresenter;
  }

  public GifSearchAdapter getAdapter() {
    return adapter;
  }

  public GifSearchPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void showSentMessage(@NonNull Message message) {
    // Invokes the handler with the message and clears it first, so the close call below does not
    // invoke it again with null.
    if (completionHandler != null) {
      completionHandler.invoke(message);
    }
    completionHandler = null;
    close();
  }

  @Override
  public void showSendError(@NonNull Throwable e) {
    Logger.instance.error(e, "onGifSendError");
    close();
  }

  @Override
  public void showGifs(@NonNull List<? extends GifItem> list, boolean shouldAnimate) {
    // The unchecked double cast only reinterprets the list's element type so the adapter can
    // accept it.
    adapter.setItems((List<DiffItem>) (List) list);

    // After a new query the list scrolls back to its start
    if (scrollToTopPending && !shouldAnimate) {
      scrollToTopPending = false;
      binding.searchRecycler.smoothScrollToPosition(0);
    }
  }
}
