/*
 * Sends one user setting change to the server as a POST of form parameters through HelperVolley.
 * On success it copies the download resolution into SharedPreferences. The callback object holds
 * value, type and pref, so the local save runs only after the server reports success, and only for
 * that one setting type.
 */
package com.obvelia.medical.obvelia.settings

import android.content.Context
import android.content.SharedPreferences

import com.android.volley.VolleyError
import com.obvelia.medical.obvelia.Constant.Constant
import com.obvelia.medical.obvelia.Helper.HelperVolley
import com.obvelia.medical.obvelia.Helper.IResult
import com.obvelia.medical.obvelia.model.User

import org.json.JSONObject

class SettingsHelper {

     fun updateConfin(value:String,type:String,pref:SharedPreferences,context:Context,user:User,apiKey:String) {
        try {
            val resultCallbacks = object : IResult  {
                override fun notifySuccess(response: JSONObject) {
                    // Other setting types are sent to the server but not saved locally. A value
                    // for type downloadVideoResolution is stored under the key downloadResolution.
                    if(type.equals("downloadVideoResolution")) {
                        val editor = pref.edit()
                        editor.putString("downloadResolution", value)
                        editor.apply()
                    }
                }

                override fun notifyError(requestType: String, error: VolleyError) {

                }
            }

            val mVolleyService = HelperVolley(resultCallbacks, context)
            var params = HashMap<String, String>()
            params.put("email", user.getEmail())
            params.put("appName", Constant.appName)
            params.put("platform", "android")
            params.put("version", "28")
            params.put("apiKey", apiKey)
            params.put("courseID", "" + user.getCourseId())
            // The setting name is sent as column and its new value as value. For example, type
            // downloadVideoResolution with value 720 posts column=downloadVideoResolution and
            // value=720.
            params.put("column", type)
            params.put("value", value)
            mVolleyService.postDataVolleyJsonParams("POSTCALL", "https://web.example/user/updateUserSetting", params)
        }catch (e:Exception){

        }

    }
}
