/*
 * Runs the post composer screen: it binds the text box, poll fields, recipient chips, post type
 * header, schedule banner and attachment preview card to a ShareBoxPresenter, and passes the
 * user's edits to it. onViewCreated attaches this view to both presenters, starts the presenter
 * loads and wires click, text and relay streams into viewDisposables. Presenter callbacks such as
 * showPostTypes and showSharePostPreview then redraw the screen from the presenter's postItem. The
 * ShareBoxNavigationAction given to newInstance picks the opening step once per post: audience
 * picker, camera, upload chooser, loading an event to edit, or prefilled text or media. That
 * action, the capture URI and two once-only flags are saved and restored across recreation.
 * Attachment capture and picking go through AttachmentHost.AttachmentActions, and this class keeps
 * that flow's handler, runnables, subscription and counter as plain fields.
 */
package app.attachments

import alias2.AliasSenderState
import alias.ChooseAliasAction
import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import attachment.sheet.AttachmentClick
import app.feed.card.CardAction
import app.feed.card.CardKitViewState
import app.navigation.ExcludeIdAction
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.PostSettings
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.feed.ShareBoxMediaAttachment
import com.welleno.android.core.data.model.ui.feed.ShareBoxPostItem
import com.welleno.android.core.data.model.ui.feed.ShareBoxVideoPreview
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.EditText
import com.welleno.android.ui.base.BaseFragment
import com.welleno.android.ui.conversation.reply.mention.configure as setupMentions
import com.welleno.android.ui.conversation.reply.mention.serializeMentions
import com.welleno.android.ui.feed.altefen.chips.ContactChip.Companion as RecipientChip
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelAction as EditorOption
import com.welleno.android.ui.feed.altefen.preview.FeedCardPreviewEvent
import com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewPresenter
import com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewView
import com.welleno.android.ui.widget.cardkit.CardKitView
import com.welleno.android.ui.widget.image.AvatarShape as AvatarStyle
import app.binding.EditTextBinding
import app.binding.FragmentAltefenBinding
import editing.setKeyboardEnabled
import emptystate.ShareBoxEmptyEvent
import app.altefen.feature.FeaturePostAction
import calvafen.GalleryAction
import app.attachments.images.AttachmentImages
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.conversation.reply.MentionUiEvent
import app.mention.suggestions.MentionSuggestionProvider
import navigation.RecipientPickerAction as ShowMessageAction
import app.feed5.BackNavigationAction
import app.organisation.Organisation
import app.organisation.Permission
import feedevents.FeedEvents
import app.schedulepost.PostSettingsAction
import app.schedulepost.SchedulePostAction
import app.posttype.PostTypeBottomSheet
import app.posttype.PostTypeBottomSheet.Companion as PostTypeSheetFactory
import feed.picker.FeedListState
import app.ui.shared.BindingHolder
import app.ui.shared.PostTypeResourceResolver
import app.util.DateFormatter
import util.extractUrls
import util.initials
import util.isLandscape
import util.isPortrait
import util.toPlainText
import app.tint.setVisibleOr
import app.tint.setVisibleOrGone
import app.tint.getTintedDrawableByColor
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import org.joda.time.DateTimeZone

import com.jakewharton.rxrelay2.PublishRelay
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import timber.log.Timber
/**
 * Implements the presenter view interfaces, the mention library's QueryTokenReceiver and the
 * attachment host contract, so presenters, the mention tokenizer and the attachment helpers all
 * call back into this one fragment; the view binding is attached in onCreateView through
 * BindingHolder's default implementation.
 */
class ShareBoxFragment : HiltBaseFragment(),
        ShareBoxView,
        QueryTokenReceiver,
        FeedEventPreviewView,
        AttachmentHost,
        PostTypeResourceResolver,
        BindingHolder<FragmentAltefenBinding> {

    companion object {
        @JvmField
        val TAG: String = ShareBoxFragment::class.java.name

        /**
         * The action is stored on the field through initShareBoxAction, not in an arguments
         * Bundle, so after recreation it comes back only from the SHARE_BOX_STATE entry that
         * onSaveInstanceState writes and onViewCreated reads.
         */
        fun newInstance(shareBoxAction: ShareBoxNavigationAction): ShareBoxFragment {
            val fragment = ShareBoxFragment()
            fragment.initShareBoxAction(shareBoxAction)
            return fragment
        }
    }

    override val screenName: String = "AlteFenFragment"

    /**
     * Only used as the attachment flow's composite, returned from getDisposables; onDestroyView
     * clears other composites but not this one.
     */
    private val lifecycleDisposables = CompositeDisposable()
    /**
     * Returned by getHostFragment; it is this same fragment, typed as its BaseFragment supertype.
     */
    private val host: BaseFragment = this

    /**
     * Holds the click, text and relay subscriptions made in onViewCreated and its bind helpers;
     * onDestroyView clears it, so a recreated view starts with none of the old subscribers.
     */
    private val viewDisposables = CompositeDisposable()
    private val dataDisposables = CompositeDisposable()
    /**
     * Passed into each CardKitViewState built in showSharePostPreview, so the preview card's own
     * subscriptions all land in this one composite.
     */
    private val cardKitDisposables = CompositeDisposable()
    private val shareBoxPostItemRelay: PublishRelay<ShareBoxPostItem> = PublishRelay.create()

    /**
     * Receives actions from the preview card; the subscription in onViewCreated turns a gallery
     * tap into a GalleryAction and a remove action on a section into the matching presenter
     * removal.
     */
    private val cardKitActionRelay: PublishRelay<CardAction> = PublishRelay.create()
    /**
     * Carries the first URL found in the text box after each change, and is handed to the
     * presenter through bindUrlEvents in onViewCreated.
     */
    private val queryRelay: PublishRelay<String> = PublishRelay.create()
    /**
     * Feeds the mention area: a GroupMentionUiEvent for each query token from the mention
     * tokenizer, and an EmptyMentionUiEvent whenever the text box becomes empty.
     */
    private val suggestionRelay: PublishRelay<MentionUiEvent> = PublishRelay.create()
    /**
     * Returned by getActionStream as the attachment flow's click stream.
     */
    private val bottomSheetClickRelay: PublishRelay<AttachmentClick> = PublishRelay.create()
    /**
     * Shared by both editor panels as their click output; the subscription in onViewCreated
     * applies each emitted option to the text box, so small and large panels act the same way.
     */
    private val editorOptionRelay: PublishRelay<EditorOption> = PublishRelay.create()
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * fragment; it is exposed to the attachment flow through getHandler.
     */
    private var handler = Handler()
    /**
     * The current audience as PickerItems; rebuilt from the chips on every chip change and sent
     * with each mention query so group mention suggestions can use it.
     */
    private var recipients: List<PickerItem> = emptyList()

    /**
     * Must be set before getImageCache is called, otherwise that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var attachmentImages: AttachmentImages

    /**
     * The pending delayed ShareBoxEmptyEvent; showEmptyState disposes it before scheduling a new
     * one and onDestroyView disposes it, so at most one is queued at a time.
     */
    private var delayedEventDisposable: Disposable? = null

    /**
     * Built once by ensureCardKitView and reused for every preview; showSharePostPreview detaches
     * it from its old parent each time before adding it to photoLayout.
     */
    private lateinit var cardKitView: CardKitView

    /**
     * Must be set through newInstance or restored in onViewCreated before anything reads it; it
     * decides the opening step, edit mode, the share button label and whether picker items load.
     */
    private lateinit var shareBoxAction: ShareBoxNavigationAction

    fun initShareBoxAction(shareBoxAction: ShareBoxNavigationAction) {
        this.shareBoxAction = shareBoxAction
    }

    /**
     * bindRecipientChips writes the chosen recipients here, showPickerItems reads them back after
     * its first call, and closeShareBox clears them.
     */
    lateinit var feedRecipientState: FeedListState

    /**
     * Keeps the selected alias; onAliasSenderChanged prefers its selection over the alias passed
     * in, and closeShareBox clears it.
     */
    lateinit var chooseAliasState: AliasSenderState

    /**
     * Guards applyPostTypes so the opening step runs once per post; it is saved in
     * onSaveInstanceState, so a recreated fragment does not run it again.
     */
    private var hasSetInitialState = false
    /**
     * False until the first showPickerItems, which takes the loaded list; later calls reuse
     * feedRecipientState.items. Saved across recreation and reset by closeShareBox.
     */
    private var hasSetRecentRecipientsState = false
    /**
     * Camera output target, set through setCaptureUri and read back with getOutputUri; saved as
     * CURRENT_MEDIA_URI so the value survives recreation.
     */
    private var mediaUri: Uri? = null
    /**
     * Set by setPendingFileName; saved and restored under CURRENT_ATTACHMENT_URI.
     */
    private var attachmentUri: String? = null

    /**
     * Backs getCurrentSubscription and setSubscription for the attachment flow.
     */
    private var pendingDisposable: Disposable? = null

    /**
     * Backs getPendingCount and setPendingCount, the attachment flow's counter.
     */
    private var pageIndex = 0

    /**
     * Backs getAddDialogTask and setAddDialogTask.
     */
    private var firstRunnable: Runnable? = null
    /**
     * Set through setDismissTask and read through getRemoveDialogTask.
     */
    private var secondRunnable: Runnable? = null

    /**
     * Owns postItem, the post being composed; this fragment reads postItem directly, sometimes
     * changes its postSettings in place, and sends other changes through the presenter's update
     * calls.
     */
    lateinit var shareBoxPresenter: ShareBoxPresenter

    /**
     * Attached to the mention area together with suggestionRelay in onViewCreated.
     */
    lateinit var groupMentionPresenter: MentionSuggestionProvider

    /**
     * Receives preview requests as one-item streams through bindEvents.
     */
    lateinit var feedEventPreviewPresenter: FeedEventPreviewPresenter

    /**
     * Set from the organisation's CanFeatureFeedEvents permission in showOrganisation; stays false
     * until then or when organisations fail to load, and is passed to the post settings panel.
     */
    private var hasFeaturesEnabled = false

    /**
     * Snackbars and getContainer anchor to the coordinator layout; the JvmName gives this private
     * getter the JVM name getContainerView so it does not clash with the getContainer override
     * below.
     */
    @get:JvmName("getContainerView")
    private val container: View
        get() = binding.coordinatorLayout

    private fun onPostTypeClick(view: View) {
        showAudiencePicker()
    }

    /**
     * Opens the post type sheet, telling it whether the post is being edited; a pick is applied to
     * the header, hint, poll area and settings through applyPostType, and then updatePostType is
     * called on the presenter as well.
     */
    private fun showAudiencePicker() {
        PostTypeSheetFactory.newInstance(shareBoxPresenter.postItem.isEdit) { clickAction ->
            applyPostType(clickAction.postType)
            shareBoxPresenter.updatePostType(clickAction.postType)
        }.show(this.parentFragmentManager, PostTypeBottomSheet.TAG)
    }

    private fun onCloseClick(view: View) {
        closeShareBox()
    }

    /**
     * Losing focus closes the small editor panel if it is shown; in landscape, gaining focus hides
     * both panels and shows the settings row.
     */
    private fun onShareTextFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus && binding.editorPanelSmall.visibility == View.VISIBLE) {
            toggleSmallEditorPanel()
        }
        if (requireContext().isLandscape() && hasFocus) {
            showPreviewOptionsSafe()
        }
    }

    private fun onPreviewPostClick(view: View) {
        showPostPreviewRequest()
    }

    /**
     * The comments and notify buttons both open the same post settings panel.
     */
    private fun onCommentsClick(view: View) {
        showPostSettingsPanel()
    }

    private fun onNotifyClick(view: View) {
        showPostSettingsPanel()
    }

    /**
     * Sends ChooseAliasAction on the event bus.
     */
    private fun onAliasClick(view: View) {
        rxEventBus.send(ChooseAliasAction)
    }

    /**
     * Hides the keyboard first, then sends the current postItem, a callback that writes edited
     * settings back to the presenter, and whether featuring is allowed for the organisation.
     */
    private fun showPostSettingsPanel() {
        hideKeyboard()
        rxEventBus.send(PostSettingsAction(
                shareBoxPresenter.postItem,
                getPostSettingsUpdateCallback(),
                hasFeaturesEnabled
        ))
    }

    /**
     * Only the postSettings of the item handed back reach the presenter, through
     * updatePostSettings.
     */
    private fun getPostSettingsUpdateCallback(): (ShareBoxPostItem) -> Unit = { postItem ->
        shareBoxPresenter.updatePostSettings(postItem.postSettings)
    }

    /**
     * The search-contacts button and the To container both send this on click.
     */
    private fun showSelectAudienceMessage() {
        rxEventBus.send(ShowMessageAction(true, R.string.select_audience, listOf("ignored")))
    }

    /**
     * Each request builds a fresh one-item Observable around the current postItem, so the preview
     * presenter gets a new stream every time.
     */
    private fun showPostPreviewRequest() {
        feedEventPreviewPresenter.bindEvents(Observable.just(FeedCardPreviewEvent(shareBoxPresenter.postItem, false)))
    }

    /**
     * The icon shows whether comments are allowed; the click listener is set again on every bind.
     */
    private fun bindCommentsIcon(postItem: ShareBoxPostItem) {
        if (postItem.postSettings.allowComments) {
            binding.comments.setIcon(R.drawable.ic_chat)
        } else {
            binding.comments.setIcon(R.drawable.ic_chat_slash)
        }
        binding.comments.setOnClickListener(::onCommentsClick)
    }

    /**
     * Title and icon switch together between the notify and silent forms based on shouldNotify.
     */
    private fun bindNotifyButton(postItem: ShareBoxPostItem) {
        if (postItem.postSettings.shouldNotify) {
            binding.notify.setTitle(R.string.notify)
            binding.notify.setIcon(R.drawable.ic_snooze)
        } else {
            binding.notify.setTitle(R.string.silent)
            binding.notify.setIcon(R.drawable.ic_notification_slash)
        }
        binding.notify.setOnClickListener(::onNotifyClick)
    }

    /**
     * Called from showSharePostPreview for posts being edited, where the mention area, recipient
     * row and settings controls are hidden.
     */
    private fun hideOptionalViews() {
        binding.mentionArea.setVisibleOrGone(false)
        binding.toContainer.setVisibleOrGone(false)
        binding.settingsIcon.setVisibleOrGone(false)
        binding.postSettingsRow.setVisibleOrGone(false)
    }

    /**
     * Runs the one-time opening step. The post type comes from the action when it is a
     * PostTypeAction, otherwise from the first type marked isDefault; if no type is marked
     * default, no type is applied here. The action then picks the first screen, for example an
     * EditAction loads the event by its id and a CameraAction starts photo capture.
     */
    private fun applyPostTypes(postTypes: List<PostType>) {
        // Any later call returns here, so a post type the user has picked is not overwritten when
        // post types are delivered again.
        if (hasSetInitialState) return
        hasSetInitialState = true
        val action = shareBoxAction

        if (action !is ShareBoxNavigationAction.PostTypeAction) {
            val newItem = postTypes.firstOrNull { it.isDefault }

            newItem?.let { postType ->
                applyPostType(postType)
            }
        } else {
            applyPostType(action.postType)
        }

        when (action) {
            is ShareBoxNavigationAction.MainAction, is ShareBoxNavigationAction.OtherAction -> {
                showAudiencePicker()
            }
            is ShareBoxNavigationAction.ScheduleAction -> {
                // The schedule is written straight into postItem, so bindScheduleBanner is called
                // here by hand to show it before the audience picker opens.
                shareBoxPresenter.postItem.postSettings.schedule = PostSettings.Schedule.scheduleInHalfHour(action.fromDate)
                bindScheduleBanner(shareBoxPresenter.postItem)
                showAudiencePicker()
            }
            is ShareBoxNavigationAction.PostTypeAction -> {
                // camera takes precedence over media when both are set; with neither set, only the
                // post type is applied.
                if (action.camera) {
                    handleAction(AttachmentClick.CaptureMedia.TakePhoto.INSTANCE)
                } else if (action.media) {
                    // The last flag is true here and for UploadAction, while the toolbar's
                    // more-options button passes !isRichTextDisabled() in that position.
                    AttachmentHost.AttachmentActions.showUploadChooser(this,
                            !shareBoxPresenter.postItem.attachmentLimitHit(),
                            dataManager.allowsMultipleAttachments(),
                            !dataManager.isVideoUploadDisabled(),
                            !dataManager.isVideoRecordingDisabled(),
                            true
                    )
                }
            }
            is ShareBoxNavigationAction.CameraAction -> {
                handleAction(AttachmentClick.CaptureMedia.TakePhoto.INSTANCE)
            }
            is ShareBoxNavigationAction.UploadAction -> {
                AttachmentHost.AttachmentActions.showUploadChooser(this,
                        !shareBoxPresenter.postItem.attachmentLimitHit(),
                        dataManager.allowsMultipleAttachments(),
                        !dataManager.isVideoUploadDisabled(),
                        !dataManager.isVideoRecordingDisabled(),
                        true
                )
            }
            is ShareBoxNavigationAction.EditAction -> {
                // Feeds the presenter a one-item stream holding the event id; onViewCreated skips
                // loading picker items in this mode.
                shareBoxPresenter.subscribeFeedEvents(Flowable.just(FeedEvents.Event(action.eventId)))
            }
            is ShareBoxNavigationAction.ShareTextAction -> {
                // Prefills the shared text from the action.
                binding.shareTextBox.setText(action.text)
            }
            is ShareBoxNavigationAction.ShareUriAction -> {
                // A shared single URI goes through the same attachment processing as a picked
                // file.
                onContentUriReceived(action.uri)
            }
            is ShareBoxNavigationAction.ShareClipDataAction -> {
                // Shared ClipData goes through the same attachment processing as a multi-item
                // pick.
                onClipDataPicked(action.clipData)
            }
        }
    }

    /**
     * On each text change only the first URL found in the text is pushed to queryRelay, and text
     * with no URL pushes nothing; the attachment buttons are refreshed either way. RxBinding's
     * textChanges emits the current text on subscription, so this also runs once at setup.
     */
    private fun bindTextChanges() {
        viewDisposables.add(binding.shareTextBox.textChanges().subscribe { queryUnion ->
            val token = queryUnion.toString().extractUrls().firstOrNull()
            token?.let {
                queryRelay.accept(it)
            }

            updateAttachmentButtons()
        })
    }

    /**
     * Camera and more-options buttons show when multiple attachments are allowed or nothing is
     * attached yet; for example in single-attachment mode with one photo attached they are hidden.
     * The video button is gone when recording is disabled, otherwise it follows the same rule and
     * also needs video upload enabled.
     */
    private fun updateAttachmentButtons() {
        val post = shareBoxPresenter.postItem
        val allowsMultipleAttachments = dataManager.allowsMultipleAttachments()
        val showButtons = allowsMultipleAttachments || !post.hasAttachments()
        binding.cameraButton.setVisibleOr(showButtons)
        binding.moreOptionsButton.setVisibleOr(showButtons)
        binding.videoCameraButton.setVisibleOrGone(!dataManager.isVideoRecordingDisabled())
        if (!dataManager.isVideoRecordingDisabled()) {
            binding.videoCameraButton.setVisibleOr(showButtons && !dataManager.isVideoUploadDisabled())
        }
    }

    /**
     * Redraws the header and hint, sets the poll area for poll types and always shows photoLayout.
     */
    private fun applyPostType(postType: PostType) {
        bindPostTypeHeader(postType)
        updateHint(postType)
        if (postType.isPriority) {
            // Priority types turn shouldNotify on in place before updatePostType, so the presenter
            // sees the new type with notify set; choosing a non-priority type afterwards does not
            // turn it off here.
            shareBoxPresenter.postItem.postSettings.shouldNotify = true
        }
        shareBoxPresenter.updatePostType(postType)
        binding.pollLayout.setVisibleOrGone(postType.isPoll)
        updateAttachmentButtons()
        binding.photoLayout.setVisibleOrGone(true)
    }

    private fun updateHint(postType: PostType) {
        binding.shareTextBox.setHint(getString(R.string.share_update_hint))
    }

    /**
     * In edit mode a type that can't be changed loses its chevron and click listener; then the
     * name, the white-tinted icon and the type's color, when it has one, are applied.
     */
    private fun bindPostTypeHeader(postType: PostType) {
        if (this.isEditMode) {
            val clickable = postType.isEditablePostType(isEditMode)
            binding.postTypeChevron.setVisibleOrGone(clickable)
            if (!clickable) {
                binding.postTypeButton.setOnClickListener(null)
            }
        }
        binding.postTypeTitle.text = postType.name
        // getResourceIdWithFallback resolves the type's icon name to a drawable id, with
        // Drawables.fallback as its fallback argument, and the result is tinted white.
        val drawable = getTintedDrawableByColor(requireContext(),
                getResourceIdWithFallback(requireContext(), postType.getIcon(), app.ui.support.Drawables.fallback),
                R.color.white
        )
        binding.postTypeIcon.setImageDrawable(drawable)

        // Types with no color keep whatever icon background and title color were set before.
        postType.color?.let {
            Color.parseColor(it).also { color ->
                binding.postTypeIcon.setBackgroundColor(color)
                binding.postTypeTitle.setTextColor(color)
            }
        }
    }

    // Sets the share button label for the post's state.
    private fun bindRecipientChipsFor(post: ShareBoxPostItem) {
        // Scheduled posts get the next label, because sendOrConfirmSchedule opens the schedule
        // sheet before anything is sent.
        if (post.hasSchedule()) {
            binding.shareButton.text = getString(R.string.next)
        } else {
            if (shareBoxAction is ShareBoxNavigationAction.EditAction) {
                binding.shareButton.text = getString(R.string.update)
            } else {
                binding.shareButton.text = getString(R.string.share)
            }
        }
    }

    /**
     * On each chip change this swaps the empty-audience prompt for the chips, rebuilds recipients,
     * stores them in feedRecipientState and the presenter, then re-checks postItem validity for
     * the share button.
     */
    private fun bindRecipientChips() {
        viewDisposables.add(binding.chipsView.observeChips().subscribe { list ->
            binding.selectAudience.setVisibleOrGone(list.isEmpty())
            binding.chipsView.setVisibleOrGone(list.isNotEmpty())
            recipients = list.map { chip ->
                PickerItem(
                        id = chip.id,
                        title = chip.label,
                        initials = chip.initials,
                        profilePhotoId = chip.profilePhotoId,
                        isMember = chip.isMember
                )
            }
            feedRecipientState.items = recipients
            shareBoxPresenter.updateRecipients(recipients)
            // Validity is read after updateRecipients, so removing the last chip can disable
            // sharing at once.
            binding.shareButton.isEnabled = shareBoxPresenter.postItem.isValid()
        })
    }

    // While the large editor panel is open, back closes it and then restores the default back handling.
    private fun bindEditorPanelCallbacks() {
        binding.editorPanelLarge.setOnClosePressedListener {
            closeEditorPanel()
        }

        // The interceptor replaces itself, so only the first back press after binding goes to the
        // editor panel.
        setOnBackPressedInterceptor {
            closeEditorPanel()
            setOnBackPressedInterceptor { closeShareBoxOnBack() }
            true
        }
    }

    /**
     * Configures the mention tokenizer with this fragment as its QueryTokenReceiver, then on every
     * text change sends the text to the presenter with two suppliers, one for the serialized
     * mentions and one for the markdown form.
     */
    private fun bindMentionsAndTextWatchers() {
        binding.shareTextBox.setupMentions(brandingStyler, this)
        viewDisposables.add(binding.shareTextBox.textChanges()
                .subscribe { charSequence ->
                    if (charSequence.isNullOrEmpty()) {
                        suggestionRelay.accept(MentionUiEvent.EmptyMentionUiEvent.INSTANCE)
                    }

                    // The presenter gets suppliers rather than strings, so the text box is read
                    // only if and when the presenter calls them.
                    shareBoxPresenter.updateText(charSequence, {
                        onMentionsCleared()
                    }, {
                        onMentionsReady()
                    })
                })

        // A mention picked in the mention area is inserted at the cursor and followed by a space.
        viewDisposables.add(binding.mentionArea
                .onMentionRelay
                .subscribe { mention ->
                    insertMention(mention)
                })
    }

    /**
     * Reads the text box's markdown form at the moment it is called.
     */
    private fun onMentionsReady(): String = binding.shareTextBox.textAsMarkdown

    /**
     * Reads the text with mentions serialized at the moment it is called.
     */
    private fun onMentionsCleared(): String = binding.shareTextBox.serializeMentions()

    /**
     * All six poll fields get the same focus listener and the same text subscription.
     */
    private fun bindPollOptions() {
        editTextFocusListener(binding.pollOptionOne.input)
        editTextFocusListener(binding.pollOptionTwo.input)
        editTextFocusListener(binding.pollOptionThree.input)
        editTextFocusListener(binding.pollOptionFour.input)
        editTextFocusListener(binding.pollOptionFive.input)
        editTextFocusListener(binding.pollOptionSix.input)

        viewDisposables.addAll(
                subscribeToPollOption(binding.pollOptionOne.input),
                subscribeToPollOption(binding.pollOptionTwo.input),
                subscribeToPollOption(binding.pollOptionThree.input),
                subscribeToPollOption(binding.pollOptionFour.input),
                subscribeToPollOption(binding.pollOptionFive.input),
                subscribeToPollOption(binding.pollOptionSix.input)
        )
    }

    /**
     * Every emission rebuilds the options from all six fields, so the presenter always gets the
     * full set, empty fields included, not just the field that changed.
     */
    private fun subscribeToPollOption(text: EditText): Disposable {
        return text.textChangesDistinct().subscribe {
            shareBoxPresenter.updatePollOptions(pollOptions())
        }
    }

    private fun editTextFocusListener(text: EditText) {
        text.setEditTextFocusChangedListener { view, hasFocus ->
            onPollOptionFocusChanged(view, hasFocus)
        }
    }

    /**
     * Focusing any poll option hides the editor panels and shows the settings row.
     */
    private fun onPollOptionFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            showPreviewOptionsSafe()
        }
    }

    /**
     * Shows the progress overlay in place of the share button; showLoadError is where the share
     * button comes back.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.shareProgress.container.setVisibleOrGone(true)
            binding.shareButton.visibility = View.GONE
        }
    }

    /**
     * Shown when the attachment cache reports no storage space.
     */
    override fun onCacheNoSpace() {
        Snackbar.make(container, getString(R.string.attach_file_error_storage), Snackbar.LENGTH_SHORT).show()
    }

    override fun onCacheFailed() {
        Snackbar.make(container, getString(R.string.attach_file_error), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Shown by saveAttachment when three documents are already attached.
     */
    private fun showAttachLimitError() {
        Snackbar.make(container, getString(R.string.attach_file_error_limit), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Remembers the selection before the small panel toggles and the keyboard hides, and puts it
     * back after refocusing so the cursor stays where the user left it.
     */
    private fun openEditorPanel() {
        val selectionIndex = binding.shareTextBox.selectionStart
        val selectionCount = binding.shareTextBox.selectionEnd

        // This is only reached from the small panel's more button, so the toggle closes the small
        // panel here.
        toggleSmallEditorPanel()

        hideKeyboard()
        // In portrait the soft keyboard stays off while the large panel is open; closeEditorPanel
        // and showPreviewOptionsSafe turn it back on.
        if (this.requireContext().isPortrait()) {
            binding.shareTextBox.setKeyboardEnabled(false)
        }

        binding.shareTextBox.requestFocus()
        binding.shareTextBox.setSelection(selectionIndex, selectionCount)

        // Observable.timer emits on RxJava's computation scheduler, so observeOn moves the view
        // change to the main thread; the subscription sits in viewDisposables, so it is dropped if
        // the view is destroyed within the 100 ms.
        viewDisposables.add(Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.editorPanelLarge.setVisibleOrGone(true)
                })
    }

    /**
     * Shows the small panel when it is GONE; when it is VISIBLE or INVISIBLE it is passed false.
     */
    private fun toggleSmallEditorPanel() {
        binding.editorPanelSmall.setVisibleOrGone(binding.editorPanelSmall.visibility == View.GONE)
    }

    /**
     * Re-enables the keyboard that openEditorPanel may have turned off, then refocuses and shows
     * it.
     */
    private fun closeEditorPanel() {
        binding.editorPanelLarge.setVisibleOrGone(false)
        binding.shareTextBox.setKeyboardEnabled(true)
        binding.shareTextBox.requestFocus()

        showKeyboard()
    }

    // Hides both editor panels and shows the post settings row.
    private fun showPreviewOptionsSafe() {
        binding.editorPanelLarge.setVisibleOrGone(false)
        binding.editorPanelSmall.setVisibleOrGone(false)
        binding.postSettings.setVisibleOrGone(true)
        // This also lifts the portrait keyboard lock from openEditorPanel, so the text box takes
        // input after any of its callers: focus changes, pause, rotation and poll option focus.
        binding.shareTextBox.setKeyboardEnabled(true)
    }

    /**
     * Keys 0 to 5 follow the fields from one to six, and empty fields are included, so the map
     * always has six entries.
     */
    private fun pollOptions(): Map<Int, String> {
        return mapOf(
                0 to binding.pollOptionOne.input.editableText,
                1 to binding.pollOptionTwo.input.editableText,
                2 to binding.pollOptionThree.input.editableText,
                3 to binding.pollOptionFour.input.editableText,
                4 to binding.pollOptionFive.input.editableText,
                5 to binding.pollOptionSix.input.editableText
        )
    }

    /**
     * Called with every index for each entry, and only writes when the key matches and the text
     * differs. For example, an entry with key 2 updates only pollOptionThree, and only if its text
     * changed, so unchanged fields get no setText or change events.
     */
    private fun restorePollOption(index: Int, text: EditText, entry: Map.Entry<Int, String>) {
        if (entry.key == index && text.editableText != entry.value) {
            text.setText(entry.value)
        }
    }

    /**
     * Undoes setLoading(true): the progress overlay goes away and the share button comes back so
     * the user can try again.
     */
    override fun showLoadError(throwable: Throwable) {
        Timber.e(throwable, "Error sending post")
        binding.shareProgress.container.setVisibleOrGone(false)
        binding.shareButton.setVisibleOrGone(true)
        Snackbar.make(container, R.string.failed_to_send_post, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Only logged; featuring stays off because hasFeaturesEnabled is never set.
     */
    override fun showOrganisationError(throwable: Throwable) {
        Timber.d("Organisation not available. Featuring will not work")
    }

    /**
     * Clears the recipient, alias and post state and the recent-recipients flag, then pops the
     * back stack. popBackStack is skipped once state is saved, because FragmentManager throws
     * IllegalStateException for back stack changes after onSaveInstanceState.
     */
    private fun closeShareBox() {
        hideKeyboard()
        hasSetRecentRecipientsState = false
        feedRecipientState.clear()
        shareBoxPresenter.resetPost()
        chooseAliasState.clear()
        rxEventBus.send(navigation.HomeReselectedAction())
        if (!this.parentFragmentManager.isStateSaved) {
            this.parentFragmentManager.popBackStack()
        }
    }

    /** The back handling's result (see [closeShareBoxOnBack]). */
    fun onBackHandled(): Boolean = closeShareBoxOnBack()

    /**
     * Always reports the back press as handled.
     */
    fun closeShareBoxOnBack(): Boolean {
        closeShareBox()
        return true
    }

    /**
     * Always closes the share box; BackNavigationAction is sent only when isExisting is true and
     * the post is not an edit.
     */
    override fun setSubmitEnabled(isExisting: Boolean) {
        closeShareBox()
        if (isExisting && !isEditMode) {
            rxEventBus.send(BackNavigationAction.INSTANCE)
        }
    }

    /**
     * Unscheduled posts go straight to subscribeToShareBox. Scheduled posts first push the current
     * text, then open the schedule sheet, and are sent only from the sheet's callback.
     */
    private fun sendOrConfirmSchedule() {
        hideKeyboard()
        // Both branches hide the keyboard first; for a scheduled post the mention and markdown
        // strings are read now and wrapped in lambdas that return those captured strings.
        if (shareBoxPresenter.postItem.hasSchedule()) {
            // The sheet takes this view's place, so the post keeps the text as it is now for the send.
            shareBoxPresenter.updateText(binding.shareTextBox.text, onMentionsCleared().let { { it } }, onMentionsReady().let { { it } })
            // The callback sends only if the returned item still has a schedule; if it comes back
            // without one, nothing is sent.
            rxEventBus.send(SchedulePostAction(shareBoxPresenter.postItem, { item: ShareBoxPostItem ->
                if (item.hasSchedule()) {
                    shareBoxPresenter.updatePostSettings(item.postSettings)
                    shareBoxPresenter.subscribeToShareBox()
                }
            }, true, R.string.schedule, true))
        } else {
            shareBoxPresenter.subscribeToShareBox()
        }
    }

    override fun clearEditorFormatting() {
        binding.shareTextBox.applyEditorOption(EditorOption.UnderlineAction())
        binding.shareTextBox.requestFocus()
    }

    /**
     * The banner shows when the post is featured, scheduled or both. Its text joins the plural
     * feature subtitle and the scheduled time in the device's time zone; for example, featured for
     * 3 days with no schedule gives only the plural text for 3. A tap opens the feature sheet when
     * only featured, the schedule sheet when only scheduled, and the full settings panel when both
     * are set.
     */
    private fun bindScheduleBanner(post: ShareBoxPostItem) {
        val numDays = post.postSettings.feature?.days
        val scheduleTime = post.postSettings.schedule?.from

        binding.schedule.setVisibleOrGone(numDays != null || scheduleTime != null)

        var message = if (numDays != null) {
            // getQuantityString uses numDays twice: once to pick the plural form and once as the
            // format argument.
            resources.getQuantityString(R.plurals.featured_post_subtitle, numDays, numDays)
        } else {
            ""
        }

        if (scheduleTime != null) {
            message += getString(
                    R.string.scheduled_for_subtitle,
                    DateFormatter.INSTANCE.formatDayAndTime(scheduleTime.withZone(DateTimeZone.getDefault()), requireContext()))
        }

        binding.schedule.setTitle(message)
        binding.schedule.setOnClickListener {
            hideKeyboard()
            if (numDays != null && scheduleTime == null) {
                rxEventBus.send(FeaturePostAction(
                        shareBoxPresenter.postItem,
                        getPostSettingsUpdateCallback(),
                        true,
                        false,
                        true
                ))
            } else if (numDays == null && scheduleTime != null) {
                rxEventBus.send(SchedulePostAction(
                        shareBoxPresenter.postItem,
                        getPostSettingsUpdateCallback(),
                        true,
                        R.string.done,
                        true
                ))
            } else {
                showPostSettingsPanel()
            }
        }
    }

    /**
     * Creates the view on the first call only, using the fragment's context; later calls reuse it.
     */
    private fun ensureCardKitView() {
        if (!::cardKitView.isInitialized) {
            context?.let {
                cardKitView = CardKitView(it)
            }
        }
    }

    /**
     * Resets the panels to the settings-row state, re-initializes the large panel for the new
     * configuration and binds its close and back callbacks again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        showPreviewOptionsSafe()
        binding.editorPanelLarge.initialize()
        bindEditorPanelCallbacks()
    }

    /**
     * Re-applies branding colors on each resume, then re-applies the current post type, so a
     * type's own color overrides the title tint set just before it.
     */
    override fun onResume() {
        setBottomNavigationVisible(false)
        super.onResume()
        val textColor = ContextCompat.getColor(requireContext(), R.color.text)
        brandingStyler.tintIcon(binding.backButton, textColor)
        brandingStyler.tintText(binding.postTypeTitle, textColor)
        brandingStyler.tintBackground(binding.appBar, ContextCompat.getColor(requireContext(), R.color.background))
        setStatusBarColour(ContextCompat.getColor(requireContext(), R.color.background))
        shareBoxPresenter.postItem.postType?.let {
            applyPostType(it)
        }

        brandingStyler.tintText(binding.shareButton, ContextCompat.getColor(requireContext(), R.color.interactive))
        brandingStyler.tintIcon(binding.postTypeChevron, ContextCompat.getColor(requireContext(), R.color.text))
    }

    /**
     * The attachment helper sees the result before the base class does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AttachmentHost.AttachmentActions.onActivityResult(this, requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The binding is stored through BindingHolder so getBinding can return it later; its root
     * becomes the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val insetBinding = FragmentAltefenBinding.inflate(inflater, container, false)
        return BindingHolder.DefaultImpls.attachBinding(this, insetBinding).root
    }

    /**
     * These keys must match the ones onViewCreated reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("SHARE_BOX_STATE", shareBoxAction.toParcelableState())
        outState.putBoolean("HAS_SET_INITIAL_STATE", hasSetInitialState)
        outState.putBoolean("HAS_SET_RECENT_RECIPIENTS_STATE", hasSetRecentRecipientsState)
        outState.putParcelable("CURRENT_MEDIA_URI", mediaUri)
        outState.putString("CURRENT_ATTACHMENT_URI", attachmentUri)
        super.onSaveInstanceState(outState)
    }

    /**
     * Pausing closes both editor panels and lifts the keyboard lock, so a resumed screen starts in
     * the settings-row state.
     */
    override fun onPause() {
        super.onPause()
        showPreviewOptionsSafe()
    }

    /**
     * Presenters are detached before the view goes. setText(null) runs after viewDisposables is
     * cleared, so clearing the text does not reach the presenter, and the back interceptor is
     * removed.
     */
    override fun onDestroyView() {
        shareBoxPresenter.detachView()
        feedEventPreviewPresenter.detachView()
        viewDisposables.clear()
        dataDisposables.clear()
        binding.shareTextBox.setText(null)
        delayedEventDisposable?.dispose()
        setOnBackPressedInterceptor(null)
        super.onDestroyView()
    }

    /**
     * Attaches both presenters, starts the presenter loads, restores saved state, then wires every
     * control; validity and focus are set last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionsEnabled(false)

        // By default, back closes the share box; the editor panel and feed event preview replace
        // this for a while.
        setOnBackPressedInterceptor {
            closeShareBoxOnBack()
        }

        binding.backButton.setOnClickListener(::onCloseClick)

        shareBoxPresenter.attachShareBoxView(this)
        feedEventPreviewPresenter.attachView(this)

        shareBoxPresenter.initPostTypes()
        shareBoxPresenter.reloadOrganisations()
        shareBoxPresenter.bindUrlEvents(queryRelay)

        shareBoxPresenter.observeShouldShowInvite()
        // Restores what onSaveInstanceState wrote; the restored flags stop a recreated fragment
        // from running the opening step again or reloading recent recipients.
        if (savedInstanceState != null) {
            mediaUri = savedInstanceState.getParcelable("CURRENT_MEDIA_URI")
            attachmentUri = savedInstanceState.getString("CURRENT_ATTACHMENT_URI")
            hasSetInitialState = savedInstanceState.getBoolean("HAS_SET_INITIAL_STATE")
            hasSetRecentRecipientsState = savedInstanceState.getBoolean("HAS_SET_RECENT_RECIPIENTS_STATE")

            val shareBoxParcelable = savedInstanceState.getParcelable<Parcelable>("SHARE_BOX_STATE") as ShareBoxParcelableState

            // Replaces whatever newInstance set with the action rebuilt from the saved parcelable.
            shareBoxAction = shareBoxParcelable.toNavigationAction()
        }

        viewDisposables.add(binding.searchContactsButton.clicks().subscribe { showSelectAudienceMessage() })
        viewDisposables.add(binding.toContainer.clicks().subscribe { showSelectAudienceMessage() })

        // Initial visibility follows whether the chips view already holds chips.
        binding.selectAudience.setVisibleOrGone(!binding.chipsView.hasChips())
        binding.chipsView.setVisibleOrGone(binding.chipsView.hasChips())

        viewDisposables.add(binding.cameraButton.clicks().subscribe { handleAction(AttachmentClick.CaptureMedia.TakePhoto.INSTANCE) })
        viewDisposables.add(binding.videoCameraButton.clicks().subscribe { handleAction(AttachmentClick.CaptureMedia.TakeVideo.INSTANCE) })

        // Opens the upload chooser with flags read from dataManager each time the button is
        // clicked, so a change in postItem's attachment limit is picked up.
        viewDisposables.add(binding.moreOptionsButton.clicks().subscribe {
            AttachmentHost.AttachmentActions.showUploadChooser(this,
                    !shareBoxPresenter.postItem.attachmentLimitHit(),
                    dataManager.allowsMultipleAttachments(),
                    !dataManager.isVideoUploadDisabled(),
                    !dataManager.isVideoRecordingDisabled(),
                    !dataManager.isRichTextDisabled()
            )
        })

        // Hidden when rich text is disabled; a tap focuses the text box, shows the keyboard and
        // toggles the small panel.
        binding.editorOptionsButton.setVisibleOrGone(!dataManager.isRichTextDisabled())
        viewDisposables.add(binding.editorOptionsButton.clicks().subscribe {
            binding.shareTextBox.requestFocus()
            showKeyboard()
            toggleSmallEditorPanel()
        })

        // The small panel sends option clicks into editorOptionRelay and shows the text box's
        // current option state.
        binding.editorPanelSmall.bindOptionClicks(editorOptionRelay)
        binding.editorPanelSmall.bindOptionState(binding.shareTextBox.editorOptionStateRelay)
        binding.editorPanelSmall.setOnBackPressedListener {
            toggleSmallEditorPanel()
        }

        // The large panel shares the same state relay and click relay, so its options go through
        // the same apply path.
        binding.editorPanelLarge.bindOptionState(binding.shareTextBox.editorOptionStateRelay)
        binding.editorPanelLarge.setEditorClickRelay(editorOptionRelay)
        bindEditorPanelCallbacks()
        binding.editorPanelSmall.setOnMorePressedListener {
            openEditorPanel()
        }
        viewDisposables.add(editorOptionRelay
                .subscribe { editorOption ->
                    binding.shareTextBox.applyEditorOption(editorOption)
                })

        // The text box can ask for a post preview on its own through this callback.
        binding.shareTextBox.onPreviewCallback = { showPostPreviewRequest() }
        binding.shareTextBox.setOnFocusChangeListener(::onShareTextFocusChanged)

        binding.previewPost.setOnClickListener(::onPreviewPostClick)
        // The preview button follows postItem.isValidForPreview whenever the editor state relay
        // emits; it starts hidden, and refreshEditorOptionState is called right after.
        viewDisposables.add(binding.shareTextBox.editorOptionStateRelay
                .map { shareBoxPresenter.postItem.isValidForPreview() }
                .subscribe { binding.previewPost.setVisibleOr(it) })
        binding.previewPost.setVisibleOr(false)
        binding.shareTextBox.refreshEditorOptionState()

        viewDisposables.add(binding.settingsIcon
                .clicks()
                .subscribe { showPostSettingsPanel() })
        // Before sending, the large panel is closed, the keyboard re-enabled and the settings row
        // shown.
        viewDisposables.add(binding.shareButton
                .clicks()
                .subscribe {
                    binding.shareTextBox.setKeyboardEnabled(true)
                    binding.editorPanelLarge.setVisibleOrGone(false)
                    binding.postSettings.setVisibleOrGone(true)
                    sendOrConfirmSchedule()
                })

        // A tap shows the keyboard unless the large panel is open in portrait; in landscape it
        // also closes the large panel.
        viewDisposables.add(binding.shareTextBox.clicks()
                .subscribe {
                    if (binding.editorPanelLarge.visibility == View.GONE || this.requireContext().isLandscape()) {
                        binding.shareTextBox.requestFocus()
                        showKeyboard()
                        binding.editorPanelLarge.setVisibleOrGone(false)
                    }
                })

        // Remove actions map one-to-one to presenter removals by section type; a gallery tap opens
        // the gallery with postItem's media.
        viewDisposables.add(cardKitActionRelay
                .subscribe {
                    when (it) {
                        is CardAction.CardSectionAction.ImageGalleryAction -> rxEventBus.send(GalleryAction(shareBoxPresenter.postItem.media))
                        is CardAction.CardSectionAction.AttachmentAction -> shareBoxPresenter.removeDocument(it.section)
                        is CardAction.CardSectionAction.LinkAction -> shareBoxPresenter.removeLink(it.section)
                        is CardAction.CardSectionAction.GalleryItemAction -> shareBoxPresenter.removeGalleryItem(it.section)
                        is CardAction.CardSectionAction.YouTubeAction -> shareBoxPresenter.removeYouTube(it.section)
                        is CardAction.CardSectionAction.VimeoAction -> shareBoxPresenter.removeVimeo(it.section)
                        is CardAction.CardSectionAction.VideoAction -> shareBoxPresenter.removeVideoItem(it.section)
                        else -> Timber.v("Unhandled action: $it")
                    }
                })

        binding.mentionArea.attach(groupMentionPresenter, suggestionRelay)

        bindTextChanges()

        bindMentionsAndTextWatchers()

        shareBoxPresenter.subscribeAccount()

        shareBoxPresenter.loadAliases()

        // Picker items are not loaded when editing an existing event.
        if (shareBoxAction !is ShareBoxNavigationAction.EditAction) {
            shareBoxPresenter.loadPickerItems()
        }

        bindPollOptions()
        setPollOptionLabels()

        binding.shareTextBox.requestFocus()

        brandingStyler.tintProgressBar(binding.shareProgress.sharingProgressBar, ContextCompat.getColor(requireContext(), R.color.white))
        binding.shareProgress.sharingProgressText.setText(if (this.isEditMode) R.string.updating else R.string.sharing)
        // Sets the initial share button state from the post's current validity.
        binding.shareButton.isEnabled = shareBoxPresenter.postItem.isValid()
    }

    private fun setPollOptionLabels() {
        binding.pollOptionOne.input.setLabel(getString(R.string.option_one))
        binding.pollOptionTwo.input.setLabel(getString(R.string.option_two))
        binding.pollOptionThree.input.setLabel(getString(R.string.option_three))
        binding.pollOptionFour.input.setLabel(getString(R.string.option_four))
        binding.pollOptionFive.input.setLabel(getString(R.string.option_five))
        binding.pollOptionSix.input.setLabel(getString(R.string.option_six))
    }

    /**
     * Sends ShareBoxEmptyEvent 300 ms after hiding the keyboard; a second call within the delay
     * replaces the first, so only one event is sent. The delayed emission runs on RxJava's
     * computation scheduler, not the main thread.
     */
    override fun showEmptyState() {
        hideKeyboard()
        delayedEventDisposable?.dispose()
        delayedEventDisposable = Observable.just(1).delay(300, TimeUnit.MILLISECONDS).subscribe {
            rxEventBus.send(ShareBoxEmptyEvent())
        }
    }

    override fun onFeedEvent(item: FeedListItem.FeedEvent) {
        // Feed items with no event are ignored.
        item.event?.let { shareBoxPresenter.initFeedEvent(it) }
    }

    override fun showFeedLoadError(throwable: Throwable) {
        Timber.e(throwable, "Error getting default groups")
    }

    override fun showPostTypesError(throwable: Throwable) {
        Timber.e(throwable, "Error getting post types")
    }

    override fun showOrganisation(organisation: Organisation) {
        // Decides whether the settings panel may offer featuring.
        hasFeaturesEnabled = organisation.hasPermission(Permission.CanFeatureFeedEvents.INSTANCE)
    }

    override fun showAccount(account: Account) {
    }

    override fun showError15(error: Throwable?) {
        Timber.e(error, "Error syncing account")
    }

    /**
     * The first call takes the loaded recipients; later calls rebuild the chips from
     * feedRecipientState.items, the audience last chosen. The chip listener is bound before
     * addChips, so the added chips reach recipients and the presenter.
     */
    override fun showPickerItems(recipients: List<PickerItem>) {
        if (!hasSetRecentRecipientsState) {
            hasSetRecentRecipientsState = true
            this.recipients = recipients
        } else {
            this.recipients = feedRecipientState.items
        }

        bindRecipientChips()

        binding.chipsView.addChips(this.recipients.map { RecipientChip.fromPickerItem(it) })
    }

    override fun showError(error: Throwable) {
        Timber.e(error, "Error retrieving feed event, how did we get here?")
    }

    override fun showAliasSyncError(error: Throwable) {
        Timber.e(error, "Error syncing alias")
    }

    /**
     * Binds the first model when it is a FeedEventModel and shows the preview; other model lists
     * keep the earlier binding but still show it. Back then hides the preview once before going
     * back to closing the share box.
     */
    override fun showItems(model: List<DiffItem>) {
        binding.shareTextBox.clearFocus()
        hideKeyboard()
        (model.firstOrNull() as? FeedEventModel)?.let {
            binding.feedEventPreview.bind(it)
        }
        binding.feedEventPreview.setVisibleOrGone(true)
        setOnBackPressedInterceptor {
            binding.feedEventPreview.setVisibleOrGone(false)
            setOnBackPressedInterceptor { closeShareBoxOnBack() }
            true
        }
    }

    /**
     * Redraws the composer from postItem: the share label, edit-mode trimming, alias, text, link
     * action, poll fields, the attachment card, the share button state and the settings controls.
     */
    override fun showSharePostPreview(postItem: ShareBoxPostItem) {
        binding.shareTextBox.refreshEditorOptionState()
        bindRecipientChipsFor(postItem)
        if (postItem.isEdit) {
            hideOptionalViews()
            postItem.postType?.let { postType ->
                applyPostType(postType)
            }
        }

        ensureCardKitView()

        postItem.alias?.let { alias ->
            if (!postItem.isEdit) {
                onAliasSenderChanged(alias, true)
            }
        }

        // The text is written back only when its plain form differs from the box, so a redraw with
        // the text the box already shows leaves the cursor and spans alone.
        if (postItem.text != null && postItem.text.toPlainText() != binding.shareTextBox.text.toPlainText()) {
            binding.shareTextBox.setText(postItem.text!!)
        }

        // linkAction is used once: it is applied to the text box and then cleared on the item, so
        // a later redraw does not apply it again.
        postItem.linkAction?.let { action ->
            binding.shareTextBox.applyShareBoxLinkAction(action)
            postItem.linkAction = null
        }

        // Poll fields are refilled only for poll types; other types leave the fields as they are.
        if (postItem.postType?.isPoll == true) {
            postItem.pollOptions?.forEach { entry ->
                restorePollOption(0, binding.pollOptionOne.input, entry)
                restorePollOption(1, binding.pollOptionTwo.input, entry)
                restorePollOption(2, binding.pollOptionThree.input, entry)
                restorePollOption(3, binding.pollOptionFour.input, entry)
                restorePollOption(4, binding.pollOptionFive.input, entry)
                restorePollOption(5, binding.pollOptionSix.input, entry)
            }
        }

        val sections = mutableListOf<CardSection>()

        // A single video is shown as a video section, anything else as a gallery.
        val media = postItem.media
        // For example, one video gives a Video section, while one image, or a video plus an image,
        // gives a single Gallery section.
        if (media.size == 1 && media[0] is ShareBoxMediaAttachment.Video) {
            val attachment = media[0] as ShareBoxMediaAttachment.Video

            // Missing dimensions become 1, so a video with unknown size is laid out as 1x1.
            val video = CardSection.Video(
                    attachment.attachmentId,
                    attachment.width?.toInt() ?: 1,
                    attachment.height?.toInt() ?: 1,
                    attachment.error,
                    previewUri = attachment.uri
            )
            sections.add(video)
        } else {
            // The image URL is set only for images and the error flag only for videos.
            val galleryItems = media.map { attachment ->
                CardSection.Gallery.GalleryItem(
                        attachment.externalTypeAsString(),
                        if (attachment is ShareBoxMediaAttachment.Image) attachment.imageUrl else null,
                        attachment.attachmentId,
                        attachment.height,
                        attachment.width,
                        if (attachment is ShareBoxMediaAttachment.Video) attachment.error else false
                )
            }

            if (galleryItems.isNotEmpty()) {
                sections.add(CardSection.Gallery(galleryItems))
            }
        }

        // Documents get their own Attachments section after the media section, and only when there
        // is at least one.
        val attachments = postItem.documents.map { attachment ->
            CardSection.Attachment(
                    attachment.attachmentId,
                    attachment.fileName,
                    attachment.fileExt,
                    attachment.fileSize
            )
        }

        if (attachments.isNotEmpty()) {
            sections.add(CardSection.Attachments(attachments))
        }

        // A YouTube or Vimeo embed is shown only when there is no media or document section, and a
        // link preview only when nothing else is there. For example, a post with one photo and a
        // YouTube URL shows only the photo.
        if (sections.isEmpty()) {
            postItem.video?.let { preview ->
                when (preview.videoType) {
                    ShareBoxVideoPreview.VideoType.Vimeo -> CardSection.Vimeo(preview.videoId)
                    ShareBoxVideoPreview.VideoType.YouTube -> CardSection.YouTube(preview.videoId)
                }.let { sections.add(it) }
            }
        }

        if (sections.isEmpty()) {
            postItem.link?.let { preview ->
                sections.add(CardSection.Link(
                        preview.resource.title,
                        preview.resource.description,
                        preview.resource.url,
                        imageUrl = preview.resource.imageUrl,
                        imagePlacement = "left"
                ))
            }
        }

        // A new RecycledViewPool and an empty map are built on every bind; the action relay and
        // disposables are the fragment's shared ones.
        cardKitView.bind(CardKitViewState(
                CardKit(sections = sections),
                markdownProvider,
                this.brandingStyler,
                dataManager,
                cardKitDisposables,
                cardKitActionRelay,
                RecyclerView.RecycledViewPool(),
                true, false, false,
                LinkedHashMap()
        ))

        // The view is detached from any old parent before addView, because a View can have only
        // one parent and addView throws IllegalStateException otherwise.
        cardKitView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        binding.photoLayout.setVisibleOrGone(true)
        binding.photoLayout.removeAllViews()
        if (cardKitView.parent != null) {
            (cardKitView.parent as ViewGroup).removeView(cardKitView)
        }
        cardKitView.setVisibleOrGone(true)
        binding.photoLayout.addView(cardKitView)
        binding.photoLayout.setVisibleOrGone(true)

        // The share button state follows each redraw, so adding or removing content updates it.
        binding.shareButton.isEnabled = postItem.isValid()

        updateAttachmentButtons()

        bindScheduleBanner(postItem)
        bindNotifyButton(postItem)
        bindCommentsIcon(postItem)
    }

    /**
     * The post type button is wired here, not in onViewCreated, so it only works once types have
     * arrived; the opening step runs on the first delivery.
     */
    override fun showPostTypes(postTypes: List<PostType>) {
        binding.postTypeButton.setOnClickListener(::onPostTypeClick)
        applyPostTypes(postTypes)
    }

    /**
     * A new document is rejected when exactly three are attached; for example, with 3 documents
     * attached the file is dropped and the limit error is shown.
     */
    override fun saveAttachment(fileUri: Uri, attachmentId: String, fileName: String, mimeType: String?, fileSize: Long?) {
        if (shareBoxPresenter.postItem.documents.size == 3) {
            showAttachLimitError()
        } else {
            shareBoxPresenter.addDocument(fileUri, attachmentId, fileName, mimeType, fileSize)
        }
    }

    override fun onImageReady(bitmap: Bitmap, attachmentId: String, attachmentUri: Uri, previewUrl: String?, previewUri: String?) {
        // Images go to the presenter with no file name (the null argument).
        shareBoxPresenter.addImageAttachment(bitmap, attachmentId, attachmentUri, null, previewUrl, previewUri)
    }

    override fun onVideoReady(bitmap: Bitmap?, attachmentId: String, attachmentUri: Uri, previewUrl: String?, previewUri: String?) {
        shareBoxPresenter.addVideo(bitmap, attachmentId, attachmentUri, previewUrl, previewUri)
    }

    private val isEditMode: Boolean
        get() {
            // Edit mode is decided only by the navigation action, not by postItem.isEdit.
            return this.shareBoxAction is ShareBoxNavigationAction.EditAction
        }

    override fun showSubmitError(throwable: Throwable) {
        Snackbar.make(container, R.string.post_preview_error, Snackbar.LENGTH_LONG).show()
    }

    /**
     * A space follows the mention so typing can go on without merging into it.
     */
    private fun insertMention(mention: Mention) {
        binding.shareTextBox.insertMention(mention)
        binding.shareTextBox.append(" ")
    }

    /**
     * Every query token becomes a GroupMentionUiEvent carrying the current recipients; returning
     * an empty list gives the tokenizer no bucket names, so suggestions appear through the mention
     * area instead.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        suggestionRelay.accept(MentionUiEvent.GroupMentionUiEvent(queryToken.keywords, queryToken.isExplicit, recipients))
        return emptyList()
    }

    /**
     * The alias already selected in chooseAliasState wins over the one passed in. With
     * triggerEvent set, the presenter and state are updated and the From control is set up, hidden
     * in edit mode; the avatar is redrawn in both cases, using the alias's initials when there is
     * no photo id.
     */
    override fun onAliasSenderChanged(alias: AliasSenderItem, triggerEvent: Boolean) {
        val localAlias = chooseAliasState.selectedAlias ?: alias

        if (triggerEvent) {
            shareBoxPresenter.updateAlias(localAlias)
            chooseAliasState.select(localAlias)
            binding.fromName.setOnClickListener(::onAliasClick)
            binding.fromName.setVisibleOrGone(!this.isEditMode)
            binding.fromName.setTitle(localAlias.name)
        }

        binding.fromAvatar.setVisibleOrGone(true)
        val profilePhotoId = localAlias.profilePhotoId
        val avatarStyle = AvatarStyle.create(true)
        binding.fromAvatar.bindAvatar(
                profilePhotoId,
                localAlias.name?.initials(),
                null,
                avatarStyle
        )
    }

    /**
     * Both binding getters delegate to BindingHolder's default implementation.
     */
    override fun getBinding(): FragmentAltefenBinding = BindingHolder.DefaultImpls.getBinding(this)

    override fun getBindingOrNull(): FragmentAltefenBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

    override fun getResourceIdWithFallback(context: Context, str: String?, i: Int): Int =
            PostTypeResourceResolver.DefaultImpls.getResourceIdWithFallback(this, context, str, i)

    // The attachment flow's state and callbacks (AttachmentHost), kept in the fields above.

    override fun getHandler(): Handler = handler

    override fun getOutputUri(): Uri? = mediaUri

    override fun setCaptureUri(uri: Uri?) {
        mediaUri = uri
    }

    override fun setPendingFileName(id: String?) {
        attachmentUri = id
    }

    override fun getAddDialogTask(): Runnable? = firstRunnable

    override fun setAddDialogTask(runnable: Runnable?) {
        firstRunnable = runnable
    }

    override fun getRemoveDialogTask(): Runnable? = secondRunnable

    override fun setDismissTask(task: Runnable?) {
        secondRunnable = task
    }

    override fun getCacheDialog(): Dialog? = dialog

    /**
     * The cache dialog is handed to trackDialog rather than stored in a field of this class.
     */
    override fun setCacheDialog(dialog: Dialog) = trackDialog(dialog)

    override fun getImageCache(): AttachmentImages = attachmentImages

    override fun getDisposables(): CompositeDisposable = lifecycleDisposables

    override fun getHostFragment(): BaseFragment = host

    override fun getContainer(): View = container

    override fun getActionStream(): PublishRelay<AttachmentClick> = bottomSheetClickRelay

    override fun getCurrentSubscription(): Disposable? = pendingDisposable

    override fun setSubscription(current: Disposable?) {
        pendingDisposable = current
    }

    override fun getPendingCount(): Int = pageIndex

    override fun setPendingCount(count: Int) {
        pageIndex = count
    }

    /**
     * These callbacks send attachment progress and results on to AttachmentHost.AttachmentActions,
     * passing this fragment as the host.
     */
    override fun showProgress() = AttachmentHost.AttachmentActions.scheduleCacheDialog(this)

    override fun onAttachmentProcessed() = AttachmentHost.AttachmentActions.onAttachmentFinished(this)

    override fun onAllAttachmentsDone() = AttachmentHost.AttachmentActions.replaceCacheDialog(this)

    override fun onClipDataPicked(data: ClipData) = AttachmentHost.AttachmentActions.processClipData(this, data)

    override fun onContentUriReceived(uri: Uri) = AttachmentHost.AttachmentActions.processSingleUri(this, uri)

    /**
     * Camera capture goes through the permission request first, for photo and video alike.
     */
    override fun handleAction(action: AttachmentClick.CaptureMedia) = AttachmentHost.AttachmentActions.requestCameraPermission(this, action)

    /**
     * The three flags pass on to pickDocuments in the same order.
     */
    override fun setLoadingState(loading: Boolean, showVideoOption: Boolean, allowMultipleOption: Boolean) =
            AttachmentHost.AttachmentActions.pickDocuments(this, loading, showVideoOption, allowMultipleOption)

    // The chooser's horizontal rule: a divider goes into the text.
    override fun hideLoading() = binding.shareTextBox.applyEditorOption(EditorOption.ClearAction())
}

/** The poll option fields' text box. */
private val EditTextBinding.input: EditText
    get() = editText

