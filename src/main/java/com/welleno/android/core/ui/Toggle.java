/*
 * Shows a card with two labelled options and a thumb card that slides under the selected one, with
 * the checked state meaning the right-hand option. Clicking the first card unchecks it and
 * clicking the third card checks it, and every path goes through setChecked. setChecked updates
 * the label styles, animates the thumb to translationX 0 or to half the width, and calls the
 * single optional listener. A layout listener snaps the thumb back into place when the width
 * changes, and the checked state survives recreation inside a Bundle.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.ShapeAppearanceModel;

import app.ui.binding.CardListItemBinding;

import app.tint.TextViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import res.ColorIds;
import app.ui.support.DurationIds;
import app.ui.support.MiscIds;
import res.StyleableIds;

/**
 * Custom two option toggle UI component
 */
public final class Toggle extends MaterialCardView {

  public Toggle(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    CardListItemBinding toggleLayoutBinding =
        CardListItemBinding.inflate(LayoutInflater.from(getContext()), this);

    // The binding has to be assigned before initAttributes, which styles and wires the views it
    // holds.
    this.binding = toggleLayoutBinding;
    initAttributes(attributeSet);
  }

  private final void initAttributes(AttributeSet attrs) {

    setCardBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.toggleBackground));
    // MaterialCardView changes its checked state only when the card is checkable, so this must
    // come before any setChecked call.
    setCheckable(true);
    setShapeAppearanceModel(
        ShapeAppearanceModel.builder(getContext(), MiscIds.toggleShapeAppearance, MiscIds.toggleShapeAppearance).build());
    setupLayoutListener();
    setupClickListeners();
    // The card starts unchecked, so the off label begins bold and in the active color.
    setupColors(isChecked());

    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.ToggleAttrs);

    // -1 marks an absent attribute, which leaves that label's layout text unchanged.
    int offResId = typedArray.getResourceId(StyleableIds.offText, -1);
    int onResId = typedArray.getResourceId(StyleableIds.onText, -1);

    if (offResId != -1) {
      setOffText(offResId);
    }

    if (onResId != -1) {
      setOnText(onResId);
    }

    // TypedArray instances must be recycled once the attributes have been read.
    typedArray.recycle();
  }

  private static final void onOnTextClick(Toggle toggle, View v) {
    toggle.setChecked(true);
  }

  /** Repositions the thumb without animation when the width changes. */
  private static final void onLayoutChanged(Toggle toggle,
                                            View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                            int oldRight, int oldBottom) {

    // Only width changes matter because the thumb offset is half the width; when a checked toggle
    // first lays out at 400 pixels, the thumb jumps straight to 200.
    if (right - left != oldRight - oldLeft) {
      toggle.animateThumb(toggle.isChecked(), false);
    }
  }

  private final void setupLayoutListener() {

    OnLayoutChangeListener layoutChangeListener =
        (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

    addOnLayoutChangeListener(layoutChangeListener);
  }

  private final void setupClickListeners() {
    this.binding.firstCard.setOnClickListener(v -> onOffTextClick(this, v));
    this.binding.thirdCard.setOnClickListener(v -> onOnTextClick(this, v));
  }

  private static final void onOffTextClick(Toggle toggle, View v) {
    toggle.setChecked(false);
  }

  /** Moves the thumb to the half of the toggle that matches the given state. */
  private final void animateThumb(boolean toggleIsOn, boolean shouldAnimate) {
    // For a width of 400, the on position is 200 and the off position is 0.
    float translation = toggleIsOn ? ((float) getWidth()) / 2 : 0f;
    boolean thumbIsOnOffPosition = this.binding.secondCard.getTranslationX() == translation;
    // Skips starting an animator when the thumb is already in place.
    if (thumbIsOnOffPosition) {
      return;
    }
    ViewPropertyAnimator animator = this.binding.secondCard.animate().setInterpolator(new AccelerateDecelerateInterpolator()).translationX(translation);
    if (shouldAnimate) {

      // The duration comes from an integer resource in milliseconds, while an unanimated move uses
      // 0 so it takes effect on the next frame.
      int duration = getContext().getResources().getInteger(DurationIds.durationMillis);
      animator.setDuration(duration);
    } else {
      animator.setDuration(0);
    }
    animator.start();
  }

  private final void setupColors(boolean isChecked) {
    AppCompatTextView toggleOffText = this.binding.firstTitle;
    // The selected side is bold and in the active color, and the other side is regular and in the
    // inactive color.
    TextViewExtKt.setBold(toggleOffText, !isChecked);
    AppCompatTextView toggleOnText2 = this.binding.thirdTitle;
    TextViewExtKt.setBold(toggleOnText2, isChecked);
    if (isChecked) {
      AppCompatTextView toggleOffText2 = this.binding.firstTitle;
      TextViewExtKt.setTextColorRes(toggleOffText2, ColorIds.inactiveText);
      AppCompatTextView toggleOnText3 = this.binding.thirdTitle;
      TextViewExtKt.setTextColorRes(toggleOnText3, ColorIds.activeText);
      return;
    }
    AppCompatTextView toggleOffText3 = this.binding.firstTitle;
    TextViewExtKt.setTextColorRes(toggleOffText3, ColorIds.activeText);
    AppCompatTextView toggleOnText4 = this.binding.thirdTitle;
    TextViewExtKt.setTextColorRes(toggleOnText4, ColorIds.inactiveText);
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    Parcelable reference = state;
    // A state that is not a Bundle goes to the superclass unchanged.
    if (reference instanceof Bundle) {
      // Restoring goes through setChecked, so the listener fires and the thumb animates to the
      // saved side.
      setChecked(((Bundle) reference).getBoolean("TOGGLE_STATE"));
      Parcelable superState = ((Bundle) reference).getParcelable("SUPER_STATE");
      // When no super state was stored, the Bundle itself is passed to the superclass.
      if (superState != null) {
        reference = superState;
      }
    }
    super.onRestoreInstanceState(reference);
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    // These keys must match the ones read in onRestoreInstanceState.
    bundle.putParcelable("SUPER_STATE", super.onSaveInstanceState());
    bundle.putBoolean("TOGGLE_STATE", isChecked());
    return bundle;
  }

  @Override
  public void setChecked(boolean isChecked) {
    // The superclass is updated first, so anything that reads isChecked afterwards sees the new
    // state.
    super.setChecked(isChecked);
    setupColors(isChecked);
    animateThumb(isChecked, true);
    // The listener receives the requested state on every call, even when the state does not
    // change.
    Function1<? super Boolean, Unit> listener = this.toggleListener;
    if (listener != null) {
      listener.invoke(isChecked);
    }
  }

  public final void setOffText(int resId) {
    this.binding.firstTitle.setText(resId);
  }

  public final void setOnText(int resId) {
    this.binding.thirdTitle.setText(resId);
  }

  /**
   * Only one listener is kept; each call replaces the previous one, and null removes it.
   */
  public final void setToggleListener(Function1<? super Boolean, Unit> listener) {
    this.toggleListener = listener;
  }

  public final void setOffText(CharSequence value) {
    this.binding.firstTitle.setText(value);
  }

  public final void setOnText(CharSequence value) {
    this.binding.thirdTitle.setText(value);
  }

  @Override
  public void toggle() {
    super.toggle();
  }

  public static final Companion Companion = new Companion(null);

  private final CardListItemBinding binding;
  private Function1<? super Boolean, Unit> toggleListener;

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
