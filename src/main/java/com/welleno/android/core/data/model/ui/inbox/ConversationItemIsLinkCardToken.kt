/*
 * Extending TypeToken captures CardData, not CardsData, as the generic type Gson reads.
 */
package com.welleno.android.core.data.model.ui.inbox

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.message.CardData

class ConversationItemIsLinkCardToken : TypeToken<CardData>()
