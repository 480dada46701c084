/*
 * Confirmation dialog asking whether to connect a linked-account service. It shows the service
 * name in the title, the service's profile image and one RequirementView per listed requirement,
 * with Add and Cancel buttons. The service and relay are meant to be set through the companion
 * factory's create before the fragment builds its dialog. onCreateDialog checks both directly, and
 * if either is missing it dismisses itself and returns a bare dialog. Pressing Add pushes an
 * AddConnectionEvent for the service into the relay.
 */
package app.integrations.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.image.BlinkImageViewImpl;

import app.util.ContextUtilsKt2;
import imageloader.ImageLoader;
import kotlin.Lazy;
import kotlin.LazyKt;
import linkedaccounts.AddConnectionEvent;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import integration.model.Requirement;
import integration.model.LinkedAccountService;

import java.util.Iterator;
import java.util.List;

public final class LinkedAccountDialog extends DialogFragment {
    @NonNull
    public static final LinkedAccountDialog.LinkedAccountDialogFactory Companion = new LinkedAccountDialog.LinkedAccountDialogFactory(null);
    @NonNull
    public static final String TAG;
    public LinkedAccountService service;
    public PublishRelay<AddConnectionEvent> onAddConfirmedAction;
    /**
     * Resolved on the first getDialogContext call instead of in the constructor, because a
     * fragment has no context until it is attached.
     */
    private final Lazy contextLazy;

    private final void loadServiceIcon(View contentView) {
        String profilePhotoId = this.getService().getProfilePhotoId();
        // With no photo id, no load starts and the icon view keeps what the layout gives it.
        if (profilePhotoId != null) {
            ImageLoader.ImageLoaderCore.load(((BlinkImageViewImpl) contentView.findViewById(com.google.firebase.R.id.icon)).getImageView(), profilePhotoId, null, 2, null);
        }
    }

    private final void addRequirements(LinearLayout requirementsRoot, List<Requirement> requirements) {
        // Each requirement becomes a new RequirementView appended in list order, so rows appear in
        // the sequence the service lists them. An empty list adds nothing.
        Iterator<Requirement> iterator = requirements.iterator();

        while (iterator.hasNext()) {
            Requirement requirement = iterator.next();
            RequirementView item = new RequirementView(ContextUtilsKt2.requireContextSafe(this), null);
            item.getDescription().setText(requirement.getDescriptionAlias());
            String iconUrl = requirement.getAttachmentIdAlias();
            // A null attachment id skips the image load, leaving that row's icon unset while its
            // description still shows.
            if (iconUrl != null) {
                ImageLoader.ImageLoaderCore.load(item.getIcon().getImageView(), iconUrl, null, 2, null);
            }

            requirementsRoot.addView(item);
        }

    }

    private static final void onAddConfirmed(LinkedAccountDialog dialog, DialogInterface dialogInterface, int which) {
        // Goes through the throwing getters, so it depends on both fields being set.
        // onCreateDialog only wires this button when they are.
        dialog.getOnAddConfirmedAction().accept(new AddConnectionEvent(dialog.getService()));
    }

    @NonNull
    public final PublishRelay<AddConnectionEvent> getOnAddConfirmedAction() {
        // Acts as a late-initialised property. Reading it before setOnAddConfirmedAction throws an
        // uninitialized-property exception naming the field, so the return after that call is
        // never reached.
        PublishRelay<AddConnectionEvent> relay = this.onAddConfirmedAction;
        if (relay != null) {
            return relay;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("onAddConfirmedAction");
            return null;
        }
    }

    public final void setOnAddConfirmedAction(@NonNull PublishRelay<AddConnectionEvent> onAddConfirmedAction) {
        this.onAddConfirmedAction = onAddConfirmedAction;
    }

    @NonNull
    public final LinkedAccountService getService() {
        LinkedAccountService currentService = this.service;
        if (currentService != null) {
            return currentService;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            return null;
        }
    }

    public final void setService(@NonNull LinkedAccountService service) {
        this.service = service;
    }

    public final void showDialog(@NonNull FragmentManager manager) {
        // Shows the dialog under the class-name tag, so callers can look up an existing instance
        // through the FragmentManager by that tag.
        super.show(manager, TAG);
    }

    @Override
    public void dismiss() {
        PublishRelay<AddConnectionEvent> relay = this.onAddConfirmedAction;
        if (relay != null && this.service != null) {
            relay.accept(new AddConnectionEvent(this.service));
        }

        super.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireContext());
        // The fields are read directly instead of through the getters, so a missing value is
        // detected without throwing.
        if (this.service != null && this.onAddConfirmedAction != null) {
            LayoutInflater dialogInflater = LayoutInflater.from(this.getDialogContext());
            // applyStyle with force set to true overlays the IntegrationsDialog attributes on the
            // builder's theme, replacing values the base theme already set.
            builder.getContext().getTheme().applyStyle(R.style.IntegrationsDialog, true);
            final View contentView = dialogInflater.inflate(R.layout.dialog_service_alert, null);
            builder.setView(contentView).setPositiveButton(R.string.add, (dialogInterface, which) -> onAddConfirmed(this, dialogInterface, which)).setNegativeButton(R.string.cancel, null);
            ((TextView) contentView.findViewById(com.google.firebase.R.id.title)).setText(this.getString(R.string.blink_would_like_access_to, new Object[]{this.getService().getName()}));
            this.loadServiceIcon(contentView);
            final LinearLayout requirementsRoot = (LinearLayout) contentView.findViewById(R.id.requirements);
            List<Requirement> requirements = this.getService().getRequirements();
            if (requirements != null) {
                this.addRequirements(requirementsRoot, requirements);
            }

            AlertDialog dialog = builder.create();
            return dialog;
        } else {
            // Without a service or relay the request cannot be shown, so the fragment dismisses
            // itself. A Dialog must still be returned, hence the empty builder dialog.
            this.dismiss();
            AlertDialog dialog = builder.create();
            return dialog;
        }
    }

    public final Context getDialogContext() {
        return (Context) this.contextLazy.getValue();
    }

    public LinkedAccountDialog() {
        this.contextLazy = LazyKt.lazy(() -> {
            return ContextUtilsKt2.requireContextSafe(this);
        });
    }

    static {
        // The fully qualified class name serves as a tag that is unique to this dialog class.
        String name = LinkedAccountDialog.class.getName();
        TAG = name;
    }

    /**
     * Factory exposed as Companion. create returns a dialog with its service and relay already
     * set, which is what onCreateDialog needs to build content.
     */
    public static final class LinkedAccountDialogFactory {
        @NonNull
        public final LinkedAccountDialog create(@NonNull LinkedAccountService service, @NonNull PublishRelay<AddConnectionEvent> onAddConfirmedAction) {
            LinkedAccountDialog dialog = new LinkedAccountDialog();
            dialog.setService(service);
            dialog.setOnAddConfirmedAction(onAddConfirmedAction);
            return dialog;
        }

        private LinkedAccountDialogFactory() {
        }

        /**
         * Public constructor whose marker argument is ignored. The static Companion initialiser
         * uses it because the no-argument constructor is private.
         */
        public LinkedAccountDialogFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
