/*
 * Stand-in for the country picker library (not served): what a pick reports.
 */
package com.mukesh.countrypicker.interfaces;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
