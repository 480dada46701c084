/*
 * Renders text-type survey questions as an editable field and reports each text change through
 * onRespond. Binding disposes the holder's earlier text-change subscription, fills the field from
 * the constructor's response, then subscribes again. Detaching disposes that subscription.
 * Attaching focuses the field and subscribes again only if the holder has a bound item and a
 * disposed subscription. The position and response given to the constructor apply to every item
 * this delegate binds, not to each row's own adapter position.
 */
package app.feed.items

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSurveyTextBinding
import app.editor.spans.ContextUtils
import app.util.toggleKeyboard
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseResource
import com.welleno.android.core.data.model.ui.tasks.QuestionResponseType
import com.welleno.android.core.ui.EditText
import feed.list.SearchListItem
import io.reactivex.disposables.Disposable

class QuestionTextAdapterDelegate(
    private val onRespond: (position: Int, response: QuestionResponse) -> Unit,
    private val position: Int,
    private val response: QuestionResponse?
) : AbsListItemAdapterDelegate<SearchListItem.ResponseItem, DiffItem, QuestionTextAdapterDelegate.QuestionTextViewHolder>() {

    override fun isForViewType(
        item: DiffItem,
        items: MutableList<DiffItem>,
        position: Int
    ): Boolean {
        // Claims only ResponseItem rows whose question type maps to TEXT, so other question types
        // stay with other delegates.
        return item is SearchListItem.ResponseItem &&
                QuestionResponseType.forType(item.questionResource.type) == QuestionResponseType.TEXT
    }

    override fun onBindViewHolder(
        item: SearchListItem.ResponseItem,
        holder: QuestionTextViewHolder,
        payloads: MutableList<Any>
    ) {
        val questionId = item.questionResource.id

        // Disposing first stops a recycled holder from still reporting text under the previous
        // item's question id.
        holder.subscription?.dispose()
        holder.item = item

        response?.let {
            // Requires the stored response to hold a Text resource; any other resource type makes
            // this cast throw.
            holder.editText.editText.setText((it.questionResponse as QuestionResponseResource.Text).responseText)
        }

        holder.subscription = holder.editText.textChanges().subscribe {
            onRespond(
                position, QuestionResponse(
                    questionId,
                    QuestionResponseResource.Text(responseText = it.toString())
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): QuestionTextViewHolder {
        return QuestionTextViewHolder(
            ItemSurveyTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        focusEditText(holder as QuestionTextViewHolder)
        // Resumes reporting when the view returns without being rebound.
        val item = holder.item
        // Subscribes again only after a detach has disposed the subscription; a null one (never
        // bound) or a live one is left alone, so one holder never reports twice per change.
        if (item != null && holder.subscription?.isDisposed == true) {
            val questionId = item.questionResource.id
            holder.subscription = holder.editText.textChanges().subscribe {
                onRespond(
                    position, QuestionResponse(
                        questionId,
                        QuestionResponseResource.Text(responseText = it.toString())
                    )
                )
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val h = (holder as QuestionTextViewHolder)
        h.subscription?.dispose()
        h.pendingSubscription?.dispose()
    }

    /**
     * Focuses the text field in the adapter
     *
     * @param holder Holder in the adapter to focus the text field in.
     */
    private fun focusEditText(holder: QuestionTextViewHolder) {
        holder.editText.editText.requestFocus()
        ContextUtils.getContext(holder).toggleKeyboard(
            holder.editText.editText,
            Handler(Looper.getMainLooper()),
            false
        )
    }

    class QuestionTextViewHolder(private val binding: ItemSurveyTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val editText: EditText = binding.text

        /**
         * Current text-change subscription, replaced on each bind and disposed on detach.
         */
        var subscription: Disposable? = null
        /**
         * Last bound item, kept so that attaching can rebuild the subscription with its question
         * id without a rebind.
         */
        var item: SearchListItem.ResponseItem? = null
        var pendingSubscription: Disposable? = null
            private set
    }
}
