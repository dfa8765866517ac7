/*
 * Stand-in for the view accessors the Kotlin Android Extensions plugin generated for layout
 * settings.xml (the plugin is gone from current Kotlin): one extension property per view id the app
 * uses, found with findViewById, of the platform type the plugin gave (null when the view is
 * missing). Each view's type is the least its call sites need.
 */
package kotlinx.android.synthetic.main.settings

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.obvelia.medical.obvelia.R

/**
 * Each property runs findViewById again on every access. The plugin's accessors instead cached
 * each view per activity after the first lookup, so repeated reads here cost a fresh search of the
 * view tree.
 */
val Activity.content get() = findViewById<View>(R.id.content)
val Activity.reset get() = findViewById<View>(R.id.reset)
val Activity.progressBar get() = findViewById<View>(R.id.progressBar)
val Activity.headertextid2 get() = findViewById<TextView>(R.id.headertextid2)
val Activity.llContent get() = findViewById<View>(R.id.llContent)
val Activity.logout_devices get() = findViewById<View>(R.id.logout_devices)
val Activity.linear1 get() = findViewById<View>(R.id.linear1)
val Activity.linear2_m get() = findViewById<View>(R.id.linear2_m)
val Activity.linear3 get() = findViewById<View>(R.id.linear3)
val Activity.ivEmpty get() = findViewById<View>(R.id.ivEmpty)
val Activity.first_device_name_txt get() = findViewById<TextView>(R.id.first_device_name_txt)
val Activity.first_device_model_txt get() = findViewById<TextView>(R.id.first_device_model_txt)
val Activity.first_device_date_txt get() = findViewById<TextView>(R.id.first_device_date_txt)
val Activity.second_device_name_txt get() = findViewById<TextView>(R.id.second_device_name_txt)
val Activity.second_device_model_txt get() = findViewById<TextView>(R.id.second_device_model_txt)
val Activity.second_device_date_txt get() = findViewById<TextView>(R.id.second_device_date_txt)
val Activity.third_device_name_txt get() = findViewById<TextView>(R.id.third_device_name_txt)
val Activity.third_device_model_txt get() = findViewById<TextView>(R.id.third_device_model_txt)
val Activity.third_device_date_txt get() = findViewById<TextView>(R.id.third_device_date_txt)
val Activity.enable_timer get() = findViewById<CompoundButton>(R.id.enable_timer)
val Activity.switchNotification get() = findViewById<CompoundButton>(R.id.switchNotification)
val Activity.switch_toggle get() = findViewById<TextView>(R.id.switch_toggle)
val Activity.ivEnglishSwitch get() = findViewById<View>(R.id.ivEnglishSwitch)
val Activity.ivHindiSwitch get() = findViewById<View>(R.id.ivHindiSwitch)
val Activity.langage_rela get() = findViewById<View>(R.id.langage_rela)
val Activity.font_size get() = findViewById<TextView>(R.id.font_size)
val Activity.lastReset get() = findViewById<TextView>(R.id.lastReset)
val Activity.resetText get() = findViewById<TextView>(R.id.resetText)
val Activity.tvQuality get() = findViewById<TextView>(R.id.tvQuality)
val Activity.tvSpeed get() = findViewById<TextView>(R.id.tvSpeed)
val Activity.tvTheme get() = findViewById<TextView>(R.id.tvTheme)
val Activity.downloadResolTe get() = findViewById<TextView>(R.id.downloadResolTe)
val Activity.relQuality get() = findViewById<View>(R.id.relQuality)
val Activity.relSpeed get() = findViewById<View>(R.id.relSpeed)
val Activity.relVideo get() = findViewById<View>(R.id.relVideo)
val Activity.relInstagram get() = findViewById<View>(R.id.relInstagram)
val Activity.relYoutube get() = findViewById<View>(R.id.relYoutube)
val Activity.relFaceBook get() = findViewById<View>(R.id.relFaceBook)
val Activity.relSelectTheme get() = findViewById<View>(R.id.relSelectTheme)
val Activity.relChangeBaseUrl get() = findViewById<View>(R.id.relChangeBaseUrl)
val Activity.ivRightArrow get() = findViewById<ImageView>(R.id.ivRightArrow)
val Activity.ivRightArrowPassword get() = findViewById<ImageView>(R.id.ivRightArrowPassword)
val Activity.ivRightArrowLogin get() = findViewById<ImageView>(R.id.ivRightArrowLogin)
val Activity.ivRightArrowYoutube get() = findViewById<ImageView>(R.id.ivRightArrowYoutube)
val Activity.ivRightArrowInstagram get() = findViewById<ImageView>(R.id.ivRightArrowInstagram)
val Activity.ivRightArrowFaceBook get() = findViewById<ImageView>(R.id.ivRightArrowFaceBook)
val Activity.ivLogoutFromSecondDevices get() = findViewById<ImageView>(R.id.ivLogoutFromSecondDevices)
val Activity.ivLogout get() = findViewById<ImageView>(R.id.ivLogout)
