/*
 * Contract the groups presenter renders into: a list with the diff that produced it, or an error.
 */
package app.groups;

import androidx.recyclerview.widget.DiffUtil;

import refresh.RefreshableView;

import com.welleno.android.core.data.model.ui.groups.GroupChat;
import com.welleno.android.ui.base.BaseView;

import java.util.List;

public interface GroupsView extends BaseView, RefreshableView {
   void showGroups(List<? extends GroupChat> groups, DiffUtil.DiffResult diffResult);

   void onError(Throwable error);
}
