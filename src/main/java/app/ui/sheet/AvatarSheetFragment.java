/*
 * Base bottom sheet with an avatar, two text lines, a close button and a container that subclasses
 * fill with option views. onCreateView inflates the binding and stores it through BindingHolder;
 * each setter reads it back and makes its view visible, so the setters are meant for use after the
 * view exists. The close button dismisses the sheet, landscape forces the sheet fully expanded,
 * and the root view gets 16 dp of elevation.
 */
package app.ui.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import app.ui.shared.BindingHolder;
import app.tint.ViewExtensionsKt;
import app.util.ContextUtilsKt2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welleno.android.ui.widget.image.AvatarShape;
import com.welleno.android.ui.widget.image.AvatarView;

import app.binding.BottomSheetBinding;
import androidx.viewbinding.ViewBinding;

public abstract class AvatarSheetFragment extends BottomSheetDialogFragment implements BindingHolder<BottomSheetBinding> {

    public final void setTitleText(String title) {
        // Writes into the subtitle view and makes that view visible.
        getBinding().subtitle.setVisibility(View.VISIBLE);
        getBinding().subtitle.setText(title);
    }

    public final void setSubtitleText(String subtitle) {
        // Writes into the title view and makes that view visible.
        getBinding().title.setVisibility(View.VISIBLE);
        getBinding().title.setText(subtitle);
    }

    // Applies the default rounding when bit 4 of the mask is set
    public static void setAvatar$default(AvatarSheetFragment fragment, String id, String initials, AvatarShape rounding, int mask, Object marker) {
        // A non-null marker means a super call with default arguments, which is not supported and
        // throws.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setAvatar");
        }
        // Example: mask 4 replaces rounding with a default circle shape even when a shape was
        // passed, while mask 0 uses rounding as given.
        fragment.setAvatar(id, initials, (mask & 4) != 0 ? new AvatarShape.CircleShape(null, false, 0, 7, null) : rounding);
    }

    public final void addBodyView(View item) {
        // Each call appends after the views already added, so options appear in the order they
        // were added.
        getBinding().optionsContainer.addView(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only non-portrait configurations expand the sheet; if the dialog is not a
        // BottomSheetDialog, the expand step is skipped.
        if (!ContextUtilsKt2.isPortrait(newConfig)) {
            Dialog dialog = getDialog();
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
        return ((BottomSheetBinding) bindBinding(BottomSheetBinding.inflate(inflater, container, false))).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The close button only dismisses the sheet; it runs no other callback.
        getBinding().bottomSheetClose.setOnClickListener(v -> onCloseClick(this, v));
        Context context = getContext();
        // Repeats the landscape expansion for a sheet first opened in landscape, since
        // onConfigurationChanged only handles later changes; a null context skips it.
        if (context != null && !ContextUtilsKt2.isPortrait(context)) {
            Dialog dialog = getDialog();
            BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;
            BottomSheetBehavior<?> behavior = bottomSheetDialog != null ? bottomSheetDialog.getBehavior() : null;
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
        // The elevation is given in dp and converted to pixels for the device density.
        ViewCompat.setElevation(view, ViewExtensionsKt.dpToPx(16));
    }

    private static final void onCloseClick(AvatarSheetFragment fragment, View it) {
        fragment.dismiss();
    }

    public final void setAvatar(String id, String initials, AvatarShape rounding) {
        getBinding().icon.setVisibility(View.VISIBLE);
        AvatarView avatarView = getBinding().icon;
        // Passes the id, the initials and the chosen shape to the avatar view; the remaining
        // parameters take the view's defaults.
        AvatarView.bindAvatar$default(avatarView, id, initials, null, rounding, null, 20, null);
    }

    public ViewBinding bindBinding(ViewBinding binding) {
        // Casts to BottomSheetBinding, so passing any other binding type throws
        // ClassCastException.
        return bindSheetBinding((BottomSheetBinding) binding);
    }

    public BottomSheetBinding bindSheetBinding(BottomSheetBinding binding) {
        return BindingHolder.DefaultImpls.bindBinding(this, binding);
    }

    @Override
    public BottomSheetBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public BottomSheetBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }
}
