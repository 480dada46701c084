/*
 * Gson type token that captures the CardData type.
 */
package app.conversation2

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.message.CardData

class CardDataType : TypeToken<CardData>()
