/*
 * Gson type token that captures the VimeoData type.
 */
package app.conversation2

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.message.VimeoData

class VimeoDataType : TypeToken<VimeoData>()
