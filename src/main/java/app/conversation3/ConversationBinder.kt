/*
 * Binds conversation messages into RecyclerView rows. A message that is not a follow-on gets its
 * avatar, sender name and time, and a follow-on has them hidden. Every row then gets its
 * background from the highlight flag and the inherited entityId and subtitle values. A row
 * matching subtitle starts on the interactive surface color and, after a five-second delay on an
 * io scheduler, fades to its normal color on the main thread; the disposable and animator for this
 * live on the view holder and are stopped on rebind. Adapter delegate callbacks run through a
 * chain of overridable steps.
 */
package app.conversation3

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.fragments.FragmentBrandingModel
import app.inbox.binders.ItemBinder
import app.inbox.holders.AnimatedItemView
import app.messages.MessageViewHolder
import app.navigation.ContactDetailAction
import app.util.DateFormatter
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.base.BaseFragment
import com.welleno.android.ui.widget.TextDrawable
import com.welleno.android.ui.widget.image.AvatarView
import androidx.appcompat.content.res.AppCompatResources.getDrawable
import imageloader.ImageLoader.ImageLoaderCore
import imageloader.ImageLoader.Fallback.DrawableFallback as DrawablePlaceholder
import imageloader.ImageLoader.Transform.BorderTransform
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

abstract class ConversationBinder : FragmentBrandingModel<List<@JvmSuppressWildcards ConversationItem>>(), ItemBinder {

    fun bind(viewHolder: MessageViewHolder,
             message: ConversationItem) {

        // isFollowOnItem is nullable; null counts like false, so only an explicit true hides the
        // header.
        if (message.isFollowOnItem != true) {
            bindMessageItem(viewHolder, message)
        } else {
            resetItemView(viewHolder)
        }
        // Runs for both branches, so follow-on rows also get their background refreshed.
        bindItem(viewHolder, message)
    }

    private fun bindMessageItem(viewHolder: MessageViewHolder,
                                item: ConversationItem) {
        // Undoes what resetItemView did when a recycled holder last showed a follow-on item.
        viewHolder.messageContainer.applyInitialPadding()
        viewHolder.titleContainer.visibility = View.VISIBLE
        viewHolder.avatar?.visibility = View.VISIBLE
        // The listener captures this item's userId, and rebinding replaces it, so a recycled
        // avatar opens the current contact.
        viewHolder.avatar?.setOnClickListener {
            (fragment as BaseFragment).rxEventBus.post(ContactDetailAction(ContactDetailAction.ContactSource.FROM_CONVERSATION, item.userId, null))
        }
        loadAvatar(item, viewHolder)
        viewHolder.fromName.text = if (item.isUser) {
            fragment.getString(R.string.you)
        } else {
            item.recipient
        }
        viewHolder.time.text = DateFormatter.formatTimeLowercase(viewHolder.time.context, item.createdAt)
    }


    private fun resetItemView(viewHolder: MessageViewHolder) {
        viewHolder.avatar?.let { avatar ->
            avatar.clearAvatar()
            avatar.visibility = View.GONE
        }
        viewHolder.titleContainer.visibility = View.GONE
        viewHolder.messageContainer.applyResolvedPadding()
    }

    private fun getAvatarDrawable(item: ConversationItem): Drawable {
        // A null userId gets the fixed private chat icon; otherwise a round text drawable of the
        // initials is sized and colored from disposables.
        return if (item.userId == null) {
            getDrawable(fragment.requireContext(), R.drawable.private_chat_icon)!!
        } else {
            TextDrawable.builder()
                .round()
                .width(disposables.textSize())
                .build()
                .buildRound(item.initials, disposables.fallbackColor())
        }
    }

    private fun loadAvatar(item: ConversationItem, viewHolder: MessageViewHolder) {
        viewHolder.avatar?.let { imageView: AvatarView ->
            if (TextUtils.isEmpty(item.photoId)) {
                imageView.clearAvatar()
                imageView.setImageDrawable(getAvatarDrawable(item))
            } else {
                imageView.avatarBuilder.transform(BorderTransform()).setPlaceholder(
                        DrawablePlaceholder(getAvatarDrawable(item)), null)
                        .load(item.photoId, ImageSize.SMALL)
            }
        }
    }

    override fun bindItem(viewHolder: AnimatedItemView, conversationItem: ConversationItem) {
        // A recycled holder can still carry a pending delay or a running fade from its previous
        // item; stopping both keeps them from recoloring this row.
        viewHolder.disposable?.dispose()
        viewHolder.animator?.cancel()

        val colorId = if (conversationItem.isHighlight()) {
            R.color.warning_surface
        } else {
            R.color.transparent
        }

        // The base color is applied first and may be overridden below; colorId is also the color a
        // subtitle row fades back to.
        viewHolder.rootView.setBackgroundColor(ContextCompat.getColor(viewHolder.rootView.context, colorId))

        when {
            // entityId is checked first, so an item equal to both gets the static surface color
            // and no fade.
            entityId == conversationItem.id -> {
                viewHolder.rootView.setBackgroundColor(ContextCompat.getColor(viewHolder.rootView.context, R.color.surface_2))
            }
            conversationItem.id == subtitle -> {
                viewHolder.rootView.setBackgroundColor(ContextCompat.getColor(viewHolder.rootView.context, R.color.interactive_surface))
                // Example: the row shows the interactive surface color, and five seconds later the
                // main-thread subscriber starts a 500 ms fade to the warning or transparent color.
                val time = Observable
                        .just(Unit)
                        .delay(5, TimeUnit.SECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                viewHolder.disposable = time.subscribe { (animateBackground(viewHolder, colorId)) }
            }
            else -> {
                // no-op
            }
        }
    }

    private fun animateBackground(viewHolder: AnimatedItemView, colorId: Int) {
        // Fades from the current background color; the cast relies on setBackgroundColor in
        // bindItem leaving a ColorDrawable as the background.
        viewHolder.animator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                (viewHolder.rootView.background as ColorDrawable).color,
                ContextCompat.getColor(appContext, colorId))
                .apply {
                    addUpdateListener { valueAnimator -> onAnimationUpdate(viewHolder, valueAnimator) }
                    setDuration(500).start()
                }
    }

    private fun onAnimationUpdate(viewHolder: AnimatedItemView, animation: ValueAnimator) {
        // Each animation frame writes the interpolated ARGB int as the new background.
        animation.animatedValue?.let { value -> viewHolder.rootView.setBackgroundColor(value as Int) }
    }

    /*
     * The message delegates name the three AdapterDelegate steps in several ways (accepts,
     * matchesItem; createViewHolder; bind, bindViewHolder, bindItem): each step reaches whichever
     * name a delegate overrides.
     */
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean = accepts(items, position)

    protected open fun accepts(items: List<ConversationItem>, position: Int): Boolean = matchesItem(items, position)

    /**
     * A delegate that overrides no matching step claims no position.
     */
    protected open fun matchesItem(items: List<ConversationItem>, position: Int): Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

    /**
     * A delegate that can be matched must override one of the creation steps, or creating its view
     * holder throws.
     */
    protected open fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("${javaClass.simpleName} creates no view holder")

    override fun onBindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        bind(items, position, holder, payloads)

    protected open fun bind(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        bindViewHolder(items, position, holder, payloads)

    protected open fun bindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        bindItem(items, position, holder, payloads)

    /**
     * The chain ends here and does nothing; this overload does not call the single-item bindItem
     * above.
     */
    protected open fun bindItem(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    }
}
