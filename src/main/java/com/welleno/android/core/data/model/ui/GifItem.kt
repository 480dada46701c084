/*
 * Turns GIF search responses into list items for a diffing adapter. Real results become Gif
 * entries, and a missing or empty result set becomes a single Empty item. Loading, Empty and
 * Failed are placeholder states. Each placeholder keeps a fixed default stableId, so its diff
 * identity stays the same across updates.
 */
package com.welleno.android.core.data.model.ui

import com.welleno.android.core.data.model.remote.search.GifDataResource
import com.welleno.android.core.data.model.remote.search.GifSearchResource
import com.welleno.android.core.data.model.ui.base.DiffItem

sealed class GifItem : DiffItem {
    data class Gif(
        val id: String,
        val title: String? = null,
        val url: String? = null,
        val preview: String? = null,
        val height: Int? = null,
        val width: Int? = null,
        var isSelected: Boolean = false
    ) : GifItem() {
        /**
         * Identity comes only from the GIF id, so the same GIF keeps its row even when other
         * fields change.
         */
        override fun diffId(): Long {
            return id.hashCode().toLong()
        }

        /**
         * Uses the data-class hash over all fields, including isSelected, so toggling selection
         * marks the item as changed.
         */
        override fun diffHash(): Int {
            return hashCode()
        }

        companion object {
            /**
             * The dimensions list is read with width at index 0 and height at index 1. If
             * dimensions is null, both sizes stay null.
             */
            fun from(gif: GifSearchResource): GifItem {
                return Gif(
                    id = gif.id,
                    title = gif.title,
                    url = gif.nanoGif.url,
                    preview = gif.nanoGif.preview,
                    height = gif.nanoGif.dimensions?.get(1),
                    width = gif.nanoGif.dimensions?.get(0)
                )
            }

            /**
             * Returns one Empty placeholder for null or empty input, so callers never get an empty
             * list.
             */
            fun from(results: List<GifSearchResource>?): List<GifItem> {
                return results?.takeIf { it.isNotEmpty() }?.map { from(it) } ?: return listOf(Empty())
            }
        }

    }

    data class Loading(val stableId: Long = 123214) : GifItem() {
        override fun diffId(): Long {
            return stableId.hashCode().toLong()
        }

        override fun diffHash(): Int {
            return hashCode()
        }

    }

    data class Empty(val stableId: Long = 123213) : GifItem() {
        override fun diffId(): Long {
            return stableId.hashCode().toLong()
        }

        override fun diffHash(): Int {
            return hashCode()
        }

    }

    data class Failed(val stableId: Long = 123215) : GifItem() {
        override fun diffId(): Long {
            return stableId.hashCode().toLong()
        }

        override fun diffHash(): Int {
            return hashCode()
        }

    }

    companion object {
        /**
         * A null resource passes null results through, which also yields the single Empty item.
         */
        fun from(gif: GifDataResource?): List<GifItem> {
            return Gif.from(gif?.results)
        }

    }
}
