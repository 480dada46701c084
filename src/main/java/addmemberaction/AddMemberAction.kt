package addmemberaction

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the add-members screen of a team. */
data class AddMemberAction(val groupId: String, val groupName: String?) : NavigationAction
