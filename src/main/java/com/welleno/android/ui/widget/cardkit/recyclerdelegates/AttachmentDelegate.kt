/*
 * Renders a single CardSection.Attachment row for a delegate-based RecyclerView adapter. The
 * adapter checks isForViewType for each position, creates an item_attachment holder, then calls
 * onBindViewHolder. That method turns the section into an AttachmentUiModel and connects the
 * AttachmentView's mention, download and open-URL callbacks to CardAction events on the shared
 * relay. feedEventModel is set from outside through setFeedEvent and belongs to the
 * EnableableFeedItem contract that configureItemView uses.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import feed.attachment.AttachmentUiModel
import com.jakewharton.rxrelay2.PublishRelay
import app.feed.card.CardAction
import app.feed.card.CardAction.Event.FileDownloadAction
import app.feed.card.CardAction.Event.MentionAction
import app.feed.card.CardAction.Event.UrlAction
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.widget.AttachmentView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Every row bound by this delegate sends its actions into this one relay.
 */
class AttachmentDelegate(val clickRelay: PublishRelay<CardAction>) : AdapterDelegate<List<CardSection>>(), EnableableFeedItem {
    override var feedEventModel: FeedEventModel? = null
    fun setFeedEvent(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AttachmentViewHolder(inflater.inflate(R.layout.item_attachment, parent, false))
    }

    /**
     * Checks only the section type at the given index of the adapter's item list.
     */
    override fun isForViewType(items: List<CardSection>, position: Int): Boolean = items[position] is CardSection.Attachment

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts hold because the adapter only binds rows for which isForViewType returned
        // true.
        val attachment = items[position] as CardSection.Attachment
        val viewHolder = holder as AttachmentViewHolder

        val attachmentUiModel = AttachmentUiModel.FACTORY.fromCardAttachment(attachment)
        viewHolder.attachmentView.bindAttachment(attachmentUiModel, true)
        // The three lambdas handle, in order, mention taps, file downloads and URL opens; payloads
        // are ignored, so every bind is a full rebind.
        viewHolder.attachmentView.bind(attachmentUiModel,
            { action ->
                clickRelay.accept(MentionAction(action, attachmentUiModel.postClientAction))
            },
            { downloadUrl ->
                clickRelay.accept(
                    FileDownloadAction(
                    downloadUrl,
                    attachmentUiModel.fileName ?: "",
                    attachmentUiModel.fileExtension,
                    if (attachmentUiModel.fileExtension == "pdf") {
                        "application/pdf"
                    } else {
                        // Only the exact string pdf gets a MIME type: "PDF" or "docx" sends null,
                        // and a missing file name is sent as an empty string.
                        null
                    }
                ))
            },
            { openUrl ->
                clickRelay.accept(UrlAction(openUrl))
            })

        // Called after the attachment is bound, with the holder's root view.
        configureItemView(holder.itemView)
    }

    /**
     * Looks up the AttachmentView once per holder, so binds avoid repeated findViewById calls.
     */
    inner class AttachmentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val attachmentView: AttachmentView = itemView.findViewById(R.id.attachment)
    }
}
