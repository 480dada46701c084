/*
 * Tab view that wraps one inflated MaterialButton and colours it for the selected and unselected
 * states. Each colour setter builds a two-row ColorStateList from getSelectedStates, with each
 * tint array ordered to match those rows. Icons come either from a drawable id or from a name
 * looked up through PostTypeResourceResolver. dispatchSetSelected makes the label bold while the
 * view is selected.
 */
package com.welleno.android.core.ui.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.button.MaterialButton;

import app.ui.binding.MaterialButtonBinding;
import androidx.appcompat.content.res.AppCompatResources;
import app.tint.TextViewExtKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import app.ui.shared.PostTypeResourceResolver;
import resources.ColorRes;

public final class FeedTabView extends RelativeLayout implements PostTypeResourceResolver {

    public static final Companion Companion = new Companion(null);

    /**
     * Inflated and attached to this layout; tabName is the single button that every setter styles.
     */
    private final MaterialButtonBinding binding;

    /**
     * Lazily yields binding.tabName through ButtonProvider, so getButton returns the same button
     * the binding holds.
     */
    private final Lazy buttonLazy;

    public FeedTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        MaterialButtonBinding inflated = MaterialButtonBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
        buttonLazy = LazyKt.lazy(new ButtonProvider());
    }

    /**
     * The not-selected row gets textPrimaryColor blended 30% toward the theme's primary text
     * colour, and the selected row gets textSecondaryColor unchanged. For example, blending
     * 0xFF000000 with 0xFFFFFFFF at 0.3 gives 0xFF4C4C4C.
     */
    private final void applyIconTint(int textSecondaryColor, int textPrimaryColor, Drawable icon) {
        MaterialButton button = binding.tabName;
        int[][] selectedStates = getSelectedStates();
        int[] tints = {
            ColorUtils.blendARGB(textPrimaryColor, ContextCompat.getColor(getContext(), ColorRes.textPrimary), 0.3f),
            textSecondaryColor
        };
        button.setIcon(icon);
        button.setIconTint(new ColorStateList(selectedStates, tints));
    }

    public final void setIconRes(int res, int textSecondaryColor, int textPrimaryColor) {
        applyIconTint(textSecondaryColor, textPrimaryColor, AppCompatResources.getDrawable(getContext(), res));
    }

    public final void setIconByName(String name, int textSecondaryColor, int textPrimaryColor) {
        Context context = getContext();
        Context context1 = getContext();
        // The mask 4 marks the third argument, fallback, as omitted, so the resolver's own default
        // fallback applies and the 0 passed here is ignored.
        int iconRes = PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback$default(this, context1, name, 0, 4, null);
        applyIconTint(textSecondaryColor, textPrimaryColor, AppCompatResources.getDrawable(context, iconRes));
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        MaterialButton button = binding.tabName;
        TextViewExtKt.setBold(button, selected);
    }

    /**
     * The not-selected background is selectedTextColor blended 10% toward the theme's primary text
     * colour; the selected background is textSecondaryColor blended 30% toward it.
     */
    public final void setBackgroundTints(int textSecondaryColor, int selectedTextColor) {
        MaterialButton button = binding.tabName;
        int[][] selectedStates = getSelectedStates();
        int primaryColor = ContextCompat.getColor(getContext(), ColorRes.textPrimary);
        int[] tints = {
            ColorUtils.blendARGB(selectedTextColor, primaryColor, 0.1f),
            ColorUtils.blendARGB(textSecondaryColor, primaryColor, 0.3f)
        };
        button.setBackgroundTintList(new ColorStateList(selectedStates, tints));
    }

    /**
     * The not-selected text uses primaryColor blended 30% toward the theme's primary text colour;
     * the selected text uses textSecondaryColor.
     */
    public final void setTextColors(int textSecondaryColor, int primaryColor) {
        int[][] selectedStates = getSelectedStates();
        int[] tints = {
            ColorUtils.blendARGB(primaryColor, ContextCompat.getColor(getContext(), ColorRes.textPrimary), 0.3f),
            textSecondaryColor
        };
        binding.tabName.setTextColor(new ColorStateList(selectedStates, tints));
    }

    public final void setText(CharSequence text) {
        binding.tabName.setText(text);
    }

    /**
     * A ColorStateList uses the first row that matches, so index 0 covers every not-selected state
     * and index 1 the selected one; a new array is built on each call.
     */
    private final int[][] getSelectedStates() {
        return new int[][] {
            {-android.R.attr.state_selected},
            {android.R.attr.state_selected}
        };
    }

    public final MaterialButton getButton() {
        return (MaterialButton) buttonLazy.getValue();
    }

    public final CharSequence getText() {
        CharSequence text = binding.tabName.getText();
        return text;
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final class ButtonProvider extends Lambda<MaterialButton> implements Function0<MaterialButton> {

        public ButtonProvider() {
            super(0);
        }

        @Override
        public final MaterialButton invoke() {
            return binding.tabName;
        }
    }

    @Override
    public int getResourceIdWithFallback(Context context, String resourceName, int fallback) {
        return PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback(this, context, resourceName, fallback);
    }
}
