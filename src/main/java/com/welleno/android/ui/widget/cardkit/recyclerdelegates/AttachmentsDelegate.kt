/*
 * Renders a CardSection.Attachments row as AttachmentView children inside a single LinearLayout.
 * Each bind empties the container and inflates a fresh AttachmentView for every attachment, so a
 * recycled holder never shows children from an earlier item. Every child's mention, download and
 * open-URL callbacks feed the shared relay. When canRemove is set at construction, children are
 * also made non-interactive and get a dismiss handler that emits an AttachmentAction.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import feed.attachment.AttachmentUiModel
import com.jakewharton.rxrelay2.PublishRelay
import app.feed.card.CardAction
import app.feed.card.CardAction.Event.AttachmentAction
import app.feed.card.CardAction.Event.FileDownloadAction
import app.feed.card.CardAction.Event.MentionAction
import app.feed.card.CardAction.Event.UrlAction
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.widget.cardkit.widget.AttachmentView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * canRemove is fixed per delegate instance, so every row this delegate binds is either removable
 * or not.
 */
class AttachmentsDelegate(private val clickRelay: PublishRelay<CardAction>, private val canRemove: Boolean) : AdapterDelegate<List<CardSection>>(), EnableableFeedItem {
    override var feedEventModel: FeedEventModel? = null
    fun setFeedEvent(feedEvent: FeedEventModel?) { feedEventModel = feedEvent }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AttachmentsViewHolder(inflater.inflate(R.layout.item_attachments, parent, false))
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean = items[position] is CardSection.Attachments

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val attachments = items[position] as CardSection.Attachments
        val viewHolder = holder as AttachmentsViewHolder

        // Needed because holders are recycled: without it, binding a row with two attachments into
        // a holder that showed three would display five.
        viewHolder.container.removeAllViews()

        // If data is null, the container stays empty.
        attachments.data?.forEach { attachment ->
            val attachmentUiModel = AttachmentUiModel.FACTORY.fromCardAttachment(attachment)
            // Inflated against the container to get its layout params but not attached, so addView
            // below adds each view exactly once.
            val view = LayoutInflater.from(viewHolder.container.context)
                .inflate(R.layout.item_attachment, viewHolder.container, false) as AttachmentView

            // Removable attachments are shown as non-interactive
            if (canRemove) {
                // This branch always passes false.
                view.setInteractive(!canRemove)
            }
            view.bindAttachment(attachmentUiModel, true)
            view.bind(attachmentUiModel,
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
                                // Same MIME rule as the single-attachment row: only the exact
                                // string pdf gets a type.
                                null
                            }
                        ))
                },
                { openUrl ->
                    clickRelay.accept(UrlAction(openUrl))
                })
            if (canRemove) {
                // The dismiss event carries the original section attachment, not the UI model
                // built from it.
                view.setDismissHandler {
                    clickRelay.accept(AttachmentAction(attachment))
                }
            }
            // Children are appended in the order of data.
            viewHolder.container.addView(view)
        }

        // Runs once after all children are added, on the holder's root view.
        configureItemView(holder.itemView)
    }

    inner class AttachmentsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val container: LinearLayout = itemView.findViewById(R.id.attachments)
    }
}
