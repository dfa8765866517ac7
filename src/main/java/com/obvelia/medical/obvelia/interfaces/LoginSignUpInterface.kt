/*
 * Callbacks from the login and sign-up flow to its host. They cover errors, clicks, navigation,
 * the device-info and country dialogs, opening the OTP dialog, and the boolean result of an API
 * call.
 */
package com.obvelia.medical.obvelia.interfaces

import com.obvelia.medical.obvelia.model.Country
import com.obvelia.medical.obvelia.model.Get_Device_Info
import com.obvelia.medical.obvelia.model.User

interface LoginSignUpInterface {
    fun onError(message: String)
    fun onClickEmail()
    fun onClickContinue()
    fun nextFragment()
    fun Device_Info_Dialog(device_info_data: ArrayList<Get_Device_Info>, emailText: String)
    fun selectDialog(countries: ArrayList<Country>)
    fun isClickable()
    fun goToDetailsScreen(extras: Int, apiKey: String, emailText: String, isIndia: Int)
    fun goToDashBoard(user: User?)
    fun continueAfterDeviceWarning()
    fun openOTpDialog()
    fun onApiResponse(status: Boolean)

}
