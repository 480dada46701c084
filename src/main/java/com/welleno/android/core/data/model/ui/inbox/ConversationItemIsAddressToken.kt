/*
 * An empty TypeToken subclass that records RichData as its type argument for Gson deserialization.
 */
package com.welleno.android.core.data.model.ui.inbox

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.message.RichData

class ConversationItemIsAddressToken : TypeToken<RichData>()
