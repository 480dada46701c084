/*
 * Adds to GroupDetailView the callback a view receives once a new conversation has been created.
 */
package app.createchannel;

import app.conversation.Conversation;

import groupdetail.GroupDetailView;

public interface CreateChannelView extends GroupDetailView {
   void onConversationCreated(Conversation conversation);
}
