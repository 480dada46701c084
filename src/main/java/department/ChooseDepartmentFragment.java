/*
 * Builds the picker configuration for choosing a department. Searching goes through the injected
 * presenter, and the current choice is read from the shared PickerSelections and written back to
 * it. Both public fields are filled by HiltFragmentBase on attach, so getBuilder depends on that
 * injection having happened.
 */
package department;

import account.edit.PickerSelections;
import app.option.Option;
import app.picker.AbstractPickerFragment;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import picker.model.PickerConfig;

/**
 * The department picker of the profile editor: searches the organisation's departments, preselects
 * the chosen one and stores the pick in the editor's shared selections.
 */
public final class ChooseDepartmentFragment extends HiltFragmentBase {

    public static final String FRAGMENT_NAME = ChooseDepartmentFragment.class.getName();

    /** Set by the object graph on attach. */
    public PickerSelections chooserState;
    public DepartmentSearchPresenter searchPresenter;

    public static ChooseDepartmentFragment newInstance() {
        return new ChooseDepartmentFragment();
    }

    @Override
    public AbstractPickerFragment.Companion.Builder getBuilder() {
        AbstractPickerFragment.Companion.Builder builder = new AbstractPickerFragment.Companion.Builder(
                new PickerConfig(R.string.search_for_department, searchPresenter))
                .enableFilter();
        Option<PickerItem> department = chooserState.getDepartment();
        // An unset department may be a null Option or an empty one. Both end as no preselection, a
        // null list rather than an empty one.
        PickerItem item = department != null ? department.orNull() : null;
        List<PickerItem> selectedItems = item != null ? CollectionsKt.listOf(item) : null;
        return builder
                .setSelectedItems(selectedItems)
                .setOnPickerItemSelected(selected -> {
                    // The pick is stored first and the base's clear action runs after it. The Unit
                    // return is what the Kotlin callback type requires.
                    chooserState.selectDepartment((PickerItem) selected);
                    getClearAction().invoke();
                    return Unit.INSTANCE;
                })
                .setTitleRes(R.string.select_department);
    }

    @Override
    public String getScreenName() {
        return "ChooseDepartmentFragment";
    }
}
