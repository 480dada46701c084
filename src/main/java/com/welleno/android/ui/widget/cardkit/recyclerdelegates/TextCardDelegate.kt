/*
 * Renders text sections of a card: the original text, an optional translation and a translate
 * button. It claims CardSection.Text positions and inflates item_feed_card_text. Expanded or
 * collapsed state lives in the shared textExpandedState map, keyed by event id plus text hash, so
 * the state outlives recycled views; bindText both reads and updates that map. The event model set
 * through setEventModel supplies the translations and the event id, so it should be set before
 * binding. Link taps go out through clickRelay.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingStyler
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.feed.list.FeedEventTranslateButton
import com.welleno.android.ui.widget.ReadMoreTextView
import app.sync.SyncManager
import app.tint.setVisibleOrGone
import app.feed.card.ActionHandler
import app.feed.card.CardAction
import app.feed.card.CardActionsHolder
import io.reactivex.disposables.CompositeDisposable
import ui.markdown.MarkdownRenderer
import com.jakewharton.rxrelay2.PublishRelay
import io.noties.markwon.utils.NoCopySpannableFactory

class TextCardDelegate(
    override val compositeDisposable: CompositeDisposable,
    override val clickRelay: PublishRelay<CardAction>,
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingStyler,
    private val dataManager: SyncManager,
    private val textExpandedState: MutableMap<String, Boolean>
) : AdapterDelegate<List<CardSection>>(),
    CardLayoutFactory,
    ActionHandler,
    EnableableFeedItem,
    MarkdownTextFormatter {

    private var eventModel: FeedEventModel? = null

    /**
     * Passed to bindItem on every bind, so a change here shows up at the next bind.
     */
    var isHighlighted: Boolean = false
    var isCompact: Boolean = true

    inner class TextViewHolder(
        itemView: View,
        override val compositeDisposable: CompositeDisposable,
        override val clickRelay: PublishRelay<CardAction>
    ) : RecyclerView.ViewHolder(itemView),
        CardActionsHolder, ActionHandler {
        val textView: ReadMoreTextView = itemView.findViewById(R.id.text)
        val translateButton: FeedEventTranslateButton = itemView.findViewById(R.id.translate_button)
        val translatedTextView: ReadMoreTextView = itemView.findViewById(R.id.translated_text)
        override val menuButton: View = itemView.findViewById(R.id.menu_button)
        override val importantIcon: View = itemView.findViewById(R.id.important_icon)
        override val menuContainer: View = itemView.findViewById(R.id.menu_container)
        override val menuContainerTwo: View = itemView.findViewById(R.id.menu_container)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_card_text, parent, false)
        return TextViewHolder(view, compositeDisposable, clickRelay).apply {
            // With this factory, setText keeps the Spannable that the markdown renderer produced
            // instead of copying it.
            textView.setSpannableFactory(NoCopySpannableFactory.getInstance())
        }
    }

    override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
        val item = items[position]
        return item is CardSection.Text
    }

    override fun onBindViewHolder(
        items: List<CardSection>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as CardSection.Text
        with (holder as TextViewHolder) {
            // The button shows only when translation is enabled and a language was detected that
            // differs from the user's. For example, "de" against "en" shows it, while a null or ""
            // language hides it.
            translateButton.setVisibleOrGone(
                dataManager.isTranslationEnabled() &&
                !item.detectedLanguage.isNullOrEmpty() &&
                (item.detectedLanguage != dataManager.getUserLanguage())
            )
            translateButton.bind(eventModel, item, clickRelay)
            // The original text is never forced open, so its expanded state comes only from the
            // map.
            bindText(textView, item, item.value, false)

            val translation = eventModel?.translations?.get(item.hash)
            if (translation != null) {
                translatedTextView.setVisibleOrGone(true)
                // This is true only while the map has no key for this translation. On that first
                // bind bindText stores true and shows the translation expanded; later binds keep
                // whatever the user chose.
                val shouldBeToggled = textExpandedState[textExpandedStateKey(translation.text)] == null
                bindText(translatedTextView, item, translation.text, shouldBeToggled)
            } else {
                translatedTextView.setVisibleOrGone(false)
            }
            bindItem(position, eventModel, isHighlighted, isCompact)

            recordImpression(holder.itemView)
        }
    }

    override val feedEventModel: FeedEventModel?
        get() = eventModel

    /**
     * The key joins eventId with the text's hashCode. For example, eventId "42" and hash 123 give
     * "42123". A null eventId becomes the prefix "null", and a null text hashes to 0.
     */
    private fun textExpandedStateKey(textValue: String?) =
        "${eventModel?.eventId}${textValue.hashCode()}"

    fun setEventModel(event: FeedEventModel?) {
        eventModel = event
    }

    private fun bindText(
        target: ReadMoreTextView,
        cardText: CardSection.Text,
        textValue: String?,
        shouldBeToggled: Boolean
    ) {
        // Clears the recycled view's old text before its state and content are set again.
        target.text = null

        // When toggled, true is written to the map and used. Otherwise only a stored true expands
        // the text; a missing key or false stays collapsed.
        val expanded = if (shouldBeToggled) {
            textExpandedState[textExpandedStateKey(textValue)] = true
            true
        } else {
            textExpandedState[textExpandedStateKey(textValue)] == true
        }

        target.expanded = expanded

        // A null isMarkdown counts as plain text.
        val isMarkdown = cardText.isMarkdown == true
        val rendered = renderMarkdown(markdownProvider, brandingService, isMarkdown, textValue)
        // A null align is treated as "left". Any value other than "right" or "center" aligns to
        // the text start.
        target.textAlignment = when (cardText.align ?: "left") {
            "right" -> View.TEXT_ALIGNMENT_TEXT_END
            "center" -> View.TEXT_ALIGNMENT_CENTER
            else -> View.TEXT_ALIGNMENT_TEXT_START
        }

        // The renderer is passed only for markdown text. A URL tap emits UrlAction with the event
        // id. An expansion change is saved only when an event id exists, so without an event model
        // the toggle is not remembered.
        target.bindText(
            markdownProvider.takeIf { isMarkdown }, rendered,
            { url: String ->
                clickRelay.accept(CardAction.SectionAction.UrlAction(url, eventModel?.eventId))
                target.dataManager.markKioskActivity()
            },
            { isExpanded: Boolean ->
                eventModel?.eventId?.let { textExpandedState[textExpandedStateKey(textValue)] = isExpanded }
            }
        )
    }
}
