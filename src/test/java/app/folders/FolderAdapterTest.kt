/*
 * Binds one row holder of the folders adapter first to a folder and then to a document, and checks
 * the chevron container each time. Reusing the same holder shows that binding a document hides the
 * chevron that the folder made visible, rather than keeping the previous row's state.
 */
package app.folders

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.folder.FolderContent
import com.welleno.android.core.data.model.entity.folder.FolderDocument
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.ui.base.EmptyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J46: in the folders found by a search, a folder row shows the chevron; the same row rebound to a document shows none. */
@RunWith(RobolectricTestRunner::class)
class FolderAdapterTest {
    @Test
    fun aRowReboundFromAFolderToADocumentShowsNoChevron() {
        // A bare Fragment and a fresh relay are enough to build the adapter. linkedSetOf keeps
        // insertion order, so position 0 is the folder and position 1 is the document.
        val adapter = FolderAdapter(Fragment(), PublishRelay.create())
        adapter.setItems(linkedSetOf(
            FolderItem("f-1", name = "Policies", isFolder = true, fromQuickLinks = false),
            FolderItem("f-2", name = "Handbook.pdf", content = FolderContent("c-2", null, null, FolderDocument("d-2", "Handbook.pdf", "pdf"), null, false), fromQuickLinks = false)))
        // The parent takes its context from a set-up activity so the row layout can inflate; view
        // type 0 is used for both positions.
        val row = adapter.onCreateViewHolder(FrameLayout(Robolectric.buildActivity(EmptyActivity::class.java).setup().get()), 0)

        adapter.onBindViewHolder(row, 0)
        assertEquals("the folder's chevron", View.VISIBLE, row.itemView.findViewById<View>(R.id.right_icon_container).visibility)
        adapter.onBindViewHolder(row, 1)

        assertEquals("no chevron on the document", View.GONE, row.itemView.findViewById<View>(R.id.right_icon_container).visibility)
    }
}
