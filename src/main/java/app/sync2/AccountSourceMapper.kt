package app.sync2

import com.welleno.android.core.data.model.entity.account.Account
import jk.a_2

internal class AccountSourceMapper(private val syncRepository: SyncRepository) : (Account) -> a_2<out Account> {
    /**
     * The incoming account is ignored, and accountDao2 supplies the result.
     */
    override fun invoke(it: Account) = syncRepository.accountDao2.account()
}
