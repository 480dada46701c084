package com.welleno.android.core.data.model.remote.feed

import app.util.stripMarkdown
import app.util.stripMentionMarkup
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.feed.sections.CardSection

data class CardKit(
    @SerializedName("id") var id: String? = null,
    @SerializedName("ribbon_color") val ribbonColor: String? = null,
    @SerializedName("sections") var sections: MutableList<CardSection>? = null,
    @SerializedName("show_upgrade_prompt_on_unknown_section") val shouldShowUpgradeOnUnknown: Boolean? = false,
    @SerializedName("menu_buttons") var menuButtons: List<MenuButton>? = null
) {

    /**
     * Returns the first [Type] section in cardkit instance,
     * or `null` otherwise
     */
    inline fun <reified Type : CardSection> findFirstSection(): Type? {
        // A null sections list is treated as empty, so this returns null instead of throwing.
        return sections.orEmpty().filterIsInstance<Type>().firstOrNull()
    }

    /*
     * Returns all sections of a given [Type] section
     */
    inline fun <reified Type : CardSection> findSections(): List<Type> {
        return sections.orEmpty().filterIsInstance<Type>()
    }

    /**
     * Returns the raw text of the first Text section, unlike getTitleString, which strips markup;
     * null when there is none.
     */
    fun getFirstTextSection() = sections?.filterIsInstance<CardSection.Text>()?.firstOrNull()?.value

    fun getTitleString(): String? {
        // Each step gives up with null if it yields null; only the first line of the cleaned text
        // becomes the title.
        var loc = sections?.filterIsInstance<CardSection.Text>()?.firstOrNull()?.value ?: return null
        loc = stripMentionMarkup(loc) ?: return null
        loc = stripMarkdown(loc) ?: return null
        return loc.lines().firstOrNull()
    }

    fun hasAttachment(): Boolean = attachment() != null
    fun attachment(): CardSection.Attachment? = sections.orEmpty().filterIsInstance<CardSection.Attachment>().firstOrNull()

    fun hasGallery(): Boolean = gallery() != null
    fun gallery(): CardSection.Gallery? = sections.orEmpty().filterIsInstance<CardSection.Gallery>().firstOrNull()

    fun hasText(): Boolean = sections.orEmpty().filterIsInstance<CardSection.Text>().firstOrNull() != null

    /**
     * [CardSection.Video] OR [CardSection.Gallery] contains one or more videos
     */
    fun hasVideo(): Boolean {
        findFirstSection<CardSection.Video>()?.let {
            return true
        }
        // Once a gallery exists, its contents decide; a gallery with null data counts as having no
        // video.
        gallery()?.let { g ->
            return g.data?.any { it.isVideo } == true
        }
        return false
    }

    /**
     * When cardkit contains a [CardSection.Image] OR [CardSection.Video]
     */
    fun hasSingleImage() = findFirstSection<CardSection.Image>() != null || findFirstSection<CardSection.Video>() != null
    /**
     * This is separate from the single Attachment section read by attachment().
     */
    fun attachments(): CardSection.Attachments?
        = sections.orEmpty().filterIsInstance<CardSection.Attachments>().firstOrNull()

    fun hasAttachments(): Boolean = attachments() != null
}
