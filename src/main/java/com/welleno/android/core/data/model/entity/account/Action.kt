/*
 * Holds an account action's name, command, placeholders and icon, copied from the remote resource.
 */
package com.welleno.android.core.data.model.entity.account

import com.welleno.android.core.data.model.remote.account.ActionResource

data class Action (
    var name: String? = null,
    var command: String? = null,
    var placeholders: List<String>? = null,
    var icon: String? = null
) {
    companion object {
        fun from(action: ActionResource): Action {
            // Positional copy; the placeholders list reference is reused, not duplicated.
            return Action(action.name, action.command, action.placeholders, action.icon)
        }
    }
}
