/*
 * Gson type token that captures the AttachmentData type.
 */
package app.conversation2

import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.model.entity.message.AttachmentData

class AttachmentDataType : TypeToken<AttachmentData>()
