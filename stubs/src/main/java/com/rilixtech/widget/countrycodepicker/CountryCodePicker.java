package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for rilixtech's CountryCodePicker: a label showing the selected country's dialling
 * code. It starts on India (+91); a tap moves on to the next of a few countries and tells the
 * listener, in place of the library's searchable country dialog. The registered number field is
 * kept but not reformatted.
 */
public class CountryCodePicker extends TextView {

    private static final Country[] COUNTRIES = {
            new Country("in", "91"),
            new Country("us", "1"),
            new Country("gb", "44"),
            new Country("ae", "971"),
    };

    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private int selected;
    private OnCountryChangeListener listener;
    private TextView phoneNumberView;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(COUNTRIES[selected].label());
        setOnClickListener(v -> {
            selected = (selected + 1) % COUNTRIES.length;
            setText(COUNTRIES[selected].label());
            if (listener != null) {
                listener.onCountrySelected(COUNTRIES[selected]);
            }
        });
    }

    public void registerPhoneNumberTextView(TextView phoneNumberView) {
        this.phoneNumberView = phoneNumberView;
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public String getSelectedCountryCode() {
        return COUNTRIES[selected].getPhoneCode();
    }
}
