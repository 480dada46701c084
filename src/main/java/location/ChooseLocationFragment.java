/*
 * Location picker screen built on the shared picker fragment. getBuilder configures a filterable
 * search backed by the injected LocationSearchPresenter and preselects the location already held
 * in the injected PickerSelections. Picks are passed to LocationSelectedAction, which stores the
 * pick and then runs the picker's clear action. Injection fills the two dependencies through
 * ChooseLocationFragmentFields, and their getters throw if read before that. FACTORY creates
 * instances and reports the class-name tag.
 */
package location;

import account.edit.PickerSelections;

import kotlin.collections.CollectionsKt;

import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

import picker.model.PickerConfig;

import app.option.Option;

import app.picker.AbstractPickerFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChooseLocationFragment extends ChooseLocationBaseFragment {
    public PickerSelections chooserState;

    public LocationSearchPresenter searchPresenter;

    /**
     * Throws through Intrinsics when injection has not set the field yet. The return null after
     * that call is not reached.
     */
    public final PickerSelections getChooserState() {
        PickerSelections selections = this.chooserState;
        if (selections != null) {
            return selections;
        }
        Intrinsics.throwUninitializedPropertyAccessException("chooserState");
        return null;
    }

    public final LocationSearchPresenter getSearchPresenter() {
        LocationSearchPresenter presenter = this.searchPresenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchPresenter");
        return null;
    }

    private final String screenName = "ChooseLocationFragment";

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public AbstractPickerFragment.Companion.Builder getBuilder() {
        AbstractPickerFragment.Companion.Builder builder = new AbstractPickerFragment.Companion.Builder(new PickerConfig(R.string.search_for_location, getSearchPresenter())).enableFilter();
        // The current location, if any, is preselected.
        Option<PickerItem> location = getChooserState().getLocation();
        PickerItem item;
        List list;
        // A null Option and an empty one both leave list null, so the picker opens with nothing
        // selected. A present item becomes a one-element list.
        if (location != null && (item = location.getOrNull()) != null) {
            list = CollectionsKt.listOf(item);
        } else {
            list = null;
        }
        return builder.setSelectedItems(list).setOnPickerItemSelected(new LocationSelectedAction()).setTitleRes(R.string.select_location);
    }

    public ChooseLocationFragment () {
    }
    private static final String TAG;

    public static final String getTAG() {
        return TAG;
    }

    /**
     * The picker calls this with the chosen PickerItem. invoke casts the item, delegates to
     * onSelected and returns Unit as Function1 requires.
     */
    private final class LocationSelectedAction extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            onSelected((PickerItem) o);
            return Unit.INSTANCE;
        }

        public final void onSelected(PickerItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The choice is stored before the clear action runs, so the state already holds the
            // new location when clearing happens.
            getChooserState().selectLocation(item);
            getClearAction().invoke();
        }

        LocationSelectedAction() {
            super(1);
        }
    }


    public static final class ChooseLocationFragmentFactory {
        public String getTag() {
            return ChooseLocationFragment.getTAG();
        }

        public ChooseLocationFragment create() {
            return new ChooseLocationFragment();
        }

        private ChooseLocationFragmentFactory() {
        }
        public ChooseLocationFragmentFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Static initialisers run in text order, so FACTORY exists before TAG is assigned. getTag
     * reads TAG at call time, so it still returns the class name.
     */
    public static final ChooseLocationFragmentFactory FACTORY = new ChooseLocationFragmentFactory(null);

    static {
        TAG = ChooseLocationFragment.class.getName();
    }
}
