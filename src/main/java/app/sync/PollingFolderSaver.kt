/*
 * Applies a polled folder event to local storage in two independent steps, first the folder and
 * then its section, each patched onto a stored copy when the DAO finds one.
 */
package app.sync

import com.welleno.android.core.data.model.entity.folder.SectionEntity
import com.welleno.android.core.data.model.remote.polling.PollingFolderEvent
import io.reactivex.rxkotlin.subscribeBy

internal class PollingFolderSaver(private val event: PollingFolderEvent?, private val syncManager: SyncManager) : () -> Unit {
    override fun invoke() {
        saveFolderAndSection()
    }

    private fun saveFolderAndSection() {
        // A null event or a null folder skips only this step; the section step below still runs.
        event?.entity?.let { folder ->
            val entity = syncManager.folderDao().getFolderBlocking(folder.id)
            // Known folders are patched and saved; unknown ones are fetched with silentlySyncFolder instead
            entity?.let {
                val assetEntity = it.patchWith(folder)
                syncManager.upsertFolder(assetEntity, folder).subscribeBy(onError = FolderPollingErrorLogger)
            } ?: syncManager.silentlySyncFolder(folder.id)
        }

        val section = event?.section ?: return
        val sectionEntity = syncManager.sectionDao().getSection(section.id.orNull() ?: "")
        // If no stored section is found, or patching yields null, a new entity built from the
        // polled section is inserted instead.
        sectionEntity?.patchWith(section)?.apply {
            syncManager.sectionDao().insert(this)
        } ?: syncManager.sectionDao().insert(SectionEntity.from(section))
    }
}
