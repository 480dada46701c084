/*
 * Subclassing Gson's TypeToken keeps QuoteContainer as a generic type argument that Gson can read
 * at runtime.
 */
package com.welleno.android.core.data.model.ui.inbox

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.message.QuoteContainer

class ConversationItemGetQuoteDataToken : TypeToken<QuoteContainer>()
