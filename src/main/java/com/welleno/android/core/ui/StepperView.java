/*
 * Shows a bounded integer inside a styled card, with a left button that steps down and a right
 * button that steps up. Each click moves the value by one within the inclusive minLimit to
 * maxLimit range, calls every registered step listener with the new value and refreshes which
 * buttons are enabled. The limits come from XML attributes or from the setters, and the value from
 * setValue, which does not notify listeners. The listener list is cleared on detach, so owners
 * have to register again before the view is reattached.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.ButtonPairItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import res.ColorIds;
import res.RadiusIds;
import res.StyleableIds;

import app.util.ColorUtilsKt;

/** Card with decrement and increment buttons around a bounded integer value. */
public final class StepperView extends MaterialCardView {

  public StepperView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The binding is assigned first because the click wiring and updateButtons both read it.
    ButtonPairItemBinding inflate = ButtonPairItemBinding.inflate(LayoutInflater.from(getContext()), this);
    this.binding = inflate;
    setupClickListeners();
    // At this point maxLimit is still 0, so with value 0 both buttons start out disabled; the
    // second updateButtons call below corrects this once the real limits are known.
    updateButtons();

    // card style
    setRadius(getContext().getResources().getDimension(RadiusIds.cardRadius));
    Context context2 = getContext();
    setCardBackgroundColor(ColorUtilsKt.getColorValue(context2, ColorIds.cardBackground));
    setCardElevation(0.0f);
    // The list is created after the click listeners are set, which is fine because no click can
    // happen while the constructor runs.
    stepListeners = new ArrayList<>();
    maxLimit = Integer.MAX_VALUE;

    // Read custom attributes
    readAttributes(attrs);
    updateButtons();
  }

  private static final void onDecrementClick(StepperView stepperView, View view) {
    // Does nothing at the lower limit; with minLimit 1 and value 2, the value becomes 1, listeners
    // receive 1 and the left button is disabled.
    if (stepperView.value > stepperView.minLimit) {
      stepperView.setValue(stepperView.value - 1);
      // notify every listener of the new value
      Iterable<Function1<? super Integer, Unit>> list = stepperView.stepListeners;
      // Listeners are called in the order they were added, each with the value after the change.
      Collection<Unit> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
      Iterator<Function1<? super Integer, Unit>> it = list.iterator();

      while (it.hasNext()) {
        it.next().invoke(stepperView.value);
        arrayList.add(Unit.INSTANCE);
      }
    }
    // Runs even when the value is unchanged, so the button states always match the current value.
    stepperView.updateButtons();
  }

  private static final void onIncrementClick(StepperView stepperView, View view) {
    // Mirror of the decrement path: with maxLimit 5 and value 4, the value becomes 5, listeners
    // receive 5 and the right button is disabled.
    if (stepperView.value < stepperView.maxLimit) {
      stepperView.setValue(stepperView.value + 1);
      // notify every listener of the new value
      Iterable<Function1<? super Integer, Unit>> list = stepperView.stepListeners;
      Collection<Unit> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
      Iterator<Function1<? super Integer, Unit>> it = list.iterator();

      while (it.hasNext()) {
        it.next().invoke(stepperView.value);
        arrayList.add(Unit.INSTANCE);
      }
    }
    stepperView.updateButtons();
  }

  private final void updateButtons() {
    // A button is disabled only when the value exactly equals its limit, and a disabled button is
    // drawn at half opacity.
    this.binding.leftButton.setEnabled(this.value != this.minLimit);
    this.binding.leftButton.setAlpha(this.binding.leftButton.isEnabled() ? 1.0f : 0.5f);
    this.binding.rightButton.setEnabled(this.value != maxLimit);
    this.binding.rightButton.setAlpha(!this.binding.rightButton.isEnabled() ? 0.5f : 1.0f);
  }

  private final void setupClickListeners() {
    this.binding.leftButton.setOnClickListener(view -> onDecrementClick(this, view));
    this.binding.rightButton.setOnClickListener(view -> onIncrementClick(this, view));
  }

  @Override
  protected void onDetachedFromWindow() {
    // Drops every listener, including the one StepperRadioButton registered, so owners must add
    // theirs again for the next attach.
    this.stepListeners.clear();
    super.onDetachedFromWindow();
  }

  public final void addStepChangedListener(Function1<? super Integer, Unit> onStepChangedListener) {
    this.stepListeners.add(onStepChangedListener);
  }

  public final void readAttributes(AttributeSet attributeSet) {
    TypedArray typedArray =
        getContext().obtainStyledAttributes(attributeSet, StyleableIds.StepperViewAttrs);
    this.minLimit = typedArray.getInt(StyleableIds.stepperViewMinLimit, this.minLimit);
    this.maxLimit = typedArray.getInt(StyleableIds.stepperViewMaxLimit, this.maxLimit);
    typedArray.recycle();
  }

  /**
   * No bounds check and no listener notification happen here; callers such as StepperRadioButton
   * check the range themselves.
   */
  public final void setValue(int value) {
    this.value = value;
    updateButtons();
  }

  public final int getMaxLimit() {
    return this.maxLimit;
  }

  public final int getMinLimit() {
    return this.minLimit;
  }

  public final int getValue() {
    return this.value;
  }

  /**
   * Changing a limit does not refresh the buttons; that happens on the next setValue or click.
   */
  public final void setMaxLimit(int maxLimit) {
    this.maxLimit = maxLimit;
  }

  public final void setMinLimit(int minLimit) {
    this.minLimit = minLimit;
  }

  private final ButtonPairItemBinding binding;
  private List<Function1<? super Integer, Unit>> stepListeners;
  private int maxLimit;
  private int minLimit;
  private int value;
}
