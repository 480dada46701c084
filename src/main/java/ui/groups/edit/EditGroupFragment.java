/*
 * Screen for editing a group's name and purpose. After injection supplies the presenter,
 * onViewCreated attaches the fragment as the view, resolves the group id and calls loadGroup. The
 * presenter answers through showGroup, which records the id and whether the name may be edited and
 * fills the fields. Save builds a GroupUpdateResource from the fields. A successful update calls
 * onGroupUpdated, which pops the back stack, and a failure goes to showError, which logs and shows
 * a snackbar. The name-watcher subscription and the presenter are both released in onDestroyView.
 */
package ui.groups.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.shared.BindingHolder;

import com.google.android.material.snackbar.Snackbar;
import com.welleno.android.calderstewart.R;
import com.welleno.android.core.data.model.remote.group.GroupUpdateResource;
import com.welleno.android.core.data.model.ui.groups.GroupItem;

import app.binding.EditGroupBinding;

import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;

public final class EditGroupFragment extends BaseHiltFragment implements EditGroupView, BindingHolder<EditGroupBinding> {

    private String groupId;
    /**
     * False until showGroup runs with a group whose canUpdateName is true; it controls both the
     * field's state and whether saveGroup sends a name.
     */
    private boolean nameEditable;

    @Override
    public String getScreenName() {
        return SCREEN_NAME;
    }

    private final String SCREEN_NAME = "EditGroupFragment";

    /**
     * Assigned from outside by EditGroupPresenterInjector and read through getPresenter.
     */
    public EditGroupPresenter presenter;

    /**
     * clear() in onDestroyView disposes the name watcher but keeps the container usable, so a
     * recreated view can subscribe again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public final EditGroupPresenter getPresenter() {
        return presenter;
    }

    public EditGroupFragment() {}

    private void bindGroup(GroupItem group) {
        // One flag drives two states: the field is enabled exactly when it is not locked.
        getBinding().groupName.setEnabled(nameEditable);
        getBinding().groupName.setLocked(!nameEditable);
        getBinding().groupName.setText(group.getDisplayName());
        getBinding().groupPurpose.setText(group.getDescription());
    }

    private void observeNameChanges() {
        // Save is only enabled while the name field is not empty.
        disposables.add(getBinding().groupName.textChanges()
                .subscribe(sequence -> getBinding().save.setEnabled(!TextUtils.isEmpty((CharSequence) sequence))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return attachBinding(EditGroupBinding.inflate(inflater, container, false))
                .getRoot();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first, which cancels its pending load or update before the
        // binding is torn down.
        getPresenter().detachView();
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running the tint in onResume reapplies it each time the screen comes back to the
        // foreground.
        getBrandingStyler().tintText(getBinding().save, getBrandingStyler().getSecondaryColor());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Save starts disabled; the name watcher turns it on once the field holds text.
        getBinding().save.setEnabled(false);

        getPresenter().attachView(this);
        // An id already in the field, from newInstance or a previous showGroup, wins; the
        // arguments are read only when the field is null, e.g. after the system recreates the
        // fragment.
        if (groupId == null && getArguments() != null) {
            groupId = getArguments().getString(ARG_GROUP_ID);
        }
        // A null or empty id makes the presenter call showError at once, without subscribing.
        getPresenter().loadGroup(groupId);

        observeNameChanges();
        setSaveEnabled(false);

        getBinding().backButton.setOnClickListener((v) -> EditGroupFragment.this.close());
        getBinding().save.setOnClickListener((v) -> EditGroupFragment.this.saveGroup());
    }

    /**
     * Enables or disables the save button.
     */
    private void setSaveEnabled(boolean enabled) {
        getBinding().save.setEnabled(enabled);
    }

    public final void close() {
        hideKeyboard();
        getParentFragmentManager().popBackStack();
    }

    public final void saveGroup() {
        // For a group whose canUpdateName is false, the resource is (null, purpose text, null), so
        // only the purpose is sent; with true it is (name text, purpose text, null).
        getPresenter().updateGroup(
                groupId,
                new GroupUpdateResource(
                    nameEditable ? getBinding().groupName.getEditableText() : null,
                    getBinding().groupPurpose.getEditableText(),
                    null
                )
        );
    }

    @Override
    public void showGroup(GroupItem group) {
        // The loaded group's id replaces whatever was passed in, and saveGroup sends this one.
        this.groupId = group.getId();
        this.nameEditable = group.canUpdateName();
        bindGroup(group);
    }

    @Override
    public void onGroupUpdated() {
        // Success hides the keyboard and pops this fragment off the parent's back stack.
        close();
    }

    @Override
    public void showError(Throwable throwable) {
        Timber.e(throwable);
        // The snackbar is anchored to the binding's container view, so it needs a live binding.
        Snackbar.make(getBinding().container, R.string.error_updating_team, Snackbar.LENGTH_LONG)
                .show();
    }

    private static final String TAG = EditGroupFragment.class.getName();

    private static final String ARG_GROUP_ID = "group_id";

    /**
     * Delegates to BindingHolder's default implementation, which stores the binding for getBinding
     * to return.
     */
    public EditGroupBinding attachBinding(EditGroupBinding binding) {
        return BindingHolder.DefaultImpls.attachBinding(this, binding);
    }

    @Override
    public EditGroupBinding getBinding() {
        return BindingHolder.DefaultImpls.getBinding(this);
    }

    @Override
    public EditGroupBinding getBindingOrNull() {
        return BindingHolder.DefaultImpls.getBindingOrNull(this);
    }

    /**
     * Holder for the factory and the tag, reached through the static Companion field.
     */
    public static final class Companion {

        public final String getTag() {
            return TAG;
        }

        /**
         * The id is kept in a field and in the arguments, and read by loadGroup when the view is
         * created. A null or
         * empty id makes the load report an error.
         */
        public final EditGroupFragment newInstance(String groupId) {
            EditGroupFragment fragment = new EditGroupFragment();

            Bundle args = new Bundle();
            args.putString(ARG_GROUP_ID, groupId);
            fragment.setArguments(args);
            // The id goes into the field as well as the arguments, so onViewCreated can use it
            // without reading the bundle.
            fragment.setGroupId(groupId);
            return fragment;
        }

        private Companion() {}
    }

    private void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public static final EditGroupFragment.Companion Companion = new EditGroupFragment.Companion();
}
