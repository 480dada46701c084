/*
 * Shows a multi-select people picker for one feed event and sends the chosen recipient ids to the
 * presenter to widen that event's audience. The event id comes from Factory.create or, after
 * re-creation, from the "EVENT_ID" saved-state entry; with neither, the screen closes before the
 * presenter is attached. Once attached, the search presenter is keyed by the event id, and the OK
 * button disables itself and submits through updateAudience. The presenter answers with showError,
 * which re-enables the button, or with onBackPressed, which closes the screen. Navigation calls
 * delegate to the FragmentCallbacks defaults.
 */
package feed.audience;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.navigation.host.FragmentCallbacks;
import app.picker.AbstractPickerFragment;
import picker.model.PickerConfig;
import feed.picker.FeedRecipientSearchPresenter;

/**
 * Class for marking recipients.
 */
public final class ExpandFeedAudienceFragment extends InjectableFragment implements FragmentCallbacks, ExpandFeedAudienceView {

    public static final Factory FACTORY = new Factory();

    private static final String TAG = ExpandFeedAudienceFragment.class.getName();

    public static final class Factory {
        public ExpandFeedAudienceFragment create(String eventId) {
            ExpandFeedAudienceFragment fragment = new ExpandFeedAudienceFragment();
            fragment.assignEventId(eventId);
            return fragment;
        }

        public ExpandFeedAudienceFragment newInstance(String eventId) {
            return create(eventId);
        }

        public String getTag() {
            return TAG;
        }
    }

    /**
     * Public so injection and ExpandFeedAudienceBinder can assign it; both presenters must be set
     * before onCreateView runs.
     */
    public ExpandFeedAudiencePresenter presenter;
    public FeedRecipientSearchPresenter searchPresenter;

    /**
     * Kept in a field and written to saved state, because it is not stored in the fragment's
     * arguments.
     */
    private String eventId;

    private final String screenName;

    public ExpandFeedAudienceFragment() {
        screenName = "ExpandFeedAudienceFragment";
    }

    private void assignEventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);

        // An id already set by the factory wins; the bundle is consulted only when the field is
        // null.
        if (eventId == null) {
            eventId = savedInstanceState != null ? savedInstanceState.getString("EVENT_ID", null) : null;

            if (eventId == null) {
                // Without an event id there is nothing to edit: inside a pager the screen is
                // handled through showScreen, otherwise the parent fragment's own manager pops its
                // back stack. Returning here skips attaching the presenter.
                if (isHostedInPager())
                    showScreen();
                else
                    requireParentFragment().getParentFragmentManager().popBackStack();

                return result;
            }
        }

        presenter.attachView(this);
        // The event id is passed as the search presenter's query, which ties the picker's results
        // to this event.
        getSearchPresenter().setSearchQuery(eventId);

        return result;
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id, even when null, so onCreateView can restore it after the fragment is
        // re-created.
        outState.putString("EVENT_ID", eventId);
    }

    @Override
    public void onBackPressed() {
        // Runs both on a system back press and when the presenter reports a successful update.
        if (isHostedInPager())
            dismissScreen();
        else
            getParentFragmentManager().popBackStack();
    }

    @Override
    public AbstractPickerFragment.Companion.Builder getBuilder() {
        // Multi-select is enabled; the OK handler receives the selected items and returns Unit to
        // satisfy the Kotlin function type.
        return new AbstractPickerFragment.Companion.Builder(new PickerConfig(getSearchPresenter()))
                .enableMultiSelect()
                .setTitleRes(R.string.share_with_more_people)
                .setRightButton(R.string.ok, it -> {
                    updateAudience(it);
                    return Unit.INSTANCE;
                });
    }

    private void updateAudience(List<PickerItem> it) {
        // Disabling OK blocks repeat submissions while the request runs; showError turns it back
        // on, and success leaves the screen.
        getBinding().appBar.rightButton.setEnabled(false);

        // collectionSizeOrDefault returns the list's size here because a List is a Collection; 10
        // would apply only to a non-collection iterable. Selecting three people yields three ids
        // in picker order.
        ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
        for (PickerItem item : it) {
            ids.add(item.getId());
        }
        presenter.updateRecipients(eventId, ids);
    }

    @Override
    public void showError(Throwable e) {
        getBinding().appBar.rightButton.setEnabled(true);
        Snackbar.make(getBinding().getRoot(), R.string.error_please_try_again, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showDialog(int messageRes, int actionRes, Function0<Unit> onAction, Integer duration) {
        FragmentCallbacks.DefaultImpls.showDialog(this, messageRes, actionRes, onAction, duration);
    }

    @Override
    public boolean isHostedInPager() {
        return FragmentCallbacks.DefaultImpls.isHostedInPager(this);
    }

    @Override
    public void openFragment(Fragment fragment) {
        FragmentCallbacks.DefaultImpls.openFragment(this, fragment);
    }

    public final ExpandFeedAudiencePresenter getAudiencePresenter() {
        return presenter;
    }

    public final FeedRecipientSearchPresenter getSearchPresenter() {
        return searchPresenter;
    }

    public void dismissScreen() {
        FragmentCallbacks.DefaultImpls.dismissScreen(this);
    }

    public void showScreen() {
        FragmentCallbacks.DefaultImpls.showScreen(this);
    }

    @Override
    public boolean handleBackPress() {
        return FragmentCallbacks.DefaultImpls.handleBackPress(this);
    }

    @Override
    public navigation.NavigationHost getNavigationHost() {
        return FragmentCallbacks.DefaultImpls.getNavigationHost(this);
    }

    @Override
    public String getScreenName() {
        return screenName;
    }
}
