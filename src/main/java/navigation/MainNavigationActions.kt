package navigation

import com.welleno.android.core.data.model.ui.base.NavigationAction

/** Opens the new chat screen. */
object CreateChatAction : NavigationAction

/** Opens a team's detail screen. */
data class GroupDetailAction(val groupId: String) : NavigationAction

/** Opens the edit screen of a team. */
data class EditGroupAction(val groupId: String) : NavigationAction

/** Opens the teams list. */
object GroupsAction : NavigationAction

/** Opens the invite-people screen. */
object InvitePeopleAction : NavigationAction

/** Opens the linked accounts screen. */
object LinkedAccountsAction : NavigationAction

/** Opens the accounts list. */
object AccountsAction : NavigationAction

/** Opens the settings screen on top of the current one. */
class SettingsAction : NavigationAction

/** Shows [messageRes] in the snackbar at the top of the main screen: the first commit's GenericErrorAction under the name MainActivity reads. */
typealias TopSnackAction = app.navigation.GenericErrorAction

val TopSnackAction.messageRes: Int get() = errorStringRes

/**
 * Where an app link leads once it is understood: the main screen opens the matching tab or item.
 */
sealed class DeepLinkDestination : NavigationAction {
    data class Feed(val contentId: String?, val commentId: String?) : DeepLinkDestination()
    data class Inbox(val conversationId: String?, val messageId: String?) : DeepLinkDestination()
    object ManagerChat : DeepLinkDestination()
    data class Profile(val userId: String?) : DeepLinkDestination()
    data class Hub(val itemId: String?) : DeepLinkDestination()
    data class Survey(val surveyId: String) : DeepLinkDestination()
}
