/*
 * Gson type token that captures the RichData type.
 */
package app.conversation2

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.message.RichData

class RichDataType : TypeToken<RichData>()
