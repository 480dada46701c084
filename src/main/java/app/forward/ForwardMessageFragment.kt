/*
 * Shows a message about to be forwarded, lets the user pick recipients and add text, then forwards
 * it either as a message or as a feed item. onViewCreated attaches the forward, recipient and
 * organisation presenters, requests the message by id and starts watching the text box. The
 * presenters answer through the show callbacks, which fill conversation and recipients. The send
 * button is enabled only when both text and recipients are non-empty, and it stays disabled during
 * a send until an error callback re-enables it. The feed switch picks the send path and is shown
 * only when the organisation grants the feed permission.
 */
package app.forward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ForwardMessageBinding
import app.navigation.ConversationAction
import app.navigation.ExcludeIdAction
import app.organisation.Organisation
import app.organisation.Permission
import app.organisation2.OrganisationPresenter
import app.organisation2.OrganisationView
import app.picker.RecipientsPresenter
import app.tint.animateScaleOut
import app.tint.scaleIn
import app.ui.shared.BindingHolder
import app.util.linkifyWithClickHandler
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.widget.textChanges
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import feed.picker.FeedListState
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.joda.time.DateTime

import timber.log.Timber
class ForwardMessageFragment : HiltBaseFragment(), ForwardView, OrganisationView, BindingHolder<ForwardMessageBinding> {

    override val screenName: String = "ForwardMessageFragment"

    @Inject
    lateinit var forwardMessagePresenter: ForwardPresenter

    @Inject
    lateinit var pickerPresenter: RecipientsPresenter

    @Inject
    lateinit var organisationPresenter: OrganisationPresenter

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var feedListState: FeedListState

    /**
     * Set only by newInstance, not through the arguments bundle; when it is null, onViewCreated
     * closes the screen at once.
     */
    private var messageId: String? = null
    /**
     * Set by newInstance and read only on the non-feed send path; reading it before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var conversationSubject: String
    /**
     * Filled by showMessage; sendMessage and postConversationEvent do nothing while it is null.
     */
    private var conversation: ConversationItem? = null
    /**
     * Replaced by showRecipients and checked together with the input text to decide whether
     * sending is enabled.
     */
    private var recipients: List<PickerItem> = emptyList()
    /**
     * Cleared in onDestroyView so no text subscription outlives the view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Focuses the input and raises the keyboard, then re-checks the send button on every text
     * change; takeUntil(detaches) ends the stream when the view is detached.
     */
    private fun observeMessageInput() {
        binding.forwardAddMessage.requestFocus()
        showKeyboard()
        disposables.add(
            binding.forwardAddMessage.textChanges()
                .takeUntil(binding.forwardAddMessage.detaches())
                .subscribe { updateSendButtonState(it) })
    }

    private fun updateSendButtonState(text: CharSequence) {
        // Send to colleagues is only enabled if a body is present
        binding.fab.isEnabled = text.isNotEmpty() && recipients.isNotEmpty()
    }

    /**
     * Hiding also unchecks the switch, so sendMessage cannot take the feed path while the switch
     * is invisible.
     */
    private fun setFeedSwitchVisibility(isEnabled: Boolean) {
        if (isEnabled) {
            binding.feedSwitch.scaleIn()
        } else {
            binding.feedSwitch.animateScaleOut()
            binding.feedSwitch.isChecked = false
        }
    }

    override fun showRecipients(recipients: List<PickerItem>, recipientsRender: String) {
        this.recipients = recipients
        binding.forwardToRecipients.text = getString(R.string.to_x, recipientsRender)
        // Re-checks with the current text because a new recipient list alone can enable or disable
        // sending.
        updateSendButtonState(binding.forwardAddMessage.text)
    }

    /**
     * Resets the preview, then fills it with a body chosen by type: attachment, photo, or plain
     * text.
     */
    override fun showMessage(conversation: ConversationItem?) {
        this.conversation = conversation
        binding.forwardToRecipients.isClickable = true

        binding.forwardView.visibility = View.VISIBLE
        binding.forwardView.resetView()
        binding.forwardView.setFromName(conversation?.recipient)
        binding.forwardView.setIconForType("forward")
        // With a null conversation, updatedAt is null, and Joda's DateTime(Object) treats null as
        // the current instant.
        binding.forwardView.setTime(DateTime(conversation?.updatedAt))

        if (conversation?.isAttachment() == true) {
            // Parses the JSON in AdditionalData with Gson; if the data or the parsed result is
            // null, the preview keeps no attachment.
            AdditionalData(conversation.additionalData).data?.let { jsonData ->
                gson.fromJson<AttachmentData>(jsonData,
                    object : TypeToken<AttachmentData>() {}.type)?.let { attachmentData ->
                    binding.forwardView.setAttachment(attachmentData)
                }
            }
        } else if (conversation?.isPic() == true) {
            AdditionalData(conversation.additionalData).data?.let { jsonData ->
                gson.fromJson<PhotoData>(jsonData, object : TypeToken<PhotoData>() {}.type)?.let { photoData ->
                    binding.forwardView.setPhoto(photoData)
                }
            }
        } else {
            binding.forwardView.setPhotoType(false)
            // Plain text has its mentions coloured with the branding primary colour and is then
            // linkified.
            binding.forwardView.setMessage(
                conversation?.getSpannableWithMentions(
                    branding.primaryColor,
                    requireContext()
                )?.linkifyWithClickHandler(null)
            )
        }
    }

    /**
     * Disabling the button first blocks a second tap from sending twice; only showSendError and
     * showForwardError turn it back on. The feed switch selects the presenter call, and only the
     * forward path takes the subject.
     */
    fun sendMessage() {
        conversation?.let { conversationItem ->
            binding.fab.isEnabled = false
            if (!binding.feedSwitch.isChecked) {
                forwardMessagePresenter.forwardMessage(
                    recipients,
                    binding.forwardAddMessage.editableText.toString(),
                    conversationItem, conversationSubject
                )
            } else {
                forwardMessagePresenter.sendFeedItems(
                    recipients,
                    binding.forwardAddMessage.editableText.toString(),
                    conversationItem
                    
                )
            }
        }
    }

    /**
     * Posts ExcludeIdAction with the conversation id and a flag that is true when the feed switch
     * is off; nothing is posted without a conversation id.
     */
    fun postConversationEvent() {
        conversation?.let { conversationItem ->
            conversationItem.conversationId?.let { conversationId ->
                rxEventBus.post(
                    ExcludeIdAction(
                        null, conversationId,
                        !binding.feedSwitch.isChecked
                    )
                )
            }
        }
    }

    /**
     * Logs the error, shows a snackbar and re-enables the button so the user can retry.
     */
    override fun showSendError(error: Throwable?) {
        Timber.e(error, "Send feed item failed")
        Snackbar.make(binding.coordinator, R.string.forward_message_failed, Snackbar.LENGTH_LONG).show()
        binding.fab.isEnabled = true
    }

    override fun showError(error: Throwable?) {
        Timber.w("How did this happen...")
    }

    /**
     * Without a loaded message there is nothing to forward, so the screen closes.
     */
    override fun showMessageError(error: Throwable?) {
        Timber.e(error, "Error forwarding message")
        popFragment()
    }

    /**
     * Clears the shared recipient selection and hides the keyboard before popping; the back-press
     * lambda returns this true value.
     */
    fun popFragment(): Boolean {
        pickerPresenter.clear()
        hideKeyboard()
        parentFragmentManager.popBackStack()
        return true
    }

    /** Opens with no recipient: the pickers share one selection, and the others leave theirs in it. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickerPresenter.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return retainBinding(ForwardMessageBinding.inflate(inflater, container, false)).root
    }

    /**
     * Clears subscriptions and detaches every presenter before the view goes, so late callbacks do
     * not touch a destroyed binding.
     */
    override fun onDestroyView() {
        disposables.clear()
        forwardMessagePresenter.detachView()
        pickerPresenter.detachView()
        organisationPresenter.detachView()
        setBackPressHandler(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A local copy lets the nullable var property smart-cast to String.
        val messageId = messageId
        if (messageId == null) {
            popFragment()
            return
        }

        binding.appBarBinding.imageButton.setOnClickListener { popFragment() }
        setBackPressHandler { popFragment() }
        binding.appBarBinding.textView.setText(R.string.forward_message)

        // Presenters are attached before load and requestMessage so their results have a view to
        // reach.
        forwardMessagePresenter.attachView(this)
        feedListState.clear()
        pickerPresenter.attachView(this)
        organisationPresenter.attachView(this)
        organisationPresenter.load()
        observeMessageInput()
        setBottomNavigationVisible(false)
        forwardMessagePresenter.requestMessage(messageId)
        pickerPresenter.subscribeToRecipients()
        setupFeedToggle()
        binding.fab.setOnClickListener { sendMessage() }
        binding.forwardToRecipients.setOnClickListener { postConversationEvent() }
    }

    /**
     * Clears the selection, then either posts navigation to the resulting conversation or, when
     * the id is null, posts ForwardCompleteEvent and closes.
     */
    override fun showForwardedConversation(conversationId: String?) {
        pickerPresenter.clear()
        if (conversationId != null) {
            rxEventBus.post(ConversationAction.factory.forConversation(conversationId))
        } else { // Leads to resetting inbox
            rxEventBus.post(ForwardCompleteEvent())
            popFragment()
        }
    }

    override fun showOrganisation(organisation: Organisation) {
        setFeedSwitchVisibility(organisation.hasPermission(Permission.CanSendFeedEvents.INSTANCE))
    }

    override fun showForwardError(error: Throwable?) {
        Snackbar.make(binding.coordinator, R.string.forward_message_failed, Snackbar.LENGTH_LONG).show()
        binding.fab.isEnabled = true
    }

    override fun showSendComplete() {
        // Pops first, then posts completion.
        popFragment()
        rxEventBus.post(ForwardCompleteEvent())
    }

    fun showOrganisationError(throwable: Throwable) {
        Timber.e(throwable, "Error retrieving organisation, cannot process permissions")
    }

    private fun setupFeedToggle() {
        // Switching between the feed and message paths empties the selection and recipients, which
        // disables sending until new recipients are chosen.
        binding.feedSwitch.setToggleListener {
            pickerPresenter.clear()
            showRecipients(emptyList(), "")
        }
    }

    /**
     * These three delegate binding storage to BindingHolder's default implementations.
     */
    override fun getBindingOrNull(): ForwardMessageBinding? = BindingHolder.DefaultImpls.getBindingOrNull(this)

    override fun getBinding(): ForwardMessageBinding = BindingHolder.DefaultImpls.getBinding(this)

    private fun retainBinding(binding: ForwardMessageBinding) = BindingHolder.DefaultImpls.attachBinding(this, binding)

    companion object {
        private val TAG = ForwardMessageFragment::class.java.name

        // Assigns the fields directly on the new instance rather than through fragment arguments.
        fun newInstance(messageId: String, conversationSubject: String) =
            ForwardMessageFragment().apply {
                this.messageId = messageId
                this.conversationSubject = conversationSubject
            }

        fun getTag(): String {
            return TAG
        }
    }
}
