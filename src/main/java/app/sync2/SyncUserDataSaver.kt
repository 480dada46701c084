/*
 * Saves fetched user data through userDao, then returns that user's contact publisher; the insert
 * is called before the publisher is requested.
 */
package app.sync2

import app.connection.UserUiModel
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.user.UserDataResource
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import org.reactivestreams.Publisher

internal class SyncUserDataSaver(
    private val syncRepository: SyncRepository,
    private val userId: String
) : (ApiResource<UserDataResource>) -> Publisher<out DirectoryItem.ContactItem> {
    override fun invoke(it: ApiResource<UserDataResource>): Publisher<out DirectoryItem.ContactItem> {
        syncRepository.userDao.insert(UserUiModel.Companion(null).fromResource(it.data, false, false, false, null))
        // The contact is looked up by the constructor's userId, not by an id taken from the
        // inserted data.
        return syncRepository.userDao.getContact(userId)
    }
}
