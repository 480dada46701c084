/*
 * When the polled user has an entity, binds the received UserUiModel to it and inserts the result
 * through the user DAO; otherwise it does nothing.
 */
package app.sync

import app.connection.UserUiModel
import com.welleno.android.core.data.model.remote.polling.PollingUser

internal class UserEntityInserter(private val user: PollingUser, private val syncManager: SyncManager) : (UserUiModel) -> Unit {
    override fun invoke(userUiModel: UserUiModel) {
        user.entity?.let {
            syncManager.userDao().insert(userUiModel.bind(it))
        }
    }
}
