/*
 * Renders chat entries of a GroupChat list and forwards taps. isForViewType claims items whose
 * isChat() is true, and onCreateViewHolder inflates item_group_chat into a ChatViewHolder.
 * onBindViewHolder writes the chat's displayName and, when the row is clicked, pushes the bound
 * item onto the PublishRelay passed in by the caller.
 */
package app.groups.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.groups.ChatItem
import com.welleno.android.core.data.model.ui.groups.GroupChat

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
/**
 * Displays a 'chat' item
 */
class GroupChatDelegate(private val clickRelay: PublishRelay<GroupChat>) :
    AdapterDelegate<List<GroupChat>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_group_chat, parent, false)
        return ChatViewHolder(
            view
        )
    }

    override fun isForViewType(items: List<GroupChat>, position: Int): Boolean {
        return items[position].isChat()
    }

    override fun onBindViewHolder(
        items: List<GroupChat>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts rely on isForViewType having matched this position; a holder or item of
        // another type would throw ClassCastException.
        val chatHolder = holder as ChatViewHolder
        val chat = items[position] as ChatItem

        chatHolder.title.text = chat.displayName

        // Each bind replaces the previous listener, so a recycled row emits only the chat it
        // currently shows.
        chatHolder.itemView.setOnClickListener { clickRelay.accept(chat) }
    }

    class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
    }

}
