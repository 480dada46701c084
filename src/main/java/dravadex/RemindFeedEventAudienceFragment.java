/*
 * Screen that sends a reminder about one feed event. newInstance stores the event. When the view
 * is created, the toolbar and the back press both close the screen, the presenter is attached, and
 * the button asks the presenter to send a reminder using the event's id. The presenter answers
 * through onRemindSent, which shows a snackbar and closes the screen, or through showError, which
 * shows an error snackbar. The presenter is detached in onDestroyView. The navigation and binding
 * methods delegate to the interfaces' default implementations.
 */
package dravadex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.navigation.host.FragmentCallbacks;
import com.google.android.material.snackbar.Snackbar;

import app.ui.shared.BindingHolder;

import app.binding.RemindFeedEventAudienceBinding;

/**
 * Screen that resends the notifications of a feed event to its audience.
 */
public final class RemindFeedEventAudienceFragment extends HiltBaseFragment implements FragmentCallbacks, RemindFeedEventView, BindingHolder<RemindFeedEventAudienceBinding> {

    /**
     * Holds the newInstance factory.
     */
    public static final Companion Companion = new Companion(null);

    private final String screenName = "RemindFeedEventAudienceFragment";

    /**
     * Public so that PresenterInjector can assign it during injection, which runs when the
     * fragment attaches.
     */
    public RemindFeedEventPresenter presenter;

    /**
     * Set only by newInstance; while it is null, SendReminderAction sends nothing.
     */
    private FeedEventModel feedEvent;

    private static final String TAG = RemindFeedEventAudienceFragment.class.getName();

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public RemindFeedEventAudienceBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    /**
     * Throws if injection has not run yet, so the trailing return null is never reached.
     */
    public final RemindFeedEventPresenter getPresenter() {
        RemindFeedEventPresenter remindFeedEventPresenter = this.presenter;
        if (remindFeedEventPresenter != null) {
            return remindFeedEventPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    private final void setupToolbar() {
        // The back press closes the screen through CloseScreenAction, and onDestroyView removes
        // this handler.
        setBackPressedHandler(new CloseScreenAction());

        getBinding().toolbar.setNavigationOnClickListener(view -> onToolbarNavigationClick(this, view));
    }

    private static final void onToolbarNavigationClick(RemindFeedEventAudienceFragment remindFeedEventAudienceFragment, View view) {
        Intrinsics.checkNotNullParameter(remindFeedEventAudienceFragment, "this$0");
        remindFeedEventAudienceFragment.closeScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // bindTypedBinding records the binding, so later getBinding calls return this inflated
        // layout.
        CoordinatorLayout root = bindTypedBinding(RemindFeedEventAudienceBinding.inflate(inflater, container, false)).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate(inflater, contai\u2026nding()\n            .root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // The back handler is removed before the view is torn down, and the presenter is detached
        // afterwards.
        setBackPressedHandler(null);
        super.onDestroyView();
        getPresenter().detachView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // This screen hides the bottom navigation.
        setBottomNavigationVisible(false);
        setupToolbar();
        // The view is attached before the button is wired, so any click reaches a presenter that
        // has a view.
        getPresenter().attachView(this);
        setupRemindButton();
    }

    @Override
    public void showError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Every error shows the same message, and the throwable is only checked for null.
        Snackbar.make(requireView(), R.string.error_improving_reach, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onRemindSent() {
        Snackbar.make(requireView(), R.string.notifications_sent, Snackbar.LENGTH_LONG).show();
        // The success snackbar is shown before the screen closes.
        closeScreen();
    }

    private final void setupRemindButton() {
        // A button click runs SendReminderAction, which reads feedEvent when it is clicked.
        getBinding().illoExplainer.setButtonClickListener(new SendReminderAction());
    }

    @Override
    public void showDialog(int textRes, int duration, Function0<Unit> action, Integer actionTextRes) {
        // This method and the others below forward to the default implementations of the
        // interfaces.
        FragmentCallbacks.DefaultImpls.showDialog(this, textRes, duration, action, actionTextRes);
    }

    @Override
    public boolean handleBackPress() {
        return FragmentCallbacks.DefaultImpls.handleBackPress(this);
    }

    @Override
    public void openFragment(Fragment fragment) {
        FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
    }

    @Override
    public navigation.NavigationHost getNavigationHost() {
        return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
    }

    @Override
    public RemindFeedEventAudienceBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    @Override
    public void closeScreen() {
        FragmentCallbacks.DefaultImpls.closeScreen(this);
    }

    @Override
    public boolean isNavigable() {
        return FragmentCallbacks.DefaultImpls.isNavigable(this);
    }

    @Override
    public void popToRoot() {
        FragmentCallbacks.DefaultImpls.popToRoot(this);
    }

    public RemindFeedEventAudienceBinding bindTypedBinding(RemindFeedEventAudienceBinding binding) {
        return BindingHolder.DefaultImpls.bindTypedBinding(this, binding);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds a fragment that carries the event, which SendReminderAction later reads for its
         * id.
         */
        public final RemindFeedEventAudienceFragment newInstance(FeedEventModel event) {
            Intrinsics.checkNotNullParameter(event, "event");
            RemindFeedEventAudienceFragment fragment = new RemindFeedEventAudienceFragment();
            fragment.feedEvent = event;
            return fragment;
        }
    }

    /**
     * Back-press handler that closes the screen and always returns true.
     */
    private final class CloseScreenAction extends Lambda<Boolean> implements Function0<Boolean> {

        private CloseScreenAction() {
            super(0);
        }

        @Override
        public final Boolean invoke() {
            RemindFeedEventAudienceFragment.this.closeScreen();
            return Boolean.TRUE;
        }
    }

    /**
     * Button handler that forwards the event id to the presenter.
     */
    private final class SendReminderAction extends Lambda implements Function0 {

        public final void send() {
            FeedEventModel feedEvent = RemindFeedEventAudienceFragment.this.feedEvent;
            // When either the event or its id is null, no request is made.
            String eventId = feedEvent != null ? feedEvent.getEventId() : null;
            if (eventId != null) {
                getPresenter().sendReminder(eventId);
            }
        }

        private SendReminderAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            send();
            return Unit.INSTANCE;
        }
    }
}
