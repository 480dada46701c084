/*
 * Renders group entries of a GroupChat list through a GenericListItemView and forwards taps.
 * isForViewType claims items whose isGroup() is true. Binding sets a single-line title, a chevron
 * icon, a pluralised member count resolved through the fragment's resources, and a square avatar
 * built from the profile photo id with initials as fallback text. A click emits the bound
 * GroupItem on the PublishRelay passed in by the caller.
 */
package app.groups.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import util.initials
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.groups.GroupChat
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.ui.widget.coreui.GenericListItemView
import com.welleno.android.ui.widget.image.AvatarShape

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
/**
 * Displays a 'group' item
 */
class GroupItemDelegate(private val fragment: Fragment, private val clickRelay: PublishRelay<GroupChat>) :
    AdapterDelegate<List<GroupChat>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_generic, parent, false)
        return GroupViewHolder(view)
    }

    override fun isForViewType(items: List<GroupChat>, position: Int): Boolean {
        return items[position].isGroup()
    }

    override fun onBindViewHolder(
        items: List<GroupChat>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val groupHolder = holder as GroupViewHolder
        // The cast relies on isForViewType having matched, so this item is a GroupItem.
        val groupHeader = items[position] as GroupItem

        groupHolder.content.apply {
            setMultiline(false)
            setTitle(groupHeader.displayName, null)
            addRightIcon(
                R.drawable.ic_chevron_right_shuttle_24dp,
                R.color.text_secondary,
                null,
                null
            )
            // A null member count shows as zero: null gives getQuantityString(members, 0, 0),
            // where the first 0 picks the plural form and the second fills the number.
            val memberCount = groupHeader.memberCount ?: 0
            setSubtitle(
                fragment.resources.getQuantityString(R.plurals.members, memberCount, memberCount)
            )
            val photoId = groupHeader.profilePhotoId

            setAvatar(
                photoId,
                if (!TextUtils.isEmpty(groupHeader.initials)) {
                    groupHeader.initials
                } else groupHeader.displayName.initials(),
                AvatarShape.SquareShape(
                    context.resources.getDimension(R.dimen.standard_avatar_size),
                    true
                ),
                null
            )
        }
        // The listener is replaced on each bind, so a recycled row emits the group it currently
        // shows.
        groupHolder.itemView.setOnClickListener { clickRelay.accept(groupHeader) }
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var content: GenericListItemView = itemView.findViewById(R.id.generic_item)
    }

}
