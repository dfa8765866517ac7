/*
 * Stand-in for the view accessors the Kotlin Android Extensions plugin generated for layout
 * enter_phone_no.xml (the plugin is gone from current Kotlin): one extension property per view id the app
 * uses, found with findViewById, of the platform type the plugin gave (null when the view is
 * missing). Each view's type is the least its call sites need.
 */
package kotlinx.android.synthetic.main.enter_phone_no

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.obvelia.medical.obvelia.R

// A fragment without its view yet throws, as requireView does.
val Fragment.edit_text get() = requireView().findViewById<EditText>(R.id.edit_text)
