/*
 * Shows the "share your first post" prompt: it reuses the empty-feed layout, turns its text, image
 * and share-box card white, and wires two taps that both mark the feed helper as seen before
 * posting navigation events. The presenter is attached while the view is on screen, and its
 * account result arrives back through showAccount or showError15. The injected fields are only
 * read inside click handlers and attach/detach callbacks, never in init itself.
 */
package app.feed.explainer

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import accountselect.AccountView
import accountselect.AccountPresenter
import app.attachments.ShareBoxNavigationAction
import app.branding.BrandingStyler
import logging.Logger
import app.sync.EventBus
import app.sync.SyncManager
import helpers.TextViewHelper
import app.tint.dpToPx
import app.util.TextUtilsKt
import app.tint.setMarginsOrKeep
import app.ui.listeners.setOnClickCoroutine
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.ui.widget.image.AvatarShape
import javax.inject.Inject
import navigation2.UserNavigationAction
import app.binding.FirstTimePostBinding

class PostForTheFirstTimeView(
    context: Context,
    val statusBarHeight: Int
) : HiltLinearLayout(context), AccountView {
    @Inject
    internal lateinit var presenter: AccountPresenter<AccountView>

    @Inject
    internal lateinit var rxEventBus: EventBus

    @Inject
    internal lateinit var dataManager: SyncManager

    @Inject
    internal lateinit var brandingService: BrandingStyler

    private val binding = FirstTimePostBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        binding.feed.container.background = null
        val white = ContextCompat.getColor(context, R.color.white)
        TextViewHelper.applyColor(binding.shareBox.cardContainer, white)
        binding.feed.emptyTitle.apply {
            text = context.getString(R.string.share_first_post)
            setTextColor(white)
        }
        binding.feed.emptySubtitle.apply {
            text = context.getString(R.string.share_generic)
            setTextColor(white)
        }
        binding.feed.emptyImage.apply {
            setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_arrow))
            setColorFilter(white, PorterDuff.Mode.SRC_ATOP)
            // The cast throws ClassCastException if the image's parent is not a RelativeLayout;
            // the arrow is sized to a 100dp square.
            with(layoutParams as RelativeLayout.LayoutParams) {
                height = dpToPx(100)
                width = dpToPx(100)
            }
        }

        initialise()
        // The top margin adds the status bar height so the content clears it; for example, if
        // dpToPx(144) gives 432 and statusBarHeight is 72, the margin becomes 504 px.
        setMarginsOrKeep(binding.container, topMargin = dpToPx(144) + statusBarHeight)
    }

    /**
     * The share box posts its own navigation action first, then the same UserNavigationAction that
     * the "later" button sends.
     */
    private fun onShareBoxClicked(view: View) {
        dataManager.markFeedHelperSeen()
        rxEventBus.post(ShareBoxNavigationAction.MainAction.instance)
        rxEventBus.post(UserNavigationAction())
    }

    override fun showAccount(account: Account) {
        binding.shareBox.avatar.bindAvatar(
            account.profilePhotoId,
            account.initials,
            null, AvatarShape.create(!TextUtilsKt.isGroupId(account.id)), null
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is attached before loadAccount so that the result has a view to be delivered
        // to.
        presenter.attachView(this)
        presenter.loadAccount()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detachView()
    }

    /**
     * A failed load is only logged, and the share-box avatar is left unbound.
     */
    override fun showError15(error: Throwable) {
        Logger.AppLog.e(error, "Error loading account. Not going to show the avatar...")
    }

    fun initialise() {

        binding.later.setOnClickCoroutine {
            dataManager.markFeedHelperSeen()
            rxEventBus.post(UserNavigationAction())
        }
        binding.shareBox.shareBoxCard.setOnClickListener(this::onShareBoxClicked)
    }

}
