/*
 * Rounded pill-shaped card holding one text view, which ReactionPicker uses as the tooltip over an
 * enlarged reaction icon. The constructor inflates the text layout into the card before styling
 * it, so the binding exists before setText is called.
 */
package app.reaction.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.welleno.android.calderstewart.R;

import app.binding.ReactionsMenuBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util.ColorUtilsKt;

public final class PillLabelView extends MaterialCardView {
    private final ReactionsMenuBinding binding;

    public PillLabelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ReactionsMenuBinding inflate = ReactionsMenuBinding.inflate(LayoutInflater.from(getContext()), this);
        this.binding = inflate;
        setupAppearance(attributeSet);
    }

    public final void setupAppearance(AttributeSet attributeSet) {
        // Starts transparent; TooltipLayoutListener fades it in once the popup is positioned.
        setAlpha(0.0f);
        setShapeAppearanceModel(ShapeAppearanceModel.builder(getContext(), R.style.ShapeAppearanceOverlay_Pill, R.style.ShapeAppearanceOverlay_Pill).build());
        Context context = getContext();
        setCardBackgroundColor(ColorUtilsKt.getColorValue(context, R.color.black_alpha_50));
        // Elevation is read in pixels from a dimension resource.
        setCardElevation(getContext().getResources().getDimensionPixelSize(R.dimen.double_elevation));
    }

    // Default-argument entry point: bit 2 of the mask leaves the attribute set out.
    public PillLabelView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    /**
     * Takes a string resource id, such as a reaction's label.
     */
    public final void setText(int i) {
        this.binding.text.setText(i);
    }
}
