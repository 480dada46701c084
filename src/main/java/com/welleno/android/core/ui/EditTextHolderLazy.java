package com.welleno.android.core.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily creates the focus change handler for the binding of an {@link EditText}.
 */
final class EditTextHolderLazy extends Lambda<EditText.FocusChangeHandler> implements Function0<EditText.FocusChangeHandler> {

  final EditText text;

  EditTextHolderLazy(EditText editText) {
    super(0);
    text = editText;
  }

  @Override
  public final EditText.FocusChangeHandler invoke() {

      return new EditText.FocusChangeHandler(EditText.getBinding(text));
  }
}
