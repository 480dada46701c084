/*
 * Lets a binding class parse a message's additional-data JSON into AttachmentData with the Gson
 * from GsonProvider. It then either fills a header row's title, icon and size text or wires the
 * row's click callback from that record.
 */
package app.inbox.binders

import android.view.View
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.ui.widget.cardkit.widget.AttachmentRenderer
import app.ui.listeners.setOnClickCoroutine
import app.inbox.holders.HeaderViews

interface AttachmentBinder : AttachmentRenderer, GsonProvider {
    fun bindAttachment(viewHolder: HeaderViews, additionalData: String?) {
        // A null parse result leaves all three views untouched. A missing file name shows as empty
        // text rather than null.
        val attachmentData = AdditionalData(additionalData).getData<AttachmentData>(getGson())
        attachmentData?.let {
            viewHolder.title.text = attachmentData.fileName?.trim() ?: ""
            attachmentData.extension?.let { extension ->
                setIconImage(viewHolder.icon, extension)
            }
            setAttachmentSizeText(viewHolder.subtitle, null, null, attachmentData.fileSize, false)
        }
    }

    fun bindAttachmentClick(clickable: Boolean, additionalData: String?, clickView: View, clickFunction: (messageId: String, attachmentData: AttachmentData) -> Unit) {
        if (clickable) {
            val data = AdditionalData(additionalData).getData<AttachmentData>(getGson())
            // The listener is attached only when parsing succeeds and id is non-null. That id goes
            // to clickFunction as messageId, together with the whole parsed record.
            data?.let { attachmentData ->
                attachmentData.id?.let { messageId ->
                    clickView.setOnClickCoroutine {
                        clickFunction(messageId, attachmentData)
                    }
                }
            }
        }
    }
}
