/*
 * Logs each synced account at debug level, formatted through the account's toString.
 */
package app.sync2

import com.welleno.android.core.data.model.entity.account.Account
import timber.log.Timber

internal object SyncedAccountLogger : (Account) -> Unit {
    override fun invoke(it: Account) {
        Timber.d("Synced account %s", it)
    }
}
