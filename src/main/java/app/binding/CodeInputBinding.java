/*
 * Binds the view_code_input layout: six code slots and an error row, each wrapped in its own
 * nested binding. inflate adds the layout's children to the given parent and binds the parent as
 * the root. bind finds each included view by id, slots 1 to 6 and then the error row, and passes
 * it to CodeInputSlotBinding.bind or CodeInputErrorBinding.bind as soon as it is found. The first
 * absent id stops binding and is named in the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.welleno.android.calderstewart.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Six code input slots, each held as a CodeInputSlotBinding, plus the error view held as a
 * CodeInputErrorBinding. The raw child views are not stored.
 */
public final class CodeInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CodeInputSlotBinding codeInput1;

  @NonNull
  public final CodeInputSlotBinding codeInput2;

  @NonNull
  public final CodeInputSlotBinding codeInput3;

  @NonNull
  public final CodeInputSlotBinding codeInput4;

  @NonNull
  public final CodeInputSlotBinding codeInput5;

  @NonNull
  public final CodeInputSlotBinding codeInput6;

  /**
   * errorMessage and error are filled from the same constructor argument, so both name one
   * CodeInputErrorBinding instance.
   */
  @NonNull
  public final CodeInputErrorBinding errorMessage;

  // The name CodeInputView reads the error row by.
  @NonNull
  public final CodeInputErrorBinding error;

  private CodeInputBinding(@NonNull View rootView, @NonNull CodeInputSlotBinding codeInput1,
      @NonNull CodeInputSlotBinding codeInput2, @NonNull CodeInputSlotBinding codeInput3,
      @NonNull CodeInputSlotBinding codeInput4, @NonNull CodeInputSlotBinding codeInput5,
      @NonNull CodeInputSlotBinding codeInput6, @NonNull CodeInputErrorBinding errorMessage) {
    this.rootView = rootView;
    this.codeInput1 = codeInput1;
    this.codeInput2 = codeInput2;
    this.codeInput3 = codeInput3;
    this.codeInput4 = codeInput4;
    this.codeInput5 = codeInput5;
    this.codeInput6 = codeInput6;
    this.errorMessage = errorMessage;
    // The same argument goes into both fields, so they stay identical for the life of the binding;
    // no separate lookup exists for error.
    this.error = errorMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's children to parent,
    // which is then bound as the root.
    inflater.inflate(R.layout.view_code_input, parent);
    return bind(parent);
  }

  @NonNull
  public static CodeInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.code_input_text_1;
      // One local, codeInput, is reused for all six slots; each slot is wrapped before the local
      // is reassigned, so every nested binding keeps its own view.
      View codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      // Each slot is wrapped right after it is found, before the next id is searched; if slot 2 is
      // then missing, the method still throws and the slot 1 binding is dropped.
      CodeInputSlotBinding binding_codeInput1 = CodeInputSlotBinding.bind(codeInput);

      id = R.id.code_input_text_2;
      codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      CodeInputSlotBinding binding_codeInput2 = CodeInputSlotBinding.bind(codeInput);

      id = R.id.code_input_text_3;
      codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      CodeInputSlotBinding binding_codeInput3 = CodeInputSlotBinding.bind(codeInput);

      id = R.id.code_input_text_4;
      codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      CodeInputSlotBinding binding_codeInput4 = CodeInputSlotBinding.bind(codeInput);

      id = R.id.code_input_text_5;
      codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      CodeInputSlotBinding binding_codeInput5 = CodeInputSlotBinding.bind(codeInput);

      id = R.id.code_input_text_6;
      codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }
      CodeInputSlotBinding binding_codeInput6 = CodeInputSlotBinding.bind(codeInput);

      // The error row is looked up last, by id error; a layout with all six slots but no error row
      // throws naming error.
      id = R.id.error;
      View errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      CodeInputErrorBinding binding_errorMessage = CodeInputErrorBinding.bind(errorMessage);

      // Arguments follow slot order 1 to 6 and then the error binding; the six slots share a type,
      // so a swapped pair would compile and silently mis-assign slots.
      return new CodeInputBinding(rootView, binding_codeInput1, binding_codeInput2, binding_codeInput3, binding_codeInput4, binding_codeInput5, binding_codeInput6, binding_errorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
