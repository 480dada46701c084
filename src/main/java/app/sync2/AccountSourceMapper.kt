package app.sync2

import com.welleno.android.core.data.model.entity.account.Account
import org.reactivestreams.Publisher
internal class AccountSourceMapper(private val syncRepository: SyncRepository) : (Account) -> Publisher<out Account> {
    /**
     * The incoming account is ignored, and accountDao supplies the result.
     */
    override fun invoke(it: Account) = syncRepository.accountDao.account()
}
