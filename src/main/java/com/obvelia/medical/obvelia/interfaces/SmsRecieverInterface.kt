/*
 * Receives results from SmsBroadCastReciever: the retrieved message, which may be null, or a
 * timeout.
 */
package com.obvelia.medical.obvelia.interfaces

interface SmsRecieverInterface {
    fun onOTPRecieved(otp: String?)
    fun onOTPTimeOut()
}
