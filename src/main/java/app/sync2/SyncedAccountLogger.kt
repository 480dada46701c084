package app.sync2

import com.welleno.android.core.data.model.entity.account.Account
import kk.a_2

internal object SyncedAccountLogger : (Account) -> Unit {
    override fun invoke(it: Account) {
        // Passes the whole account object as the argument for %s.
        a_2.a.a("Synced account %s", it)
    }
}
