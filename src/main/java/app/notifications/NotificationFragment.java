/*
 * A notification-centre screen: on view creation it attaches a list presenter and an account
 * presenter, loads the account, builds a toolbar with a snooze action and a mark-all-read action,
 * and starts the list with refresh turned off. The account result chooses the snooze icon, its
 * tint, the background-dot animation and the click target, so the menu views captured in setupMenu
 * are later updated by showAccount. Most list, refresh and binding behaviour goes to DefaultImpls
 * helpers of the implemented interfaces, which read the state they need through this class's
 * getters. onDestroyView detaches both presenters and unsubscribes before the base teardown.
 */
package app.notifications;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.MenuProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxrelay2.PublishRelay;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.notification.NotificationItem;

import app.ui.shared.BindingHolder;

import app.clientaction.ClientActionHandler;

import app.dnd.NavigationActionStub;

import app.tint.DrawableExtensionsKt;
import app.tint.ViewExtensionsKt;

import accountselect.AccountView;
import accountselect.DefaultAccountPresenter;

import snooze.SnoozeDialogFragment;

import refresh.RefreshableScreen;

import notification.list.NotificationCenterView;
import notification.list.NotificationListAdapter;
import notification.list.NotificationListView;

import timber.log.Timber;

import events.LoadMoreEvent;

import app.binding.FragmentNotificationsBinding;
import app.binding.MenuItemBadgeBinding;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public final class NotificationFragment extends NavBaseFragment implements NotificationListView<NotificationCenterView>, RefreshableScreen<NotificationCenterView, String>, AccountView, BindingHolder<FragmentNotificationsBinding> {

    /**
     * Single shared instance, reachable as NotificationFragment.Companion, that gives the fragment
     * tag and a factory.
     */
    public static final Companion Companion = new Companion();

    /**
     * Fully qualified class name, returned by Companion.getTag as the fragment tag.
     */
    private static final String TAG = NotificationFragment.class.getName();
    private final String screenName = "NotificationFragment";

    /**
     * The snooze toolbar item, set in onCreateMenu; it stays null until the menu is built, so
     * showAccount checks it before each use.
     */
    @Nullable
    private MenuItem menuItem;

    /**
     * Assigned by NotificationFragmentBinder.setAdapter; getAdapter returns it as is, so it must
     * be set before the list is initialised in onViewCreated.
     */
    public NotificationListAdapter adapter;

    /**
     * Badge view from the inflated menu layout, hidden when the menu is built.
     */
    @Nullable
    private AppCompatImageView badgeView;

    /**
     * Snooze icon whose drawable and tint showAccount swaps; null until the menu exists.
     */
    @Nullable
    private AppCompatImageView iconView;

    /**
     * Coloured dot behind the snooze icon, scaled in while DND or snooze is active and scaled out
     * otherwise.
     */
    @Nullable
    private AppCompatImageView iconBackgroundView;

    public ClientActionHandler clientActionService;

    /**
     * Load-more relay handed to the list helpers through getLoadMoreRelay; a PublishRelay never
     * terminates and delivers only to current subscribers.
     */
    private final PublishRelay<LoadMoreEvent> syncEvents = PublishRelay.create();

    @Override
    public void onDestroyView() {
        // Presenters are detached before unsubscribe and super, so their subscriptions are ended
        // while the view still exists; NotificationPresenter.detachView disposes its four tracked
        // disposables here.
        getPresenter().detachView();
        getAccountPresenter().detachView();
        unsubscribe();
        super.onDestroyView();
    }

    private void showMarkAllReadDialog() {
        // Confirmation before marking everything read: only the positive button acts, calling
        // presenter.startSync, and the null cancel listener just dismisses.
        AlertDialog.Builder dialogBuilder = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.title_mark_notifications_read)
                .setPositiveButton(R.string.mark_as_read, (dialog, which) -> getPresenter().startSync())
                .setNegativeButton(R.string.cancel, null);

        // show() both builds and displays the dialog, and the returned AlertDialog is passed to
        // showDialog.
        showDialog(dialogBuilder.show());
    }

    public void unsubscribe() {
        NotificationListView.DefaultImpls.unsubscribe(this);
    }

    /**
     * Chooses one of three states in priority order: DND, then snooze, then idle; an account with
     * both DND and snooze active gets the DND icon and click. Each view is null-checked because
     * the account may load before onCreateMenu runs.
     */
    @Override
    public void showAccount(@NonNull Account account) {
        if (account.isDndActive()) {
            if (iconView != null) {
                iconView.setImageDrawable(DrawableExtensionsKt.getTintedDrawable(requireContext(), R.drawable.ic_notifications_off, getBranding().getSecondaryColor()));
            }
            if (iconBackgroundView != null) {
                ViewExtensionsKt.scaleIn(iconBackgroundView);
            }
            if (menuItem != null && menuItem.getActionView() != null) {
                // Replaces the showSnoozeDialog listener that setupMenu put on this same action
                // view, so a tap now opens settings.
                menuItem.getActionView().setOnClickListener(this::onDndIconClick);
            }
        } else if (account.isSnoozeActive()) {
            // Snooze active: uses the notification-number colour instead of the secondary colour,
            // and keeps the dot visible.
            if (iconView != null) {
                iconView.setImageDrawable(DrawableExtensionsKt.getTintedDrawable(requireContext(), R.drawable.ic_snoozed, getBranding().getMobileNotificationNumberColor()));
            }
            if (iconBackgroundView != null) {
                ViewExtensionsKt.scaleIn(iconBackgroundView);
            }
            if (menuItem != null && menuItem.getActionView() != null) {
                menuItem.getActionView().setOnClickListener(this::onSnoozeActiveClick);
            }
        } else {
            // Idle: plain snooze icon, the dot animates out, and a tap opens the snooze dialog.
            if (iconView != null) {
                iconView.setImageDrawable(DrawableExtensionsKt.getTintedDrawable(requireContext(), R.drawable.ic_snooze, getBranding().getSecondaryColor()));
            }
            if (iconBackgroundView != null) {
                ViewExtensionsKt.animateScaleOut(iconBackgroundView);
            }
            if (menuItem != null && menuItem.getActionView() != null) {
                menuItem.getActionView().setOnClickListener(this::onSnoozeIconClick);
            }
        }
    }

    private void onDndIconClick(View view) {
        // In the DND state the icon opens settings through the event bus instead of the snooze
        // dialog.
        postOpenSettingsEvent();
    }

    private void onSnoozeActiveClick(View view) {
        showSnoozeDialog();
    }

    private void onSnoozeIconClick(View view) {
        showSnoozeDialog();
    }

    private void onNavigationClick(View view) {
        // Toolbar navigation returns to the previous back-stack entry.
        navigateBack();
    }

    private void showSnoozeDialog() {
        SnoozeDialogFragment.Companion companion = SnoozeDialogFragment.Companion;
        // Shows a fresh SnoozeDialogFragment on the parent fragment manager under that dialog's
        // own tag.
        companion.newInstance().show(getParentFragmentManager(), companion.getTAG());
    }

    public static final class Companion {
        /**
         * Private constructor, so the static Companion field is the only instance.
         */
        private Companion() {
        }

        /**
         * Get a tag to identify any fragments.
         */
        @NonNull
        public String getTag() {
            return TAG;
        }

        /**
         * Create a new instance of the fragment to be shown.
         */
        @NonNull
        public NotificationFragment newInstance() {
            return new NotificationFragment();
        }
    }

    /**
     * Subscriptions held for the interface helpers, exposed through getDisposables.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    @Override
    public NotificationListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Set by NotificationFragmentBinder; onViewCreated attaches it immediately, so injection must
     * come first.
     */
    public NotificationPresenter presenter;

    @NonNull
    @Override
    public NotificationPresenter getPresenter() {
        return presenter;
    }

    public DefaultAccountPresenter accountPresenter;

    @NonNull
    public DefaultAccountPresenter getAccountPresenter() {
        return accountPresenter;
    }

    @NonNull
    @Override
    public ClientActionHandler getClientActionService() {
        return clientActionService;
    }

    /**
     * Configure the toolbar menu items.
     */
    public void setupMenu() {
        // Called from onViewCreated, so every new view registers its menu provider on the new
        // toolbar.
        getBinding().toolbar.addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
                // Clears existing items first so a repeated menu creation does not stack duplicate
                // actions.
                menu.clear();

                MenuItem snoozeMenuItem = menu.add(Menu.NONE, R.id.action_snooze, Menu.NONE, R.string.snooze);
                // Badge layout is inflated without a parent because it becomes the item's action
                // view below.
                MenuItemBadgeBinding snoozeMenuItemBadgeBinding = MenuItemBadgeBinding.inflate(LayoutInflater.from(requireContext()));
                // These references let showAccount restyle the item after the account loads.
                NotificationFragment.this.badgeView = snoozeMenuItemBadgeBinding.badge;
                NotificationFragment.this.iconView = snoozeMenuItemBadgeBinding.icon;
                NotificationFragment.this.iconBackgroundView = snoozeMenuItemBadgeBinding.iconBackground;
                getBranding().tintImage(snoozeMenuItemBadgeBinding.iconBackground, getBranding().getMobileNotificationDotColor());
                snoozeMenuItemBadgeBinding.icon.setColorFilter(getBranding().getSecondaryColor(), PorterDuff.Mode.SRC_IN);
                ViewExtensionsKt.setVisibleOrGone(snoozeMenuItemBadgeBinding.badge, false);
                // Default tap opens the snooze dialog until showAccount sets a listener for the
                // account state.
                snoozeMenuItemBadgeBinding.getRoot().setOnClickListener(view -> showSnoozeDialog());
                // With a custom action view, taps go to the view's own listener, not to
                // onMenuItemSelected.
                snoozeMenuItem.setActionView(snoozeMenuItemBadgeBinding.getRoot());
                NotificationFragment.this.menuItem = snoozeMenuItem;
                snoozeMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

                MenuItem markAsReadItem = menu.add(Menu.NONE, R.id.action_mark_read, Menu.NONE, R.string.mark_all_as_read);
                markAsReadItem.setIcon(DrawableExtensionsKt.getTintedDrawable(requireContext(), R.drawable.ic_tick_circle, getBranding().getSecondaryColor()));
                markAsReadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                // Returns true for the two items added above and false for any other id, so other
                // handlers can still claim it.
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_mark_read) {
                    showMarkAllReadDialog();
                    return true;
                } else if (itemId == R.id.action_snooze) {
                    showSnoozeDialog();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, and bindBinding stores the binding so
        // getBinding works in later callbacks.
        return bindBinding(FragmentNotificationsBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenters attach before loadAccount so the account result has a view to reach; refresh
        // is switched off and the list starts with forceRefresh false, then the refresh helper is
        // called with a null model.
        getPresenter().attachView(this);
        getAccountPresenter().attachView(this);
        getAccountPresenter().loadAccount();
        setupMenu();

        getBinding().toolbar.setTitle(R.string.notification_centre);
        getBinding().toolbar.setNavigationOnClickListener(this::onNavigationClick);
        setRefreshEnabled(Boolean.FALSE);
        initialiseUserList(false);
        onModelRefreshed(null);
    }

    /***
     * Post an event on the bus when the do-not-disturb icon is clicked.
     */
    private void postOpenSettingsEvent() {
        // Bus event that the do-not-disturb icon sends to open settings.
        getRxEventBus().post(new NavigationActionStub());
    }

    /***
     * Navigate back to the previous fragment.
     */
    private void navigateBack() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void showLoading() {
        NotificationListView.DefaultImpls.showLoading(this);
    }

    @Override
    public void showMarkedAsRead() {
        // Short confirmation anchored to the content view after marking read.
        Snackbar.make(getBinding().content, R.string.marked_as_read, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showContent() {
        NotificationListView.DefaultImpls.showContent(this);
    }

    @Override
    public void showError15(@NonNull Throwable e) {
        // Account errors are only logged; nothing is shown to the user.
        Timber.e(e, "Error getting account");
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return getBinding().swipeToRefresh;
    }

    @Override
    public void onModelRefreshed(String model) {
        RefreshableScreen.DefaultImpls.onModelRefreshed(this, model);
    }

    @NonNull
    @Override
    public String getScreenName() {
        return screenName;
    }

    @NonNull
    @Override
    public PublishRelay<LoadMoreEvent> getLoadMoreRelay() {
        // Returns the same relay every call, so emitters and subscribers share one stream.
        return syncEvents;
    }

    @NonNull
    @Override
    public FragmentNotificationsBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public FragmentNotificationsBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    @NonNull
    public FragmentNotificationsBinding requireBinding() {
        return BindingHolder.DefaultImpls.requireBinding(this);
    }

    @NonNull
    public FragmentNotificationsBinding bindBinding(@NonNull FragmentNotificationsBinding binding) {
        // Stores the binding for the getters above; used once from onCreateView.
        return BindingHolder.DefaultImpls.bindBinding(this, binding);
    }

    @Override
    public void initialiseUserList(boolean forceRefresh) {
        NotificationListView.DefaultImpls.initialiseUserList(this, forceRefresh);
    }

    @Override
    public void setupListeners() {
        NotificationListView.DefaultImpls.setupListeners(this);
    }

    @Override
    public void setupPagination() {
        NotificationListView.DefaultImpls.setupPagination(this);
    }

    public void showRefreshError(@NonNull Throwable e) {
        RefreshableScreen.DefaultImpls.showRefreshError(this, e);
    }

    @NonNull
    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @NonNull
    @Override
    public RecyclerView getRecyclerView() {
        return getBinding().recyclerView;
    }

    @NonNull
    @Override
    public View getContainer() {
        return getBinding().content;
    }

    @Override
    public void showNotifications(@NonNull List<? extends NotificationItem> notifications) {
        NotificationListView.DefaultImpls.showNotifications(this, notifications);
    }

    @Override
    public void showListError(@NonNull Throwable e) {
        NotificationListView.DefaultImpls.showListError(this, e);
    }
}
