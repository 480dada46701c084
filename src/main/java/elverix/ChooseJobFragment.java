/*
 * Shows a searchable, filterable picker of job titles and records the user's pick into shared
 * picker selections. The members injector fills its two public fields when the base class injects
 * on attach. getBuilder then reads the current job to pre-select it and wires the selection
 * callback, which stores the chosen item and runs the base clear action.
 */
package elverix;

import com.welleno.android.core.data.model.ui.base.PickerItem;

import java.util.List;

import account.edit.PickerSelections;
import com.welleno.android.calderstewart.R;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import picker.model.PickerConfig;
import app.option.Option;
import app.picker.AbstractPickerFragment.Companion.Builder;

public final class ChooseJobFragment extends InjectableChooseJobFragment {

    private static final String TAG = ChooseJobFragment.class.getName();

    public PickerSelections chooserState;

    public JobTitleSearchPresenter searchPresenter;

    private final String screenName = "ChooseJobFragment";

    public static final ChooseJobFragmentFactory FACTORY = new ChooseJobFragmentFactory();

    public ChooseJobFragment() {
    }

    public final JobTitleSearchPresenter getSearchPresenter() {
        return searchPresenter;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    public final PickerSelections getChooserState() {
        return chooserState;
    }

    @Override
    public Builder getBuilder() {
        Builder builder = (new Builder(new PickerConfig(R.string.search_for_job, getSearchPresenter()))).enableFilter();
        // Pre-selects the currently chosen job, if there is one
        Option<PickerItem> job = getChooserState().getJob();
        PickerItem item;
        List<PickerItem> selectedItems;
        // A null Option and an empty one both leave selectedItems null, so nothing is
        // pre-selected; a chosen item X gives the one-element list [X].
        if (job != null && (item = job.orNull()) != null) {
            selectedItems = CollectionsKt.listOf(item);
        } else {
            selectedItems = null;
        }
        return builder
                .setSelectedItems(selectedItems)
                .setOnPickerItemSelected(selected -> {
                    // Needs injection to have run, since chooserState is dereferenced; the new job
                    // is stored before the clear action runs.
                    PickerSelections selections = getChooserState();
                    selections.selectJob((PickerItem) selected);
                    getClearAction().invoke();
                    // The callback is a Kotlin function type, so it has to return Unit.
                    return Unit.INSTANCE;
                })
                .setTitleRes(R.string.select_job);
    }

    public static final class ChooseJobFragmentFactory {

        public final String tag() {
            return TAG;
        }

        public final ChooseJobFragment newInstance() {
            return new ChooseJobFragment();
        }
    }
}
