/*
 * Models the rows of a content-language list for diff-based updates: each supported language
 * entity becomes a ContentLanguage row keyed by its language code, while EmptyItem carries title,
 * optional subtitle and image resource ids.
 */
package com.welleno.android.core.data.model.ui.translation

import com.welleno.android.core.data.model.ui.base.DiffItem
import translation.SupportedLanguageEntity

sealed class ContentLanguageItem : DiffItem {

    /**
     * The content hash is the data-class hashCode, so a change to any field, including isDirty,
     * marks the row as changed.
     */
    override fun diffHash(): Int {
        return hashCode()
    }

    data class ContentLanguage(
        val name: String,
        val nativeName: String,
        val dir: String,
        val language: String,
        val isDirty: Boolean
    ) : ContentLanguageItem() {
        override fun diffId(): Long {
            // Identity comes from the language code alone, so two rows with the same code count as
            // one item even when their other fields differ.
            return language.hashCode().toLong()
        }

        companion object {
            /**
             * Maps each entity in order; an empty list gives an empty list.
             */
            fun from(supportedLanguages: List<SupportedLanguageEntity>): List<ContentLanguage> {
                return supportedLanguages.map { from(it) }
            }

            fun from(supportedLanguage: SupportedLanguageEntity): ContentLanguage {
                return ContentLanguage(
                    supportedLanguage.name,
                    supportedLanguage.nativeName,
                    supportedLanguage.dir,
                    supportedLanguage.language,
                    supportedLanguage.isDirty,
                )
            }
        }
    }

    /**
     * The diff id defaults to a fixed constant, so two EmptyItems count as the same item unless
     * one is given a different id.
     */
    data class EmptyItem(
        private val diffId: Long = 121241,
        val titleRes: Int,
        val subtitleRes: Int? = null,
        val imageRes: Int,
    ) : ContentLanguageItem() {
        override fun diffId(): Long {
            return diffId
        }
    }

}
