/*
 * An empty TypeToken subclass that keeps CardsData as a runtime generic type for Gson.
 */
package com.welleno.android.core.data.model.ui.inbox

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.message.CardsData

class ConversationItemIsSingleCardToken : TypeToken<CardsData>()
