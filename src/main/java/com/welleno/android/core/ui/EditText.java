/*
 * A labelled form card around one edit text, with a floating label, a right-side icon button, an
 * error row, an optional length counter and a progress bar. The constructor runs initAttributes,
 * which reads the DetailEditText attributes and wires the parts. The nested FocusChangeHandler,
 * created on first use, moves the label between a centered and a raised layout and sets the card
 * stroke. setLabel hooks the handler to focus and layout, setText asks it to recheck, and setError
 * hands the stroke back to it. The password toggle, chevron, lock and setRightDrawable share one
 * image button.
 */
package com.welleno.android.core.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.tint.ContextDimensionsKt;
import app.tint.DrawableExtensionsKt;
import app.tint.TextViewExtKt;
import app.tint.ViewExtensionsKt;
import app.ui.binding.FormCardBinding;
import app.ui.support.ColorRes;
import app.ui.support.DrawableIds;
import app.ui.support.LayoutTransitionKt;
import app.ui.support.Styleables;
import app.util.ColorUtilsKt;

import com.google.android.material.card.MaterialCardView;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import com.jakewharton.rxbinding3.widget.RxTextView;

public final class EditText extends ConstraintLayout {

  private boolean chevron;

  private boolean locked;

  private final FormCardBinding binding;

  /**
   * Built on the first getFocusChangeHandler call, which casts its value, so it must yield a
   * FocusChangeHandler. The first use comes from setLabel, setText or setError.
   */
  private final Lazy focusChangeHandlerLazy;

  /**
   * Supplies getEditText, cast to AppCompatEditText.
   */
  private final Lazy editTextLazy;

  public EditText(Context context, AttributeSet attrs) {
    super(context, attrs);

    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(attrs, "attrs");

    FormCardBinding formCardBinding = FormCardBinding.inflate(LayoutInflater.from(getContext()), this);

    Intrinsics.checkNotNullExpressionValue(formCardBinding, "inflate(LayoutInflater.from(context), this)");

    this.binding = formCardBinding;
    this.focusChangeHandlerLazy = LazyKt.lazy(new EditTextHolderLazy(this));
    Lazy<AppCompatEditText> lazy = LazyKt.lazy(new EditTextBindingLazy(this));

    this.editTextLazy = lazy;
    // Runs after both lazies exist, because setLabel inside it reaches the focus handler.
    initAttributes(attrs);
  }

  public final void setLabel(int stringRes) {
    String label = getContext().getString(stringRes);
    setLabel(label);
  }

  public final AppCompatEditText getEditText() {
    AppCompatEditText appCompatEditText = (AppCompatEditText) this.editTextLazy.getValue();
    return appCompatEditText;
  }

  private final FocusChangeHandler getFocusChangeHandler() {
    return (FocusChangeHandler) this.focusChangeHandlerLazy.getValue();
  }

  /**
   * String.valueOf turns a null Editable into the text "null" rather than an empty string.
   */
  public final String getEditableText() {
    String text = String.valueOf(this.binding.editText.getText());
    return text;
  }

  public final Editable getText() {
    return this.binding.editText.getText();
  }

  public final boolean isEditTextEnabled() {
    return this.binding.editText.isEnabled();
  }

  /**
   * RxBinding's textChanges emits the current text on subscription and then again on each change.
   */
  public final Observable<CharSequence> textChanges() {

    AppCompatEditText editText = this.binding.editText;

    Intrinsics.checkNotNullExpressionValue(editText, "binding.editText");

    Observable<CharSequence> observable = RxTextView.textChanges(editText);

    return observable;
  }

  /**
   * Drops consecutive emissions whose text equals the previous one (compared as strings: every
   * emission is the field's one Editable, which always equals itself). The text the field holds when
   * subscribed is not emitted: a view made anew starts empty, and its owner refills it from its draft.
   */
  public final Observable<CharSequence> textChangesDistinct() {

    AppCompatEditText editText = this.binding.editText;

    Intrinsics.checkNotNullExpressionValue(editText, "binding.editText");

    Observable<CharSequence> observable = RxTextView.textChanges(editText).skipInitialValue().<CharSequence>map(CharSequence::toString).distinctUntilChanged();

    return observable;
  }

  private final Drawable getChevron() {

    Context context = getContext();

    Intrinsics.checkNotNullExpressionValue(context, "context");

    return DrawableExtensionsKt.getTintedDrawableByColor(context, DrawableIds.chevron, ColorRes.muted);
  }

  private final Drawable getPencil() {

    Context context = getContext();

    Intrinsics.checkNotNullExpressionValue(context, "context");

    return DrawableExtensionsKt.getTintedDrawableByColor(context, DrawableIds.pencil, ColorRes.muted);
  }

  private final Drawable getLock() {

    Context context = getContext();

    Intrinsics.checkNotNullExpressionValue(context, "context");

    return DrawableExtensionsKt.getTintedDrawableByColor(context, DrawableIds.lock, ColorRes.muted);
  }

  /**
   * Goes through updatePasswordToggle so the icon button follows the new input type.
   */
  private final void setInputType(int i) {
    this.binding.editText.setInputType(i);
    updatePasswordToggle();
  }

  // Password fields get an icon button that shows or hides the text.
  private final void updatePasswordToggle() {

    AppCompatEditText editText = this.binding.editText;

    Intrinsics.checkNotNullExpressionValue(editText, "binding.editText");

    // For a password type the button starts with the show icon, matching the masked text; for any
    // other type the button is hidden, even if a right drawable was set.
    boolean isPassword = TextViewExtKt.isPasswordInput(editText);

    if (isPassword) {
      // Restored below so the cursor stays at the same index; getSelectionEnd gives -1 when there
      // is no selection, and that case is skipped.
      int currentPosition = this.binding.editText.getSelectionEnd();

      Context context = getContext();

      Intrinsics.checkNotNullExpressionValue(context, "context");

      int showPasswordDrawable = DrawableIds.showPassword;
      int iconColor = ColorRes.muted;
      Drawable showPasswordIcon = DrawableExtensionsKt.getTintedDrawableByColor(context, showPasswordDrawable, iconColor);

      Context context2 = getContext();

      Intrinsics.checkNotNullExpressionValue(context2, "context");

      Drawable hidePasswordIcon = DrawableExtensionsKt.getTintedDrawableByColor(context2, DrawableIds.hidePassword, iconColor);

      this.binding.imageButton.setImageDrawable(showPasswordIcon);
      // The listener captures both icons, so each tap swaps between them without building them
      // again.
      this.binding.imageButton.setOnClickListener(view -> {
        togglePasswordVisibility(EditText.this, hidePasswordIcon, showPasswordIcon, view);
      });
      if (currentPosition >= 0) {
        this.binding.editText.setSelection(currentPosition);
      }
    }

    AppCompatImageView appCompatImageView = this.binding.imageButton;

    Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.imageButton");

    ViewExtensionsKt.setVisibleOrGone(appCompatImageView, isPassword);
  }

  private static final void togglePasswordVisibility(EditText this$0, Drawable $hidePasswordIcon, Drawable $showPasswordIcon, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // A masked field is unmasked and shows the hide icon; any other state gets a new
    // PasswordTransformationMethod and the show icon.
    if (this$0.binding.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
      this$0.binding.editText.setTransformationMethod(null);
      this$0.binding.imageButton.setImageDrawable($hidePasswordIcon);
    } else {
      this$0.binding.editText.setTransformationMethod(new PasswordTransformationMethod());
      this$0.binding.imageButton.setImageDrawable($showPasswordIcon);
    }
  }

  private final void setImeOptions(int i) {
    this.binding.editText.setImeOptions(i);
  }

  private final void setMaxLength(int i) {

    TextView editText = this.binding.editText;
    InputFilter[] filters = editText.getFilters();

    Intrinsics.checkNotNullExpressionValue(filters, "binding.editText.filters");

    // Appends rather than replaces, and every earlier filter stays. With several length filters
    // the smallest limit wins, for example maxLength 50 plus counterMaxLength 30 stops input at
    // 30.
    InputFilter[] inputFilterArr = (InputFilter[]) ArraysKt.plus(filters, new InputFilter.LengthFilter(i));

    editText.setFilters(inputFilterArr);

  }

  private final void showLock() {
    this.locked = true;

    Drawable lock = getLock();

    setRightDrawable(lock);
  }

  private final void showChevron() {
    this.chevron = true;
    Drawable chevron = getChevron();

    setRightDrawable(chevron);
  }

  /**
   * The progress bar's top margin is the top spacing; its bottom margin is the small spacing when
   * the counter shows, and 0 otherwise.
   */
  private final void setProgressMargins(boolean flag) {

    ProgressBar progress = this.binding.progress;

    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");

    Context context = getContext();

    Intrinsics.checkNotNullExpressionValue(context, "context");

    Integer spacingTop = ContextDimensionsKt.getTopSpacing(context);
    int spacingBottom = 0;

    if (flag) {
      Context context2 = getContext();

      Intrinsics.checkNotNullExpressionValue(context2, "context");

      spacingBottom = ContextDimensionsKt.getSpacingSmall(context2);
    }

    ViewExtensionsKt.setMarginsRelativeDefaults(progress, null, spacingTop, null, Integer.valueOf(spacingBottom), 5, null);
  }

  @SuppressLint(value = "SetTextI18n")
  public final void enableCounter(boolean flag, Integer num) {
    // Runs for both values, so enableCounter(false) still resets the progress bar's bottom margin
    // to 0; nothing else is undone.
    setProgressMargins(flag);
    if (flag) {
      // A null limit becomes Integer.MAX_VALUE, which is used both as the length filter and as the
      // number shown in the counter.
      int maxCount = num != null ? num.intValue() : Integer.MAX_VALUE;

      setMaxLength(maxCount);

      TextView counterText = this.binding.counterText;

      Intrinsics.checkNotNullExpressionValue(counterText, "binding.counterText");

      ViewExtensionsKt.setVisibleOrGone(counterText, true);

      TextView editText = this.binding.editText;

      Intrinsics.checkNotNullExpressionValue(editText, "binding.editText");

      // Rewritten after each edit; for example, five characters with a limit of 200 shows "5 /
      // 200". Until the first edit, the counter keeps its layout text.
      TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
          int length = editable != null ? editable.length() : 0;
          EditText.this.binding.counterText.setText(length + " / " + maxCount);
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}
      };

      editText.addTextChangedListener(textWatcher);
    }
  }

  public final void setLabel(String string) {

    TextView editTextHint = this.binding.editTextHint;

    Intrinsics.checkNotNullExpressionValue(editTextHint, "binding.editTextHint");

    // A null or empty label makes the hint invisible but keeps its space; refresh later reads the
    // empty hint text and chooses the collapsed layout.
    boolean hasLabel = string != null && string.length() > 0;

    ViewExtensionsKt.setVisibleOrInvisible(editTextHint, hasLabel);
    this.binding.editTextHint.setText(string);
    // Each call replaces the edit text's focus listener and adds a one-shot layout listener. A
    // listener set earlier through setEditTextFocusChangedListener is replaced, and one set later
    // replaces this handler's listener.
    getFocusChangeHandler().observeLayout();
  }

  public final void initAttributes(AttributeSet attrs) {

    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleables.DetailEditText);

    Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026styleable.DetailEditText)");


    // -1 marks the label, max length and counter limit as absent.
    int detailEditTextLabel = typedArray.getResourceId(Styleables.DetailEditText_label, -1);

    int detailEditTextInputType = typedArray.getInt(Styleables.DetailEditText_inputType, 524288);
    int detailEditTextImeOptions = typedArray.getInt(Styleables.DetailEditText_imeOptions, 0);
    int detailEditTextMaxLength = typedArray.getInt(Styleables.DetailEditText_maxLength, -1);
    boolean detailEditTextCounterEnabled = typedArray.getBoolean(Styleables.DetailEditText_counterEnabled, false);
    int detailEditTextCounterMaxLength = typedArray.getInt(Styleables.DetailEditText_counterMaxLength, -1);

    // The inner edit text takes this id, or a freshly generated one; FocusChangeHandler's
    // ConstraintSet code connects views by this id.
    int detailEditTextId = typedArray.getResourceId(Styleables.DetailEditText_id, View.generateViewId());

    this.binding.editText.setId(detailEditTextId);
    if (detailEditTextLabel != -1) {
      setLabel(detailEditTextLabel);
    }
    // The counter needs both the flag and counterMaxLength; with the flag alone, only a warning is
    // logged and no counter appears.
    if (detailEditTextCounterEnabled) {
      if (detailEditTextCounterMaxLength != -1) {
        enableCounter(detailEditTextCounterEnabled, detailEditTextCounterMaxLength);
      } else {
        Logger.INSTANCE.warn("Counter enabled but no max length set");
      }
    }
    // Adds a second LengthFilter when a counter limit was also set; see setMaxLength.
    if (detailEditTextMaxLength != -1) {
      setMaxLength(detailEditTextMaxLength);
    }

    setImeOptions(detailEditTextImeOptions);
    // Runs after setImeOptions and after any counter or length filter, and also sets up the
    // password button.
    setInputType(detailEditTextInputType);
    typedArray.recycle();

    // Taps on the card body move focus to the inner edit text, and setFocusable(false) below keeps
    // the card itself from taking focus.
    setOnClickListener(view -> {
      focusEditText(EditText.this, view);
    });

    TextView editText = this.binding.editText;

    Intrinsics.checkNotNullExpressionValue(editText, "binding.editText");

    // Every text change, including one from setText, clears the error, which also hands the stroke
    // back to the focus handler.
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        EditText.this.setError(null);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {}

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {}
    };

    editText.addTextChangedListener(textWatcher);

    setFocusable(false);
    LayoutTransitionKt.enableLayoutTransition(this);
  }

  private static final void focusEditText(EditText this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.binding.editText.requestFocus();
  }

  public final void setOnClickAreaListener(View.OnClickListener onClickListener) {
    Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");

    View clickArea = this.binding.clickArea;

    Intrinsics.checkNotNullExpressionValue(clickArea, "binding.clickArea");

    // The click area becomes visible and the edit text stops taking clicks, so taps go to
    // onClickListener; the chevron goes on the shared icon button.
    ViewExtensionsKt.setVisibleOrGone(clickArea, true);
    this.binding.clickArea.setOnClickListener(onClickListener);
    this.binding.editText.setClickable(false);
    showChevron();
  }

  @Override
  protected void onDetachedFromWindow() {
    // Hides the progress bar, so a reattached view does not show it.
    setLoading(false);
    super.onDetachedFromWindow();
  }

  /**
   * Locking shows the lock icon and muted text. Unlocking clears the shared icon button, which
   * also removes a chevron or password toggle, and restores the text color. Either way, the edit
   * text is enabled and clickable only when unlocked.
   */
  public final void setLocked(boolean flag) {
    if (flag) {
      showLock();

      AppCompatEditText editText = this.binding.editText;

      Intrinsics.checkNotNullExpressionValue(editText, "binding.editText");

      int lockTextColor = ColorRes.muted;

      TextViewExtKt.setTextColorRes(editText, lockTextColor);
    } else {
      setRightDrawable(null);

      AppCompatEditText editText = this.binding.editText;

      Intrinsics.checkNotNullExpressionValue(editText, "binding.editText");

      int normalTextColor = ColorRes.text;

      TextViewExtKt.setTextColorRes(editText, normalTextColor);
    }
    this.binding.editText.setEnabled(flag ^ true);
    this.binding.editText.setClickable(flag ^ true);
  }

  /**
   * Both calls set the edit text's enabled state to the opposite of flag; setLocked runs last, so
   * its icon and color are what remain.
   */
  public final void setLockedAndDisabled(boolean flag) {
    boolean enabled = flag ^ true;

    setEnabled(enabled);

    boolean locked = flag;

    setLocked(locked);
  }

  /**
   * Only the inner edit text changes; super is not called, so the card's own enabled state stays
   * as it was.
   */
  @Override
  public void setEnabled(boolean flag) {
    this.binding.editText.setEnabled(flag);
    this.binding.editText.setClickable(flag);
  }

  /**
   * A null drawable hides the button, and its click listener is left as it was, for example the
   * password toggle.
   */
  public final void setRightDrawable(Drawable drawable) {

    AppCompatImageView imageButton = this.binding.imageButton;

    Intrinsics.checkNotNullExpressionValue(imageButton, "binding.imageButton");

    boolean isVisible = drawable != null;

    ViewExtensionsKt.setVisibleOrGone(imageButton, isVisible);
    this.binding.imageButton.setImageDrawable(drawable);
  }

  /**
   * A non-empty message shows the icon and text and colors the stroke with the error color,
   * keeping the current stroke width. A null or empty message hides both and lets updateStroke
   * restore width and color from focus.
   */
  public final void setError(String errorMessage) {

    boolean hasError = errorMessage != null && errorMessage.length() > 0;

    AppCompatImageView errorIcon = this.binding.errorIcon;

    Intrinsics.checkNotNullExpressionValue(errorIcon, "binding.errorIcon");

    ViewExtensionsKt.setVisibleOrGone(errorIcon, hasError);

    TextView errorText = this.binding.errorText;

    Intrinsics.checkNotNullExpressionValue(errorText, "binding.errorText");

    ViewExtensionsKt.setVisibleOrGone(errorText, hasError);
    if (hasError) {
      MaterialCardView cardView = this.binding.cardView;

      Context context = getContext();

      Intrinsics.checkNotNullExpressionValue(context, "context");

      int innerCardLayoutStrokeColor = ColorUtilsKt.getColorValue(context, ColorRes.error);

      cardView.setStrokeColor(innerCardLayoutStrokeColor);
    } else {
      getFocusChangeHandler().updateStroke(this.binding.editText.isFocused());
    }
    errorText.setText(errorMessage);
  }

  public final int getTextLength() {
    // Uses TextView.getEditableText, not this class's getEditableText, and counts the characters
    // in the edit text.
    int textLength = this.binding.editText.getEditableText().length();
    return textLength;
  }

  public final void setText(String string) {
    this.binding.editText.setText(string);
    // Lets the label follow text set in code; refresh does nothing while the field is focused or
    // before the first layout.
    getFocusChangeHandler().refresh();
  }

  public final void setLoading(boolean loading) {

    ProgressBar progress = this.binding.progress;

    Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");

    ViewExtensionsKt.setVisibleOrGone(progress, loading);
  }

  public final void setEditTextFocusChangedListener(View.OnFocusChangeListener onFocusChangeListener) {
    Intrinsics.checkNotNullParameter(onFocusChangeListener, "l");
    this.binding.editText.setOnFocusChangeListener(onFocusChangeListener);
  }

  // Moves the hint above the text while focused or filled, and centers it otherwise.
  /** The binding, for the lazies that are built from it. */
  static FormCardBinding getBinding(EditText editText) {
    return editText.binding;
  }

  /**
   * Owns label placement and the card stroke. observeLayout connects it to focus changes, and
   * updateFocusState is the shared step that sets the stroke and then picks the raised or centered
   * layout.
   */
  static final class FocusChangeHandler {

    private final FormCardBinding binding;
    private final Context context;

    public FocusChangeHandler(FormCardBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;

      Context context = binding.getRoot().getContext();

      Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
      this.context = context;
    }

    public final void observeLayout() {
      this.binding.editText.setOnFocusChangeListener((v, hasFocus) -> {
        handleFocusChange(this, v, hasFocus);
      });

      View root = this.binding.getRoot();

      Intrinsics.checkNotNullExpressionValue(root, "binding.root");

      View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
          Intrinsics.checkNotNullParameter(view, "view");
          // Removed on its first call, so only the next layout triggers a sync, which applies the
          // state for the current focus once sizes are known.
          view.removeOnLayoutChangeListener(this);
          FocusChangeHandler.this.updateFocusState(FocusChangeHandler.this.binding.editText.hasFocus());
        }
      };

      root.addOnLayoutChangeListener(onLayoutChangeListener);
    }

    public final void refresh() {
      // Skipped while focused, since focus already applied the expanded layout, and before the
      // view is laid out.
      if (this.binding.editText.isFocused() ||
              !this.binding.editText.isLaidOut()) {
        return;
      }

      ConstraintLayout innerCardLayout = this.binding.editTextInnerCardLayout;

      Intrinsics.checkNotNullExpressionValue(innerCardLayout, "binding.editTextInnerCardLayout");

      LayoutTransitionKt.enableLayoutTransition(innerCardLayout);

      boolean hasLabel = this.binding.editTextHint.getText().length() > 0;

      // The label is raised only when there is both a label and text. Text with no label goes to
      // applyCollapsedLayout, which leaves the layout unchanged because the text is not empty.
      if (hasLabel) {
        CharSequence text = this.binding.editText.getText();
        if (text != null && text.length() > 0) {
          applyExpandedLayout();
          return;
        }
      }
      applyCollapsedLayout();
    }

    public final void updateStroke(boolean flag) {
      if (flag) {
        // Focused gives a 2 dp stroke in the focused color; otherwise the stroke is 1 dp in the
        // plain stroke color.
        this.binding.cardView.setStrokeWidth(ViewExtensionsKt.dpToPx(2));

        MaterialCardView cardView = this.binding.cardView;

        Context context = this.context;
        int innerCardLayoutStrokeColorFocused = ColorRes.strokeFocused;
        int innerCardLayoutStrokeColor = ColorUtilsKt.getColorValue(context, innerCardLayoutStrokeColorFocused);

        cardView.setStrokeColor(innerCardLayoutStrokeColor);
      } else {
        this.binding.cardView.setStrokeWidth(ViewExtensionsKt.dpToPx(1));

        MaterialCardView cardView = this.binding.cardView;

        Context context2 = this.context;
        int innerCardLayoutStrokeColor2 = ColorRes.stroke;
        int innerCardLayoutStrokeColor3 = ColorUtilsKt.getColorValue(context2, innerCardLayoutStrokeColor2);

        cardView.setStrokeColor(innerCardLayoutStrokeColor3);
      }
    }

    private final void updateFocusState(boolean focus) {

      ConstraintLayout innerCardLayout = this.binding.editTextInnerCardLayout;

      Intrinsics.checkNotNullExpressionValue(innerCardLayout, "binding.editTextInnerCardLayout");

      LayoutTransitionKt.enableLayoutTransition(innerCardLayout);
      updateStroke(focus);
      // Focus raises the label even on empty text. Losing focus calls applyCollapsedLayout, which
      // acts only on empty text, so a filled field stays raised.
      if (focus) {
        applyExpandedLayout();
      } else {
        applyCollapsedLayout();
      }
    }

    private final void applyCollapsedLayout() {
      CharSequence text = this.binding.editText.getText();

      // A null Editable also leaves the layout as it is.
      if (text != null && text.length() == 0) {
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension is taken in pixels.
        this.binding.editTextHint.setTextSize(0, ContextDimensionsKt.getLabelTextSizeLarge(this.context));

        ConstraintSet constraintSet = new ConstraintSet();

        // Cloning keeps every other constraint of the inner layout; only the four connections
        // below change.
        constraintSet.clone(this.binding.editTextInnerCardLayout);

        int hintId = this.binding.editTextHint.getId();
        int editTextId = this.binding.editText.getId();

        // The hint and the edit text are both pinned to the parent's top and bottom with small
        // spacing, so they sit centered over each other.
        constraintSet.connect(hintId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, ContextDimensionsKt.getSpacingSmall(this.context));
        constraintSet.connect(hintId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ContextDimensionsKt.getSpacingSmall(this.context));
        constraintSet.connect(editTextId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, ContextDimensionsKt.getSpacingSmall(this.context));
        constraintSet.connect(editTextId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ContextDimensionsKt.getSpacingSmall(this.context));

        constraintSet.applyTo(this.binding.editTextInnerCardLayout);
      }
    }

    private final void applyExpandedLayout() {

      // Same pixel unit as the collapsed layout, with the small label size.
      this.binding.editTextHint.setTextSize(0, ContextDimensionsKt.getLabelTextSizeSmall(this.context));

      ConstraintSet constraintSet = new ConstraintSet();

      constraintSet.clone(this.binding.editTextInnerCardLayout);

      int hintId = this.binding.editTextHint.getId();
      int editTextId = this.binding.editText.getId();

      // Forms a vertical chain: parent top, large spacing, hint, edit text, large spacing, parent
      // bottom.
      constraintSet.connect(hintId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, ContextDimensionsKt.getSpacingLarge(this.context));
      constraintSet.connect(hintId, ConstraintSet.BOTTOM, editTextId, ConstraintSet.TOP, 0);
      constraintSet.connect(editTextId, ConstraintSet.TOP, hintId, ConstraintSet.BOTTOM, 0);
      constraintSet.connect(editTextId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, ContextDimensionsKt.getSpacingLarge(this.context));

      constraintSet.applyTo(this.binding.editTextInnerCardLayout);
    }

    private static final void handleFocusChange(FocusChangeHandler this$0, View view, boolean focused) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.updateFocusState(focused);
    }
  }
}
