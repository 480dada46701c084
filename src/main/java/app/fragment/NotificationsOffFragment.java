/*
 * Action sheet telling the user that notifications are off, with a primary button labelled to open
 * notification settings. Instances come from the static FACTORY, whose newInstance stores the
 * click listener in a WeakReference so the fragment does not keep it alive. onViewCreated fills in
 * the footer, body, icon and primary action, passing that same reference as the action's listener.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.welleno.android.calderstewart.R;

import java.lang.ref.WeakReference;

import app.ui.sheet.ActionSheetFragment;

public final class NotificationsOffFragment extends ActionSheetFragment {
    /**
     * Returned by Factory.getTag as the tag for this fragment.
     */
    private static final String TAG = "javaClass";
    /**
     * Set only by Factory.newInstance; an instance created through the plain constructor keeps
     * null here.
     */
    private WeakReference<ActionSheetFragment.ActionListener> listener;

    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setFooterText(getString(R.string.turn_on_notifications));
        setBodyText(getString(R.string.notifications_off_desc));
        setIconResId(R.drawable.ic_notifications_dodger);
        String actionText = getString(R.string.turn_on_notifications_settings);
        // The WeakReference itself is passed, so the listener can be collected while the sheet is
        // still shown.
        setPrimaryAction(actionText, listener, true);
    }

    public static final class Factory {
        public final String getTag() {
            return NotificationsOffFragment.TAG;
        }

        public final NotificationsOffFragment newInstance(ActionSheetFragment.ActionListener buttonClickListener) {
            Intrinsics.checkParameterIsNotNull(buttonClickListener, "buttonClickListener");

            NotificationsOffFragment fragment = new NotificationsOffFragment();
            fragment.listener = new WeakReference<>(buttonClickListener);

            return fragment;
        }

        private Factory() {
        }

        /**
         * The marker argument is ignored; FACTORY is created through this constructor with null.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
