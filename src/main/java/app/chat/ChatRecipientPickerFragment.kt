/*
 * Lets the user pick chat recipients and hands the selection to NewConversationPresenter, which
 * calls back into this fragment. With group chat enabled, a title field is inflated above the
 * list, multi-select is on, and the app-bar right button submits the whole selection. With group
 * chat disabled, there is no title field and a single tap submits that one recipient. On success,
 * showConversation posts an open-conversation action on the event bus; on failure, showError shows
 * a snackbar.
 */
package app.chat

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.calderstewart.R
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import picker.model.PickerConfig
import app.conversation.Conversation
import app.navigation.ConversationAction
import javax.inject.Inject
import logging.Logger
import app.picker.AbstractPickerFragment
import util.isPortrait
import app.binding.PartialTextInputBinding

class ChatRecipientPickerFragment : BaseHiltFragment(), NewConversationView {

  @Inject
  lateinit var createChatPresenter: NewConversationPresenter

  @Inject
  lateinit var searchPresenter: PickerFetchPresenter

  override val screenName = "ChatRecipientPickerFragment"

  /**
   * Set only when group chat is enabled; otherwise it stays null and the submitted name is null.
   */
  private var titleInputBinding: PartialTextInputBinding? = null

  private fun submitRecipients(recipients: List<PickerItem>) {
    // Picking only yourself with an empty title names the chat "private chat"
    val name: String? = when {
      // Example: group chat enabled, one recipient whose id is the current user's, and a blank
      // title gives the private-chat string. Any other case passes the raw title text, which may
      // be empty, or null when there is no title field.
      !isGroupChatDisabled() && recipients.size == 1 && recipients[0].id == getCurrentUserId()
          && titleInputBinding?.itSearch?.editableText?.isBlank() == true -> requireContext().getString(R.string.private_chat)
      else -> titleInputBinding?.itSearch?.editableText?.toString()
    }

    createChatPresenter.submitSelection(name, recipients)
  }

  private fun addSearchInput() {
    if (!isGroupChatDisabled()) {
      // Inflated without attaching so that addView below controls where the field goes.
      val searchInput = PartialTextInputBinding.inflate(layoutInflater, binding.innerContainer, false)
      titleInputBinding = searchInput
      binding.innerContainer.addView(searchInput.root)
      val contentView = binding.list
      // The cast requires the list to sit in a RelativeLayout; the BELOW rule moves the list under
      // the title field.
      val layoutParams = binding.list.layoutParams as RelativeLayout.LayoutParams
      layoutParams.addRule(RelativeLayout.BELOW, searchInput.itSearch.id)
      contentView.layoutParams = layoutParams
      searchInput.itSearch.setLabel(R.string.title)

      // Auto-focus only when the title is empty and the device is not in portrait.
      if (searchInput.itSearch.editableText.isEmpty() && !requireContext().isPortrait()) {
        searchInput.itSearch.requestFocus()
      }
    }
  }

  override fun getBuilder(): AbstractPickerFragment.Companion.Builder {
    val builder = AbstractPickerFragment.Companion.Builder(PickerConfig(searchPresenter))
        .setTitleRes(R.string.new_chat)

    if (!isGroupChatDisabled()) {
      builder
          .enableMultiSelect()
          .setOnSelectionChanged { updateSubmitEnabled(it) }
          .setRightButton(R.string.create) { submitRecipients(it) }
    } else {
      builder.setOnPickerItemSelected {
        submitRecipients(listOf(it))
      }
    }

    return builder
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // The presenter is attached and the title field added before delegating to super.
    createChatPresenter.attachView(this)
    addSearchInput()

    super.onViewCreated(view, savedInstanceState)
  }

  override fun onContactConnected(user: DirectoryItem.ContactItem) {
    //no-op
  }

  override fun showConversation(conversation: Conversation?) {
    Logger.AppLog.d("Successfully created %s", conversation)

    // A null conversation or id posts nothing.
    conversation?.id?.let {
      rxEventBus.post(ConversationAction.openConversation(it))
    }
  }

  override fun onConnectionError(throwable: Throwable) {
    // no-op
  }

  override fun showError(e: Throwable) {
    Logger.AppLog.e(e, "Error getting users")
    Snackbar.make(binding.container, R.string.error_creating_chat, Snackbar.LENGTH_LONG).show()
  }

  

  private fun getCurrentUserId(): String = currentUserIdProvider.value

  private fun isGroupChatDisabled(): Boolean = groupChatDisabledProvider.value

  /**
   * Read from dataManager on first use and cached for the fragment's lifetime, so a later change
   * to the setting is not seen here.
   */
  private val groupChatDisabledProvider = lazy {
    dataManager.isGroupChatDisabled()
  }

  private val currentUserIdProvider = lazy {
    dataManager.currentUserId
  }

  private fun updateSubmitEnabled(selections: List<PickerItem>) {
    // The create button stays disabled while nothing is selected.
    binding.appBar.rightButton.isEnabled = selections.isNotEmpty()
  }

  companion object {
    val TAG: String = ChatRecipientPickerFragment::class.java.name

    fun newInstance(): ChatRecipientPickerFragment {
      return ChatRecipientPickerFragment()
    }
  }

}
