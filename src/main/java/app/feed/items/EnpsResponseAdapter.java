/*
 * Renders an ENPS-type question as square buttons, one per Enps value, positioned by the binding's
 * flow view, and reports the tapped value to a callback. onCreateViewHolder creates the buttons,
 * gives each a generated id and registers the ids with the flow. onBindViewHolder first resets
 * every button to its value's unselected color, then highlights the one matching the stored answer
 * and attaches click handlers. A click resets and highlights at once. After a short delay,
 * notifyResponse hands the fixed position and a new QuestionResponse to the listener.
 */
package app.feed.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.DiffItem;
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse;
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseResource;
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseType;
import com.welleno.android.core.ui.Button;

import app.editor.spans.ContextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.tint.ContextDimensionsKt;

import app.binding.EnpsBinding;

import app.util.ColorUtilsKt;

import feed.list.SearchListItem;

public final class EnpsResponseAdapter extends AbsListItemAdapterDelegate<SearchListItem.ResponseItem, DiffItem, EnpsResponseAdapter.EnpsViewHolder> {
    /**
     * Callback that receives the position and the chosen value; the wildcard-typed constructor
     * argument is narrowed to this type with an unchecked cast.
     */
    private final Function2<Integer, QuestionResponse, Unit> responseListener;
    /**
     * Position sent with every answer, set once in the constructor rather than read from the
     * holder.
     */
    private final int position;
    /**
     * Earlier answer compared against each button on bind; it may be null. Clicks restyle the
     * buttons but do not update it.
     */
    private QuestionResponse questionResponse;

    public EnpsResponseAdapter(Function2<? super Integer, ? super QuestionResponse, Unit> onRespond, int position2, QuestionResponse questionResponse) {
        Intrinsics.checkNotNullParameter(onRespond, "onRespond");
        this.position = position2;
        this.questionResponse = questionResponse;
        this.responseListener = (Function2<Integer, QuestionResponse, Unit>) onRespond;
    }

    /**
     * Written as a negated test: false for items that are not ResponseItem or whose type does not
     * map to ENPS, true otherwise.
     */
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int pos) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        if (!(item instanceof SearchListItem.ResponseItem) || QuestionResponseType.Companion.forType(((SearchListItem.ResponseItem) item).getQuestionResource().getType()) != QuestionResponseType.ENPS) {
            return false;
        }
        return true;
    }

    /**
     * resetButtons runs first, so a recycled holder drops any highlight from another item; the
     * loop then only adds the selected style to the matching button.
     */
    @Override
    protected void onBindViewHolder(SearchListItem.ResponseItem item, EnpsViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        String questionId = item.getQuestionResource().getId();
        resetButtons(holder);
        List<Button> buttons = holder.getButtons();
        Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(buttons, 10));
        int index = 0;
        for (Object element : buttons) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Button button = (Button) element;
            // Button i maps to value i only if getValues() and the values() call used to build the
            // buttons share the same order.
            QuestionResponseResource.Enps enpsValue = QuestionResponseResource.Enps.Companion.getValues()[index];
            QuestionResponse questionResponse = this.questionResponse;
            QuestionResponseResource response;
            String value;
            // With no stored response or no inner resource, value stays null for the comparison
            // below.
            if (questionResponse != null && (response = questionResponse.getQuestionResponse()) != null) {
                value = response.getValue();
            } else {
                value = null;
            }
            if (Intrinsics.areEqual(value, enpsValue.getValue())) {
                applySelectedStyle(button, enpsValue);
            }
            // Each bind replaces the previous click listener with one capturing this button's own
            // Enps value and the current question id.
            button.setOnClickListener(clicked -> onEnpsSelected(button, holder, enpsValue, this, questionId, clicked));
            results.add(Unit.INSTANCE);
            index = nextIndex;
        }
    }

    @Override
    protected EnpsViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        EnpsBinding binding = EnpsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026      false\n            )");
        EnpsViewHolder holder = new EnpsViewHolder(binding);
        // One slot per value. Slots for buttons not created yet stay 0 until later iterations fill
        // them.
        int[] ids = new int[QuestionResponseResource.Enps.Companion.getValues().length];
        QuestionResponseResource.Enps[] values = QuestionResponseResource.Enps.values();
        ArrayList<Button> buttons = new ArrayList<>(values.length);
        int index = 0;
        for (QuestionResponseResource.Enps enpsValue : values) {
            int nextIndex = index + 1;
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            Button button = new Button(context);
            button.setText(enpsValue.getTitle());
            button.applyLayout();
            button.setButtonStyle(Button.ButtonStyle.Tertiary);
            Context buttonContext = button.getContext();
            Intrinsics.checkNotNullExpressionValue(buttonContext, "context");
            // Starts with the value's own unselected color, the same one resetButtons restores.
            button.setCardBackgroundColor(ColorUtilsKt.getColorValue(buttonContext, enpsValue.getUnselectedColor()));
            // Each button needs a unique generated id because setReferencedIds refers to views by
            // id.
            button.setId(View.generateViewId());
            ids[index] = button.getId();
            Context widthContext = button.getContext();
            Intrinsics.checkNotNullExpressionValue(widthContext, "context");
            int width = ContextDimensionsKt.dimenRes(widthContext, R.dimen.enps_button_size);
            Context heightContext = button.getContext();
            Intrinsics.checkNotNullExpressionValue(heightContext, "context");
            int height = ContextDimensionsKt.dimenRes(heightContext, R.dimen.enps_button_size);
            // Width and height both read enps_button_size, making each button square.
            button.setLayoutParams(new ConstraintLayout.LayoutParams(width, height));
            // Called on every iteration with the growing array; after the last iteration every
            // button id is referenced.
            holder.getBinding().flow.setReferencedIds(ids);
            // The buttons are children of container; the flow only references them by id.
            holder.getBinding().container.addView(button);
            buttons.add(button);
            index = nextIndex;
        }
        holder.setButtons(buttons);
        return holder;
    }

    /**
     * Animates from the panel background to the value's selected color and from text_mode_exempt
     * to white. applyUnselectedStyle treats that white text as the mark of a highlighted button.
     */
    private final void applySelectedStyle(Button button, QuestionResponseResource.Enps enpsValue) {
        button.animateBackgroundColor(R.color.panel, enpsValue.getSelectedColor());
        button.animateTextColor(R.color.text_mode_exempt, R.color.white);
        button.setTextBold(true);
    }

    /**
     * Walks the buttons by index so each one gets back its own Enps value's unselected color.
     */
    private final void resetButtons(EnpsViewHolder holder) {
        List<Button> buttons = holder.getButtons();
        Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(buttons, 10));
        int index = 0;
        for (Object element : buttons) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            applyUnselectedStyle((Button) element, QuestionResponseResource.Enps.Companion.getValues()[index]);
            results.add(Unit.INSTANCE);
            index = nextIndex;
        }
    }

    /**
     * Background is set without animation. The text animates back only if it is currently white,
     * so untouched buttons don't re-animate on every bind.
     */
    private final void applyUnselectedStyle(Button button, QuestionResponseResource.Enps enpsValue) {
        Context context = button.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        button.setCardBackgroundColor(ColorUtilsKt.getColorValue(context, enpsValue.getUnselectedColor()));
        int textColor = button.getTextColor();
        Context context2 = button.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        if (textColor == ColorUtilsKt.getColorValue(context2, R.color.white)) {
            button.animateTextColor(R.color.white, R.color.text_mode_exempt);
        }
        button.setTextBold(false);
    }

    /**
     * Restyling is immediate and the callback is posted later. For a config_shortAnimTime of 200
     * ms, the delay would be 100 ms, since the value is cast to long and then halved with integer
     * division.
     */
    private static final void onEnpsSelected(Button button, EnpsViewHolder holder, QuestionResponseResource.Enps enpsValue, EnpsResponseAdapter adapter, String questionId, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(button, "$button");
        Intrinsics.checkNotNullParameter(enpsValue, "$enpsValue");
        Intrinsics.checkNotNullParameter(questionId, "$questionId");
        adapter.resetButtons(holder);
        adapter.applySelectedStyle(button, enpsValue);
        // Report the answer after half the short animation so the selection is visible first.
        button.postDelayed(() -> notifyResponse(adapter, questionId, enpsValue),
                (long) ContextUtils.getContext(holder).getResources().getInteger(android.R.integer.config_shortAnimTime) / 2);
    }

    /**
     * Builds a fresh QuestionResponse from the captured question id and Enps value and sends it
     * with the constructor's position.
     */
    private static final void notifyResponse(EnpsResponseAdapter adapter, String questionId, QuestionResponseResource.Enps enpsValue) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(questionId, "$questionId");
        Intrinsics.checkNotNullParameter(enpsValue, "$enpsValue");
        adapter.responseListener.invoke(Integer.valueOf(adapter.position), new QuestionResponse(questionId, enpsValue));
    }

    /**
     * Holds the binding and the buttons made in onCreateViewHolder. buttons is an empty list until
     * setButtons runs, so a bind before then does nothing.
     */
    public static final class EnpsViewHolder extends RecyclerView.ViewHolder {
        private final EnpsBinding binding;
        private List<Button> buttons;

        public EnpsViewHolder(EnpsBinding binding2) {
            super(binding2.getRoot());
            Intrinsics.checkNotNullParameter(binding2, "binding");
            this.binding = binding2;
            this.buttons = CollectionsKt.emptyList();
        }

        public final EnpsBinding getBinding() {
            return this.binding;
        }

        public final List<Button> getButtons() {
            return this.buttons;
        }

        public final void setButtons(List<Button> buttons) {
            Intrinsics.checkNotNullParameter(buttons, "<set-?>");
            this.buttons = buttons;
        }
    }
}
