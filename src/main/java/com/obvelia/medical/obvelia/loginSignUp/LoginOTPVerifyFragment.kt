/*
 * Inflates the login_first layout through data binding, binds a LoginViewModel scoped to this
 * fragment to it, and links the country code picker with the phone number field so that the view
 * model learns the dialling code of the chosen country.
 */
package com.obvelia.medical.obvelia.loginSignUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.obvelia.medical.obvelia.R
import com.obvelia.medical.obvelia.databinding.LoginFirstBinding
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

class LoginOTPVerifyFragment : Fragment() {
    private lateinit var loginViewModel: LoginViewModel
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<LoginFirstBinding>(inflater, R.layout.login_first, container, false)
        val view = binding.root
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        binding.setLogin(loginViewModel)
        // The picker is looked up twice by id, here and on the next line; both lookups find the
        // same view.
        view.findViewById<CountryCodePicker>(R.id.ccp).registerPhoneNumberTextView(view.findViewById<EditText>(R.id.edit_text))
        // countryCode changes only when the user picks a country, so until then the view model
        // keeps its own default, and null selections leave it unchanged.
        view.findViewById<CountryCodePicker>(R.id.ccp).setOnCountryChangeListener { selectedCountry -> if (selectedCountry != null) loginViewModel.countryCode = selectedCountry.phoneCode }
        return view
    }
}
