/*
 * Toolbar that inflates its own avatar, title and subtitle views and shows typing indicators in
 * the subtitle. Typing behaviour comes from the TypingView default implementations, which call
 * back into this view through getDelegate, setTypingText and showText. The latter two both route
 * through setSubtitle, so the subtitle hides whenever its text is empty. Title, subtitle and
 * colour setters are overridden to target the inflated views rather than the Toolbar's built-in
 * ones, and typing is cleared when the view detaches.
 */
package com.welleno.android.ui.conversation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.tint.ViewExtensionsKt;

import com.google.android.material.textview.MaterialTextView;
import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel;
import com.welleno.android.ui.widget.image.AvatarView;

import io.reactivex.Observable;

import typing.DefaultTypingDelegate;
import typing.Typing;
import typing.TypingView;

import app.binding.ViewTypingToolbarBinding;

public final class TypingToolbar extends Toolbar implements TypingView {
  private final AvatarView avatar;
  private final ViewTypingToolbarBinding binding;
  /**
   * Created on the first getDelegate call, so each toolbar owns one delegate for its lifetime.
   */
  private final Lazy delegate$delegate = LazyKt.lazy(ToolbarDelegateFactory.INSTANCE);
  private final LinearLayoutCompat toolbarTitles;

  public TypingToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    ViewTypingToolbarBinding inflate = ViewTypingToolbarBinding.inflateInto(LayoutInflater.from(context), this);
    Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this)");
    this.binding = inflate;
    AvatarView avatarView = this.binding.avatar;
    Intrinsics.checkNotNullExpressionValue(avatarView, "binding.toolbarAvatar");
    this.avatar = avatarView;
    LinearLayoutCompat linearLayoutCompat = this.binding.titles;
    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "binding.toolbarTitles");
    this.toolbarTitles = linearLayoutCompat;
    // Zero removes the gap Toolbar adds between the navigation icon and its content, so the
    // inflated views sit right after the icon.
    setContentInsetStartWithNavigation(0);
  }

  @Override // typing.TypingView
  public DefaultTypingDelegate getDelegate() {
    return (DefaultTypingDelegate) this.delegate$delegate.getValue();
  }

  /**
   * Hands the stream, together with this view, to the shared TypingView defaults.
   */
  public void setTypingObservable(Observable<ConversationTypingUIModel> observable) {
    TypingView.DefaultImpls.bindTyping(this, observable);
  }

  public void setUserIsTypingObservable(Observable<ConversationTypingUIModel> observable) {
    TypingView.DefaultImpls.bindLastTyping(this, observable);
  }

  @Override // typing.TypingView
  public void updateTypingText() {
    TypingView.DefaultImpls.resetIfIdle(this);
  }

  public void hideTyping() {
    TypingView.DefaultImpls.clearTyping(this);
  }

  @Override // typing.TypingView
  public void showTyping(Typing typing) {
    TypingView.DefaultImpls.removeTyping(this, typing);
  }

  @Override // typing.TypingView
  public void setTypingText(CharSequence text) {
    setSubtitle(text);
  }

  @Override // typing.TypingView
  public void setOriginalText(CharSequence text) {
    TypingView.DefaultImpls.setOriginal(this, text);
  }

  @Override // android.view.View
  protected void onDetachedFromWindow() {
    // Clears typing state before the superclass detaches the view.
    hideTyping();
    super.onDetachedFromWindow();
  }

  @Override // typing.TypingView
  public void showText(CharSequence text) {
    setSubtitle(text);
  }

  public final AvatarView getAvatar() {
    return this.avatar;
  }

  public final ViewTypingToolbarBinding getBinding() {
    return this.binding;
  }

  public final LinearLayoutCompat getToolbarTitles() {
    return this.toolbarTitles;
  }

  /**
   * Writes to the inflated subtitle view and shows it only for non-null, non-empty text; for
   * example "" hides it and "typing…" shows it.
   */
  @Override
  public void setSubtitle(CharSequence subtitle) {
    this.binding.subtitle.setText(subtitle);
    MaterialTextView materialTextView = this.binding.subtitle;
    Intrinsics.checkNotNullExpressionValue(materialTextView, "binding.toolbarSubtitle");
    ViewExtensionsKt.setVisibleOrGone(materialTextView, subtitle != null && subtitle.length() > 0);
  }

  @Override
  public void setTitle(CharSequence title) {
    this.binding.title.setText(title);
  }

  @Override // androidx.appcompat.widget.Toolbar
  public void setTitleTextColor(ColorStateList color) {
    Intrinsics.checkNotNullParameter(color, "color");
    super.setTitleTextColor(color);
    ViewTypingToolbarBinding viewTypingToolbarBinding = this.binding;
    // binding is still null if the Toolbar constructor calls this before the field is assigned, so
    // in that case only the superclass colour is applied.
    if (viewTypingToolbarBinding != null) {
      viewTypingToolbarBinding.title.setTextColor(color);
      this.binding.subtitle.setTextColor(color);
    }
  }

  @Override
  public void setSubtitle(int resId) {
    // Resolves the string and goes through the CharSequence override, so the inflated subtitle
    // receives it instead of Toolbar's own.
    setSubtitle(getContext().getString(resId));
  }

  @Override
  public void setTitleTextColor(int color) {
    super.setTitleTextColor(color);
    ViewTypingToolbarBinding viewTypingToolbarBinding = this.binding;
    // Same guard as the ColorStateList overload, for calls made before binding is assigned.
    if (viewTypingToolbarBinding != null) {
      viewTypingToolbarBinding.title.setTextColor(color);
      this.binding.subtitle.setTextColor(color);
    }
  }

  @Override
  public void setTitle(int resId) {
    // Routes through the CharSequence override, which sets only the inflated title view.
    setTitle(getContext().getString(resId));
  }
}
