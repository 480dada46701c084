/*
 * Adapter delegate that draws the empty-state row of a feed list. Each bind picks a title,
 * subtitle, icon, tint and icon size from the post type and from whether the account has posted to
 * the feed. The three choosers test the post type in the same order, with the All type checked
 * first, so an All type never reaches the later branches. The row is hidden when the item has no
 * account.
 */
package feed2

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.tint.dpToPx
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.PostType

class EmptyFeedAdapter : AbsListItemAdapterDelegate<FeedListItem, DiffItem, EmptyFeedAdapter.EmptyFeedViewHolder>() {
    /**
     * Only Empty items are claimed, so every other feed item goes to other delegates.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is FeedListItem.Empty
    }

    override fun onBindViewHolder(item: FeedListItem, holder: EmptyFeedViewHolder, payloads: List<Any>) {
        // isForViewType admits only Empty items, so this cast holds.
        val it = item as FeedListItem.Empty
        // The row is still bound when hidden, so its views stay consistent if it later becomes
        // visible.
        holder.itemView.visibility = if (it.account == null) View.GONE else View.VISIBLE

        val isAll = it.postType.isAll
        // Only an explicit false counts as not posted to the feed
        val postedToFeed = it.account?.postedToFeed ?: true

        holder.title.text = titleFor(holder, it, postedToFeed)
        holder.subtitle.text = subtitleFor(holder, it, postedToFeed)

        // Clears the old drawable first, so a recycled holder shows no stale icon when bindIcon
        // picks none.
        holder.icon.setImageDrawable(null)
        bindIcon(holder.icon, it.postType, postedToFeed)

        // Only an All type whose account has not posted gets the small 100dp icon. For example,
        // All with postedToFeed false gives 100dp, while a poll type with postedToFeed false gives
        // 250dp because isAll is false.
        val imageHeight = (if (postedToFeed || !isAll) 250 else 100).dpToPx()

        (holder.icon.layoutParams as RelativeLayout.LayoutParams).apply {
            height = imageHeight
            width = imageHeight
        }
    }

    /**
     * The first matching branch picks the drawable, and a type that matches no branch gets no
     * icon.
     */
    private fun bindIcon(view: ImageView, type: PostType, postedToFeed: Boolean) {
        view.setImageDrawable(when {
            type.isAll && !postedToFeed -> AppCompatResources.getDrawable(view.context, R.drawable.ic_arrow)
            type.isAll -> AppCompatResources.getDrawable(view.context, R.drawable.ic_feed_empty)
            type.isDismissed -> AppCompatResources.getDrawable(view.context, R.drawable.ic_empty_feed_archive)
            type.isFeatured -> AppCompatResources.getDrawable(view.context, R.drawable.ic_empty_featured)
            type.isPoll -> AppCompatResources.getDrawable(view.context, R.drawable.ic_empty_poll)
            type.isScheduled -> AppCompatResources.getDrawable(view.context, R.drawable.ic_update)
            type.getIcon() != null -> {
                // Builds a drawable name from the type's icon, so an icon "Event" looks up
                // ic_empty_event.
                val stroke = "ic_empty_${type.getIcon()?.lowercase()}"
                val resId = view.context.resources.getIdentifier(stroke, "drawable", view.context.packageName)
                // getIdentifier returns 0 when no drawable has that name, so the generic
                // empty-feed icon is used instead.
                AppCompatResources.getDrawable(view.context, if (resId != 0) resId else R.drawable.ic_feed_empty)
            }
            else -> null
        })

        // Only the arrow is tinted; other cases clear the filter so a recycled view loses any
        // earlier tint.
        if (type.isAll && !postedToFeed) {
            view.setColorFilter(ContextCompat.getColor(view.context, R.color.text), PorterDuff.Mode.SRC_ATOP)
        } else {
            view.clearColorFilter()
        }
    }

    /**
     * Poll and custom types have no branch of their own, so they get the generic post-type title.
     */
    private fun titleFor(holder: EmptyFeedViewHolder, it: FeedListItem.Empty, postedToFeed: Boolean) = when {
        it.postType.isAll && !postedToFeed -> holder.title.context.getString(R.string.share_first_post)
        it.postType.isAll -> holder.title.context.getString(R.string.nothing_to_see_here)
        it.postType.isDismissed -> holder.title.context.getString(R.string.no_dismissed_cards)
        it.postType.isFeatured -> holder.title.context.getString(R.string.no_featured_cards)
        it.postType.isScheduled -> holder.title.context.getString(R.string.no_scheduled_cards)
        else -> holder.title.context.getString(R.string.no_post_type_cards_title)
    }

    private fun subtitleFor(holder: EmptyFeedViewHolder, it: FeedListItem.Empty, postedToFeed: Boolean) = when {
        it.postType.isAll && !postedToFeed -> holder.title.context.getString(R.string.share_generic)
        it.postType.isAll -> holder.title.context.getString(R.string.take_walk)
        it.postType.isDismissed -> holder.title.context.getString(R.string.home_for_all_cards)
        it.postType.isFeatured -> holder.title.context.getString(R.string.home_for_all_featured_cards)
        // Scheduled types get a null subtitle, which leaves the subtitle text empty.
        it.postType.isScheduled -> null
        else -> holder.title.context.getString(R.string.no_post_type_cards_subtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup): EmptyFeedViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_empty, parent, false)
        return EmptyFeedViewHolder(view)
    }

    /**
     * Looks up the three views once when the holder is created, so binding does not search the
     * view tree again.
     */
    inner class EmptyFeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.empty_title)
        val subtitle: TextView = itemView.findViewById(R.id.empty_subtitle)
        val icon: ImageView = itemView.findViewById(R.id.empty_image)
    }
}
