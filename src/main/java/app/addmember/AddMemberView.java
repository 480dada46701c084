/*
 * Callbacks that AddMemberPresenter uses to report success or failure of adding members.
 */
package app.addmember;

import com.welleno.android.ui.base.BaseView;

public interface AddMemberView extends BaseView {
    void showError(Throwable throwable);

    void onMembersAdded();
}
