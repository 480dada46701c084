/*
 * Binds email search results into rows that show the sender, subject, preview, relative time and
 * source icon, plus a flex row of attachment chips. Taps are not handled here but published on
 * relays: a row tap sends a CustomTabsAction for the item's url, and an attachment tap sends a
 * DownloadUrlAction. With three or more attachments the row first shows two chips and a "more"
 * chip; tapping that chip rebinds the same holder with every attachment shown. Row ids come from
 * the hash of the item id.
 */
package app.search.email

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.search.EmailItem
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView
import com.welleno.android.ui.search.email.AttachmentMoreView
import com.welleno.android.ui.search.email.AttachmentView
import app.search3.ItemAdapter
import customtabs.CustomTabsAction
import app.inbox.binders.ContextHolder
import com.jakewharton.rxrelay2.PublishRelay
import app.util.DateFormatter
import app.binding.ItemEmailBinding

class EmailSearchAdapter(
    fragment: Fragment,
    private val onEmailClickRelay: PublishRelay<CustomTabsAction>,
    private val onDownloadUrlAction: PublishRelay<DownloadUrlAction>,
) : ItemAdapter<EmailItem>(fragment), ContextHolder {

    /**
     * Throws IllegalStateException once the fragment has no context; attachment views are built
     * from this context.
     */
    override fun getContext(): Context =
        fragment.context ?: error("context shouldn't be null")

    var query: String? = null

    /**
     * Example with 5 attachments and showAll false: chip 0 is added, chip 1 is added, then the
     * check falls through, a "more" chip with count 3 is added and the loop stops. With 2
     * attachments or showAll true, every chip is added.
     */
    private fun bindAttachments(holder: EmailViewHolder, availableAttachments: List<EmailItem.Attachment>, showAll: Boolean) {
        val items = availableAttachments

        // Holders are recycled, so old chips must be cleared or a rebind would stack new chips
        // after them.
        holder.attachments.removeAllViews()
        val totalSize = availableAttachments.count()
        for ((index, item) in items.withIndex()) {

            val attachmentView = AttachmentView(context)
            attachmentView.setFilename(item)
            holder.attachments.addView(attachmentView)

            val flParams = attachmentView.layoutParams as FlexboxLayout.LayoutParams
            // Each chip takes 42% of the row, so two fit per line, and with the 10% "more" chip
            // the total stays at 94%.
            flParams.flexBasisPercent = 0.42F
            attachmentView.layoutParams = flParams

            attachmentView.setOnClickListener {
                // An attachment with no download URL ignores taps.
                item.downloadUrl?.let {
                    val action = DownloadUrlAction(
                        it,
                        item.fileName,
                        item.getFileExtension(),
                        item.isImage()
                    )
                    onDownloadUrlAction.accept(action)
                }
            }

            // Only the second chip (index 1) of a collapsed list of three or more ends the loop.
            if (showAll || (totalSize < 3) || index != 1) {
                continue
            }

            addMoreAttachmentsView(totalSize, availableAttachments, holder)
            break
        }
    }

    private fun addMoreAttachmentsView(totalSize: Int, availableAttachments: List<EmailItem.Attachment>, holder: EmailViewHolder) {
        val attachmentView = AttachmentMoreView(context)
        // The count is what stays hidden, since exactly two chips were shown before this one.
        attachmentView.setCount(totalSize - 2)
        holder.attachments.addView(attachmentView)

        val flParams = attachmentView.layoutParams as FlexboxLayout.LayoutParams
        flParams.flexBasisPercent = 0.10F
        attachmentView.layoutParams = flParams

        // Expanding only redraws this holder; the next onBindViewHolder for the row collapses it
        // again.
        attachmentView.setOnClickListener {
            bindAttachments(holder, availableAttachments, true)
        }
    }

    /**
     * Any source other than the two known values gets the generic email icon.
     */
    private fun iconForSource(emailSource: String): Int {
        return when (emailSource) {
            "GMAIL" -> R.drawable.ic_gmail
            "OUTLOOK" -> R.drawable.ic_outlook
            else -> R.drawable.ic_email_black_24dp
        }
    }

    /**
     * An empty or null display name falls back to the address; a null sender gives null text.
     */
    private fun senderName(item: EmailItem): String? {
        return item.from?.let {
            if (!TextUtils.isEmpty(it.displayName)) {
                it.displayName
            } else {
                it.email
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The cast throws if a holder from another view type is passed in.
        holder.let { it as EmailViewHolder }.let { viewHolder ->

            viewHolder.from.text = senderName(item)
            viewHolder.subject.text = item.subject
            viewHolder.preview.text = item.bodyPreview

            viewHolder.time.text = DateFormatter.formatRelativeTime(viewHolder.time.context, DateFormatter.parseDateTime(item.createdAt))

            item.emailSource?.let {
                viewHolder.icon.setImageResource(iconForSource(it))
            }

            holder.itemView.setOnClickListener {
                onEmailClickRelay.accept(CustomTabsAction(Uri.parse(item.url)))
            }

            if (item.hasAttachments == true) {
                item.attachments?.let {
                    bindAttachments(viewHolder, it, false)
                }
            } else {
                viewHolder.attachments.removeAllViews()
            }

        }

        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemEmailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmailViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // The Int hash is widened to Long; items without an id all return -1.
        return item.id?.hashCode()?.toLong() ?: -1
    }

    class EmailViewHolder(binding: ItemEmailBinding) : RecyclerView.ViewHolder(binding.root) {
        val preview: TextView = binding.preview
        val from: TextView = binding.from
        val subject = binding.subject
        val time: TimePositionTextView = binding.time
        val icon = binding.icon
        val attachments = binding.attachments
    }
}
