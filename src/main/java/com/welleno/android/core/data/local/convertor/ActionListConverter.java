/*
 * Converts a list of Action objects to and from one stored string, handing both directions to
 * ComplexListConverter and its separator-joined JSON format.
 */
package com.welleno.android.core.data.local.convertor;

import com.welleno.android.core.data.model.entity.account.Action;

import java.util.List;

public final class ActionListConverter extends ComplexListConverter {

    public final String convertActionToString(List<Action> actions) {
        return convertListObjectToString(actions);
    }

    public final List<Action> convertStringToAction(String value) {
        return convertStringToObjectArray(Action.class, value);
    }
}
