package app.debugmenu;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.welleno.android.calderstewart.R;
import com.welleno.android.ui.widget.coreui.GenericListItemView;

import app.environment.AppEnvironment;
import app.function.Function0;
import app.lang.UnitResult;
import app.runtime.ConstructorMarker;
import app.runtime.RuntimeChecks;
import app.sync.ConfigManager;
import app.sync.DataManager;

/**
 * Debug dialog that lists the configured environments and records the one tapped.
 */
public final class DebugMenuDialog extends HiltInjectedDialog {
    public static final DebugMenuDialogFactory FACTORY = new DebugMenuDialogFactory(null);
    public static final String TAG = DebugMenuDialog.class.getName();
    private Function0<UnitResult> dismissListener;

    public DataManager dataManager;

    public static final class DebugMenuDialogFactory {
        public DebugMenuDialogFactory(ConstructorMarker constructorMarker) {
            this();
        }

        private DebugMenuDialogFactory() {
        }

        /**
         * The dialog keeps onDismiss and calls it after a choice is recorded.
         */
        public final DebugMenuDialog create(Function0<UnitResult> onDismiss) {
            RuntimeChecks.checkNotNullParameter(onDismiss, "onDismiss");
            DebugMenuDialog dialog = new DebugMenuDialog();
            setDismissListener(dialog, onDismiss);
            return dialog;
        }
    }

    public final DataManager getDataManager() {
        // dataManager is filled in by DebugMenuDataManagerInjector during injection. Reading it
        // before then goes to throwUninitializedPropertyAccessException.
        DataManager dataManager2 = this.dataManager;
        if (dataManager2 != null) {
            return dataManager2;
        }
        RuntimeChecks.throwUninitializedPropertyAccessException("dataManager");
        return null;
    }

    public static final void setDismissListener(DebugMenuDialog arg0, Function0 x1) {
        arg0.dismissListener = x1;
    }

    private static final void onConfigClicked(DebugMenuDialog this$0, AppEnvironment $config, View view) {
        RuntimeChecks.checkNotNullParameter(this$0, "this$0");
        RuntimeChecks.checkNotNullParameter($config, "$config");
        // Order matters. The choice is recorded first, then the listener runs while the dialog is
        // still showing, and only then is it dismissed.
        this$0.getDataManager().markAsRead($config.getName());
        Function0<UnitResult> function0 = this$0.dismissListener;
        // A dialog built without the factory has no listener, and the tap only records and
        // dismisses.
        if (function0 != null) {
            function0.invoke();
        }
        this$0.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RuntimeChecks.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    // Adds one selectable item per environment, checking the one currently selected
    private final void addConfigItems() {
        for (AppEnvironment config : ConfigManager.Companion.getEnvironments()) {
            GenericListItemView itemView = new GenericListItemView(getContext(), null, 2, null);
            GenericListItemView.setTitle$default(itemView, config.getName(), null, 2, null);
            itemView.applyDefaults();
            // The check mark reflects the selection stored in the config manager, compared by
            // environment name.
            itemView.setChecked(RuntimeChecks.areEqual(getDataManager().getConfigManager().getSelectedConfig(), config.getName()));
            // Each listener captures its own environment.
            itemView.setOnClickListener(clickedView -> onConfigClicked(this, config, clickedView));
            itemView.setSelectable(true);
            addItemView(itemView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RuntimeChecks.checkNotNullParameter(view, "view");
        setSubtitleText(getString(R.string.debug_menu));
        // Items are added before super.onViewCreated runs.
        addConfigItems();
        super.onViewCreated(view, savedInstanceState);
    }
}
