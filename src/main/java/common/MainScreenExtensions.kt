package common

import android.content.Context
import app.util.ContextUtilsKt2
import app.util.DateUtilsKt
import org.joda.time.DateTime

/** The date and time in the long form, e.g. "3:05pm, 14 December". */
fun DateTime.formatDateTimeLong(context: Context): String = DateUtilsKt.formatDateTimeLong(this, context)

/** Opens this app's page in the store. */
fun Context.openAppStore() = ContextUtilsKt2.openPlayStore(this, packageName)
