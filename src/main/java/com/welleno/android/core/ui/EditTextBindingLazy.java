package com.welleno.android.core.ui;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Lazily resolves the edit text view from the binding of an {@link EditText}. */
final class EditTextBindingLazy extends Lambda<AppCompatEditText> implements Function0<AppCompatEditText> {
  final EditText text;

  EditTextBindingLazy(EditText editText) {
    super(0);
    text = editText;
  }

  @Override
  public final AppCompatEditText invoke() {

    return EditText.getBinding(text).editText;
  }
}
