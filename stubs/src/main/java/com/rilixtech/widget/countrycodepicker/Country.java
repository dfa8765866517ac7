package com.rilixtech.widget.countrycodepicker;

/** Stand-in for rilixtech's Country: a country's ISO code and dialling code (digits only). */
public class Country {

    private final String iso;
    private final String phoneCode;

    Country(String iso, String phoneCode) {
        this.iso = iso;
        this.phoneCode = phoneCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    String label() {
        return iso.toUpperCase() + " +" + phoneCode;
    }
}
