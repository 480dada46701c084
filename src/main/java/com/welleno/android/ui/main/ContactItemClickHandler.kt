/*
 * Handles a tapped directory contact by running the finish callback first and then opening the
 * contact's direct chat through the activity.
 */
package com.welleno.android.ui.main

import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import app.navigation.ConversationAction

internal class ContactItemClickHandler(
    private val onFinished: () -> Unit,
    private val activity: MainActivity
) : (DirectoryItem.ContactItem) -> Unit {

    override fun invoke(contactItem: DirectoryItem.ContactItem) {
        onFinished()
        // A contact with a null directChatId opens nothing, though the callback has already run.
        contactItem.directChatId?.let {
            activity.openConversation(ConversationAction(it))
        }
    }

}
