/*
 * Renders an agreement-level question as a set of full-width buttons, one per AgreementLevel, and
 * reports the tapped level to a callback. onCreateViewHolder builds the buttons once per holder
 * and stores them on it. onBindViewHolder finds each button's level by its index, highlights the
 * one matching the stored answer and attaches click handlers. A click restyles the buttons at once
 * through resetButtons and applySelectedStyle. After a short delay, notifyResponse passes the
 * fixed position and a new QuestionResponse to the listener.
 */
package app.feed.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import app.tint.ViewExtensionsKt;

import app.binding.ItemAgreementLevelBinding;

import app.util.ColorUtilsKt;

import feed.list.SearchListItem;

public final class AgreementResponseAdapter extends AbsListItemAdapterDelegate<SearchListItem.ResponseItem, DiffItem, AgreementResponseAdapter.AgreementViewHolder> {
    /**
     * Callback that receives the position and the chosen answer; the constructor narrows the
     * wildcard-typed argument to this type with an unchecked cast.
     */
    private final Function2<Integer, QuestionResponse, Unit> responseListener;
    /**
     * Position reported with every answer. It is fixed at construction and not taken from the
     * holder, so every item this delegate binds reports the same value.
     */
    private final int position;
    /**
     * Earlier answer used on bind to pick the highlighted button; it may be null. Clicks restyle
     * buttons directly and leave this value unchanged.
     */
    private final QuestionResponse questionResponse;

    public AgreementResponseAdapter(Function2<? super Integer, ? super QuestionResponse, Unit> onRespond, int position2, QuestionResponse questionResponse) {
        Intrinsics.checkNotNullParameter(onRespond, "onRespond");
        this.position = position2;
        this.questionResponse = questionResponse;
        this.responseListener = (Function2<Integer, QuestionResponse, Unit>) onRespond;
    }

    /**
     * Claims only ResponseItem entries whose question resource type maps to AGREEMENT_LEVEL; any
     * other item is left to other delegates.
     */
    @Override
    protected boolean isForViewType(DiffItem item, List<DiffItem> items, int pos) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(items, "items");
        if (item instanceof SearchListItem.ResponseItem) {
            return QuestionResponseType.Companion.forType(((SearchListItem.ResponseItem) item).getQuestionResource().getType()) == QuestionResponseType.AGREEMENT_LEVEL;
        }
        return false;
    }

    /**
     * Every button gets either the selected or the unselected style on each bind, so a recycled
     * holder keeps no highlight from an item it showed before.
     */
    @Override
    protected void onBindViewHolder(SearchListItem.ResponseItem item, AgreementViewHolder holder, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        String questionId = item.getQuestionResource().getId();
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        int spacingSmall = ContextDimensionsKt.getSpacingSmall(ContextUtils.getContext(holder));
        int spacingSmall2 = ContextDimensionsKt.getSpacingSmall(ContextUtils.getContext(holder));
        Integer num = null;
        Integer num2 = null;
        // The Kotlin default mask 10 (binary 1010) marks the second and fourth margin arguments as
        // defaulted, so only the first and third get the small spacing.
        ViewExtensionsKt.setMarginsRelativeDefaults(view, Integer.valueOf(spacingSmall), num, Integer.valueOf(spacingSmall2), num2, 10, null);
        List<Button> buttons = holder.getButtons();
        Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(buttons, 10));
        int index = 0;
        for (Object element : buttons) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Button button = (Button) element;
            // Every button but the last gets a medium fourth margin (mask 7, binary 0111, defaults
            // the first three), spacing the buttons apart without a trailing gap.
            if (index != holder.getButtons().size() - 1) {
                int spacingMedium = ContextDimensionsKt.getSpacingMedium(ContextUtils.getContext(holder));
                ViewExtensionsKt.setMarginsRelativeDefaults(button, null, null, null, Integer.valueOf(spacingMedium), 7, null);
            }
            // Button i maps to level i only if getValues() lists the levels in the same order as
            // the values() call used in onCreateViewHolder.
            QuestionResponseResource.AgreementLevel agreementLevel = QuestionResponseResource.AgreementLevel.Companion.getValues()[index];
            QuestionResponse questionResponse = this.questionResponse;
            QuestionResponseResource response;
            String value;
            // A null stored response or null inner resource leaves value null for the comparison
            // below.
            if (questionResponse != null && (response = questionResponse.getQuestionResponse()) != null) {
                value = response.getValue();
            } else {
                value = null;
            }
            if (Intrinsics.areEqual(value, agreementLevel.getValue())) {
                applySelectedStyle(button, agreementLevel);
            } else {
                applyUnselectedStyle(button);
            }
            // The lambda captures this button, holder and level, so each handler reports its own
            // level; each bind replaces the previous listener.
            button.setOnClickListener(clicked -> onAgreementSelected(button, holder, agreementLevel, this, questionId, clicked));
            results.add(Unit.INSTANCE);
            index = nextIndex;
        }
    }

    @Override
    protected AgreementViewHolder onCreateViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false for attachToParent leaves adding the root to RecyclerView.
        ItemAgreementLevelBinding binding = ItemAgreementLevelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026arent,\n            false)");
        AgreementViewHolder holder = new AgreementViewHolder(binding);
        // Buttons are created once per holder, in values() order, and all start unselected; bind
        // only restyles them and never adds or removes any.
        QuestionResponseResource.AgreementLevel[] levels = QuestionResponseResource.AgreementLevel.values();
        ArrayList<Button> buttons = new ArrayList<>(levels.length);
        for (QuestionResponseResource.AgreementLevel agreementLevel : levels) {
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "parent.context");
            Button button = new Button(context);
            button.setText(agreementLevel.getTitle());
            button.setButtonStyle(Button.ButtonStyle.Tertiary);
            // LinearLayout params that take the parent's width and wrap the button's height.
            button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            applyUnselectedStyle(button);
            holder.getBinding().buttonContainer.addView(button);
            buttons.add(button);
        }
        // Bind and click handling read this list, so it must be set before the holder is bound.
        holder.setButtons(buttons);
        return holder;
    }

    /**
     * Animates from the panel background to the level's own selected color and from normal text to
     * white; applyUnselectedStyle checks for that white text to recognise a highlighted button.
     */
    private final void applySelectedStyle(Button button, QuestionResponseResource.AgreementLevel agreementLevel) {
        button.animateBackgroundColor(R.color.panel, agreementLevel.getSelectedColor());
        button.animateTextColor(R.color.text, R.color.white);
        button.setTextBold(true);
    }

    /**
     * Clears every highlight so that only the tapped button looks selected after a click.
     */
    private final void resetButtons(AgreementViewHolder holder) {
        for (Button button : holder.getButtons()) {
            applyUnselectedStyle(button);
        }
    }

    /**
     * Background and zero corner radius are set without animation every time, but the text color
     * animates only when needed.
     */
    private final void applyUnselectedStyle(Button button) {
        Context context = button.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        button.setCardBackgroundColor(ColorUtilsKt.getColorValue(context, R.color.panel));
        button.setRadius(0.0f);
        int textColor = button.getTextColor();
        Context context2 = button.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        // Only a button whose text is currently white, that is a highlighted one, animates back,
        // so already-unselected buttons don't replay the text animation on every bind.
        if (textColor == ColorUtilsKt.getColorValue(context2, R.color.white)) {
            button.animateTextColor(R.color.white, R.color.text);
        }
        button.setTextBold(false);
    }

    /**
     * Restyling happens immediately, while the callback is posted later. If config_shortAnimTime
     * were 200 ms, the delay would be 100 ms. The cast to long comes before halving, so 201 would
     * also give 100.
     */
    private static final void onAgreementSelected(Button button, AgreementViewHolder holder, QuestionResponseResource.AgreementLevel agreementLevel, AgreementResponseAdapter adapter, String questionId, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(button, "$button");
        Intrinsics.checkNotNullParameter(agreementLevel, "$agreementLevel");
        Intrinsics.checkNotNullParameter(questionId, "$questionId");
        adapter.resetButtons(holder);
        adapter.applySelectedStyle(button, agreementLevel);
        // Report the answer after half the short animation so the selection is visible first.
        button.postDelayed(() -> notifyResponse(adapter, questionId, agreementLevel),
                (long) ContextUtils.getContext(holder).getResources().getInteger(android.R.integer.config_shortAnimTime) / 2);
    }

    /**
     * Builds a fresh QuestionResponse from the captured question id and level. The listener gets
     * the constructor's position, not the holder's adapter position.
     */
    private static final void notifyResponse(AgreementResponseAdapter adapter, String questionId, QuestionResponseResource.AgreementLevel agreementLevel) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(questionId, "$questionId");
        Intrinsics.checkNotNullParameter(agreementLevel, "$agreementLevel");
        adapter.responseListener.invoke(Integer.valueOf(adapter.position), new QuestionResponse(questionId, agreementLevel));
    }

    /**
     * Holds the inflated binding and the buttons added in onCreateViewHolder; buttons stays an
     * empty list until setButtons runs, so binding before that styles nothing.
     */
    public static final class AgreementViewHolder extends RecyclerView.ViewHolder {
        private final ItemAgreementLevelBinding binding;
        private List<Button> buttons;

        public AgreementViewHolder(ItemAgreementLevelBinding binding2) {
            super(binding2.getRoot());
            Intrinsics.checkNotNullParameter(binding2, "binding");
            this.binding = binding2;
            this.buttons = CollectionsKt.emptyList();
        }

        public final ItemAgreementLevelBinding getBinding() {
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
