/*
 * Holds a country's name, dialer code, flag string and integer id, each written through its own
 * setter with no checks.
 */
package com.obvelia.medical.obvelia.model;

/**
 * One country of the sign-up country list.
 */
public class Country {
    String name;
    String dialerCode;
    String countryFlag;
    /**
     * id reads 0 until setId runs, so a zero id cannot be told apart from one that was never set.
     */
    int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDialerCode(String dialerCode) {
        this.dialerCode = dialerCode;
    }

    public void setCountryFlag(String countryFlag) {
        this.countryFlag = countryFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
