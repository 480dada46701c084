/*
 * Gson type token that captures the YouTubeData type.
 */
package app.conversation2

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.message.YouTubeData

class YouTubeDataType : TypeToken<YouTubeData>()
