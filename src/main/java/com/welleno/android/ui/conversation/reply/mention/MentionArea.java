/*
 * Layout that shows mention suggestions in a RecyclerView and hides itself when there are none.
 * The constructor inflates the layout, subscribes to adapter clicks and reads the background
 * attribute. attach stores a presenter and a search relay. startPresenter then attaches this view
 * and binds the relay, so search events flow to the presenter. The presenter sends each diffed
 * list back through showMentions. A click pushes the chosen Mention out on onMentionRelay and
 * hides the area. Detaching from the window releases the presenter and the click subscription.
 */
package com.welleno.android.ui.conversation.reply.mention;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.reply.MentionUiEvent;
import app.di2.StyleableAttrs;
import app.tint.ViewExtensionsKt;

import com.jakewharton.rxrelay2.PublishRelay;

import com.welleno.android.core.data.model.remote.user.model.Mention;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.List;

import app.binding.MentionsViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class MentionArea extends MentionAreaBase implements MentionView {
  /**
   * Inflated with attach set to true, so the layout's views are added as children of this view.
   */
  private final MentionsViewBinding binding;

  /**
   * Public so it can be set from outside; getMentionAdapter throws
   * UninitializedPropertyAccessException while it is null. setupMentions reads it in the
   * constructor, so it must be set by the time the constructor body runs.
   */
  public MentionAdapter mentionAdapter;

  private MentionPresenter mentionPresenter;

  /**
   * Set only by attach; startPresenter throws if it is still null.
   */
  private PublishRelay<MentionUiEvent> searchRelay;

  /**
   * Subscription to adapter clicks. It is disposed before resubscribing in setupMentions and again
   * on detach.
   */
  private Disposable clickObserver;

  /**
   * Carries each clicked mention to outside listeners; a PublishRelay never terminates, and
   * subscribers see only later clicks.
   */
  private final PublishRelay<Mention> onMentionRelay;

  /**
   * Defaults to true, then overwritten from the styleable attribute in readAttributes.
   */
  private boolean enableBackground;

  public MentionArea(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    Intrinsics.checkNotNullParameter(context, "context");
    MentionsViewBinding inflated = MentionsViewBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(LayoutInflater.from(context), this, true)");
    this.binding = inflated;
    PublishRelay<Mention> relay = PublishRelay.create();
    Intrinsics.checkNotNullExpressionValue(relay, "create()");
    this.onMentionRelay = relay;
    this.enableBackground = true;
    this.setupMentions(context);
    this.readAttributes(attributeSet);
  }

  private final void setupMentions(Context context) {
    this.binding.mentions.setAdapter(this.getMentionAdapter());
    RecyclerView mentions = this.binding.mentions;
    Context viewContext = this.getContext();
    Intrinsics.checkNotNullExpressionValue(viewContext, "getContext()");
    mentions.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(viewContext));
    // Disposes any earlier click subscription so only one stays active if setupMentions runs
    // again.
    Disposable previousObserver = this.clickObserver;
    if(previousObserver != null) {
      previousObserver.dispose();
    }

    Observable clicks = this.getMentionAdapter().getMentionSubject();
    final class MentionClickHandler extends Lambda implements Function1 {
      MentionClickHandler() {
         super(1);
      }

      @Override
      public Object invoke(Object o) {
         this.onClick((Mention)o);
         return Unit.INSTANCE;
      }

      /**
       * Forwards the click first, then hides the area; the adapter keeps its current list.
       */
      public final void onClick(Mention it) {
         MentionArea.this.getOnMentionRelay().accept(it);
         MentionArea.access$showArea(MentionArea.this, false);
      }
    }
    Function1 callback = new MentionClickHandler();
    // Subscribes with an onNext handler only.
    this.clickObserver = clicks.subscribe(o -> invokeCallback(callback, o));
  }

  private final void readAttributes(AttributeSet attrs) {
    TypedArray typed = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.MentionArea);
    Intrinsics.checkNotNullExpressionValue(typed, "context.obtainStyledAttr… R.styleable.MentionArea)");
    // Reads the first attribute of the MentionArea styleable; when it is absent the default true
    // keeps the background shown.
    this.enableBackground = typed.getBoolean(0, true);
    // A TypedArray has to be recycled once its values are read.
    typed.recycle();
    View background = this.binding.background;
    Intrinsics.checkNotNullExpressionValue(background, "binding.background");
    // Example: enableBackground false sets the background view to GONE; true leaves it VISIBLE.
    ViewExtensionsKt.setVisibleOrGone(background, this.enableBackground);
  }

  private static final void invokeCallback(Function1 $tmp0, Object p0) {
    Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
    $tmp0.invoke(p0);
  }

  private final void attachSearch(PublishRelay<MentionUiEvent> searchEmission) {
    MentionPresenter presenter = this.mentionPresenter;
    if(presenter == null) {
      // This throws, so the null assignment below is never reached.
      Intrinsics.throwUninitializedPropertyAccessException("mentionPresenter");
      presenter = null;
    }

    presenter.bind(searchEmission);
    // The area stays hidden until the first non-empty showMentions.
    this.setVisible(false);
  }

  /**
   * Called from onDetachedFromWindow. The presenter is skipped if attach never ran, and the click
   * subscription is disposed; only setupMentions subscribes again.
   */
  public final void releasePresenter() {
    MentionPresenter presenter = this.mentionPresenter;
    if(presenter != null) {
      if(presenter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mentionPresenter");
        presenter = null;
      }

      presenter.detachView();
    }

    Disposable observer = this.clickObserver;
    if(observer != null) {
      observer.dispose();
    }

  }

  public final MentionAdapter getMentionAdapter() {
    MentionAdapter adapter = this.mentionAdapter;
    if(adapter != null) {
      return adapter;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mentionAdapter");
      return null;
    }
  }

  public final void setMentionAdapter(MentionAdapter adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    this.mentionAdapter = adapter;
  }

  public final PublishRelay<Mention> getOnMentionRelay() {
    return this.onMentionRelay;
  }

  public final Disposable getClickObserver() {
    return this.clickObserver;
  }

  public final void setClickObserver(Disposable clickObserver) {
    this.clickObserver = clickObserver;
  }

  public final boolean getEnableBackground() {
    return this.enableBackground;
  }

  public final void setEnableBackground(boolean enableBackground) {
    this.enableBackground = enableBackground;
  }

  @Override
  public void showMentions(List<? extends Mention> mentions, DiffUtil.DiffResult diffResult) {
    Intrinsics.checkNotNullParameter(mentions, "mentions");
    Intrinsics.checkNotNullParameter(diffResult, "diffResult");
    // The adapter gets the new list before the diff is dispatched, so its size already matches
    // when the notifications arrive.
    this.getMentionAdapter().setMentions(mentions);
    diffResult.dispatchUpdatesTo(this.getMentionAdapter());
    // Example: an empty list sets the area to GONE; a list of one or more sets it to VISIBLE.
    this.setVisible(!((Collection)mentions).isEmpty());
  }

  /**
   * Must run before startPresenter or hideMentions, which throw while the presenter or relay is
   * unset.
   */
  public final void attach(MentionPresenter presenter, PublishRelay<MentionUiEvent> onSearchRelay) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    Intrinsics.checkNotNullParameter(onSearchRelay, "onSearchRelay");
    this.mentionPresenter = presenter;
    this.searchRelay = onSearchRelay;
    this.startPresenter();
  }

  /**
   * Detaches this view from the presenter and hides the area; startPresenter attaches it again.
   */
  public final void hideMentions() {
    MentionPresenter presenter = this.mentionPresenter;
    if(presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mentionPresenter");
      presenter = null;
    }

    presenter.detachView();
    this.setVisible(false);
  }

  /**
   * Reattaches the view and rebinds the stored relay. bind clears the presenter's earlier
   * subscription, so repeated calls do not stack subscriptions.
   */
  public final void startPresenter() {
    MentionPresenter presenter = this.mentionPresenter;
    if(presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mentionPresenter");
      presenter = null;
    }

    presenter.attachView(this);
    PublishRelay<MentionUiEvent> relay = this.searchRelay;
    if(relay == null) {
      Intrinsics.throwUninitializedPropertyAccessException("searchRelay");
      relay = null;
    }

    this.attachSearch(relay);
  }

  private final void setVisible(boolean show) {
    int visibility;
    if(show) {
      // 0 and 8 are View.VISIBLE and View.GONE.
      visibility = 0;
    } else {
      visibility = 8;
    }

    this.setVisibility(visibility);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Releases the presenter and click subscription before the framework's own detach handling.
    this.releasePresenter();
    super.onDetachedFromWindow();
  }

  @Override
  public void onError(Throwable error) {
    Intrinsics.checkNotNullParameter(error, "error");
    // Errors are only logged; the list and visibility stay as they were.
    Timber.e(error, "Error fetching mentions");
  }

  /**
   * Static accessor that lets the local click handler class call the private setVisible.
   */
  public static final void access$showArea(MentionArea $receiver, boolean show) {
    $receiver.setVisible(show);
  }
}
