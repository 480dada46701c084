/*
 * Broadcast receiver for the Play services SMS Retriever. On an SMS_RETRIEVED broadcast it reads
 * the status. On success it passes the message, after joinDigitGroups, to the listener, and on
 * timeout it calls onTimeout. The listener may be null or replaced through setListener, and while
 * it is null the results are dropped.
 */
package app.sms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import app.util.TextUtilsKt.joinDigitGroups
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.welleno.android.ui.login.phonenumber.SmsCodeNotFoundException
import logging.Logger

class SmsRetrieverReceiver(private var listener: SmsListener?) : BroadcastReceiver() {

    interface SmsListener {
        fun onTimeout()
        fun onCodeReceived(code: String)
    }

    /**
     * Broadcasts with any other action are ignored, as are status codes other than SUCCESS and
     * TIMEOUT.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras: BaseBundle? = intent.extras
            when ((extras?.get(SmsRetriever.EXTRA_STATUS) as Status).statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    var message: String? = extras!!.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                    message = joinDigitGroups(message)
                    Logger.AppLog.info("Found code in SMS")
                    // A null result from joinDigitGroups never reaches the listener. It is logged
                    // as SmsCodeNotFoundException instead.
                    if (message != null) {
                        listener?.onCodeReceived(message)
                    } else {
                        Logger.AppLog.error(SmsCodeNotFoundException())
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    Logger.AppLog.warning("Timeout waiting for SMS")
                    listener?.onTimeout()
                }
            }
        }
    }

    fun setListener(listener: SmsListener?) {
        this.listener = listener
    }
}
