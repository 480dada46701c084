package com.welleno.android.core.data.model.ui.base.action

/**
 * Posted on the event bus when the local database was changed behind the screens' queries (cleared
 * or rewritten), so that open lists query it again.
 */
object DatabaseDirtyAction
