/*
 * Shows a debug dialog with one checkable row per environment from ConfigManager, checking the row
 * whose name matches the selected config. Instances come from FACTORY.create, which stores the
 * dismiss callback on the new dialog. dataManager has to be assigned before the view is created,
 * because the rows read the selected config through getDataManager, which throws while the field
 * is unset. Tapping a row passes that environment's name to updateName, runs the callback, and
 * then closes the dialog.
 */
package app.debugmenu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import app.environment.AppEnvironment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.sync.ConfigManager;
import app.sync.SyncManager;

public final class DebugMenuDialog extends HiltInjectedDialog {
    /**
     * The factory is built with a null DefaultConstructorMarker, which only routes to the private
     * no-argument constructor.
     */
    public static final DebugMenuDialogFactory FACTORY = new DebugMenuDialogFactory(null);
    public static final String TAG = DebugMenuDialog.class.getName();
    /**
     * This stays null for dialogs not built through FACTORY.create, so onConfigClicked checks for
     * null before invoking it.
     */
    private Function0<Unit> dismissListener;

    public SyncManager dataManager;

    public static final class DebugMenuDialogFactory {
        public DebugMenuDialogFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private DebugMenuDialogFactory() {
        }

        public final DebugMenuDialog create(Function0<Unit> onDismiss) {
            Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
            DebugMenuDialog dialog = new DebugMenuDialog();
            setDismissListener(dialog, onDismiss);
            return dialog;
        }
    }

    public final SyncManager getDataManager() {
        SyncManager dataManager = this.dataManager;
        if (dataManager != null) {
            return dataManager;
        }
        // The call above throws, so the null return is never reached while dataManager is unset.
        Intrinsics.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    public static final void setDismissListener(DebugMenuDialog arg0, Function0 x1) {
        arg0.dismissListener = x1;
    }

    /**
     * The steps run in a fixed order: store the new name, notify the listener, then dismiss, so
     * the listener runs while the dialog is still showing.
     */
    private static final void onConfigClicked(DebugMenuDialog this$0, AppEnvironment $config, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($config, "$config");
        this$0.getDataManager().updateName($config.getName());
        Function0<Unit> function0 = this$0.dismissListener;
        if (function0 != null) {
            function0.invoke();
        }
        this$0.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    // Adds one selectable item per environment, checking the one currently selected
    private final void addConfigItems() {
        for (AppEnvironment config : ConfigManager.Companion.getEnvironments()) {
            GenericListItemView itemView = new GenericListItemView(getContext(), null);
            itemView.setTitle(config.getName(), null);
            itemView.hideIcon(true);
            // areEqual compares without failing when getSelectedConfig is null. For example, with
            // "staging" selected, only the "staging" row is checked.
            itemView.setCheckBoxChecked(Intrinsics.areEqual(getDataManager().getConfigManager().getSelectedConfig(), config.getName()));
            // Each lambda captures its own loop variable, so every row reports its own environment
            // when tapped.
            itemView.setOnClickListener(clickedView -> onConfigClicked(this, config, clickedView));
            itemView.setClickable(true);
            addBodyView(itemView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        setSubtitleText(getString(R.string.debug_menu));
        // Rows are added before super.onViewCreated runs, so the base sheet already holds them
        // when its own setup runs.
        addConfigItems();
        super.onViewCreated(view, savedInstanceState);
    }
}
