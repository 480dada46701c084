/*
 * Binds the agreement level item, a MaterialCardView whose one required child is a
 * LinearLayoutCompat button container. The binding is made either by inflating the layout or from
 * an existing view through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.calderstewart.R;

/**
 * item_agreement_level.xml MaterialCardView
 * ----------
 * @id/button_container [androidx.appcompat.widget.LinearLayoutCompat]
 */
public final class ItemAgreementLevelBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final LinearLayoutCompat buttonContainer;

    private ItemAgreementLevelBinding(@NonNull MaterialCardView root,
            @NonNull LinearLayoutCompat buttonContainer) {
        this.root = root;
        this.buttonContainer = buttonContainer;
    }

    /**
     * Makes a single lookup. If button_container is absent, the exception names it. Otherwise the
     * root is cast to MaterialCardView, which throws ClassCastException for any other root type.
     */
    @NonNull
    public static ItemAgreementLevelBinding bind(@NonNull View view) {

        int id = R.id.button_container;
        LinearLayoutCompat buttonContainer = ViewBindings.findChildViewById(view, id);
        if (buttonContainer != null) {
            return new ItemAgreementLevelBinding((MaterialCardView) view, buttonContainer);
        }
        String resName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Uses attachToRoot false so the parent gives layout parameters. The view is added to the
     * parent only when attachToParent is true, and then bound.
     */
    @NonNull
    public static ItemAgreementLevelBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_agreement_level, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
