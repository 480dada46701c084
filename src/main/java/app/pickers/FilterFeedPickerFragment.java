/*
 * Shows a two-column picker for filtering the feed. The first column searches feed senders through
 * FeedSenderPickerPresenter, the second searches groups through GroupPickerPresenter, and each has
 * its own hint string and label. The presenters arrive through public fields, set when
 * HiltFragmentBase injects the fragment on attach. Picking an item posts a FilteredFeedAction with
 * the item's id and title on the fragment's event bus.
 */
package app.pickers;

import kotlin.Unit;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import feed.filtered.FilteredFeedAction;

import kotlin.jvm.functions.Function1;

import app.picker.AbstractPickerFragment;

import picker.model.DualPickerConfig;
import picker.model.PickerConfig;

public final class FilterFeedPickerFragment extends HiltFragmentBase {
    public static final Factory Companion = new Factory(null);
    public static String TAG = FilterFeedPickerFragment.class.getName();
    public FeedSenderPickerPresenter searchPresenter;
    public GroupPickerPresenter secondSearchPresenter;
    private final String screenName;

    public FilterFeedPickerFragment() {
        this.screenName = "FilterFeedPickerFragment";
    }

    /**
     * Throws the uninitialized-property exception when the field is still null; the return null
     * after it is never reached.
     */
    public final FeedSenderPickerPresenter getSearchPresenter() {
        FeedSenderPickerPresenter feedSenderPickerPresenter = this.searchPresenter;
        if (feedSenderPickerPresenter != null) {
            return feedSenderPickerPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchPresenter");
        return null;
    }

    /**
     * Same rule as getSearchPresenter, for the group presenter.
     */
    public final GroupPickerPresenter getSecondSearchPresenter() {
        GroupPickerPresenter groupPickerPresenter = this.secondSearchPresenter;
        if (groupPickerPresenter != null) {
            return groupPickerPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("secondSearchPresenter");
        return null;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    /**
     * Reads both presenters, so both fields must be set before this runs. The selection callback
     * keeps a reference to this fragment so it can reach its event bus.
     */
    @Override
    public AbstractPickerFragment.Companion.Builder getBuilder() {
        PickerConfig pickerConfig = new PickerConfig(R.string.search_by_user, getSearchPresenter());
        PickerConfig pickerConfig2 = new PickerConfig(R.string.search_teams, getSecondSearchPresenter());
        return new AbstractPickerFragment.Companion.Builder(new DualPickerConfig(pickerConfig, pickerConfig2, R.string.from, R.string.to)).setTitleRes(R.string.filter_feed).setOnPickerItemSelected(new OnItemSelected(this));
    }

    // Posts the picked sender or team as the feed filter
    private static final class OnItemSelected extends Lambda implements Function1 {
        private final FilterFeedPickerFragment fragment;

        OnItemSelected(FilterFeedPickerFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        public final void onItemSelected(PickerItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            String title = item.getTitle();
            // A null title is sent as an empty string, so FilteredFeedAction always gets a
            // non-null name.
            this.fragment.getRxEventBus().post(new FilteredFeedAction(item.getId(), title == null ? "" : title));
        }

        /**
         * Function1 entry point: the argument must be a PickerItem, and Unit is returned because
         * the callback has no result.
         */
        @Override
        public Object invoke(Object o) {
            onItemSelected((PickerItem) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Exposed as Companion; create returns a new fragment without arguments.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is ignored; it only separates this public constructor from the
         * private one.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final FilterFeedPickerFragment create() {
            return new FilterFeedPickerFragment();
        }
    }
}
