/*
 * Confirmation dialog for revoking a connected account. Its title names the service, and it offers
 * Revoke and Cancel buttons. The service, linked account and relay are nullable fields set by the
 * factory's create. onCreateDialog builds the content only when all three are present, and
 * otherwise dismisses itself and returns a bare dialog. Revoke pushes a RevokeConfirmedAction
 * carrying the service and account into the relay, and Cancel dismisses.
 */
package app.integrations.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welleno.android.calderstewart.R;

import app.util.ContextUtilsKt2;
import kotlin.Lazy;
import kotlin.LazyKt;
import linkedaccounts.RevokeConfirmedAction;
import com.jakewharton.rxrelay2.PublishRelay;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import integration.model.LinkedAccount;
import integration.model.LinkedAccountService;

public final class RevokeAccountDialog extends DialogFragment {
    @NonNull
    public static final RevokeAccountDialog.RevokeAccountDialogFactory Companion = new RevokeAccountDialog.RevokeAccountDialogFactory(null);
    @NonNull
    public static final String TAG;
    @Nullable
    private LinkedAccountService service;
    @Nullable
    private LinkedAccount linkedAccount;
    @Nullable
    private PublishRelay<RevokeConfirmedAction> onRevokeConfirmedRelay;
    private final Lazy contextLazy;

    private static final void onRevokeClicked(RevokeAccountDialog dialog, DialogInterface dialogInterface, int which) {
        // Each value is checked again at click time. A missing service or relay makes the tap do
        // nothing, while a missing account makes checkNotNull throw.
        LinkedAccountService currentService = dialog.service;
        if (currentService != null) {
            PublishRelay<RevokeConfirmedAction> relay = dialog.onRevokeConfirmedRelay;
            if (relay != null) {
                LinkedAccount account = dialog.linkedAccount;
                Intrinsics.checkNotNull(account);
                relay.accept(new RevokeConfirmedAction(currentService, account));
            }
        }

    }

    private static final void onCancelClicked(RevokeAccountDialog dialog, DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireContext());
        // All three fields must be set. This dialog holds nullable fields and has no throwing
        // getters, so the check here is the only guard before content is built.
        if (this.service != null && this.onRevokeConfirmedRelay != null && this.linkedAccount != null) {
            LayoutInflater dialogInflater = LayoutInflater.from(this.getDialogContext());
            builder.getContext().getTheme().applyStyle(R.style.IntegrationsDialog, true);
            // The content view is inflated with the lazily resolved context and without a parent,
            // then handed to the builder as the dialog body.
            View contentView = dialogInflater.inflate(R.layout.dialog_service_revoke, null);
            DialogInterface.OnClickListener positive = (dialogInterface, which) -> onRevokeClicked(this, dialogInterface, which);
            DialogInterface.OnClickListener negative = (dialogInterface, which) -> onCancelClicked(this, dialogInterface, which);
            builder.setView(contentView).setPositiveButton(R.string.revoke, positive).setNegativeButton(R.string.cancel, negative);
            TextView title = (TextView) contentView.findViewById(com.google.firebase.R.id.title);
            Object[] formatArgs = new Object[1];
            LinkedAccountService currentService = this.service;
            // The single format argument fills the revoke_access_to string. For example, a service
            // named Notes produces that string with Notes in place of its placeholder.
            formatArgs[0] = currentService != null ? currentService.getName() : null;
            title.setText(this.getString(R.string.revoke_access_to, formatArgs));
            AlertDialog dialog = builder.create();
            return dialog;
        } else {
            // A dialog must still be returned after self-dismissal, so the empty builder dialog is
            // created and handed back.
            this.dismiss();
            AlertDialog dialog = builder.create();
            return dialog;
        }
    }

    /**
     * Stores the value as given with no check. Validation waits until onCreateDialog and the click
     * handler.
     */
    public final void setService(@Nullable LinkedAccountService service) {
        this.service = service;
    }

    public final void setLinkedAccount(@Nullable LinkedAccount linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    public final void setOnRevokeConfirmedRelay(@Nullable PublishRelay<RevokeConfirmedAction> onRevokeConfirmedRelay) {
        this.onRevokeConfirmedRelay = onRevokeConfirmedRelay;
    }

    public final Context getDialogContext() {
        return (Context) this.contextLazy.getValue();
    }

    public RevokeAccountDialog() {
        // Deferred because requireContextSafe needs the attached fragment, which does not exist
        // yet while the constructor runs.
        this.contextLazy = LazyKt.lazy(() -> {
            return ContextUtilsKt2.requireContextSafe(this);
        });
    }

    static {
        // The fully qualified class name gives this dialog class a unique tag.
        String name = RevokeAccountDialog.class.getName();
        TAG = name;
    }

    /**
     * create sets all three fields in one call, which matches the condition onCreateDialog checks
     * before it builds content.
     */
    public static final class RevokeAccountDialogFactory {
        @NonNull
        public final RevokeAccountDialog create(@NonNull LinkedAccountService service, @NonNull LinkedAccount linkedAccount, @NonNull PublishRelay<RevokeConfirmedAction> onRevokeConfirmedRelay) {
            RevokeAccountDialog dialog = new RevokeAccountDialog();
            dialog.setService(service);
            dialog.setLinkedAccount(linkedAccount);
            dialog.setOnRevokeConfirmedRelay(onRevokeConfirmedRelay);
            return dialog;
        }

        private RevokeAccountDialogFactory() {
        }

        /**
         * The marker argument is ignored. This constructor lets the static Companion initialiser
         * reach the private no-argument constructor.
         */
        public RevokeAccountDialogFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
