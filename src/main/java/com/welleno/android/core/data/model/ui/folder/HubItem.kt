/*
 * Models each row a hub list can show as one sealed type. Every row gives DiffItem two values:
 * diffId says which row it is across updates, and diffHash says whether its content changed. Data
 * rows derive both from their fields, while placeholder rows use fixed numbers.
 */
package com.welleno.android.core.data.model.ui.folder

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.HelpAction
import ui.status.NotificationType

sealed class HubItem : DiffItem {

    data class Folder(val folderItem: FolderItem) : HubItem() {
        override fun diffHash(): Int {
            return folderItem.hashCode()
        }

        override fun diffId(): Long {
            // Adds the hash of the id to the hash of the folder type, so the same id under another
            // folder type gives a different diffId.
            return folderItem.id.hashCode().toLong() + folderItem.getFolderType().hashCode()
        }
    }

    data class Section(val id: String?, val name: String?) : HubItem() {
        override fun diffHash(): Int {
            return hashCode()
        }

        override fun diffId(): Long {
            // Both values come from the data-class hash of id and name, so a renamed section shows
            // up as a new row, not a changed one.
            return hashCode().toLong()
        }
    }

    data class Help(val name: Int, val helpAction: HelpAction) : HubItem() {
        override fun diffHash(): Int {
            return hashCode()
        }

        override fun diffId(): Long {
            // Only the name number is the identity, so two Help rows with equal names but
            // different actions are one row with changed content.
            return name.toLong()
        }
    }

    class MandatoryReads() : HubItem() {
        /**
         * Holds no data, so a fixed number (1 to 5 across the placeholder rows) serves as both
         * identity and content. Any two instances match.
         */
        private val id = 4

        override fun diffHash(): Int {
            return id
        }

        override fun diffId(): Long {
            return id.toLong()
        }
    }

    data class MandatoryReadsHeader(val name: Int) : HubItem() {
        override fun diffHash(): Int {
            return hashCode()
        }

        override fun diffId(): Long {
            return name.toLong()
        }
    }

    class MandatoryReadsBanner() : HubItem() {
        private val id = 5

        override fun diffHash(): Int {
            return id
        }

        override fun diffId(): Long {
            return id.toLong()
        }
    }

    class Loading : HubItem() {
        private val id = 2

        override fun diffHash(): Int {
            return id
        }

        override fun diffId(): Long {
            return id.toLong()
        }
    }

    class LoadingMore : HubItem() {
        private val id = 3

        override fun diffHash(): Int {
            return id
        }

        override fun diffId(): Long {
            return id.toLong()
        }
    }

    class Empty : HubItem() {
        private val id = 1

        override fun diffHash(): Int {
            return id
        }

        override fun diffId(): Long {
            return id.toLong()
        }
    }

    companion object {
        fun mandatoryReadHeader(name: Int) = MandatoryReadsHeader(name)

        fun empty() = Empty()

        fun loading() = Loading()

        fun generalHelpItem(): Help {
            return Help(NotificationType.generalHelp, HelpAction.HubHelp.INSTANCE)
        }
    }
}
