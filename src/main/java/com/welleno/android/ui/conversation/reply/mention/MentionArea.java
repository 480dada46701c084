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

import b3.c_2;

import com.welleno.android.core.data.model.remote.user.model.Mention;
import com.welleno.android.ui.widget.NonPredictiveAnimationLinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.List;

import app.binding.MentionsViewBinding;

/**
 * Lists mention suggestions from its presenter. A click emits the mention on onMentionRelay and
 * hides the list.
 */
public final class MentionArea extends MentionAreaBase implements MentionView {
  private final MentionsViewBinding binding;

  public MentionAdapter mentionAdapter;

  private MentionPresenter mentionPresenter;

  private c_2<MentionUiEvent> searchRelay;

  private Disposable clickObserver;

  private final c_2<Mention> onMentionRelay;

  private boolean enableBackground;

  /**
   * The binding and relay must exist before setupMentions uses them. mentionAdapter must already
   * be set once the superclass constructor returns. readAttributes runs last and may hide the
   * background.
   */
  public MentionArea(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    oi.l_2.f(context, "context");
    MentionsViewBinding inflated = MentionsViewBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
    oi.l_2.e(inflated, "inflate(LayoutInflater.from(context), this, true)");
    this.binding = inflated;
    c_2<Mention> relay = c_2.e();
    oi.l_2.e(relay, "create()");
    this.onMentionRelay = relay;
    this.enableBackground = true;
    this.setupMentions(context);
    this.readAttributes(attributeSet);
  }

  private final void setupMentions(Context context) {
    this.binding.mentions.setAdapter(this.getMentionAdapter());
    RecyclerView mentions = this.binding.mentions;
    Context viewContext = this.getContext();
    oi.l_2.e(viewContext, "getContext()");
    mentions.setLayoutManager(new NonPredictiveAnimationLinearLayoutManager(viewContext));
    // Disposes an earlier click subscription, so a repeated setup does not deliver each click
    // twice.
    Disposable previousObserver = this.clickObserver;
    if(previousObserver != null) {
      previousObserver.dispose();
    }

    Observable clicks = this.getMentionAdapter().getMentionSubject();
    final class MentionClickHandler extends oi.m_2 implements ni.l_2 {
      MentionClickHandler() {
         super(1);
      }

      @Override
      public Object invoke(Object o) {
         this.onClick((Mention)o);
         return ci.w_2.a;
      }

      /**
       * Publishes the mention first, then hides the list.
       */
      public final void onClick(Mention it) {
         MentionArea.this.getOnMentionRelay().accept(it);
         MentionArea.access$showArea(MentionArea.this, false);
      }
    }
    ni.l_2 callback = new MentionClickHandler();
    this.clickObserver = clicks.subscribe(o -> invokeCallback(callback, o));
  }

  private final void readAttributes(AttributeSet attrs) {
    TypedArray typed = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.MentionArea);
    oi.l_2.e(typed, "context.obtainStyledAttr… R.styleable.MentionArea)");
    // Reads index 0 of the MentionArea styleable. The background shows unless that attribute is
    // false.
    this.enableBackground = typed.getBoolean(0, true);
    View background = this.binding.background;
    oi.l_2.e(background, "binding.background");
    ViewExtensionsKt.setVisibleOrGone(background, this.enableBackground);
  }

  private static final void invokeCallback(ni.l_2 $tmp0, Object p0) {
    oi.l_2.f($tmp0, "$tmp0");
    $tmp0.invoke(p0);
  }

  /**
   * The list starts hidden and appears only when a non-empty result arrives.
   */
  private final void attachSearch(c_2<MentionUiEvent> searchEmission) {
    MentionPresenter presenter = this.mentionPresenter;
    if(presenter == null) {
      oi.l_2.w("mentionPresenter");
      presenter = null;
    }

    presenter.bind(searchEmission);
    this.setVisible(false);
  }

  /**
   * Runs on detach. It stops presenter callbacks to this view and ends click handling.
   */
  public final void releasePresenter() {
    MentionPresenter presenter = this.mentionPresenter;
    if(presenter != null) {
      if(presenter == null) {
        oi.l_2.w("mentionPresenter");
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
      oi.l_2.w("mentionAdapter");
      return null;
    }
  }

  public final void setMentionAdapter(MentionAdapter adapter) {
    oi.l_2.f(adapter, "<set-?>");
    this.mentionAdapter = adapter;
  }

  public final c_2<Mention> getOnMentionRelay() {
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
    oi.l_2.f(mentions, "mentions");
    oi.l_2.f(diffResult, "diffResult");
    // Adapter data is replaced before the diff is dispatched, so the notified positions refer to
    // the new list.
    this.getMentionAdapter().setMentions(mentions);
    diffResult.dispatchUpdatesTo(this.getMentionAdapter());
    // An empty result hides the area, and any mention shows it.
    this.setVisible(!((Collection)mentions).isEmpty());
  }

  /**
   * startPresenter reads both fields set here, so attach must come before any later startPresenter
   * call.
   */
  public final void attach(MentionPresenter presenter, c_2<MentionUiEvent> onSearchRelay) {
    oi.l_2.f(presenter, "presenter");
    oi.l_2.f(onSearchRelay, "onSearchRelay");
    this.mentionPresenter = presenter;
    this.searchRelay = onSearchRelay;
    this.startPresenter();
  }

  /**
   * Detaches the view from the presenter and hides the list. startPresenter attaches it again.
   */
  public final void hideMentions() {
    MentionPresenter presenter = this.mentionPresenter;
    if(presenter == null) {
      oi.l_2.w("mentionPresenter");
      presenter = null;
    }

    presenter.detachView();
    this.setVisible(false);
  }

  /**
   * Re-attaches this view and rebinds the stored relay. bind clears the previous subscription, so
   * repeated calls don't duplicate results.
   */
  public final void startPresenter() {
    MentionPresenter presenter = this.mentionPresenter;
    if(presenter == null) {
      oi.l_2.w("mentionPresenter");
      presenter = null;
    }

    presenter.attachView(this);
    c_2<MentionUiEvent> relay = this.searchRelay;
    if(relay == null) {
      oi.l_2.w("searchRelay");
      relay = null;
    }

    this.attachSearch(relay);
  }

  private final void setVisible(boolean show) {
    // 0 and 8 are View.VISIBLE and View.GONE. GONE also frees the list's layout space.
    int visibility;
    if(show) {
      visibility = 0;
    } else {
      visibility = 8;
    }

    this.setVisibility(visibility);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Leaving the window releases the presenter and click subscription before the superclass
    // handles the detach.
    this.releasePresenter();
    super.onDetachedFromWindow();
  }

  @Override
  public void onError(Throwable error) {
    oi.l_2.f(error, "error");
    // Fetch errors are only logged, and the shown list stays unchanged.
    kk.a_2.a.e(error, "Error fetching mentions");
  }

  /**
   * Gives the click handler access to the private setVisible.
   */
  public static final void access$showArea(MentionArea $receiver, boolean show) {
    $receiver.setVisible(show);
  }
}
