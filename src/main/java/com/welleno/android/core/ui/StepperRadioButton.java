/*
 * Combines a radio button and a StepperView in one inflated layout, so that picking a stepper
 * value also selects that option. The constructor finds both child views, registers a listener on
 * the stepper and then applies the XML attributes for the limits and the plural label. Whenever
 * the stepper reports a new value, and whenever setStepperValue accepts one, the listener checks
 * the radio button and rewrites its label through the plural resource held in labelPluralId.
 * Checked state and check-change callbacks are forwarded to the inner radio button, and every call
 * tolerates that button or the stepper being absent.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import logging.Logger;

import res.PluralIds;
import app.ui.support.ResourceIds;
import app.ui.support.ResourceLayouts;
import res.StyleableIds;

/** Radio button paired with a stepper whose current value is shown as the button label. */
public final class StepperRadioButton extends RelativeLayout implements Checkable {

  public StepperRadioButton(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    inflate(getContext(), ResourceLayouts.stepper_radio_button, this);
    stepper = (StepperView) findViewById(ResourceIds.stepper);
    radioButton = (AppCompatRadioButton) findViewById(ResourceIds.radio_button);

    // The label listener has to be registered before any click on the stepper, or stepper changes
    // would not check this button or update its label.
    if (stepper != null) {
      stepper.addStepChangedListener(labelListener);
    }

    applyAttributes(attributeSet);
  }

  /**
   * Adapts the Android check-change callback to the Kotlin function; the function's return value
   * is ignored.
   */
  private static final void dispatchCheckedChange(
      Function2 function2, CompoundButton button, boolean newCheckState) {
    function2.invoke(button, newCheckState);
  }

  /** Checks the button and shows the new stepper value as its label. */
  private final class StepLabelListener implements Function1 {
    @Override
    public Object invoke(Object obj) {
      // The stepper passes its new value boxed as an Object, so it is unboxed through Number
      // before use.
      updateLabel(((Number) obj).intValue());
      return Unit.INSTANCE;
    }

    public void updateLabel(int value) {
      setChecked(true);
      TextView radioButton = StepperRadioButton.getRadioButton(StepperRadioButton.this);

      if (radioButton != null) {
        radioButton.setText(
            getContext()
                .getResources()
                .getQuantityString(labelPluralId, value, Integer.valueOf(value)));
      }
    }
  }

  /**
   * Reads the limits and the plural label from XML; a missing minLimit defaults to 1 and a missing
   * maxLimit to Integer.MAX_VALUE.
   */
  public final void applyAttributes(AttributeSet attrs) {
    TypedArray typedArray =
        getContext().obtainStyledAttributes(attrs, StyleableIds.StepperRadioButtonAttrs);

    if (this.stepper != null) {
      this.stepper.setMinLimit(typedArray.getInt(StyleableIds.minLimit, 1));
    }

    if (this.stepper != null) {
      this.stepper.setMaxLimit(typedArray.getInt(StyleableIds.maxLimit, Integer.MAX_VALUE));
    }

    // -1 marks an absent text attribute, in which case the default plural resource and the current
    // label stay as they are.
    int resourceId = typedArray.getResourceId(StyleableIds.text, -1);

    if (resourceId != -1) {
      labelPluralId = resourceId;
      TextView label = this.radioButton;
      if (label != null) {
        // The label uses the stepper's current value as both the plural quantity and the format
        // argument, or 0 when there is no stepper.
        label.setText(
            getContext()
                .getResources()
                .getQuantityString(
                    resourceId,
                    this.stepper != null ? this.stepper.getValue() : 0,
                    Integer.valueOf(this.stepper != null ? this.stepper.getValue() : 0)));
      }
    }
    // TypedArray instances must be recycled after use, so this comes after every attribute has
    // been read.
    typedArray.recycle();
  }

  /**
   * The stepper clears its listeners when it is detached, so the label listener is registered
   * again here for the next attach.
   */
  @Override
  protected void onDetachedFromWindow() {
    if (this.stepper != null) {
      this.stepper.addStepChangedListener(labelListener);
    }
    super.onDetachedFromWindow();
  }

  /**
   * A null radio button leaves the listener unset with no error.
   */
  public final void setOnCheckedChangeListener(
      Function2<? super View, ? super Boolean, Unit> onCheckedChangeListener) {
    CompoundButton radioButton = this.radioButton;
    if (radioButton != null) {
      radioButton.setOnCheckedChangeListener(
          (button, newCheckState) ->
              dispatchCheckedChange(onCheckedChangeListener, button, newCheckState));
    }
  }

  /**
   * The value is accepted only inside the stepper's inclusive range, and without a stepper the
   * range is 0 to Integer.MAX_VALUE; with limits 1 to 5, a value of 3 sets the stepper, checks the
   * button and shows the quantity-3 plural, while 6 is only logged.
   */
  public final void setStepperValue(int value) {
    if (value >= (this.stepper != null ? this.stepper.getMinLimit() : 0)
        && value <= (this.stepper != null ? this.stepper.getMaxLimit() : Integer.MAX_VALUE)) {
      if (this.stepper != null) {
        this.stepper.setValue(value);
      }

      this.labelListener.updateLabel(value);
    } else {
      Logger.Companion.log("Stepper value out of bounds");
    }
  }

  public final void setStepperValueAndCheck(int value) {
    setStepperValue(value);
    setChecked(true);
  }

  public static final AppCompatRadioButton getRadioButton(StepperRadioButton radioButton) {
    return radioButton.radioButton;
  }

  @Override
  public boolean isChecked() {
    CompoundButton radioButton = this.radioButton;
    // Reports unchecked when the radio button is missing.
    return radioButton != null ? radioButton.isChecked() : false;
  }

  @Override
  public void setChecked(boolean z) {
    CompoundButton radioButton = this.radioButton;
    if (radioButton != null) {
      radioButton.setChecked(z);
    }
  }

  @Override
  public void toggle() {
    CompoundButton radioButton = this.radioButton;
    if (radioButton != null) {
      radioButton.toggle();
    }
  }

  /**
   * Plural resource used for the label; applyAttributes replaces it when the text attribute is
   * present.
   */
  private int labelPluralId = PluralIds.stepperValue;
  private StepLabelListener labelListener = new StepLabelListener();
  private StepperView stepper;
  private AppCompatRadioButton radioButton;
}
