/*
 * Converts GroupConversation lists to and from a single stored string through
 * ComplexListConverter, parsing each item from JSON as a GroupConversation.
 */
package com.welleno.android.core.data.local.convertor;

import java.util.List;

import app.group.GroupConversation;

public final class ConversationListConverter extends ComplexListConverter {

    public final String convertConversationListToString(List<GroupConversation> str) {
        return convertListObjectToString(str);
    }

    public final List<GroupConversation> convertStringToConversationList(String str) {
        return convertStringToObjectArray(GroupConversation.class, str);
    }
}
