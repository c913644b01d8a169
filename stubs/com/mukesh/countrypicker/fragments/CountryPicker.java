/*
 * Stand-in for the country picker library (not served): a dialog listing the countries that
 * java.util.Locale knows, by name; a pick reports the name and ISO code (no dialling code or flag).
 */
package com.mukesh.countrypicker.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.mukesh.countrypicker.interfaces.CountryPickerListener;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class CountryPicker extends DialogFragment {
    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle bundle = new Bundle();
        bundle.putString("dialogTitle", dialogTitle);
        picker.setArguments(bundle);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Map<String, String> countries = new TreeMap<>();
        for (String code : Locale.getISOCountries()) {
            countries.put(new Locale("", code).getDisplayCountry(), code);
        }
        final String[] names = countries.keySet().toArray(new String[0]);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("dialogTitle"))
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // A pick always reports an empty dialling code and flag resource 0 in
                            // this stub, unlike the country picker library, which passes the
                            // chosen country's dialling code and flag drawable.
                            listener.onSelectCountry(names[which], countries.get(names[which]), "", 0);
                        }
                    }
                })
                .create();
    }
}
