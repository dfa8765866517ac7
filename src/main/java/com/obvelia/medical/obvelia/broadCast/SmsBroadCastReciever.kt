/*
 * Receives the Play services SMS Retriever broadcast and passes its result to one
 * SmsRecieverInterface listener: the message text on success, or a timeout call on timeout. Set
 * the listener through setSmsListener before the broadcast arrives, or the result is dropped.
 */
package com.obvelia.medical.obvelia.broadCast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.obvelia.medical.obvelia.interfaces.SmsRecieverInterface

class SmsBroadCastReciever : BroadcastReceiver() {

    var smsBroadCastInterface : SmsRecieverInterface? = null

    fun setSmsListener(listener: SmsRecieverInterface) {
        smsBroadCastInterface = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Other actions are ignored, and a status code other than SUCCESS or TIMEOUT matches no
        // branch, so no callback runs.
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                    smsBroadCastInterface?.onOTPRecieved(message)
                }
                CommonStatusCodes.TIMEOUT -> smsBroadCastInterface?.onOTPTimeOut()

            }
        }
    }
}
