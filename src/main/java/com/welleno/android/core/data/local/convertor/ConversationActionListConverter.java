/*
 * Stores a list of ConversationAction objects as one string and reads it back, both through
 * ComplexListConverter. A null or empty string reads back as an empty list.
 */
package com.welleno.android.core.data.local.convertor;

import app.conversation.ConversationAction;

import java.util.List;

public final class ConversationActionListConverter extends ComplexListConverter {

    public final String convertConversationActionListToString(List<ConversationAction> conversationAction) {
        return convertListObjectToString(conversationAction);
    }

    public final List<ConversationAction> convertStringToConversationActionList(String conversationAction) {
        return convertStringToObjectArray(ConversationAction.class, conversationAction);
    }
}
