/*
 * Builds styled dialogs from a layout resource in one of two ways. One sits at the bottom at full
 * width with a slide style and a dimmed backdrop. The other fills the screen, centred, with a fade
 * style. Both methods set up the inner dialog field, not this Dialog itself, and return that inner
 * dialog for the caller to show.
 */
package com.obvelia.medical.obvelia.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.obvelia.medical.obvelia.R

class AppDialog(context: Activity) : Dialog(context) {
    var dialog: Dialog? = Dialog(context)
    fun initializeDialog(layout: Int): Dialog? {
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        // Android requires requestWindowFeature to be called before setContentView and throws if
        // content has already been added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(layout)
        // (width, height)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // move to bottom
        params.gravity = Gravity.BOTTOM
        params.windowAnimations = R.style.DialogAnimation

        // The attributes are applied once, then read back and changed again. Assigning
        // FLAG_DIM_BEHIND to flags replaces the flags copied into params instead of adding to
        // them.
        dialog?.window?.attributes = params
        // dim the background behind the dialog
        val dimParams = dialog?.window?.attributes
        dimParams?.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        dimParams?.dimAmount = 0.6f
        dialog?.window?.attributes = dimParams
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
    fun initializeDialogWithCenter(layout: Int): Dialog? {
        val params = WindowManager.LayoutParams()
        params.copyFrom(dialog?.window?.attributes)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(layout)
        // (width, height)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // move to center
        params.gravity = Gravity.CENTER
        params.windowAnimations = R.style.DialogAnimationFade

        dialog?.window?.attributes = params
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

}
