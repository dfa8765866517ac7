/*
 * Holds the "medicine" shared preferences in a static field that stays null until initPreferences
 * runs.
 */
package com.obvelia.medical.obvelia

import android.content.Context
import android.content.SharedPreferences

class Pref {
companion object {
    var prefs: SharedPreferences? = null
         fun initPreferences(context: Context){
            prefs = context.getSharedPreferences("medicine", Context.MODE_PRIVATE)
        }
    }
}
