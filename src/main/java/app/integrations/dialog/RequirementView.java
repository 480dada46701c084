/*
 * Row used by the linked-account dialog for one requirement. It inflates its partial layout into
 * itself and exposes the icon and description views so the dialog can fill them.
 */
package app.integrations.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import app.binding.PartialRequirementViewBinding;

public final class RequirementView extends LinearLayout {
    private final PartialRequirementViewBinding binding;
    @NonNull
    private final BlinkImageViewImpl icon;
    @NonNull
    private final TextView description;

    @NonNull
    public final BlinkImageViewImpl getIcon() {
        return this.icon;
    }

    @NonNull
    public final TextView getDescription() {
        return this.description;
    }

    public RequirementView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attachToParent set to true, the inflated views go straight under this LinearLayout,
        // so no separate addView is needed.
        PartialRequirementViewBinding inflatedBinding = PartialRequirementViewBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflatedBinding;
        // The two child views are copied out of the binding once, so callers reach them through
        // the getters without touching the binding.
        BlinkImageViewImpl iconView = this.binding.icon;
        this.icon = iconView;
        TextView descriptionView = this.binding.description;
        this.description = descriptionView;
    }
}
