/*
 * Binds the snooze layout, a LinearLayout root holding a cancel button, a radio group, seven radio
 * buttons and a snoozeLeft text. inflate builds the tree and passes it to bind, which resolves all
 * ten children in a fixed order and throws on the first missing id. Each radio button is found
 * from the root rather than through radioGroup, so bind does not depend on how the buttons are
 * nested.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.calderstewart.R;

public final class SnoozeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton cancel;

  @NonNull
  public final AppCompatRadioButton off;

  @NonNull
  public final AppCompatRadioButton oneHour;

  /**
   * Stored apart from the buttons; bind does not link the group to the radio button fields.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton sixHours;

  @NonNull
  public final TextView snoozeLeft;

  @NonNull
  public final AppCompatRadioButton twelveHours;

  @NonNull
  public final AppCompatRadioButton twentyFourHours;

  @NonNull
  public final AppCompatRadioButton twentyMinutes;

  @NonNull
  public final AppCompatRadioButton twoHours;

  private SnoozeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancel,
      @NonNull AppCompatRadioButton off, @NonNull AppCompatRadioButton oneHour,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatRadioButton sixHours,
      @NonNull TextView snoozeLeft, @NonNull AppCompatRadioButton twelveHours,
      @NonNull AppCompatRadioButton twentyFourHours, @NonNull AppCompatRadioButton twentyMinutes,
      @NonNull AppCompatRadioButton twoHours) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.off = off;
    this.oneHour = oneHour;
    this.radioGroup = radioGroup;
    this.sixHours = sixHours;
    this.snoozeLeft = snoozeLeft;
    this.twelveHours = twelveHours;
    this.twentyFourHours = twentyFourHours;
    this.twentyMinutes = twentyMinutes;
    this.twoHours = twoHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it; attach is
   * false in the inflate call so that the returned view is this layout's root.
   */
  @NonNull
  public static SnoozeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_snooze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnoozeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups run in the order of the field names, from cancel to two_hours; the first absent view
    // ends the block and its id is the one reported.
    missingId: {
      id = R.id.cancel;
      AppCompatButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // This id comes from a library R class, so the layout's off button must carry that id value.
      id = com.google.android.material.R.id.off;
      AppCompatRadioButton off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.one_hour;
      AppCompatRadioButton oneHour = ViewBindings.findChildViewById(rootView, id);
      if (oneHour == null) {
        break missingId;
      }

      // The group is looked up like any other child; its radio buttons are looked up separately,
      // not through it.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.six_hours;
      AppCompatRadioButton sixHours = ViewBindings.findChildViewById(rootView, id);
      if (sixHours == null) {
        break missingId;
      }

      id = R.id.snooze_left;
      TextView snoozeLeft = ViewBindings.findChildViewById(rootView, id);
      if (snoozeLeft == null) {
        break missingId;
      }

      id = R.id.twelve_hours;
      AppCompatRadioButton twelveHours = ViewBindings.findChildViewById(rootView, id);
      if (twelveHours == null) {
        break missingId;
      }

      id = R.id.twenty_four_hours;
      AppCompatRadioButton twentyFourHours = ViewBindings.findChildViewById(rootView, id);
      if (twentyFourHours == null) {
        break missingId;
      }

      id = R.id.twenty_minutes;
      AppCompatRadioButton twentyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (twentyMinutes == null) {
        break missingId;
      }

      id = R.id.two_hours;
      AppCompatRadioButton twoHours = ViewBindings.findChildViewById(rootView, id);
      if (twoHours == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException.
      return new SnoozeBinding((LinearLayout) rootView, cancel, off, oneHour, radioGroup, sixHours,
          snoozeLeft, twelveHours, twentyFourHours, twentyMinutes, twoHours);
    }
    // Reached only on a break. If both twenty_minutes and two_hours are absent, twenty_minutes is
    // reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
