/*
 * A panel explaining how to invite people, with three clickable targets. Each click marks the
 * invite helper as seen and posts a user navigation action on the event bus. The invite button and
 * the whole container also post a ClosableAction, while "later" does not.
 */
package app.ui.widget

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.sync.EventBus
import app.sync.SyncManager
import app.ui.listeners.setOnClickCoroutine
import com.welleno.android.calderstewart.R
import navigation2.UserNavigationAction
import app.navigation.ClosableAction
import app.binding.InviteExplainerBinding
import javax.inject.Inject

import androidx.appcompat.content.res.AppCompatResources
class InvitePeopleExplainerView(context: Context, attrs: Int) : HiltLinearLayout(context) {

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so the binding
     * exists before initialise uses it.
     */
    private val binding = InviteExplainerBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    internal lateinit var rxEventBus: EventBus

    @Inject
    internal lateinit var dataManager: SyncManager
    init {
        initialise()
    }

    /**
     * The seen flag is stored before any event is posted; withClose defaults to true, so only an
     * explicit false skips the ClosableAction.
     */
    private fun notifyInvited(withClose: Boolean = true) {
        dataManager.markInviteHelperSeen()
        rxEventBus.post(UserNavigationAction())
        if (withClose) {
            rxEventBus.post(ClosableAction())
        }
    }

    fun initialise() {

        with(binding.emptyImage) {
            setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_arrow))
            // SRC_ATOP tints the arrow white over its own colours.
            setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP)
        }

        binding.later.setOnClickCoroutine { _ ->
            notifyInvited(false)
        }

        binding.inviteButton.setOnClickCoroutine { _ ->
            notifyInvited()
        }

        binding.container.setOnClickCoroutine { _ ->
            notifyInvited()
        }
    }
}
