/*
 * Base bottom sheet that inflates an explainer layout and lets subclasses fill an optional icon,
 * two text views and one action button. The binding is created in onCreateView and stored through
 * BindingHolder, and the setters read it back, so they only work once the view exists. In
 * landscape the sheet is forced fully expanded, both when the view is created and on later
 * configuration changes.
 */
package app.ui.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.shared.BindingHolder;
import app.util.ContextUtilsKt2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

import app.binding.BottomSheetExplainerBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewbinding.ViewBinding;

public abstract class ActionSheetFragment extends BottomSheetDialogFragment implements BindingHolder<BottomSheetExplainerBinding> {

    /**
     * Callback run when the primary button is tapped; setPrimaryAction holds it only through a
     * weak reference.
     */
    public interface ActionListener {
        void onAction();
    }

    public final void setIconResId(int iconResId) {
        // Setting the icon is what makes it visible, so a sheet that never calls this keeps the
        // visibility the layout gives the icon.
        getBinding().bottomSheetIcon.setVisibility(View.VISIBLE);
        getBinding().bottomSheetIcon.setImageDrawable(AppCompatResources.getDrawable(requireContext(), iconResId));
    }

    public final void setBodyText(String bodyText) {
        getBinding().bottomSheetSubtitle.setVisibility(View.VISIBLE);
        getBinding().bottomSheetSubtitle.setText(bodyText);
    }

    public final void setFooterText(String footerText) {
        // Fills the bottomSheetTitle view and makes it visible.
        getBinding().bottomSheetTitle.setVisibility(View.VISIBLE);
        getBinding().bottomSheetTitle.setText(footerText);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only non-portrait configurations expand the sheet; going back to portrait leaves its
        // state unchanged.
        if (!ContextUtilsKt2.isPortrait(newConfig)) {
            Dialog dialog = getDialog();
            // If the dialog is missing or is not a BottomSheetDialog, behavior ends up null and
            // the expand step is skipped.
            BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
            BottomSheetBehavior<?> behavior = bottomSheetDialog != null ? bottomSheetDialog.getBehavior() : null;
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return ((BottomSheetExplainerBinding) bindBinding(BottomSheetExplainerBinding.inflate(inflater, container, false))).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Lets the back button and taps outside the sheet dismiss it.
        setCancelable(true);
        Context context = getContext();
        // Repeats the landscape expansion for a sheet first opened in landscape, since
        // onConfigurationChanged only runs on later changes; a null context skips it.
        if (context != null && !ContextUtilsKt2.isPortrait(context)) {
            Dialog dialog = getDialog();
            BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
            BottomSheetBehavior<?> behavior = bottomSheetDialog != null ? bottomSheetDialog.getBehavior() : null;
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    public final void setPrimaryAction(String buttonText, WeakReference<ActionListener> action, boolean dismissOnClick) {
        getBinding().bottomSheetButton.setText(buttonText);
        // Replaces any earlier click listener on the button.
        getBinding().bottomSheetButton.setOnClickListener(v -> onActionClick(action, dismissOnClick, this, v));
    }

    private static final void onActionClick(WeakReference<ActionListener> action, boolean dismissOnClick, ActionSheetFragment fragment, View it) {
        // A null reference, or a listener that has already been garbage collected, skips the
        // callback, but dismissOnClick still closes the sheet.
        ActionListener listener = action != null ? (ActionListener) action.get() : null;
        if (listener != null) {
            listener.onAction();
        }
        if (dismissOnClick) {
            fragment.dismiss();
        }
    }

    @Override
    public BottomSheetExplainerBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public BottomSheetExplainerBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    public ViewBinding bindBinding(ViewBinding binding) {
        // Casts to the explainer binding, so passing any other binding type throws
        // ClassCastException.
        return bindSheetBinding((BottomSheetExplainerBinding) binding);
    }

    public BottomSheetExplainerBinding bindSheetBinding(BottomSheetExplainerBinding binding) {
        return BindingHolder.DefaultImpls.bindBinding(this, binding);
    }
}
