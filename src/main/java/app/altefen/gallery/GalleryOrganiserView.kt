/*
 * Helper functions that wire a share box gallery organiser view to its adapter, dialog relay,
 * presenter and share box view model. Every change to the media list builds a new list of
 * attachments and pushes the same list to itemStream and to viewModel.updateImages, so the stream
 * and the view model stay in step. Adding media starts from the view model's media list, while
 * cover and remove start from the adapter's current items. The subscriptions made in setupGallery
 * live in disposables4 until release clears them and detaches the adapter.
 */
package app.altefen.gallery

import android.graphics.Bitmap
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ShareBoxPresenter
import app.di.providers.HasSession
import app.gallery.GalleryAction
import app.gallery.GalleryBottomSheet
import app.systemui.ContextHost
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment
import com.welleno.android.ui.base.BaseFragment
import gallery.GalleryEvent
import gallery.GalleryListItem
import gallery.GalleryItemsUpdate
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * A share box gallery view subdelegate that can be presented with media. The
 * [GalleryOrganiserViewHelper.setupGallery] method kickstarts the initialisation.
 */
interface GalleryOrganiserView<V : GalleryView> : GalleryView, HasSession, ContextHost {

    /**
     * Receives itemStream as a buffered Flowable in setupGallery.
     */
    val presenter: GalleryPresenter<V>
    /**
     * Emits ItemSelected and Dismissed events, and its items are the list that cover and remove
     * rebuild from.
     */
    val adapter: GalleryOrganiserAdapter
    /**
     * Holds the adapter-event and dialog-event subscriptions made in setupGallery.
     */
    val disposables4: CompositeDisposable
    val recyclerView: RecyclerView
    val hostFragment: BaseFragment
    /**
     * Handed to each item bottom sheet, so actions chosen there come back to observeDialogEvents.
     */
    val dialogEvents: PublishRelay<GalleryAction>
    val viewModel: ShareBoxPresenter
    /**
     * Receives every new attachment list, starting with the one setupGallery seeds.
     */
    val itemStream: Relay<GalleryItemsUpdate>

    /**
     * Called by setupGallery just after the adapter is attached to recyclerView.
     */
    fun onAfterSetup()
    fun onBeforeSetup()
    /**
     * Called when the adapter emits a Dismissed event.
     */
    fun onCloseRequested()

    object GalleryOrganiserViewHelper {

        // Appends a video to the end of the media, so [A, B] becomes [A, B, V]; width and height
        // stay null when there is no thumbnail.
        @JvmStatic
        fun <V : GalleryView> addVideo(
            organiserView: GalleryOrganiserView<V>,
            thumbnail: Bitmap?,
            uid: String,
            uri: Uri?,
            caption: String?,
            altText: String?
        ) {
            // The base list is the view model's media, not the adapter's items.
            val originalItems = organiserView.viewModel.shareBoxPostItem.media

            val newItem = ShareBoxMediaAttachment.Video(
                attachmentId = uid,
                uri = uri,
                altText = altText,
                caption = caption,
                width = thumbnail?.width?.toFloat(),
                height = thumbnail?.height?.toFloat()
            )

            (originalItems + listOf(newItem)).also {
                organiserView.itemStream.accept(GalleryItemsUpdate(it))
                organiserView.viewModel.updateImages(it)
            }
        }

        // Like addVideo but for an image with an optional link; the thumbnail is required, so
        // width and height are always set.
        @JvmStatic
        fun <V : GalleryView> addImage(
            organiserView: GalleryOrganiserView<V>,
            thumbnail: Bitmap,
            uid: String,
            uri: Uri?,
            caption: String?,
            altText: String?,
            linkUrl: String?
        ) {
            val originalItems = organiserView.viewModel.shareBoxPostItem.media

            val newItem = ShareBoxMediaAttachment.Image(
                attachmentId = uid,
                uri = uri,
                altText = altText,
                caption = caption,
                linkUrl = linkUrl,
                width = thumbnail.width.toFloat(),
                height = thumbnail.height.toFloat()
            )

            (originalItems + listOf(newItem)).also {
                organiserView.itemStream.accept(GalleryItemsUpdate(it))
                organiserView.viewModel.updateImages(it)
            }
        }

        // CompositeDisposable.clear disposes the current subscriptions but leaves the container
        // usable, so setupGallery can add to it again.
        @JvmStatic
        fun <V : GalleryView> release(organiserView: GalleryOrganiserView<V>) {
            organiserView.disposables4.clear()
            organiserView.recyclerView.adapter = null
        }

        // Subscriptions are registered first, then the adapter is attached between the two hooks,
        // then the stream goes to the presenter, and last the stream is seeded with items.
        @JvmStatic
        fun <V : GalleryView> setupGallery(organiserView: GalleryOrganiserView<V>, items: List<ShareBoxMediaAttachment>) {
            observeGalleryEvents(organiserView)
            observeDialogEvents(organiserView)

            organiserView.onBeforeSetup()
            organiserView.recyclerView.adapter = organiserView.adapter
            organiserView.onAfterSetup()

            // BUFFER keeps every update for the presenter, however slowly it consumes them.
            organiserView.presenter.submitEvents(organiserView.itemStream.toFlowable(BackpressureStrategy.BUFFER))

            /**
             * Make sure the shared item stream is initialised with the presented items
             */
            organiserView.itemStream.accept(GalleryItemsUpdate(items))
        }

        private fun <V : GalleryView> observeGalleryEvents(organiserView: GalleryOrganiserView<V>) {
            organiserView.disposables4.add(organiserView.adapter.events.subscribe {
                when (it) {
                    is GalleryEvent.ItemSelected -> showItemDialog(organiserView, it.item)
                    is GalleryEvent.Dismissed -> organiserView.onCloseRequested()
                }
            })
        }

        private fun <V : GalleryView> observeDialogEvents(organiserView: GalleryOrganiserView<V>) {
            organiserView.disposables4.add(organiserView.dialogEvents
                .subscribe { event ->
                    when (event) {
                        is GalleryAction.CoverAction -> replaceGalleryItem(organiserView, event.item)
                        is GalleryAction.RemoveAction -> removeGalleryItem(organiserView, event.item)
                    }
                })
        }

        // The chosen item moves to the front and the remaining media keep their order. Example:
        // covering B in [A, B, C] gives [B, A, C]. Items other than MediaItem are dropped.
        private fun <V : GalleryView> replaceGalleryItem(organiserView: GalleryOrganiserView<V>, item: GalleryListItem.MediaItem) {
            // The adapter's items can include entries that are not MediaItem.
            val originalItems = organiserView.adapter.items
            val updatedAttachments = originalItems
                .filter { it is GalleryListItem.MediaItem && it.diffId() != item.diffId() }
                .map { (it as GalleryListItem.MediaItem).attachment }
                .let { listOf(item.attachment) + it }

            organiserView.itemStream.accept(GalleryItemsUpdate(updatedAttachments))
            organiserView.viewModel.updateImages(updatedAttachments)
        }

        // Replaces the adapter's items and scrolls to the top only when the count is unchanged.
        // For example, covering B turns [A, B, C] into [B, A, C], still 3 items, so the list
        // scrolls to position 0 to show the new front item. Adding or removing media changes the
        // count and skips the scroll.
        @JvmStatic
        fun <V : GalleryView> updateGalleryItems(organiserView: GalleryOrganiserView<V>, items: List<GalleryListItem>) {
            val diffSize = organiserView.adapter.items.size
            organiserView.adapter.items = items

            if (items.size == diffSize) {
                // Expects the LinearLayoutManager set by setupLayoutManager; the cast fails with
                // any other manager.
                val manager = organiserView.recyclerView.layoutManager as LinearLayoutManager
                manager.smoothScrollToPosition(organiserView.recyclerView, null, 0)
            }
        }

        @JvmStatic
        fun <V : GalleryView> logLoadError(organiserView: GalleryOrganiserView<V>, throwable: Throwable) {
            // Logs the throwable through Timber at error level.
            Timber.e(throwable, "Error loading gallery items.")
        }

        @JvmStatic
        fun <V : GalleryView> setupLayoutManager(organiserView: GalleryOrganiserView<V>) {
            // The layout manager has to be in place before updateGalleryItems casts it.
            organiserView.recyclerView.layoutManager = LinearLayoutManager(organiserView.context2)
        }

        @JvmStatic
        fun <V : GalleryView> clearAdapter(organiserView: GalleryOrganiserView<V>) {
            // Calls the adapter's attachDelegates.
            organiserView.adapter.attachDelegates()
        }

        // Keeps every media item whose diffId differs from the removed one. Items other than
        // MediaItem are dropped.
        private fun <V : GalleryView> removeGalleryItem(organiserView: GalleryOrganiserView<V>, item: GalleryListItem) {
            val updatedAttachments = organiserView.adapter.items
                .filter { it is GalleryListItem.MediaItem && it.diffId() != item.diffId() }
                .map { (it as GalleryListItem.MediaItem).attachment }

            organiserView.itemStream.accept(GalleryItemsUpdate(updatedAttachments))
            organiserView.viewModel.updateImages(updatedAttachments)
        }

        // requireFragmentManager throws if the host fragment is not attached, so this only works
        // while the host fragment is shown.
        private fun <V : GalleryView> showItemDialog(organiserView: GalleryOrganiserView<V>, item: GalleryListItem.MediaItem) {
            GalleryBottomSheet.Companion.create(item, organiserView.dialogEvents)
                .show(organiserView.hostFragment.requireFragmentManager(), GalleryBottomSheet.TAG)
        }
    }
}
