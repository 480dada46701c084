/*
 * Collects a six-character code from six single-character fields, each wrapped in a card, and
 * publishes the joined code through a relay once every slot is filled. Text changes, delete
 * presses and max-length events from each field go through dispatch methods into handlers. The
 * handlers update the shared code array and currentIndex and move focus forward or back. Clicking
 * the view refocuses the field at currentIndex, and focus changes swap card borders. Construction
 * order matters: the binding inflates before the cards are looked up, and the field subscriptions
 * create the disposable container that the click subscription then joins.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.welleno.android.calderstewart.R;

import app.binding.CodeInputBinding;

import app.tint.ViewExtensionsKt;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import androidx.appcompat.content.res.AppCompatResources;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxrelay2.PublishRelay;

public final class CodeInputView extends LinearLayout {

    private int currentIndex = 0;

    /**
     * One slot per field; '\0' marks an empty slot, and notifyIfComplete emits only when no slot
     * holds it.
     */
    private final char[] code = new char[6];

    /**
     * Field initializers run in declaration order after the superclass constructor, so inflating
     * here puts the card views in place before the cards list below calls findViewById.
     */
    private final CodeInputBinding binding = CodeInputBinding.inflate(LayoutInflater.from(getContext()), this);

    private List<? extends FrameLayout> cards = Arrays.asList(
        (FrameLayout) findViewById(R.id.code_input_text_1),
        (FrameLayout) findViewById(R.id.code_input_text_2),
        (FrameLayout) findViewById(R.id.code_input_text_3),
        (FrameLayout) findViewById(R.id.code_input_text_4),
        (FrameLayout) findViewById(R.id.code_input_text_5),
        (FrameLayout) findViewById(R.id.code_input_text_6)
    );
    private List<? extends CodeInputEditText> editTexts;

    /**
     * Created by the first bindEditText call; subscribeFocusRequests adds nothing while it is
     * still null.
     */
    private CompositeDisposable disposables = null;

    private View errorLayout;
    private TextView errorText;

    private PublishRelay<String> codeCompleteRelay = PublishRelay.create();

    public CodeInputView(Context context, AttributeSet attributes) {
        super(context, attributes);
        List<CodeInputEditText> fields = new ArrayList<>(cards.size());
        for (FrameLayout card : cards) {
            fields.add((CodeInputEditText) card.findViewById(R.id.edit_text));
        }
        editTexts = fields;
        errorLayout = binding.error.codeInputErrorLayout;
        errorText = binding.error.codeInputErrorText;
        setupview(context);
    }

    private void setupview(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // setMinimumHeight takes pixels, so this minimum does not scale with screen density.
        setMinimumHeight(65);

        initializeViews(context);
        // Must follow initializeViews, since only bindEditText creates disposables and the click
        // subscription is skipped without it.
        subscribeFocusRequests();
        setupFocusListeners();
    }

    /**
     * Handles a field's text change. A non-empty text stores its first character and moves focus
     * one field forward, and the last field keeps focus. An empty text hides the error, clears the
     * slot and moves focus back unless it is the first field. For example, with slots 0 to 4
     * holding 1 to 5, typing 6 in field 5 fills the last slot and the relay emits 123456.
     */
    private void onCharEntered(CharSequence charSequence, int index) {
        currentIndex = index;

        if (charSequence.length() > 0) {
            code[index] = charSequence.charAt(0);

            if (currentIndex < editTexts.size() - 1) {
                focusField(index + 1);
            } else {
                focusField(editTexts.size() - 1);
            }
        } else {
            setErrorVisibility(false);
            code[index] = '\0';
            if (currentIndex != 0) {
                focusField(index - 1);
            }
        }

        // Runs after both branches; a cleared slot returns early, but any change while all six
        // slots are set emits the full code again.
        notifyIfComplete();
    }

    /**
     * Backspace only moves focus; it leaves the slot and text alone, so clearing happens through
     * the text-change path.
     */
    private void onDeleteEntered(int index) {
        currentIndex = index;
        if (index != 0) {
            focusField(index - 1);
        }
    }

    /**
     * charSequence must be non-empty, since charAt(0) throws on empty input. Its first character
     * fills the next slot and replaces the next field's text, so the cell shows what the code
     * holds. Nothing happens on the last cell.
     */
    private void onMaxLengthReached(CharSequence charSequence, int index) {
        if (index < editTexts.size() - 1) {
            currentIndex = index + 1;
            CodeInputEditText nextField = editTexts.get(currentIndex);
            CharSequence nextText = nextField.getText();
            if (nextText != null) {
                // Setting the next field's text also makes that field's text-change stream emit,
                // which runs onCharEntered for that index.
                nextField.setText(charSequence);
            }
            code[currentIndex] = charSequence.charAt(0);
            if (currentIndex < editTexts.size() - 1) {
                focusField(currentIndex + 1);
            }
        }
    }

    private void notifyIfComplete() {
        for (char c : code) {
            if (c == '\0') {
                return;
            }
        }
        StringBuilder builder = new StringBuilder();
        for (char c : code) {
            builder.append(c);
        }
        codeCompleteRelay.accept(builder.toString());
    }

    private void setupFocusListeners() {
        for (int i = 0; i < editTexts.size(); i++) {
            int index = i;
            // Runs on both gaining and losing focus, resetting every card to the plain border and
            // then highlighting this field's card, so the last callback to run decides which card
            // stays highlighted.
            editTexts.get(i).setOnFocusChangeListener((view, hasFocus) -> {
                for (FrameLayout card : cards) {
                    card.setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.border_border));
                }
                cards.get(index).setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.border_interactive));
            });
        }
    }

    private void initializeViews(Context context) {
        bindEditTexts();
    }

    private void subscribeFocusRequests() {
        if (disposables != null) {
            disposables.add(
                RxView.clicks(this).subscribe(click -> dispatchFocusRequest())
            );
        }
    }

    private void focusField(int index) {
        editTexts.get(index).requestFocus();
    }

    private void focusCurrentIndex() {
        focusField(currentIndex);
    }

    private void bindEditTexts() {
        // Fixed at six to match the code array; the lists must hold at least six fields or get
        // throws.
        for (int i = 0; i < 6; i++) {
            bindEditText(i, editTexts.get(i));
        }
    }

    /**
     * Each field feeds three streams into the dispatch methods, all held by disposables; the index
     * is captured per field so the handlers know which slot changed.
     */
    private void bindEditText(int index, CodeInputEditText editText) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        if (disposables != null) {
            disposables.add(
                RxTextView.textChanges(editText) // skip the initial emission of the current text
                    .skip(1L)
                    .subscribe(sequence -> dispatchCharInput((CharSequence) sequence, index))
            );
        }
        if (disposables != null) {
            disposables.add(
                editText.getDeletePressedObservable().subscribe(sequence -> dispatchDelete(index))
            );
        }
        if (disposables != null) {
            disposables.add(
                editText.getMaximumLengthHitObservable().subscribe(sequence -> dispatchMaxLength((CharSequence) sequence, index))
            );
        }
    }

    private void dispatchDelete(int editIndex) {
        onDeleteEntered(editIndex);
    }

    private void dispatchMaxLength(CharSequence editText, int editIndex) {
        onMaxLengthReached(editText, editIndex);
    }

    private void dispatchCharInput(CharSequence charSequence, int editIndex) {
        onCharEntered(charSequence, editIndex);
    }

    private void dispatchFocusRequest() {
        focusCurrentIndex();
    }

    /**
     * digits needs at least as many characters as there are fields, or charAt throws
     * StringIndexOutOfBoundsException; extra characters are ignored. Each clear and insert raises
     * a text change, so the empty path runs first and hides the error and clears the slot. The
     * character is then stored, and the relay emits after the last field is set.
     */
    public final void setCode(String digits) {
        int size = editTexts.size();
        for (int index = 0; index < size; index++) {
            editTexts.get(index).getEditableText().clear();
            editTexts.get(index).getEditableText().insert(0, String.valueOf(digits.charAt(index)));
        }
    }

    /**
     * Also replaces every card background with a selector drawable, which overwrites any highlight
     * set by the focus listeners.
     */
    public final void setErrorVisibility(boolean isVisible) {
        ViewExtensionsKt.setVisibleOrGone(errorLayout, isVisible);

        int background = isVisible
            ? R.drawable.border_critical_interactive_selector
            : R.drawable.border_interactive_selector;
        for (FrameLayout card : cards) {
            card.setBackground(ContextCompat.getDrawable(getContext(), background));
        }
    }

    public final void setErrorMessage(String message) {
        errorText.setText(message);
    }

    public final void setErrorMessage(@StringRes int resId) {
        errorText.setText(resId);
    }

    /**
     * Unchecked cast of the wildcard list; the field itself is returned, not a copy.
     */
    public final List<FrameLayout> getCards() {
        return (List<FrameLayout>) cards;
    }

    public final void setCards(List<? extends FrameLayout> cards) {
        this.cards = cards;
    }

    public final List<CodeInputEditText> getEditTexts() {
        return (List<CodeInputEditText>) editTexts;
    }

    public final void setEditTexts(List<? extends CodeInputEditText> editTexts) {
        this.editTexts = editTexts;
    }

    public final View getErrorLayout() {
        return errorLayout;
    }

    public final void setErrorLayout(View errorLayout) {
        this.errorLayout = errorLayout;
    }

    public final TextView getErrorText() {
        return errorText;
    }

    public final void setErrorText(TextView errorText) {
        this.errorText = errorText;
    }

    public final PublishRelay<String> getCodeCompleteRelay() {
        return codeCompleteRelay;
    }

    public final void setCodeCompleteRelay(PublishRelay<String> codeCompleteRelay) {
        this.codeCompleteRelay = codeCompleteRelay;
    }

}
