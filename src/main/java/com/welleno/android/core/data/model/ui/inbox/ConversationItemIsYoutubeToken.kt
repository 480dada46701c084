/*
 * A TypeToken subclass that preserves RichData as its generic argument for Gson deserialization.
 */
package com.welleno.android.core.data.model.ui.inbox

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.message.RichData

class ConversationItemIsYoutubeToken : TypeToken<RichData>()
