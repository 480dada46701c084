/*
 * Builds the setup for a company picker screen and handles what happens when a company is picked.
 * getBuilder pairs a search hint string with the injected search presenter and turns on filtering.
 * It preselects the company already held in the shared PickerSelections. On a pick, it stores the
 * chosen item back into that state and then runs the inherited clear action. Both public fields
 * are assigned from outside, through ChooseCompanyInjections. getBuilder dereferences
 * chooserState, so that field must be set before getBuilder runs.
 */
package company.picker;

import account.edit.PickerSelections;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import kotlin.collections.CollectionsKt;
import java.util.List;
import app.option.Option;
import app.picker.AbstractPickerFragment;
import picker.model.PickerConfig;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChooseCompanyFragment extends HiltFragmentBase {

    /**
     * Shared factory: each newInstance call returns a new, unconfigured fragment, and getTag
     * returns the same value as getClassTag.
     */
    public static final ChooseCompanyFragmentFactory FACTORY = new ChooseCompanyFragmentFactory(null);
    /**
     * Holds the fully qualified class name, "company.picker.ChooseCompanyFragment", unlike
     * fragmentName, which is the simple name.
     */
    private static final String TAG = ChooseCompanyFragment.class.getName();
    private final String fragmentName = "ChooseCompanyFragment";
    public PickerSelections chooserState;
    public CompanySearchPresenter searchPresenter;

    public static final class ChooseCompanyFragmentFactory {

        private ChooseCompanyFragmentFactory() {
        }

        /**
         * The marker argument is ignored; this constructor exists only so FACTORY can be built
         * from outside the private constructor.
         */
        public ChooseCompanyFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final ChooseCompanyFragment newInstance() {
            return new ChooseCompanyFragment();
        }

        public final String getTag() {
            return ChooseCompanyFragment.getClassTag();
        }

    }

    @Override
    public AbstractPickerFragment.Companion.Builder getBuilder() {
        AbstractPickerFragment.Companion.Builder builder = new AbstractPickerFragment.Companion.Builder(
                new PickerConfig(R.string.search_for_company, getSearchPresenter()))
                .enableFilter();
        // Preselect the currently chosen company, if any
        Option<PickerItem> company = getChooserState().getCompany();
        PickerItem item;
        List selectedItems;
        // Both a null Option and an Option holding no value leave selectedItems null, so nothing
        // is preselected; otherwise the list holds exactly the one current company.
        if (company != null && (item = company.orNull()) != null) {
            selectedItems = CollectionsKt.listOf(item);
        } else {
            selectedItems = null;
        }
        return builder
                .setSelectedItems(selectedItems)
                .setOnPickerItemSelected(selected -> {
                    // The selection is written to the shared state before the clear action runs,
                    // so anything triggered by clearing already sees the new company.
                    getChooserState().selectCompany((PickerItem) selected);
                    getClearAction().invoke();
                    return Unit.INSTANCE;
                })
                .setTitleRes(R.string.select_company);
    }

    public static final String getClassTag() {
        return TAG;
    }

    public final PickerSelections getChooserState() {
        return chooserState;
    }

    public final CompanySearchPresenter getSearchPresenter() {
        return searchPresenter;
    }

    @Override
    public String getScreenName() {
        // Returns the constant simple name, not TAG, so analytics and fragment lookup use
        // different strings.
        return fragmentName;
    }
}
